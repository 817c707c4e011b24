/*
 * Maps QuranFavoritePages objects to the QURAN_FAVORITE_PAGES table for greenDAO's AbstractDao.
 * bindValues fills insert and update statements, and readEntity and readKey build objects from
 * cursors. The five columns keep one order (id, pageNumber, suraName, startAyahNumber, date)
 * across the Properties ordinals, createTable, the one-based bind indexes and the cursor offsets.
 * PAGE_NUMBER is the one NOT NULL column and matches the primitive int field, so it is bound and
 * read without a null check.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table QURAN_FAVORITE_PAGES.
*/
public class QuranFavoritePagesDao extends AbstractDao<QuranFavoritePages, Long> {

    public static final String TABLENAME = "QURAN_FAVORITE_PAGES";

    /**
     * Properties of entity QuranFavoritePages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class rather than Integer.class marks the property as primitive, matching the NOT
         * NULL column in createTable.
         */
        public final static Property PageNumber = new Property(1, int.class, "pageNumber", false, "PAGE_NUMBER");
        public final static Property SuraName = new Property(2, String.class, "suraName", false, "SURA_NAME");
        public final static Property StartAyahNumber = new Property(3, Integer.class, "startAyahNumber", false, "START_AYAH_NUMBER");
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    };

    public QuranFavoritePagesDao(DaoConfig config) {
        super(config);
    }

    public QuranFavoritePagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS keeps a repeated call from failing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAGE_NUMBER is NOT NULL, so an insert that left index 2 unbound would be rejected;
        // bindValues always binds it.
        db.execSQL("CREATE TABLE " + constraint + "'QURAN_FAVORITE_PAGES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PAGE_NUMBER' INTEGER NOT NULL," + // 1: pageNumber
                "'SURA_NAME' TEXT," + // 2: suraName
                "'START_AYAH_NUMBER' INTEGER," + // 3: startAyahNumber
                "'DATE' INTEGER);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QURAN_FAVORITE_PAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuranFavoritePages entity) {
        // Clearing resets every placeholder to NULL, so each null field skipped below stays NULL
        // rather than holding a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a check because an int cannot be null; a page number of 0 is written as 0.
        stmt.bindLong(2, entity.getPageNumber());
 
        String suraName = entity.getSuraName();
        if (suraName != null) {
            stmt.bindString(3, suraName);
        }
 
        Integer startAyahNumber = entity.getStartAyahNumber();
        if (startAyahNumber != null) {
            stmt.bindLong(4, startAyahNumber);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuranFavoritePages readEntity(Cursor cursor, int offset) {
        // pageNumber is read with getInt and no isNull check because its column is NOT NULL. The
        // other columns keep the null check because the primitive cursor getters cannot return
        // null.
        QuranFavoritePages entity = new QuranFavoritePages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // suraName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // startAyahNumber
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuranFavoritePages entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageNumber(cursor.getInt(offset + 1));
        entity.setSuraName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartAyahNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuranFavoritePages entity, long rowId) {
        // Stores the row id that SQLite assigned on insert, so the entity can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuranFavoritePages entity) {
        // Returns null for a null entity or for one that was never inserted.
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
