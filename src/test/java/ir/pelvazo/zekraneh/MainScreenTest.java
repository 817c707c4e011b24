/*
 * Drives MainActivity through Robolectric against a test server that is restarted before each
 * test. Each test checks what the screen shows and what ends up in the local database or in the
 * server's tables. Much of the state read here is static, such as the two pagers, siaghPosition,
 * like_number and the tab lock on PagerSlidingTabStrip. Assertions therefore read those fields
 * directly rather than through the activity instance. Server replies arrive asynchronously, so
 * their effects are awaited with TestServer.waitFor; idling the looper is used only for work
 * posted on the main thread.
 */
package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.gc.materialdesign.views.CheckBox;
import com.google.gson.JsonObject;

import ir.pelvazo.zekraneh.amr.arabic.ArabicUtilities;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.OffLineComment;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ZekranehServer;

/** The jobs of the main screen: today's entry, browsing, tabs, likes, notes, sharing, comments. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Context app;
    /**
     * Handle to the restarted server, used to read back the rows it stored.
     */
    private ZekranehServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh server, so the comment and siagh tables start the same every
        // time.
        server = TestServer.restart();
    }

    private MainActivity start() {
        // setup runs create, start, resume and the first layout; idling the main looper then runs
        // the work those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private TextView text(MainActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void opensOnTheSeededEntryWithItsDateTabsAndDrawer() {
        MainActivity a = start();
        // Nothing is added here, so the screen shows the single seeded entry and its date.
        assertEquals("1394/01/01", text(a, R.id.date_textview).getText().toString());
        // The verse is compared in reshaped form because the view holds the shaped letters, not
        // the raw text.
        assertEquals(ArabicUtilities.reshape(a.getString(R.string.first_siagh_text)), text(a, R.id.matne_soore).getText().toString());
        // The bottom pager opens on its last tab, index 4.
        assertEquals(4, MainActivity.bottomViewPager.getCurrentItem());
        assertEquals(a.getString(R.string.first_siagh_translation), text(a, R.id.tarjome_textView).getText().toString());
        assertTrue(text(a, R.id.tarjome_textView).isTextSelectable());
        ListView drawer = (ListView) a.findViewById(R.id.list_slidermenu);
        assertEquals(10, drawer.getAdapter().getCount());
        // the favourites row carries its badge, the others none
        android.view.View favourites = drawer.getAdapter().getView(5, null, drawer);
        // Adapter position 5 carries the title at index 4 of nav_drawer_items, so positions and
        // array indexes are off by one here.
        assertEquals(android.view.View.VISIBLE, favourites.findViewById(R.id.counter).getVisibility());
        assertEquals("0", ((TextView) favourites.findViewById(R.id.counter)).getText().toString());
        assertEquals(android.view.View.GONE, drawer.getAdapter().getView(3, null, drawer).findViewById(R.id.counter).getVisibility());
        assertEquals(a.getResources().getStringArray(R.array.nav_drawer_items)[4], ((TextView) favourites.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anUnseenEntryLocksTheTabsUntilTheNoteTabIsReached() {
        // Entry 2 is newer than the seed, so the screen opens on it; the test expects it to start
        // with the tabs locked.
        new DBHandling().insertDB(null, app);
        TestServer.addSiagh(app, 2, "فلق", 22, false);
        MainActivity a = start();
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        // While the static lock flag is false, clicking the first tab leaves the pager on 4.
        assertFalse(PagerSlidingTabStrip.isSelectable);
        strip.getChildAt(0).performClick();
        assertEquals(4, MainActivity.bottomViewPager.getCurrentItem());

        // Moving through tab 3 to tab 2 unlocks the strip and marks entry 2 as shown in the
        // database.
        MainActivity.bottomViewPager.setCurrentItem(3);
        MainActivity.bottomViewPager.setCurrentItem(2);
        // The unlock is checked only after the looper runs the work posted by the page changes.
        ShadowLooper.idleMainLooper();
        assertTrue(PagerSlidingTabStrip.isSelectable);
        assertTrue(TestServer.db(app).getSiaghDao().load(2L).getIsShown());
        strip.getChildAt(0).performClick();
        assertEquals(0, MainActivity.bottomViewPager.getCurrentItem());

        // swiping to the older, unseen entry locks again and shows its date
        MainActivity.topViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // siaghPosition follows the top pager; position 1 is the older, seeded entry.
        assertEquals(1, MainActivity.siaghPosition);
        assertEquals("1394/01/01", text(a, R.id.date_textview).getText().toString());
        // Moving to an entry not yet shown puts the bottom pager back on tab 4 and locks it again.
        assertEquals(4, MainActivity.bottomViewPager.getCurrentItem());
        assertFalse(PagerSlidingTabStrip.isSelectable);
    }

    @Test
    public void bookmarkingAnEntryCountsTheLikeOnTheServer() throws Exception {
        new DBHandling().insertDB(null, app);
        TestServer.addSiagh(app, 2, "فلق", 22, true);
        MainActivity a = start();
        // The like is sent for the entry on screen, entry 2.
        a.findViewById(R.id.like).performClick();
        // the request runs behind a spinner, dismissed with the reply; the pager moves on before it
        android.app.Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ir.pelvazo.zekraneh.dialogWindow.ProgressBarDialogWin && spinner.isShowing());
        // Moving away before the reply checks that the result is applied to entry 2, not to the
        // entry shown when it arrives.
        MainActivity.topViewPager.setCurrentItem(1);
        TestServer.waitFor(() -> TestServer.db(app).getSiaghDao().load(2L).getIsLiked());
        assertFalse(spinner.isShowing());
        // Only the liked entry changes; the seed stays unliked.
        assertFalse(TestServer.db(app).getSiaghDao().load(1L).getIsLiked());
        // The server's row 1 in the siagh table has likeNumber 4, while the screen later shows 8
        // from the stored entry.
        assertEquals(4, server.table("siagh").get(1).getAsJsonObject().get("likeNumber").getAsInt());
        // Returning to entry 2 redraws its like count from the database.
        MainActivity.topViewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("8", text(a, R.id.siagh_like_number_textView).getText().toString());
        Siagh stored = TestServer.db(app).getSiaghDao().load(2L);
        assertTrue(stored.getIsFavorite());
        assertEquals(8, stored.getLikeNumber().intValue());
        ListView drawer = (ListView) a.findViewById(R.id.list_slidermenu);
        // The favourites badge on drawer row 5 goes from 0 to 1 once the entry becomes a
        // favourite.
        assertEquals("1", ((NavDrawerItem) drawer.getAdapter().getItem(5)).getCount());
    }

    @Test
    public void aSelectedPhraseCanBeSharedOrNoted() {
        MainActivity a = start();
        TextView verse = text(a, R.id.matne_soore);
        // Selects the first three characters of the shaped text; the action callback takes this
        // selection as the phrase.
        Selection.setSelection((Spannable) verse.getText(), 0, 3);
        String phrase = verse.getText().subSequence(0, 3).toString();
        // The callback is called directly, with a null ActionMode, instead of opening a real
        // selection menu.
        ActionMode.Callback callback = verse.getCustomSelectionActionModeCallback();

        callback.onActionItemClicked(null, new RoboMenuItem(R.id.shareSelectedItem));
        // Sharing goes through a chooser, so the SEND intent that holds the text is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("آیات : " + phrase));

        // The selection is set again before the second action so that the note gets the same three
        // characters.
        Selection.setSelection((Spannable) verse.getText(), 0, 3);
        callback.onActionItemClicked(null, new RoboMenuItem(R.id.noteSelectedItem));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editprivatecomment)).setText("یادداشت عبارت");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Exactly one note is stored, marked as a selected-text note and holding the phrase.
        List<Note> notes = TestServer.db(app).getNoteDao().loadAll();
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).getIsTextSelected());
        assertEquals(phrase, notes.get(0).getTextSelected());
    }

    @Test
    public void aNoteTickedForPublishingIsStoredAndPostedAsAComment() throws Exception {
        // A signed-up user is needed for the comment to reach the server.
        TestServer.signUp(app);
        MainActivity a = start();
        // The comment button opens the note dialog, and ticking checkBox1 before saving also
        // publishes the note.
        a.findViewById(R.id.comment).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("نظر من");
        ((CheckBox) dialog.findViewById(R.id.checkBox1)).performClick();
        dialog.findViewById(R.id.btn_yes).performClick();
        // The note is stored locally right away; this is checked without waiting for any reply.
        assertEquals("نظر من", TestServer.db(app).getNoteDao().loadAll().get(0).getNoteText());
        // The server's comment table already holds one row, so a size of 2 means this comment
        // arrived as row 1.
        TestServer.waitFor(() -> server.table("comment").size() == 2);
        JsonObject posted = server.table("comment").get(1).getAsJsonObject();
        assertEquals("نظر من", posted.get("commentText").getAsString());
        // authorId is the signed-up user's name.
        assertEquals("hamid", posted.get("authorId").getAsString());
        // The success toast comes only after the reply, so it is awaited as well.
        TestServer.waitFor(() -> a.getString(R.string.success_comment_send_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void queuedOfflineCommentsAreUploadedAtLaunch() throws Exception {
        TestServer.signUp(app);
        // The queued comment refers to entry 1 and is written before the activity starts.
        OffLineComment queued = new OffLineComment(null, "hamid", new Date(), "بعدا", null, 0, 1L);
        TestServer.db(app).getOffLineCommentDao().insert(queued);
        start();
        // The upload starts at launch; an empty queue shows that it finished, and the text is
        // checked in the server's second comment row.
        TestServer.waitFor(() -> TestServer.db(app).getOffLineCommentDao().loadAll().isEmpty());
        assertEquals("بعدا", server.table("comment").get(1).getAsJsonObject().get("commentText").getAsString());
    }
}
