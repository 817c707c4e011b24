/*
 * Robolectric tests for the screens reached from the main drawer, the feedback, login, nickname
 * and SMS-request dialogs, and the handling of incoming push messages and SMS. setUp restarts the
 * stub server, and most tests then build MainActivity, tap a drawer row and pass the started
 * intent to open, which checks the target class and builds that activity. Tests share the static
 * DBHandling.SIAGH_LIST, the static pagers on MainActivity and the greenDAO database from
 * TestServer.db. TestServer.waitFor polls until background work has finished, and
 * ShadowLooper.idleMainLooper runs UI work posted to the main thread before views are read.
 */
package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.pelvazo.zekraneh.TestServer.clickRow;
import static ir.pelvazo.zekraneh.TestServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverAyah;
import ir.pelvazo.zekraneh.dialogWindow.SmsRecivedLoginDialogWin;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.main.AboutActivity;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.FavoritesActivity;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.NotesActivity;
import ir.pelvazo.zekraneh.main.PastAyeActivity;
import ir.pelvazo.zekraneh.main.PushNotificationActivity;
import ir.pelvazo.zekraneh.main.RightelContestActivity;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.main.SupportZekranehActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ZekranehServer;

/** The other screens reached from the drawer, the login dialogs, SMS and push messages. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Context app;
    private ZekranehServer server;
    /**
     * Set only by startMain, so tests that never call it leave this null.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a freshly restarted server, so server tables start from the same data
        // every time.
        server = TestServer.restart();
    }

    private void startMain() {
        // setup() drives the activity to resumed, and idling the looper then runs any work posted
        // during creation before a test reads lists or taps rows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Fetches the server's three entries as the 12-hour sync does. */
    private void syncEntries() throws Exception {
        // The receiver is invoked directly with an empty intent instead of through a scheduled
        // alarm, and waitFor blocks until the static list holds the server's three entries.
        new BroadcastReceiverAyah().onReceive(app, new Intent());
        TestServer.waitFor(() -> DBHandling.SIAGH_LIST.size() == 3);
    }

    /** Taps a drawer row of the given screen and returns the intent it started. */
    private Intent drawer(Activity from, int listId, int position) {
        ListView list = (ListView) from.findViewById(listId);
        // With a null view the position also serves as the row id; the click runs the list's item
        // listener synchronously.
        list.performItemClick(null, position, position);
        // getNextStartedActivity takes the most recent intent off the shadow's queue, so each
        // drawer call consumes the intent its tap started.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    private <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Comparing class names fails the test here, before a wrong activity is built; the intent
        // is then passed to the activity so its extras are read as they would be when the system
        // starts it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theDrawerOpensEveryScreen() throws Exception {
        startMain();
        Class<?>[] screens = {PagerActivity.class, PastAyeActivity.class, NotesActivity.class, FavoritesActivity.class,
                PushNotificationActivity.class, AboutActivity.class, SupportZekranehActivity.class, RightelContestActivity.class};
        // Rows 0 and 1 are not screen links, so screens[i] sits at drawer position i + 2:
        // PagerActivity at 2 and RightelContestActivity at 9.
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), drawer(main, R.id.list_slidermenu, i + 2).getComponent().getClassName());
        // The Quran row opens the pager at page 1.
        assertEquals(1, drawer(main, R.id.list_slidermenu, 2).getIntExtra("page", 0));

        // Each screen has its own drawer list with a different id but the same row positions, so
        // contest stays at 9, support at 8 and About at 7 wherever the walk starts.
        RightelContestActivity contest = open(drawer(main, R.id.list_slidermenu, 9), RightelContestActivity.class);
        assertTrue(text(contest.getWindow().getDecorView(), R.id.contest_content_txtView).contains("مسابقه ذکرانه"));
        SupportZekranehActivity support = open(drawer(contest, R.id.contest_list_slidermenu, 8), SupportZekranehActivity.class);
        assertEquals(support.getString(R.string.support_title), text(support.getWindow().getDecorView(), R.id.app_name));
        // The support screen hides the feedback button that About shows and the next steps press.
        assertEquals(View.GONE, support.findViewById(R.id.feed_back_btn).getVisibility());
        AboutActivity about = open(drawer(support, R.id.about_list_slidermenu, 7), AboutActivity.class);
        assertTrue(text(about.getWindow().getDecorView(), R.id.about_text).contains("ذکرانه"));

        about.findViewById(R.id.feed_back_btn).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.feedback_edit_text)).setText("عالی است");
        feedback.findViewById(R.id.feedback_btn_yes).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the mail
        // intent is read from that extra.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("عالی است", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pastEntriesOpenByRowAndByDate() throws Exception {
        startMain();
        syncEntries();
        PastAyeActivity past = open(drawer(main, R.id.list_slidermenu, 3), PastAyeActivity.class);
        // Row 1 holds the second entry, whose label carries a prefix that is stripped before
        // comparing.
        assertEquals("فلق", text(row(past, R.id.past_aye_listView, 1), R.id.soora_name).replace("سوره : ", ""));
        clickRow(past, R.id.past_aye_listView, 1);
        SecondMainActivity second = open(shadowOf(past).getNextStartedActivity(), SecondMainActivity.class);
        // Row 1 opens the entry dated 1394/01/02, the later of the two older entries.
        assertEquals("1394/01/02", text(second.getWindow().getDecorView(), R.id.date_textview));
        assertEquals("فلق", text(second.getWindow().getDecorView(), R.id.soora_name_swipe_fragment));

        past.findViewById(R.id.btnDateFrom).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dateNumberPicker)).setValue(2);
        picker.findViewById(R.id.yesSelectionDateButton).performClick();
        Intent byDate = shadowOf(past).getNextStartedActivity();
        assertEquals(2, byDate.getIntExtra("LIST_ITEM_INDEX", -1));
        second = open(byDate, SecondMainActivity.class);
        assertEquals("1394/01/01", text(second.getWindow().getDecorView(), R.id.date_textview));
    }

    /**
     * Opens the past-entry screen for a list index and switches its inner pager to a tab: 0 shows
     * comments, 1 notes and 3 contest answers, as the tests below use them.
     */
    private SecondMainActivity openPast(int index, int tab) {
        SecondMainActivity second = open(new Intent(app, SecondMainActivity.class).putExtra("LIST_ITEM_INDEX", index), SecondMainActivity.class);
        ((android.support.v4.view.ViewPager) second.findViewById(R.id.pager2)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return second;
    }

    @Test
    public void aPastEntryKeepsItsOwnCommentsAnswersNotesAndBookmark() throws Exception {
        startMain();
        TestServer.syncAll(app);
        // the main screen shows another entry meanwhile
        MainActivity.topViewPager.setCurrentItem(1);
        // Index 2 resolves to entry id 1, so comments, notes and likes below must follow that
        // entry and not the one shown on the main screen.
        SecondMainActivity second = openPast(2, 0);
        assertTrue(text(row(second, R.id.commentListView_tab1, 0), R.id.answerCommentTab1TextViewExpanded).contains("موافقم"));

        second = openPast(2, 1);
        second.findViewById(R.id.createNoteButton_tab2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("برای ناس");
        dialog.findViewById(R.id.btn_yes).performClick();
        Note note = TestServer.db(app).getNoteDao().loadAll().get(0);
        // The note is bound to the past entry's id 1, not to the entry moved into view on the main
        // screen.
        assertEquals(1, note.getSiaghId());
        View noteRow = row(second, R.id.noteListView_tab2, 0);
        assertEquals("برای ناس", text(noteRow, R.id.noteTextViewExpanded_tab2));
        noteRow.findViewById(R.id.noteEditButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("ویرایش برای ناس");
        dialog.findViewById(R.id.btn_yes).performClick();
        note = TestServer.db(app).getNoteDao().load(note.getId());
        assertEquals("ویرایش برای ناس", note.getNoteText());
        assertEquals("ناس", note.getSuraName());

        TextView verse = (TextView) second.findViewById(R.id.matne_soore);
        // Selecting the first two characters and then calling the text view's custom action-mode
        // callback with the note item acts as choosing "note" on a selection.
        Selection.setSelection((Spannable) verse.getText(), 0, 2);
        String phrase = verse.getText().subSequence(0, 2).toString();
        verse.getCustomSelectionActionModeCallback().onActionItemClicked(null, new RoboMenuItem(R.id.noteSelectedItem));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("بر عبارت");
        dialog.findViewById(R.id.btn_yes).performClick();
        // A note made from a selection shows the selected phrase after the "عبارت : " label in the
        // second note row.
        assertEquals("عبارت : " + phrase, text(row(second, R.id.noteListView_tab2, 1), R.id.noteSelectedItemListView_tab2));
        // The selection note is also bound to entry 1.
        assertEquals(1, TestServer.db(app).getNoteDao().loadAll().get(1).getSiaghId());

        second.findViewById(R.id.like).performClick();
        // Liking posts to the server asynchronously, so the test waits until the first server
        // entry's like count becomes 6.
        TestServer.waitFor(() -> server.table("siagh").get(0).getAsJsonObject().get("likeNumber").getAsInt() == 6);
        // A like also marks the local entry as a favourite.
        assertTrue(TestServer.db(app).getSiaghDao().load(1L).getIsFavorite());

        second = openPast(0, 3);
        // Index 0 on tab 3 lists the contest answers of the newest entry, one answer in the stub
        // data.
        assertEquals(1, ((ListView) second.findViewById(R.id.contest_answers_listView)).getAdapter().getCount());
    }

    @Test
    public void favouritesListBookmarkedEntriesAndQuranPages() throws Exception {
        startMain();
        syncEntries();
        Siagh falaq = TestServer.db(app).getSiaghDao().load(2L);
        falaq.setIsFavorite(true);
        TestServer.db(app).getSiaghDao().update(falaq);
        // Adds a bookmarked Quran page 293 next to the bookmarked entry 2.
        TestServer.db(app).getQuranFavoritePagesDao().insert(new QuranFavoritePages(null, 293, "الكهف", 1, new Date()));
        // MainActivity is rebuilt so the drawer counters are computed again after the database
        // changes above.
        startMain();
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // The Favorites row counts both kinds of bookmark: one entry plus one Quran page gives
        // "2".
        assertEquals("2", ((NavDrawerItem) drawer.getAdapter().getItem(5)).getCount());

        FavoritesActivity favourites = open(drawer(main, R.id.list_slidermenu, 5), FavoritesActivity.class);
        assertEquals(2, ((ListView) favourites.findViewById(R.id.favorite_aye_listView)).getAdapter().getCount());
        clickRow(favourites, R.id.favorite_aye_listView, 1);
        // Row 1 is the Quran page, and clicking it starts an intent carrying page 293.
        assertEquals(293, shadowOf(favourites).getNextStartedActivity().getIntExtra("page", 0));
        clickRow(favourites, R.id.favorite_aye_listView, 0);
        // Row 0 is the bookmarked entry and opens it on the past-entry screen.
        SecondMainActivity second = open(shadowOf(favourites).getNextStartedActivity(), SecondMainActivity.class);
        assertEquals("فلق", text(second.getWindow().getDecorView(), R.id.soora_name_swipe_fragment));
    }

    @Test
    public void allNotesOpenTheirEntryOrExpandAndDelete() throws Exception {
        startMain();
        syncEntries();
        // Inserts a note on entry 2 and a Quran note with entry id 0, so the list holds one of
        // each kind.
        TestServer.db(app).getNoteDao().insert(new Note(null, new Date(), "", false, false, "فلق", 1, 2, "یادداشت روز", 2L));
        TestServer.db(app).getNoteDao().insert(new Note(null, new Date(), "", false, true, "الكهف", 1, 4, "یادداشت قرآن", 0L));
        NotesActivity notes = open(drawer(main, R.id.list_slidermenu, 4), NotesActivity.class);
        // The first row is the entry note, and its Quran marker text stays empty.
        assertEquals("", text(row(notes, R.id.Notes_listView, 0), R.id.is_quran_note));

        clickRow(notes, R.id.Notes_listView, 0);
        SecondMainActivity second = open(shadowOf(notes).getNextStartedActivity(), SecondMainActivity.class);
        assertEquals("فلق", text(second.getWindow().getDecorView(), R.id.soora_name_swipe_fragment));
        // An entry note opens its entry directly on the notes tab, pager item 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) second.findViewById(R.id.pager2)).getCurrentItem());
        // a note edited there is shown edited on return to All notes
        row(second, R.id.noteListView_tab2, 0).findViewById(R.id.noteEditButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editprivatecomment)).setText("یادداشت تازه");
        dialog.findViewById(R.id.btn_yes).performClick();
        // The All notes row shows the edited text without reopening the screen, so the edit has
        // reached the notes list as well.
        assertEquals("یادداشت تازه", text(row(notes, R.id.Notes_listView, 0), R.id.noteActivityTextViewExpanded));

        // A Quran note does not open another screen; clicking it expands the row and shows its
        // toolbar.
        clickRow(notes, R.id.Notes_listView, 1);
        View quranNote = row(notes, R.id.Notes_listView, 1);
        assertEquals(View.VISIBLE, quranNote.findViewById(R.id.noteActivityToolbar).getVisibility());
        quranNote.findViewById(R.id.note_delete_imageButton).performClick();
        // Deleting removes the note from both the database and the adapter, leaving only the entry
        // note.
        assertEquals(1, TestServer.db(app).getNoteDao().loadAll().size());
        assertEquals(1, ((ListView) notes.findViewById(R.id.Notes_listView)).getAdapter().getCount());
    }

    @Test
    public void pushMessagesAreStoredNotifiedReadAndDeleted() throws Exception {
        // The payload is JSON in the com.parse.Data extra, holding the message text and its date.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"Message\":\"جلسه امشب\",\"Date\":\"2015-03-22 20:00:00\"}");
        app.sendBroadcast(push);
        // The same push is sent twice, so two messages are stored.
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An arriving push posts a notification under id 210.
        assertNotNull(shadowOf(notifications).getNotification(210));
        assertFalse(TestServer.db(app).getPushNotificationMessageDao().loadAll().get(0).getIsRead());

        startMain();
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // Drawer row 6 counts the two unread messages.
        assertEquals("2", ((NavDrawerItem) drawer.getAdapter().getItem(6)).getCount());
        PushNotificationActivity messages = open(drawer(main, R.id.list_slidermenu, 6), PushNotificationActivity.class);
        // one message read, the unread one deleted: no unread counter is left, and the read
        // message's row loses the highlight
        View message = row(messages, R.id.push_notification_listView, 0);
        // Unread rows are painted with the unread_message colour.
        assertEquals(app.getResources().getColor(R.color.unread_message), ((ColorDrawable) message.getBackground()).getColor());
        clickRow(messages, R.id.push_notification_listView, 1);
        // Row 1 was read by the click before it; the delete is pressed on row 0, the message still
        // unread.
        message.findViewById(R.id.message_delete).performClick();
        // The surviving message is the one read by the click.
        assertTrue(TestServer.db(app).getPushNotificationMessageDao().loadAll().get(0).getIsRead());
        // The messages screen keeps its own drawer list, and its messages row 6 hides the counter
        // once no unread message remains.
        assertFalse(((NavDrawerItem) ((ListView) messages.findViewById(R.id.push_notification_slidermenu)).getAdapter().getItem(6)).getCounterVisibility());
        message = row(messages, R.id.push_notification_listView, 0);
        // A read row's background colour is 0, so the highlight is gone.
        assertEquals(0, ((ColorDrawable) message.getBackground()).getColor());
        assertEquals("جلسه امشب", text(message, R.id.complete_message));
        message.findViewById(R.id.message_delete).performClick();
        // Deleting the last message empties the table.
        assertTrue(TestServer.db(app).getPushNotificationMessageDao().loadAll().isEmpty());
    }

    @Test
    public void newEntriesArriveWithANotification() throws Exception {
        startMain();
        syncEntries();
        // The newest entry, id 83, is placed first in the list.
        assertEquals(83L, (long) DBHandling.SIAGH_LIST.get(0).getId());
        // The main top pager has one page per synced entry.
        assertEquals(3, MainActivity.topViewPager.getAdapter().getCount());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // New entries post a notification under id 110.
        assertNotNull(shadowOf(notifications).getNotification(110));
        // Waits until the stub server has recorded at least one call in parseCalls.
        TestServer.waitFor(() -> !server.parseCalls.isEmpty());
    }

    private void openLoginFromCommentsTab() {
        // With a nickname already stored, the comment button goes on to the login dialog that the
        // following tests expect.
        TestServer.db(app).getUserNickNameDao().insert(new ir.pelvazo.zekraneh.greenDao.UserNickName(null, "hamid"));
        startMain();
        // Bottom tab 0 is the comments tab, whose create button is pressed next.
        MainActivity.bottomViewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.createCommentButton_tab1).performClick();
    }

    @Test
    public void aHandLoginIsRememberedOrReopensWithTheError() throws Exception {
        openLoginFromCommentsTab();
        Dialog login = ShadowDialog.getLatestDialog();
        // The error text stays hidden on the first login dialog.
        assertEquals(View.GONE, login.findViewById(R.id.error_login_textView).getVisibility());
        ((EditText) login.findViewById(R.id.user_name_edit_text)).setText("zekr");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("wrong");
        login.findViewById(R.id.login_btn_yes).performClick();
        // A failed login opens a new dialog rather than changing the old one, so the wait checks
        // both that the latest dialog is different and that it has the error view.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != login
                && ShadowDialog.getLatestDialog().findViewById(R.id.error_login_textView) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.error_login_textView).getVisibility());

        ((EditText) again.findViewById(R.id.user_name_edit_text)).setText("zekr");
        ((EditText) again.findViewById(R.id.password_edit_text)).setText("1234");
        ((CheckBox) again.findViewById(R.id.login_checkBox)).performClick();
        again.findViewById(R.id.login_btn_yes).performClick();
        // After a successful login the comment dialog opens.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.createCommentEditTextView) != null);
        // The saved credentials sit in row 1 of the login table.
        assertEquals("zekr", TestServer.db(app).getLoginDao().load(1L).getUserName());
    }

    @Test
    public void credentialsAreAskedForBySms() throws Exception {
        openLoginFromCommentsTab();
        // Tapping the login information text opens a dialog for asking for credentials by SMS.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_information_TXT).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.send_sms_editText)).setText("R");
        info.findViewById(R.id.login_information_OK).performClick();
        // The SMS compose intent is started from the application context, so it is read from the
        // application's shadow.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The compose intent carries the recipient in an "address" extra and the typed text in
        // "sms_body".
        assertEquals("10003737", sms.getStringExtra("address"));
        assertEquals("R", sms.getStringExtra("sms_body"));
    }

    /** A GSM SMS-DELIVER PDU from the given 8-digit sender, with a UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(sender.length());
        pdu.write(0x81);
        for (int i = 0; i < sender.length(); i += 2)
            pdu.write((sender.charAt(i + 1) - '0') << 4 | (sender.charAt(i) - '0'));
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.write(new byte[]{0x51, 0x30, 0x12, 0x21, 0x43, 0x00, 0x00}, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The body length is its UTF-16BE byte count, written as a single byte, so only its low
        // eight bits are kept.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    @Test
    public void anSmsWithCredentialsLogsInToTheContest() throws Exception {
        // No activity is started in this test, so insertDB is called directly before the receiver
        // runs.
        new DBHandling().insertDB(null, app);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("10001234", "شناسه شما در sms-login.example فعال شد شناسه: zekr رمز عبور 1234")});
        app.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        // The receiver reads the user name and password out of the body and starts the SMS login
        // window with them as extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("zekr", started.getStringExtra("smsUserName"));
        assertEquals("1234", started.getStringExtra("smsPassword"));

        // The window opens its login dialog pre-filled with the name taken from the SMS.
        open(started, SmsRecivedLoginDialogWin.class);
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("zekr", ((EditText) login.findViewById(R.id.user_name_edit_text)).getText().toString());
        login.findViewById(R.id.login_btn_yes).performClick();
        // Logging in with the SMS credentials leads to the contest answer dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rightelRaceEditText) != null);
    }

    @Test
    public void aNicknameIsAskedForBeforeTheFirstNote() {
        startMain();
        // No nickname is stored, so pressing the comment button asks for one first.
        main.findViewById(R.id.comment).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.set_nick_name_editText)).setText("hamid");
        nick.findViewById(R.id.create_nick_name_btn_yes).performClick();
        assertEquals("hamid", TestServer.db(app).getUserNickNameDao().load(1L).getUserNickName());
        // After the nickname is saved, the next dialog opens, identified by its checkBox1.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkBox1));
        // Saving a nickname creates no login row.
        assertNull(TestServer.db(app).getLoginDao().load(1L));
    }
}
