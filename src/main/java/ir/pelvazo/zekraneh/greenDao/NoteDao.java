/*
 * Maps Note objects to the ten-column NOTE table for greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update statements and readKey and the readEntity methods to
 * rebuild objects from cursor rows. Each Properties entry's ordinal is its cursor offset and, plus
 * one, its bind index. createTable, bindValues and both readEntity methods keep that order.
 * _querySiagh_NoteList resolves a Siagh's notes through one cached query on SIAGH_ID.
 */
package ir.pelvazo.zekraneh.greenDao;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table NOTE.
*/
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteDate = new Property(1, java.util.Date.class, "noteDate", false, "NOTE_DATE");
        public final static Property TextSelected = new Property(2, String.class, "textSelected", false, "TEXT_SELECTED");
        public final static Property IsTextSelected = new Property(3, Boolean.class, "isTextSelected", false, "IS_TEXT_SELECTED");
        public final static Property IsQuranNote = new Property(4, Boolean.class, "isQuranNote", false, "IS_QURAN_NOTE");
        public final static Property SuraName = new Property(5, String.class, "suraName", false, "SURA_NAME");
        public final static Property StartAyahNumber = new Property(6, Integer.class, "startAyahNumber", false, "START_AYAH_NUMBER");
        public final static Property EndAyahNumber = new Property(7, Integer.class, "endAyahNumber", false, "END_AYAH_NUMBER");
        public final static Property NoteText = new Property(8, String.class, "noteText", false, "NOTE_TEXT");
        /**
         * SiaghId is the only property typed with a primitive class, matching its NOT NULL column
         * and the value bindValues always binds.
         */
        public final static Property SiaghId = new Property(9, long.class, "siaghId", false, "SIAGH_ID");
    };

    private Query<Note> siagh_NoteListQuery;

    public NoteDao(DaoConfig config) {
        super(config);
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'NOTE', so calling
        // it when NOTE already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only SIAGH_ID is declared NOT NULL; _id, as INTEGER PRIMARY KEY, takes a rowid from
        // SQLite when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'NOTE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NOTE_DATE' INTEGER," + // 1: noteDate
                "'TEXT_SELECTED' TEXT," + // 2: textSelected
                "'IS_TEXT_SELECTED' INTEGER," + // 3: isTextSelected
                "'IS_QURAN_NOTE' INTEGER," + // 4: isQuranNote
                "'SURA_NAME' TEXT," + // 5: suraName
                "'START_AYAH_NUMBER' INTEGER," + // 6: startAyahNumber
                "'END_AYAH_NUMBER' INTEGER," + // 7: endAyahNumber
                "'NOTE_TEXT' TEXT," + // 8: noteText
                "'SIAGH_ID' INTEGER NOT NULL);"); // 9: siaghId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing NOTE table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Note entity) {
        // Clearing first means each null field below, left unbound, inserts as NULL instead of
        // keeping a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the rowid, which updateKeyAfterInsert copies
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date noteDate = entity.getNoteDate();
        if (noteDate != null) {
            // Stored as epoch milliseconds; for example, a Date whose getTime() is 5000 is bound
            // as 5000.
            stmt.bindLong(2, noteDate.getTime());
        }
 
        String textSelected = entity.getTextSelected();
        if (textSelected != null) {
            stmt.bindString(3, textSelected);
        }
 
        Boolean isTextSelected = entity.getIsTextSelected();
        if (isTextSelected != null) {
            // Boolean flags go in as 1 or 0, and a null flag leaves the column NULL, so all three
            // states survive the round trip.
            stmt.bindLong(4, isTextSelected ? 1L: 0L);
        }
 
        Boolean isQuranNote = entity.getIsQuranNote();
        if (isQuranNote != null) {
            stmt.bindLong(5, isQuranNote ? 1L: 0L);
        }
 
        String suraName = entity.getSuraName();
        if (suraName != null) {
            stmt.bindString(6, suraName);
        }
 
        Integer startAyahNumber = entity.getStartAyahNumber();
        if (startAyahNumber != null) {
            // The Integer is widened to long for binding and narrowed back by getInt on read.
            stmt.bindLong(7, startAyahNumber);
        }
 
        Integer endAyahNumber = entity.getEndAyahNumber();
        if (endAyahNumber != null) {
            stmt.bindLong(8, endAyahNumber);
        }
 
        String noteText = entity.getNoteText();
        if (noteText != null) {
            stmt.bindString(9, noteText);
        }
        // Bound unconditionally, so a Note whose siaghId was never set stores 0.
        stmt.bindLong(10, entity.getSiaghId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null instead of 0 when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first because the typed cursor getters
        // return primitives and cannot give null. SIAGH_ID skips the check since its column is NOT
        // NULL.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // noteDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // textSelected
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isTextSelected
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isQuranNote
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // suraName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // startAyahNumber
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // endAyahNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // noteText
            cursor.getLong(offset + 9) // siaghId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills an existing Note in place, following the same offsets and null rules as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setTextSelected(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads as true, so 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setIsTextSelected(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsQuranNote(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSuraName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartAyahNumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEndAyahNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNoteText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSiaghId(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Note entity, long rowId) {
        // rowId is the value SQLite gave the new row, which equals _id for this table, so the
        // entity now holds its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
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
    
    /** Internal query to resolve the "noteList" to-many relationship of Siagh. */
    public List<Note> _querySiagh_NoteList(Long siaghId) {
        // The lock covers only the one-time build, so concurrent first calls create a single
        // cached query.
        synchronized (this) {
            if (siagh_NoteListQuery == null) {
                QueryBuilder<Note> queryBuilder = queryBuilder();
                // The null stands in for parameter 0 and is replaced on each call.
                queryBuilder.where(Properties.SiaghId.eq(null));
                siagh_NoteListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter cannot clash
        // with a lookup on another thread.
        Query<Note> query = siagh_NoteListQuery.forCurrentThread();
        query.setParameter(0, siaghId);
        return query.list();
    }

}
