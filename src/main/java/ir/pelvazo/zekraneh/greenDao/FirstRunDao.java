/*
 * Maps FirstRun objects to the two-column FIRST_RUN table through the same AbstractDao hooks as
 * the other DAOs, with both columns nullable. On insert a null id is left unbound so SQLite
 * assigns the rowid, and updateKeyAfterInsert then writes that value back into the entity.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FIRST_RUN.
*/
public class FirstRunDao extends AbstractDao<FirstRun, Long> {

    public static final String TABLENAME = "FIRST_RUN";

    /**
     * Properties of entity FirstRun.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsFirstRun = new Property(1, Boolean.class, "isFirstRun", false, "IS_FIRST_RUN");
    };

    public FirstRunDao(DaoConfig config) {
        super(config);
    }

    public FirstRunDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL, so an INTEGER PRIMARY KEY given NULL takes the next rowid SQLite
        // picks.
        db.execSQL("CREATE TABLE " + constraint + "'FIRST_RUN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_FIRST_RUN' INTEGER);"); // 1: isFirstRun
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIRST_RUN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FirstRun entity) {
        // Clearing makes every slot left unbound below NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound; for example, a new FirstRun with id null is given a rowid such
        // as 1 by SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isFirstRun = entity.getIsFirstRun();
        if (isFirstRun != null) {
            // true is stored as 1 and false as 0; a null flag leaves the column NULL.
            stmt.bindLong(2, isFirstRun ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null instead of 0 when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FirstRun readEntity(Cursor cursor, int offset) {
        FirstRun entity = new FirstRun( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0 // isFirstRun
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FirstRun entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero value reads as true, so only a stored 0 gives false, and a NULL column gives
        // null.
        entity.setIsFirstRun(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FirstRun entity, long rowId) {
        // Keeps the entity in step with the row it was just inserted as, so a later update or
        // delete by key finds that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FirstRun entity) {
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
