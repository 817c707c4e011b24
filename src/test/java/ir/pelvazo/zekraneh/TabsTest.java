/*
 * Robolectric tests for the bottom tabs of the main screen: comments and replies, private notes,
 * the contest question and sharing an entry. startSynced builds MainActivity and waits for
 * TestServer.syncAll to fetch entries, comments and answers; showEntry then moves the top pager to
 * a given entry and the bottom pager to a tab. typeInto fills a field in the latest dialog and
 * returns that dialog so the test can press its button. Posts are checked by polling the stub
 * server's tables with TestServer.waitFor, since they are sent off the main thread.
 */
package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ir.pelvazo.zekraneh.TestServer.clickRow;
import static ir.pelvazo.zekraneh.TestServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.google.gson.JsonObject;

import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ZekranehServer;

/** The bottom tabs: comments and replies, private notes, the contest, and sharing an entry. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private Context app;
    private ZekranehServer server;
    /**
     * Set by startSynced or directly in a test; no test reuses it across runs.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A restarted server gives each test the same table contents.
        server = TestServer.restart();
    }

    /** Starts the main screen and lets the background syncs fetch entries, comments and answers. */
    private void startSynced() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // syncAll returns once the background syncs have filled the local database.
        TestServer.syncAll(app);
    }

    /**
     * Pager positions follow list order, not ids, so the list is searched for the id; an id not
     * found leaves the top pager where it was.
     */
    private void showEntry(long siaghId, int tab) {
        for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++)
            if (DBHandling.SIAGH_LIST.get(i).getId() == siaghId) MainActivity.topViewPager.setCurrentItem(i);
        // Tab 0 is comments, 1 private notes and 3 the contest, as used below.
        MainActivity.bottomViewPager.setCurrentItem(tab);
        // Idling runs the layout of the newly selected pages before rows are read.
        ShadowLooper.idleMainLooper();
    }

    private Dialog typeInto(int editId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(text);
        return dialog;
    }

    @Test
    public void commentsShowTheirRepliesWhenOpened() throws Exception {
        startSynced();
        showEntry(1, 0);
        View comment = row(activity, R.id.commentListView_tab1, 0);
        assertEquals("مریم", ((TextView) comment.findViewById(R.id.comment_author_name)).getText().toString());
        // Clicking a comment row expands it in place, showing its toolbar and replies.
        clickRow(activity, R.id.commentListView_tab1, 0);
        assertEquals(View.VISIBLE, comment.findViewById(R.id.commentTab1toolbar).getVisibility());
        TextView replies = (TextView) comment.findViewById(R.id.answerCommentTab1TextViewExpanded);
        assertEquals(View.VISIBLE, replies.getVisibility());
        // The replies text ends with the newest reply in the stub data.
        assertTrue(replies.getText().toString().endsWith("موافقم"));
    }

    @Test
    public void aCommentIsPostedAfterLogin() throws Exception {
        // A signed-up user lets the comment button pass the login step on its way to the comment
        // dialog.
        TestServer.signUp(app);
        startSynced();
        showEntry(2, 0);
        activity.findViewById(R.id.createCommentButton_tab1).performClick();
        // Login runs in the background, so the test waits until the comment dialog itself is
        // showing.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.createCommentEditTextView) != null);
        typeInto(R.id.createCommentEditTextView, "سلام \"دوست\"").findViewById(R.id.create_comment_btn_yes).performClick();
        TestServer.waitFor(() -> server.table("comment").size() == 2);
        assertEquals(2, server.table("comment").get(1).getAsJsonObject().get("siaghId").getAsLong());
        // Text with quotes reaches the server unchanged.
        assertEquals("سلام \"دوست\"", server.table("comment").get(1).getAsJsonObject().get("commentText").getAsString());
        TestServer.waitFor(() -> activity.getString(R.string.success_comment_send_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentIsRepliedToLikedAndShared() throws Exception {
        TestServer.signUp(app);
        // A copy of the first comment with id 2 and 5 likes gives the entry a second comment whose
        // count differs.
        JsonObject older = server.table("comment").get(0).getAsJsonObject().deepCopy();
        older.addProperty("id", 2);
        older.addProperty("likeNumber", 5);
        server.table("comment").add(older);
        startSynced();
        showEntry(1, 0);
        clickRow(activity, R.id.commentListView_tab1, 0);
        View comment = row(activity, R.id.commentListView_tab1, 0);

        comment.findViewById(R.id.commentShareButton).performClick();
        // Comment sharing starts a chooser, so the share intent is read from EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("چه آیات آرامش‌بخشی", share.getStringExtra(Intent.EXTRA_TEXT));

        comment.findViewById(R.id.createAnswerCommentButton).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.createCommentEditTextView) != null);
        typeInto(R.id.createCommentEditTextView, "درست است").findViewById(R.id.create_comment_btn_yes).performClick();
        TestServer.waitFor(() -> server.table("answerComment").size() == 2);
        // The reply is linked to comment 1, the row it was written under.
        assertEquals(1, server.table("answerComment").get(1).getAsJsonObject().get("commentId").getAsLong());

        // two rows liked before either reply arrives: each keeps its own count
        row(activity, R.id.commentListView_tab1, 0).findViewById(R.id.commentLikeButton).performClick();
        row(activity, R.id.commentListView_tab1, 1).findViewById(R.id.commentLikeButton).performClick();
        TestServer.waitFor(() -> server.table("comment").get(0).getAsJsonObject().get("likeNumber").getAsInt() == 3);
        TestServer.waitFor(() -> TestServer.db(app).getCommentDao().load(1L).getIsFavorite() && TestServer.db(app).getCommentDao().load(2L).getIsFavorite());
        assertEquals(3, TestServer.db(app).getCommentDao().load(1L).getLikeNumber());
        // Comment 2 started at 5 likes, so one like gives 6, while comment 1 ends at 3; the counts
        // did not mix.
        assertEquals(6, TestServer.db(app).getCommentDao().load(2L).getLikeNumber());
    }

    @Test
    public void privateNotesAreWrittenExpandedEditedAndDeleted() throws Exception {
        startSynced();
        showEntry(2, 1);
        activity.findViewById(R.id.createNoteButton_tab2).performClick();
        typeInto(R.id.editprivatecomment, "یادداشت من").findViewById(R.id.btn_yes).performClick();
        Note note = TestServer.db(app).getNoteDao().loadAll().get(0);
        // The note is bound to entry 2 and takes that entry's sura name.
        assertEquals(2, note.getSiaghId());
        assertEquals("فلق", note.getSuraName());
        View row = row(activity, R.id.noteListView_tab2, 0);
        assertEquals("یادداشت من", ((TextView) row.findViewById(R.id.noteTextViewExpanded_tab2)).getText().toString());

        clickRow(activity, R.id.noteListView_tab2, 0);
        // Clicking the note row expands it and shows its toolbar.
        assertEquals(View.VISIBLE, row.findViewById(R.id.noteToolbar_tab2).getVisibility());
        row.findViewById(R.id.noteEditButton).performClick();
        typeInto(R.id.editprivatecomment, "ویرایش شد").findViewById(R.id.btn_yes).performClick();
        assertEquals("ویرایش شد", TestServer.db(app).getNoteDao().load(note.getId()).getNoteText());

        row(activity, R.id.noteListView_tab2, 0).findViewById(R.id.noteEditButton).performClick();
        // Saving an empty text deletes the note instead of keeping an empty one.
        typeInto(R.id.editprivatecomment, "").findViewById(R.id.btn_yes).performClick();
        assertTrue(TestServer.db(app).getNoteDao().loadAll().isEmpty());
    }

    @Test
    public void theContestQuestionIsAnsweredAndTheAnswersListed() throws Exception {
        TestServer.signUp(app);
        startSynced();
        // Entry 83 carries the contest question, shown on tab 3.
        showEntry(83, 3);
        View answer = row(activity, R.id.contest_answers_listView, 0);
        assertEquals("سارا", ((TextView) answer.findViewById(R.id.comment_author_name)).getText().toString());
        // The answer button is visible to a signed-up user.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.createAnswerButton_tab1).getVisibility());

        activity.findViewById(R.id.createAnswerButton_tab1).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rightelRaceEditText) != null);
        typeInto(R.id.rightelRaceEditText, "بی‌نیاز").findViewById(R.id.send_answer_yes).performClick();
        TestServer.waitFor(() -> server.table("rightelAnswer").size() == 2);
        // The posted answer carries authorId "hamid".
        assertEquals("hamid", server.table("rightelAnswer").get(1).getAsJsonObject().get("authorId").getAsString());
        TestServer.waitFor(() -> activity.getString(R.string.success_answer_send_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEntryIsSharedWithTheTickedParts() {
        // No sync is needed here, since sharing uses the entry shown on a fresh start.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.siagh_translate)).performClick();
        dialog.findViewById(R.id.share_dialog_btn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.first_siagh_translation)));
        // A single click ticks the translation box, so the shared text holds the translation,
        // while the unticked note part stays out.
        assertTrue(!text.contains(activity.getString(R.string.first_note_siagh)));
    }
}
