/*
 * Checks DBHandling against the app database under Robolectric. insertDB seeds a single entry and
 * loads entries newest first, and each fill method copies one table into a static list on
 * DBHandling. Rows are written directly through the DAO session from TestServer.db. They are then
 * read back from those static lists, so what is asserted is whatever the last fill call left
 * there.
 */
package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ir.pelvazo.zekraneh.greenDao.Comment;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.greenDao.RightelContestAnswers;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.main.DBHandling;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database "DB": seeding on first run, and each table read back through DBHandling. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlingTest {

    /**
     * The handler is new for each test, but the lists it fills are static and shared.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final DBHandling handling = new DBHandling();

    @Test
    public void aFreshDatabaseIsSeededOnceNewestFirst() {
        // The second call checks that seeding does not duplicate: the list still holds exactly one
        // entry afterwards.
        handling.insertDB(null, app);
        handling.insertDB(null, app);
        assertEquals(1, DBHandling.SIAGH_LIST.size());
        Siagh seed = DBHandling.SIAGH_LIST.get(0);
        assertEquals("ناس", seed.getSuraName());
        assertFalse(seed.getIsShown());
        assertEquals("1394/01/01", DBHandling.DB_IRANIAN_DATE_LIST.get(0));
        // Seeding also writes a last-answer list size row that starts at 0.
        assertEquals(0, (int) TestServer.db(app).getLastAnswerCommentListSizeDao().loadAll().get(0).getLastAnswerListSize());

        // Adding entry 200 directly to the database and calling insertDB again must put it ahead
        // of the seed, with a date one day later.
        TestServer.addSiagh(app, 200, "فلق", 22, false);
        handling.insertDB(null, app);
        assertEquals(200L, (long) DBHandling.SIAGH_LIST.get(0).getId());
        assertEquals("1394/01/02", DBHandling.DB_IRANIAN_DATE_LIST.get(0));
    }

    @Test
    public void everyTableRoundTripsThroughItsFillMethod() {
        handling.insertDB(null, app);
        DaoSession db = TestServer.db(app);
        // A fixed instant lets the read-back dates be compared with equals.
        Date date = new Date(1426900000000L);
        db.getCommentDao().insert(new Comment(300, "مریم", date, 2, "متن", null, 1));
        db.getNoteDao().insert(new Note(null, date, "عبارت", true, false, "ناس", 1, 6, "یادداشت", 1L));
        // A second note with an empty selected text gives two rows, for the size check and the id
        // check.
        db.getNoteDao().insert(new Note(null, date, "", false, false, "ناس", 1, 6, "دومی", 1L));
        // The null date checks that fillPushNotificationMessage returns null dates unchanged.
        PushNotificationMessage message = new PushNotificationMessage(null, "پیام", null, false);
        db.getPushNotificationMessageDao().insert(message);
        db.getQuranFavoritePagesDao().insert(new QuranFavoritePages(null, 604, "الناس", 1, date));
        db.getRightelContestAnswersDao().insert(new RightelContestAnswers(7L, "پاسخ", "سارا", date, 83, true));

        handling.fillCommentList(null, app);
        Comment comment = DBHandling.COMMENT_LIST.get(0);
        assertEquals(300, comment.getId());
        // The favourite flag was inserted as null and comes back null rather than false.
        assertNull(comment.getIsFavorite());
        assertEquals(date, comment.getCommentDate());

        handling.fillNoteList(app);
        assertEquals(2, DBHandling.NOTE_LIST.size());
        // ids are given by the database, so a second note inserted without one gets the next
        assertEquals(DBHandling.NOTE_LIST.get(0).getId() + 1, (long) DBHandling.NOTE_LIST.get(1).getId());
        assertEquals("عبارت", DBHandling.NOTE_LIST.get(0).getTextSelected());

        handling.fillPushNotificationMessage(app);
        assertNull(DBHandling.PUSH_NOTIFICATION_MESSAGE.get(0).getDate());
        handling.fillQuranFavoritePages(app);
        assertEquals(604, DBHandling.QURAN_FAVORITE_PAGES.get(0).getPageNumber());
        handling.fillRightelAnswerstList(null, app);
        assertTrue(DBHandling.RIGHTEL_ANSWERS.get(0).getIsCorrect());
        assertEquals(83, DBHandling.RIGHTEL_ANSWERS.get(0).getSiaghId());

        // the entry's relations find its comments and notes
        Siagh seed = TestServer.db(app).getSiaghDao().load(1L);
        // The comment and both notes were inserted with 1 as their last argument. Loading entry 1
        // through its DAO shows that the relations find them by that key.
        assertEquals(1, seed.getCommentList().size());
        assertEquals(2, seed.getNoteList().size());
    }
}
