/*
 * Maps RightelContestAnswers objects to the RIGHTEL_CONTEST_ANSWERS table for greenDAO's
 * AbstractDao, which calls bindValues when writing and readEntity or readKey when reading query
 * results. The six columns keep one order (id, answerText, authorId, date, siaghId, isCorrect)
 * across the Properties ordinals, createTable, the one-based bind indexes and the cursor offsets,
 * so a column change has to touch all four. SIAGH_ID is NOT NULL to match the primitive long
 * field. Dates are stored as epoch milliseconds and isCorrect as an integer flag.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table RIGHTEL_CONTEST_ANSWERS.
*/
public class RightelContestAnswersDao extends AbstractDao<RightelContestAnswers, Long> {

    public static final String TABLENAME = "RIGHTEL_CONTEST_ANSWERS";

    /**
     * Properties of entity RightelContestAnswers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnswerText = new Property(1, String.class, "answerText", false, "ANSWER_TEXT");
        public final static Property AuthorId = new Property(2, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        /**
         * long.class marks a primitive property, matching the NOT NULL SIAGH_ID column.
         */
        public final static Property SiaghId = new Property(4, long.class, "siaghId", false, "SIAGH_ID");
        public final static Property IsCorrect = new Property(5, Boolean.class, "isCorrect", false, "IS_CORRECT");
    };

    public RightelContestAnswersDao(DaoConfig config) {
        super(config);
    }

    public RightelContestAnswersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run when the table already exists without an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'RIGHTEL_CONTEST_ANSWERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ANSWER_TEXT' TEXT," + // 1: answerText
                "'AUTHOR_ID' TEXT," + // 2: authorId
                "'DATE' INTEGER," + // 3: date
                "'SIAGH_ID' INTEGER NOT NULL," + // 4: siaghId
                "'IS_CORRECT' INTEGER);"); // 5: isCorrect
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RIGHTEL_CONTEST_ANSWERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RightelContestAnswers entity) {
        // Placeholders are one-based, one past the Property ordinal. Clearing first leaves skipped
        // null fields bound as SQL NULL, rather than values from an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String answerText = entity.getAnswerText();
        if (answerText != null) {
            stmt.bindString(2, answerText);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(3, authorId);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
        // Always bound, since a long cannot be null and the column rejects NULL; a siaghId of 0 is
        // stored as 0.
        stmt.bindLong(5, entity.getSiaghId());
 
        Boolean isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            // Example: isCorrect false binds 0, which readEntity turns back into false through
            // getShort(...) != 0.
            stmt.bindLong(6, isCorrect ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RightelContestAnswers readEntity(Cursor cursor, int offset) {
        // siaghId is read with getLong and no isNull check because its column is NOT NULL.
        // Nullable columns are checked first because the primitive getters cannot return null.
        RightelContestAnswers entity = new RightelContestAnswers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answerText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.getLong(offset + 4), // siaghId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isCorrect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RightelContestAnswers entity, int offset) {
        // Uses the same column layout as the constructing readEntity, but fills an existing object
        // in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnswerText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSiaghId(cursor.getLong(offset + 4));
        entity.setIsCorrect(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RightelContestAnswers entity, long rowId) {
        // Writes back the row id that SQLite assigned, so later updates and deletes by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RightelContestAnswers entity) {
        // Returns null for a null entity and for one never inserted.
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
