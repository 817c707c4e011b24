/*
 * Drives PagerActivity, the page reader, under Robolectric, with a fresh server and a seeded
 * database for each test. The pager holds the 604 pages in reverse order, so item i shows page 604
 * - i; page() converts back and reads the static mViewPager directly. Dialogs are taken as the
 * latest one shown and driven through their pickers and buttons. The download test builds
 * QuranDownloadService by hand and feeds it the intents the reader starts.
 */
package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.pelvazo.zekraneh.androidquran.data.QuranInfo;
import ir.pelvazo.zekraneh.androidquran.service.QuranDownloadService;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.NotesActivity;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Quran reader: pages right to left, its three jump dialogs, bookmarks, notes, downloads. */
@RunWith(RobolectricTestRunner.class)
public class QuranReaderTest {

    private Context app;
    /**
     * The controller is kept so that the download test can pause and stop the reader.
     */
    private ActivityController<PagerActivity> readerController;
    private PagerActivity reader;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.restart();
        new DBHandling().insertDB(null, app);
    }

    private void open(int page) {
        // The "page" extra chooses the opening page; setup runs the full start-up lifecycle.
        readerController = Robolectric.buildActivity(PagerActivity.class, new Intent(app, PagerActivity.class).putExtra("page", page)).setup();
        reader = readerController.get();
        ShadowLooper.idleMainLooper();
    }

    private int page() {
        // Item 0 is page 604 and item 603 is page 1.
        return 604 - PagerActivity.mViewPager.getCurrentItem();
    }

    @Test
    public void opensAtThePageAndRemembersTheLastOneRead() {
        open(250);
        // Page 250 sits at item 604 - 250 = 354.
        assertEquals(354, PagerActivity.mViewPager.getCurrentItem());
        assertTrue(((TextView) reader.findViewById(R.id.quran_page_title)).getText().toString().contains("250"));
        // Item 353 is page 251, and it is saved as the last page read as soon as the pager moves.
        PagerActivity.mViewPager.setCurrentItem(353);
        assertEquals(251, QuranSettings.getLastPage(app));
    }

    @Test
    public void theJumpDialogsMoveThePager() {
        open(1);
        reader.findViewById(R.id.quran_page_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.thirdPageNumber)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.secondPageNumber)).setValue(5);
        ((NumberPicker) dialog.findViewById(R.id.firstPageNumber)).setValue(0);
        // The three pickers give the digits 2, 5 and 0, so the jump lands on page 250.
        dialog.findViewById(R.id.yesSelectionPageNumberButton).performClick();
        assertEquals(250, page());

        // Each row holds a juz, a hezb and the expected index into QuranInfo.QUARTERS. The numbers
        // fit (juz-1)*8 + (hezb-1)*2; for example juz 30, hezb 4 gives 232 + 6 = 238.
        int[][] juzHezbQuarter = {{10, 1, 72}, {10, 2, 74}, {30, 4, 238}};
        for (int[] jump : juzHezbQuarter) {
            reader.findViewById(R.id.quran_juz_select).performClick();
            dialog = ShadowDialog.getLatestDialog();
            ((NumberPicker) dialog.findViewById(R.id.juzNumberPicker)).setValue(jump[0]);
            ((NumberPicker) dialog.findViewById(R.id.hezbNumberPicker)).setValue(jump[1]);
            dialog.findViewById(R.id.yesSelectionHezbAndJozButton).performClick();
            // A quarter entry is a sura and ayah pair, which getPageFromSuraAyah turns into the
            // expected page.
            int[] quarter = QuranInfo.QUARTERS[jump[2]];
            assertEquals(QuranInfo.getPageFromSuraAyah(quarter[0], quarter[1]), page());
        }

        reader.findViewById(R.id.quran_sura_select).performClick();
        ListView suras = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sura_name_listView_dialog_win);
        // The sura list holds all 114 suras.
        assertEquals(114, suras.getAdapter().getCount());
        // Position 17 is the 18th sura, which starts on page 293.
        suras.performItemClick(null, 17, 17);
        assertEquals(293, page());
    }

    @Test
    public void aBookmarkedPageIsStoredAndCountedOnTheFavouritesBadge() {
        open(293);
        // The badge count is static on MainActivity, so the check is relative to its value before
        // the click.
        int badge = MainActivity.like_number;
        reader.findViewById(R.id.quran_bookmark).performClick();
        QuranFavoritePages bookmark = TestServer.db(app).getQuranFavoritePagesDao().loadAll().get(0);
        assertEquals(293, bookmark.getPageNumber());
        // page 293 opens with the end of al-Isra before al-Kahf begins
        assertEquals(QuranInfo.SURA_NAMES[16], bookmark.getSuraName());
        // 105 is the first ayah on page 293, and the bookmark records it.
        assertEquals(105, (int) bookmark.getStartAyahNumber());
        assertEquals(badge + 1, MainActivity.like_number);

        // A second click removes the bookmark and brings the badge back to its earlier value.
        reader.findViewById(R.id.quran_bookmark).performClick();
        assertTrue(TestServer.db(app).getQuranFavoritePagesDao().loadAll().isEmpty());
        assertEquals(badge, MainActivity.like_number);
    }

    @Test
    public void aQuranNoteIsListedInAllNotes() {
        // Page 2 holds ayat 1 to 5 of sura 2, and the note records that range.
        open(2);
        reader.findViewById(R.id.quran_note).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("آغاز بقره");
        dialog.findViewById(R.id.btn_yes).performClick();
        Note note = TestServer.db(app).getNoteDao().loadAll().get(0);
        assertTrue(note.getIsQuranNote());
        assertEquals(1, (int) note.getStartAyahNumber());
        assertEquals(5, (int) note.getEndAyahNumber());

        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        // The first row of the notes list labels this note as a Quran note.
        assertEquals("قرآن کریم", ((TextView) TestServer.row(notes, R.id.Notes_listView, 0).findViewById(R.id.is_quran_note)).getText().toString());
    }

    @Test
    public void pagesAreDownloadedWithProgressAndCancelStopsTheDownload() throws Exception {
        open(1);
        reader.findViewById(R.id.quran_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Robolectric only records the started service, so the service is built here and given
        // that same intent.
        Intent start = shadowOf(reader).getNextStartedService();
        QuranDownloadService service = Robolectric.buildService(QuranDownloadService.class, start).create().get();
        // The download runs under start id 1; the cancel later uses id 2.
        service.onStartCommand(start, 0, 1);
        // Waits for page 3's file to exist, which the at-least-three count below relies on.
        TestServer.waitFor(() -> QuranDownloadService.getPageFile(app, 3).exists());
        assertTrue(((TextView) progress.findViewById(R.id.progress_dialog_percent)).getText().toString().endsWith("%"));

        // Cancel makes the reader start the service again with ACTION_CANCEL.
        progress.findViewById(R.id.progress_dialog_button_cancel).performClick();
        Intent cancel = shadowOf(reader).getNextStartedService();
        assertEquals(QuranDownloadService.ACTION_CANCEL, cancel.getAction());
        // the reader, now in the background, shows the downloaded page once the service reports it has stopped
        readerController.pause().stop();
        service.onStartCommand(cancel, 0, 2);
        TestServer.waitFor(() -> reader.findViewById(R.id.quran_page_text).getVisibility() == View.GONE);
        // After the cancel, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        int downloaded = 0;
        for (int page = 1; page <= 604; page++)
            if (QuranDownloadService.getPageFile(app, page).exists()) downloaded++;
        // Some but not all 604 pages exist, so the cancel took effect partway through the
        // download.
        assertTrue(downloaded >= 3 && downloaded < 604);
    }
}
