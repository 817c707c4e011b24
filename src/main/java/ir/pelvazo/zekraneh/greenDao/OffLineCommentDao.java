/*
 * Maps OffLineComment objects to the OFF_LINE_COMMENT SQLite table for greenDAO's AbstractDao.
 * AbstractDao calls bindValues to fill insert and update statements, and it calls readEntity or
 * readKey to build objects from query cursors. The Properties ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets all follow one sequence, from id first to
 * siaghId last. Adding or reordering a column therefore means changing all four together. Nullable
 * fields round-trip as SQL NULL, and the date is stored as epoch milliseconds.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table OFF_LINE_COMMENT.
*/
public class OffLineCommentDao extends AbstractDao<OffLineComment, Long> {

    public static final String TABLENAME = "OFF_LINE_COMMENT";

    /**
     * Properties of entity OffLineComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position, and readEntity reads each column at offset plus
         * ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuthorId = new Property(1, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property CommentDate = new Property(2, java.util.Date.class, "commentDate", false, "COMMENT_DATE");
        public final static Property CommentText = new Property(3, String.class, "commentText", false, "COMMENT_TEXT");
        public final static Property ContactIp = new Property(4, String.class, "contactIp", false, "CONTACT_IP");
        public final static Property LikeNumber = new Property(5, Integer.class, "likeNumber", false, "LIKE_NUMBER");
        public final static Property SiaghId = new Property(6, Long.class, "siaghId", false, "SIAGH_ID");
    };

    public OffLineCommentDao(DaoConfig config) {
        super(config);
    }

    public OffLineCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so an insert
        // with a null id gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "'OFF_LINE_COMMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AUTHOR_ID' TEXT," + // 1: authorId
                "'COMMENT_DATE' INTEGER," + // 2: commentDate
                "'COMMENT_TEXT' TEXT," + // 3: commentText
                "'CONTACT_IP' TEXT," + // 4: contactIp
                "'LIKE_NUMBER' INTEGER," + // 5: likeNumber
                "'SIAGH_ID' INTEGER);"); // 6: siaghId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFF_LINE_COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffLineComment entity) {
        // Bind indexes are one-based, one more than the Property ordinal. Clearing first leaves
        // each skipped null field bound as SQL NULL, instead of a value left from an earlier
        // entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(2, authorId);
        }
 
        java.util.Date commentDate = entity.getCommentDate();
        if (commentDate != null) {
            // The date is stored as epoch milliseconds; for example, a Date of 1000 ms becomes the
            // integer 1000.
            stmt.bindLong(3, commentDate.getTime());
        }
 
        String commentText = entity.getCommentText();
        if (commentText != null) {
            stmt.bindString(4, commentText);
        }
 
        String contactIp = entity.getContactIp();
        if (contactIp != null) {
            stmt.bindString(5, contactIp);
        }
 
        Integer likeNumber = entity.getLikeNumber();
        if (likeNumber != null) {
            stmt.bindLong(6, likeNumber);
        }
 
        Long siaghId = entity.getSiaghId();
        if (siaghId != null) {
            stmt.bindLong(7, siaghId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column n is read at
        // offset plus n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffLineComment readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because the primitive cursor getters
        // cannot return null.
        OffLineComment entity = new OffLineComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // authorId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // commentDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commentText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactIp
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // likeNumber
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // siaghId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineComment entity, int offset) {
        // Refills an existing object in place, using the same column layout as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommentDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCommentText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactIp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLikeNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSiaghId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffLineComment entity, long rowId) {
        // Called after an insert with the row id that SQLite assigned. Writing it back lets later
        // update or delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffLineComment entity) {
        // Returns null both for a null entity and for one never inserted, whose id is still null.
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
