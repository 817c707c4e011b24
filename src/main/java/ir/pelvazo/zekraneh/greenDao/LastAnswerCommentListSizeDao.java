/*
 * Maps LastAnswerCommentListSize objects to a table that holds a nullable row id and a nullable
 * integer, using the same AbstractDao hooks as the other DAOs. Insert leaves a null id unbound so
 * SQLite picks the rowid, which updateKeyAfterInsert copies back. Reads rebuild entities column by
 * column in the order set by Properties.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LAST_ANSWER_COMMENT_LIST_SIZE.
*/
public class LastAnswerCommentListSizeDao extends AbstractDao<LastAnswerCommentListSize, Long> {

    public static final String TABLENAME = "LAST_ANSWER_COMMENT_LIST_SIZE";

    /**
     * Properties of entity LastAnswerCommentListSize.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 gives cursor offset 1 and bind index 2.
         */
        public final static Property LastAnswerListSize = new Property(1, Integer.class, "lastAnswerListSize", false, "LAST_ANSWER_LIST_SIZE");
    };

    public LastAnswerCommentListSizeDao(DaoConfig config) {
        super(config);
    }

    public LastAnswerCommentListSizeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns accept NULL; _id, as INTEGER PRIMARY KEY, still receives a rowid when NULL
        // is inserted.
        db.execSQL("CREATE TABLE " + constraint + "'LAST_ANSWER_COMMENT_LIST_SIZE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LAST_ANSWER_LIST_SIZE' INTEGER);"); // 1: lastAnswerListSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LAST_ANSWER_COMMENT_LIST_SIZE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LastAnswerCommentListSize entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer lastAnswerListSize = entity.getLastAnswerListSize();
        if (lastAnswerListSize != null) {
            // The Integer is widened to long for binding, and getInt narrows it back on read;
            // nothing is lost because only int values are bound here.
            stmt.bindLong(2, lastAnswerListSize);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, matching the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LastAnswerCommentListSize readEntity(Cursor cursor, int offset) {
        LastAnswerCommentListSize entity = new LastAnswerCommentListSize( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // lastAnswerListSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LastAnswerCommentListSize entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Checks isNull first because getInt cannot yield null, so a NULL size reads back as null
        // rather than 0.
        entity.setLastAnswerListSize(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LastAnswerCommentListSize entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LastAnswerCommentListSize entity) {
        // A null entity gives a null key instead of throwing.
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
