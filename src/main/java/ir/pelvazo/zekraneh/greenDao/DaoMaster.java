/*
 * Entry point for the whole schema. It can create or drop all twelve tables, upgrade an existing
 * database through its open helpers, and register every DAO class so newSession can hand their
 * configs to a DaoSession. The usual order is to open a database through a DevOpenHelper, wrap it
 * in a DaoMaster, then call newSession. SCHEMA_VERSION goes to SQLiteOpenHelper, which compares it
 * with the version stored in the file to choose between onCreate and onUpgrade.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on databases created at a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every call gets the same ifNotExists flag. With false, a table that already exists makes
        // its statement fail.
        FirstRunDao.createTable(db, ifNotExists);
        SiaghDao.createTable(db, ifNotExists);
        RightelContestAnswersDao.createTable(db, ifNotExists);
        PushNotificationMessageDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        AnswerCommentDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        UserNickNameDao.createTable(db, ifNotExists);
        LastAnswerCommentListSizeDao.createTable(db, ifNotExists);
        OffLineCommentDao.createTable(db, ifNotExists);
        QuranFavoritePagesDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FirstRunDao.dropTable(db, ifExists);
        SiaghDao.dropTable(db, ifExists);
        RightelContestAnswersDao.dropTable(db, ifExists);
        PushNotificationMessageDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        AnswerCommentDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        UserNickNameDao.dropTable(db, ifExists);
        LastAnswerCommentListSizeDao.dropTable(db, ifExists);
        OffLineCommentDao.dropTable(db, ifExists);
        QuranFavoritePagesDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION makes every helper built on this class target the same
            // version as DaoMaster.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here because onCreate runs on a fresh database, or, from onUpgrade, right
            // after every table has been dropped.
            createAllTables(db, false);
        }
    }
    
    /** Migrates from versions 1 and 2 to 3; any other upgrade drops and recreates all tables. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            if (oldVersion == 1 && newVersion == 3) {
                // Existing SIAGH rows get IS_LIKED = 0 from the column default.
                db.execSQL("ALTER TABLE SIAGH ADD COLUMN 'IS_LIKED' INTEGER DEFAULT(0);");
                // Tables introduced after version 1 are created with ifNotExists false, so this
                // path expects them to be absent.
                PushNotificationMessageDao.createTable(db, false);
                RightelContestAnswersDao.createTable(db, false);
            } else if (oldVersion == 2 && newVersion == 3) {
                db.execSQL("ALTER TABLE SIAGH ADD COLUMN 'IS_LIKED' INTEGER DEFAULT(0);");
                RightelContestAnswersDao.createTable(db, false);
            } else {
                // ifExists true keeps the drop from failing on a table an older schema never had.
                // All rows in these tables are lost.
                dropAllTables(db, true);
                onCreate(db);
            }
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FirstRunDao.class);
        registerDaoClass(SiaghDao.class);
        registerDaoClass(RightelContestAnswersDao.class);
        registerDaoClass(PushNotificationMessageDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(AnswerCommentDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(UserNickNameDao.class);
        registerDaoClass(LastAnswerCommentListSizeDao.class);
        registerDaoClass(OffLineCommentDao.class);
        registerDaoClass(QuranFavoritePagesDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session identity scope, an entity loaded twice by key in this session comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
