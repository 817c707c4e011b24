/*
 * Maps AnswerComment objects to the ANSWER_COMMENT table for greenDAO. createTable and dropTable
 * issue the DDL. The library then calls bindValues to fill an insert or update statement,
 * readEntity to build or refill an entity from a cursor row, and updateKeyAfterInsert to copy the
 * generated row id back into the object. Column positions must agree across all of these:
 * Properties ordinals 0 to 5, bind indexes 1 to 6, and cursor offsets offset+0 to offset+5.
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
 * DAO for table ANSWER_COMMENT.
*/
public class AnswerCommentDao extends AbstractDao<AnswerComment, Long> {

    public static final String TABLENAME = "ANSWER_COMMENT";

    /**
     * Properties of entity AnswerComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position within the entity's cursor columns and is one less
         * than its bind index. The true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnswerCommentText = new Property(1, String.class, "answerCommentText", false, "ANSWER_COMMENT_TEXT");
        public final static Property AuthorId = new Property(2, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AnswerCommentDate = new Property(3, java.util.Date.class, "answerCommentDate", false, "ANSWER_COMMENT_DATE");
        public final static Property CommentId = new Property(4, Long.class, "commentId", false, "COMMENT_ID");
        public final static Property SiaghId = new Property(5, Long.class, "siaghId", false, "SIAGH_ID");
    }


    public AnswerCommentDao(DaoConfig config) {
        super(config);
    }
    
    public AnswerCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS 'ANSWER_COMMENT'
        // (...)", so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so inserting with a null id
        // lets SQLite assign a new one.
        db.execSQL("CREATE TABLE " + constraint + "'ANSWER_COMMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ANSWER_COMMENT_TEXT' TEXT," + // 1: answerCommentText
                "'AUTHOR_ID' TEXT," + // 2: authorId
                "'ANSWER_COMMENT_DATE' INTEGER," + // 3: answerCommentDate
                "'COMMENT_ID' INTEGER," + // 4: commentId
                "'SIAGH_ID' INTEGER);"); // 5: siaghId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANSWER_COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AnswerComment entity) {
        // The statement is reused and null fields are simply not bound. Without this clear, a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String answerCommentText = entity.getAnswerCommentText();
        if (answerCommentText != null) {
            stmt.bindString(2, answerCommentText);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(3, authorId);
        }
 
        java.util.Date answerCommentDate = entity.getAnswerCommentDate();
        if (answerCommentDate != null) {
            // A Date is stored as milliseconds since the epoch, and readEntity rebuilds it with
            // new Date(long), so the value round-trips exactly.
            stmt.bindLong(4, answerCommentDate.getTime());
        }
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(5, commentId);
        }
 
        Long siaghId = entity.getSiaghId();
        if (siaghId != null) {
            stmt.bindLong(6, siaghId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is 0 for a plain
        // query. The key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnswerComment readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL in the database becomes null in the
        // entity rather than a primitive default such as 0.
        AnswerComment entity = new AnswerComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answerCommentText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // answerCommentDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // commentId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // siaghId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnswerComment entity, int offset) {
        // Refills an existing entity in place, column for column, in the same order as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnswerCommentText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnswerCommentDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCommentId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSiaghId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AnswerComment entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Because _id is the rowid, this keeps the
        // object's id equal to its key in the table.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnswerComment entity) {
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
        // Returning true lets the library issue updates for this table.
        return true;
    }
    
}
