/*
 * Loads tables of a greenDAO SQLite database named "DB" into public static lists that activities
 * read after calling the matching method. Each method opens its own helper, loads every row of one
 * table, then closes database and helper, so each list is a snapshot until the method is called
 * again. insertDB also seeds the database: it guarantees one LastAnswerCommentListSize row and one
 * Siagh row. It builds DB_IRANIAN_DATE_LIST in step with SIAGH_LIST, then reverses both so their
 * indexes still match. Callers must run a method before reading its list, and insertDB before
 * using the date list.
 */
package ir.pelvazo.zekraneh.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.AnswerComment;
import ir.pelvazo.zekraneh.greenDao.AnswerCommentDao;
import ir.pelvazo.zekraneh.greenDao.Comment;
import ir.pelvazo.zekraneh.greenDao.CommentDao;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.LastAnswerCommentListSize;
import ir.pelvazo.zekraneh.greenDao.LastAnswerCommentListSizeDao;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.NoteDao;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessageDao;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePagesDao;
import ir.pelvazo.zekraneh.greenDao.RightelContestAnswers;
import ir.pelvazo.zekraneh.greenDao.RightelContestAnswersDao;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.SiaghDao;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DBHandling {

    //Data Base variables
    public static List<Siagh> SIAGH_LIST;
    /**
     * Held as a field so the Siagh steps of insertDB share one DAO; its session belongs to the
     * database closed at the end of that method.
     */
    private SiaghDao siaghDao;
    private Siagh nas;
    public static List<Comment> COMMENT_LIST;
    public static List<AnswerComment> ANSWER_COMMENT_LIST;
    public static List<Note> NOTE_LIST;
    /**
     * Iranian date strings, one per SIAGH_LIST entry at the same index, valid only after insertDB
     * has filled and reversed both lists.
     */
    public static  ArrayList<String> DB_IRANIAN_DATE_LIST;
    /**
     * Rows of the LastAnswerCommentListSize table; insertDB makes sure the table is not left
     * empty.
     */
    private List<LastAnswerCommentListSize> lastAnswerCommentListSize;
    public static List<QuranFavoritePages> QURAN_FAVORITE_PAGES;
    public static List<PushNotificationMessage> PUSH_NOTIFICATION_MESSAGE;
    public static List<RightelContestAnswers> RIGHTEL_ANSWERS;
    /**
     * Opens the database writable because it may insert seed rows. The order matters: seed, reload
     * SIAGH_LIST, close, then build the date list from the rows already in memory.
     */
    public void insertDB(ServiceCallback serviceCallback, Context context)
    {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so after such an upgrade the seeding below runs again on empty tables.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get SIAGH table
        siaghDao = daoSession.getSiaghDao();
        SIAGH_LIST=siaghDao.loadAll();
        //get LASTANSWERCOMMENTLIST table
        LastAnswerCommentListSizeDao lastAnswerDao=daoSession.getLastAnswerCommentListSizeDao();
        lastAnswerCommentListSize=lastAnswerDao.loadAll();
        // Only an empty table gets a row, so repeated calls never add a second one; the stored
        // size starts at 0.
        if (lastAnswerCommentListSize.size()==0)
        {
            LastAnswerCommentListSize last=new LastAnswerCommentListSize();
            last.setLastAnswerListSize(0);
            lastAnswerDao.insert(last);
        }
        // Runs when the table is empty, seeding one Siagh entry from string resources so
        // SIAGH_LIST is never empty afterwards.
        if (SIAGH_LIST.size()==0)
        {

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 2015);
                // The time-of-day fields keep the current time.
                cal.set(Calendar.MONTH, Calendar.MARCH);
                cal.set(Calendar.DAY_OF_MONTH, 21);

                Date date = cal.getTime();

                nas = new Siagh();
                // Sura 114, ayahs 1 through 6, with no likes and the shown, favorite and liked
                // flags all false.
                nas.setSuraNumber(114);
                nas.setLikeNumber(0);
                nas.setSiaghDate(date);
                nas.setSuraName("ناس");
                nas.setSiaghText(context.getResources().getString(R.string.first_siagh_text));
                nas.setSiaghTranslation(context.getResources().getString(R.string.first_siagh_translation));
                nas.setStartAyahNumber(1);
                nas.setEndAyahNumber(6);
                nas.setSiaghQuestion(context.getResources().getString(R.string.first_quesiton_siagh));
                nas.setSiaghNotes(context.getResources().getString(R.string.first_note_siagh));
                nas.setIsShown(false);
                nas.setIsFavorite(false);
                nas.setIsLiked(false);
                siaghDao.insert(nas);



            // Reloaded so the list holds the inserted row as stored, including the key greenDAO
            // assigns on insert.
            SIAGH_LIST=siaghDao.loadAll();
        }
        else
        {
            SIAGH_LIST=siaghDao.loadAll();
            }

        // Closed before the date loop, which only reads entities already loaded into SIAGH_LIST.
        db.close();
        helper.close();

        //-----------------Manage Date format--------------------
        //getting all the dates and set in the variable iranianDate and setting into DB_IRANIAN_DATE_LIST
        DB_IRANIAN_DATE_LIST = new ArrayList<String>();
        // Formats in the default time zone, so the day converted below is the local calendar day
        // of the stored instant.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        for (int i=0;i<SIAGH_LIST.size();i++)
        {
            Date date1 = SIAGH_LIST.get(i).getSiaghDate();
            String reportDate = df.format(date1);

            // Text of the form MM/dd/yyyy HH:mm:ss splits on "/" into month, day and "yyyy
            // HH:mm:ss". Splitting that last token on the space leaves the year, so the time of
            // day is dropped.
            String delims = "/";
            String[] tokens = reportDate.split(delims);
            String m = tokens[0];
            String d = tokens[1];
            String y = tokens[2];

            String delims1 = " ";
            String[] tokens1 = y.split(delims1);
            y=tokens1[0];
            int d1 = Integer.parseInt(d);
            int m1 = Integer.parseInt(m);
            int y1 = Integer.parseInt(y);

            // JDF turns the Gregorian year, month and day into an Iranian calendar string, added
            // at the same index as its Siagh row.
            JDF jdf = new JDF();
            jdf.setGregorianDate(y1, m1, d1);
            String iranianDate = jdf.getIranianDate();

            DB_IRANIAN_DATE_LIST.add(iranianDate);

        }
        //Reverse the List to show the recent one first
        Collections.reverse(DB_IRANIAN_DATE_LIST);
        // Both lists are reversed together, which keeps index i of DB_IRANIAN_DATE_LIST paired
        // with index i of SIAGH_LIST while putting the last loaded row first.
        Collections.reverse(SIAGH_LIST);
        //-----------------Manage Date format--------------------


    }
    /**
     * Same pattern as the methods below: open a readable database, load every row of one table
     * into a static list that replaces the previous one, then close database and helper.
     */
    public void fillCommentList(ServiceCallback serviceCallback, Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get COMMENT table
        CommentDao commentDao = daoSession.getCommentDao();
        // A new list is assigned, so any reference taken from an earlier call keeps the old rows.
        COMMENT_LIST = commentDao.loadAll();

        db.close();
        helper.close();
    }
    public void fillAnswerCommentList(ServiceCallback serviceCallback, Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get ANSWER_COMMENT table
        AnswerCommentDao answerCommentDao = daoSession.getAnswerCommentDao();
        ANSWER_COMMENT_LIST = answerCommentDao.loadAll();

        db.close();
        helper.close();
    }
    public void fillNoteList(Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get NOTE table
        NoteDao noteDao = daoSession.getNoteDao();
        // NOTE_LIST changes only when this method runs; notes written elsewhere appear only after
        // another call.
        NOTE_LIST = noteDao.loadAll();

        db.close();
        helper.close();
    }
    public void fillQuranFavoritePages(Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get QURAN_FAVORITE_PAGES table
        QuranFavoritePagesDao quranFavoritePagesDao = daoSession.getQuranFavoritePagesDao();
        // AboutActivity adds this list's size to the favorites badge, so it must be filled before
        // that count.
        QURAN_FAVORITE_PAGES = quranFavoritePagesDao.loadAll();

        db.close();
        helper.close();
    }

    public void fillPushNotificationMessage(Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get PUSH_NOTIFICATION_MESSAGE table
        PushNotificationMessageDao pushNotificationMessageDao = daoSession.getPushNotificationMessageDao();
        // AboutActivity counts entries whose read flag is false to build its unread badge.
        PUSH_NOTIFICATION_MESSAGE = pushNotificationMessageDao.loadAll();

        db.close();
        helper.close();
    }
    public void fillRightelAnswerstList(ServiceCallback serviceCallback, Context context)
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        //get RIGHTEL_ANSWERS table
        RightelContestAnswersDao rightelContestAnswersDao=daoSession.getRightelContestAnswersDao();
        // Same snapshot behavior for the contest answers table: the list reflects the table only
        // as of this call.
        RIGHTEL_ANSWERS = rightelContestAnswersDao.loadAll();

        db.close();
        helper.close();
    }
}
