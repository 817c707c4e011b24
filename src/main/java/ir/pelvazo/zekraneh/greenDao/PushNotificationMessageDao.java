/*
 * Maps PushNotificationMessage objects to the PUSH_NOTIFICATION_MESSAGE table for greenDAO's
 * AbstractDao, using bindValues for writes and readEntity or readKey for reads. The four columns
 * keep one order (id, message, date, isRead) across the Properties ordinals, createTable, the
 * one-based bind indexes and the cursor offsets. Dates are stored as epoch milliseconds and the
 * Boolean as an integer flag.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PUSH_NOTIFICATION_MESSAGE.
*/
public class PushNotificationMessageDao extends AbstractDao<PushNotificationMessage, Long> {

    public static final String TABLENAME = "PUSH_NOTIFICATION_MESSAGE";

    /**
     * Properties of entity PushNotificationMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal given first is the column position that readEntity adds to the cursor
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(3, Boolean.class, "isRead", false, "IS_READ");
    };

    public PushNotificationMessageDao(DaoConfig config) {
        super(config);
    }

    public PushNotificationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on every call without failing when the table is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_READ is declared INTEGER because SQLite has no boolean type, and bindValues writes 1
        // or 0 into it.
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_NOTIFICATION_MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MESSAGE' TEXT," + // 1: message
                "'DATE' INTEGER," + // 2: date
                "'IS_READ' INTEGER);"); // 3: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_NOTIFICATION_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushNotificationMessage entity) {
        // Clearing first means each null field skipped below is bound as SQL NULL, not a value
        // kept from an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Example: isRead true binds 1. When it is read back, getShort gives 1, and 1 != 0
            // restores true.
            stmt.bindLong(4, isRead ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PushNotificationMessage readEntity(Cursor cursor, int offset) {
        // Any non-zero IS_READ counts as true, so a stored 2 would also read back as true. NULL is
        // checked first and gives a null Boolean.
        PushNotificationMessage entity = new PushNotificationMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushNotificationMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setIsRead(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PushNotificationMessage entity, long rowId) {
        // Writes the row id that SQLite assigned on insert back into the entity, so later updates
        // and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PushNotificationMessage entity) {
        // Returns null for a null entity or for one whose id has not been set by an insert.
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
