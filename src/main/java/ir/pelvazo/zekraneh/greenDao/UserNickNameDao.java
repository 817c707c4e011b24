/*
 * Maps UserNickName objects to the two-column USER_NICK_NAME table for greenDAO's AbstractDao.
 * bindValues fills write statements, and readEntity or readKey build objects from cursors. The
 * column order, id then USER_NICK_NAME, is shared by the Properties ordinals, createTable, the
 * one-based bind indexes and the cursor offsets.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER_NICK_NAME.
*/
public class UserNickNameDao extends AbstractDao<UserNickName, Long> {

    public static final String TABLENAME = "USER_NICK_NAME";

    /**
     * Properties of entity UserNickName.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means readEntity reads this column at offset plus 1 and bindValues binds it at
         * index 2.
         */
        public final static Property UserNickName = new Property(1, String.class, "userNickName", false, "USER_NICK_NAME");
    };

    public UserNickNameDao(DaoConfig config) {
        super(config);
    }

    public UserNickNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS avoids an SQLite error when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so inserting
        // with a null id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "'USER_NICK_NAME' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_NICK_NAME' TEXT);"); // 1: userNickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_NICK_NAME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserNickName entity) {
        // Clearing first keeps a null nickname bound as SQL NULL, rather than the value from an
        // earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(2, userNickName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code can read from a
        // cursor whose columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserNickName readEntity(Cursor cursor, int offset) {
        UserNickName entity = new UserNickName( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userNickName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserNickName entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserNickName entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so it can be updated or deleted
        // by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserNickName entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
