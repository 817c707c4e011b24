/*
 * Maps Siagh objects to rows of the SQLite table SIAGH and back, as the greenDAO AbstractDao base
 * class expects. Column positions tie everything together: the Properties ordinal of a field is
 * its cursor offset in readEntity and one less than its bind index in bindValues, and createTable
 * declares the columns in the same order. Dates travel as millisecond longs and Booleans as 0 or 1
 * integers. When built with a DaoSession, attachEntity hands that session to each entity it loads
 * so the entity can resolve its comment and note lists and call delete, update and refresh on
 * itself.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "SIAGH".
*/
public class SiaghDao extends AbstractDao<Siagh, Long> {

    /**
     * Must match the name used in the CREATE and DROP statements below, which write it out rather
     * than reading this constant.
     */
    public static final String TABLENAME = "SIAGH";

    /**
     * Properties of entity Siagh.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so Id is read at cursor offset 0 and bound at
         * statement index 1; the true flag marks it as the primary key stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiaghText = new Property(1, String.class, "siaghText", false, "SIAGH_TEXT");
        public final static Property SiaghTranslation = new Property(2, String.class, "siaghTranslation", false, "SIAGH_TRANSLATION");
        public final static Property SuraName = new Property(3, String.class, "suraName", false, "SURA_NAME");
        public final static Property StartAyahNumber = new Property(4, Integer.class, "startAyahNumber", false, "START_AYAH_NUMBER");
        public final static Property EndAyahNumber = new Property(5, Integer.class, "endAyahNumber", false, "END_AYAH_NUMBER");
        public final static Property SuraNumber = new Property(6, Integer.class, "suraNumber", false, "SURA_NUMBER");
        public final static Property LikeNumber = new Property(7, Integer.class, "likeNumber", false, "LIKE_NUMBER");
        /**
         * Declared as Date but stored in an INTEGER column as milliseconds from Date.getTime().
         */
        public final static Property SiaghDate = new Property(8, java.util.Date.class, "siaghDate", false, "SIAGH_DATE");
        public final static Property SiaghQuestion = new Property(9, String.class, "siaghQuestion", false, "SIAGH_QUESTION");
        public final static Property SiaghNotes = new Property(10, String.class, "siaghNotes", false, "SIAGH_NOTES");
        /**
         * Booleans are stored in INTEGER columns as 1 for true and 0 for false; null stays NULL.
         */
        public final static Property IsFavorite = new Property(11, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsShown = new Property(12, Boolean.class, "isShown", false, "IS_SHOWN");
        public final static Property IsLiked = new Property(13, Boolean.class, "isLiked", false, "IS_LIKED");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * so attached entities get no session and their relation getters and delete, update and
     * refresh throw DaoException.
     */
    private DaoSession daoSession;


    public SiaghDao(DaoConfig config) {
        super(config);
    }

    public SiaghDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS so the call can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Property ordinals, the bind indexes and the
        // read offsets; inserting a column in the middle means renumbering all three.
        db.execSQL("CREATE TABLE " + constraint + "'SIAGH' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SIAGH_TEXT' TEXT," + // 1: siaghText
                "'SIAGH_TRANSLATION' TEXT," + // 2: siaghTranslation
                "'SURA_NAME' TEXT," + // 3: suraName
                "'START_AYAH_NUMBER' INTEGER," + // 4: startAyahNumber
                "'END_AYAH_NUMBER' INTEGER," + // 5: endAyahNumber
                "'SURA_NUMBER' INTEGER," + // 6: suraNumber
                "'LIKE_NUMBER' INTEGER," + // 7: likeNumber
                "'SIAGH_DATE' INTEGER," + // 8: siaghDate
                "'SIAGH_QUESTION' TEXT," + // 9: siaghQuestion
                "'SIAGH_NOTES' TEXT," + // 10: siaghNotes
                "'IS_FAVORITE' INTEGER," + // 11: isFavorite
                "'IS_SHOWN' INTEGER," + // 12: isShown
                "'IS_LIKED' INTEGER);"); // 13: isLiked
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SIAGH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Siagh entity) {
        // Clears values left from a previous entity on a reused statement, so any field skipped
        // below because it is null is written as NULL rather than a stale value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite assigns the INTEGER PRIMARY KEY itself and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, hence index 1 for ordinal 0 and index 14 for ordinal 13.
            stmt.bindLong(1, id);
        }
 
        String siaghText = entity.getSiaghText();
        if (siaghText != null) {
            stmt.bindString(2, siaghText);
        }
 
        String siaghTranslation = entity.getSiaghTranslation();
        if (siaghTranslation != null) {
            stmt.bindString(3, siaghTranslation);
        }
 
        String suraName = entity.getSuraName();
        if (suraName != null) {
            stmt.bindString(4, suraName);
        }
 
        Integer startAyahNumber = entity.getStartAyahNumber();
        if (startAyahNumber != null) {
            stmt.bindLong(5, startAyahNumber);
        }
 
        Integer endAyahNumber = entity.getEndAyahNumber();
        if (endAyahNumber != null) {
            stmt.bindLong(6, endAyahNumber);
        }
 
        Integer suraNumber = entity.getSuraNumber();
        if (suraNumber != null) {
            stmt.bindLong(7, suraNumber);
        }
 
        Integer likeNumber = entity.getLikeNumber();
        if (likeNumber != null) {
            stmt.bindLong(8, likeNumber);
        }
 
        java.util.Date siaghDate = entity.getSiaghDate();
        if (siaghDate != null) {
            // The date is stored as epoch milliseconds; readEntity rebuilds it with new
            // Date(long), so the round trip keeps millisecond precision.
            stmt.bindLong(9, siaghDate.getTime());
        }
 
        String siaghQuestion = entity.getSiaghQuestion();
        if (siaghQuestion != null) {
            stmt.bindString(10, siaghQuestion);
        }
 
        String siaghNotes = entity.getSiaghNotes();
        if (siaghNotes != null) {
            stmt.bindString(11, siaghNotes);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true is written as 1L and false as 0L.
            stmt.bindLong(12, isFavorite ? 1L: 0L);
        }
 
        Boolean isShown = entity.getIsShown();
        if (isShown != null) {
            stmt.bindLong(13, isShown ? 1L: 0L);
        }
 
        Boolean isLiked = entity.getIsLiked();
        if (isLiked != null) {
            stmt.bindLong(14, isLiked ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Siagh entity) {
        // The base class registers the entity first; then the entity gets this DAO's session,
        // which may be null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0 and the same code works when SIAGH columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Siagh readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; each null column becomes a null field rather than 0
        // or false.
        Siagh entity = new Siagh(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // siaghText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siaghTranslation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // suraName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // startAyahNumber
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // endAyahNumber
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // suraNumber
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // likeNumber
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // siaghDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // siaghQuestion
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // siaghNotes
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isFavorite
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isShown
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // isLiked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Siagh entity, int offset) {
        // Fills an existing object in place, overwriting every field, including setting fields
        // back to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiaghText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiaghTranslation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSuraName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartAyahNumber(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEndAyahNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSuraNumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLikeNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSiaghDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setSiaghQuestion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSiaghNotes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value reads as true, so a row holding 2 still yields true.
        entity.setIsFavorite(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsShown(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsLiked(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Siagh entity, long rowId) {
        // The row id from the insert becomes the entity's id, for example an insert with a null id
        // that returns 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Siagh entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that this entity type may be changed after it is
        // loaded.
        return true;
    }
    
}
