/*
 * Maps Comment objects to and from the COMMENT table for greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update statements and readEntity or readKey to turn cursor rows
 * back into objects. Column positions are fixed by Properties: each property's ordinal is its
 * cursor offset and, plus one, its bind index. createTable, bindValues and both readEntity methods
 * follow that same order. _querySiagh_CommentList serves the Siagh-to-comments link with one
 * cached query on SIAGH_ID.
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
 * DAO for table COMMENT.
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AuthorId = new Property(1, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property CommentDate = new Property(2, java.util.Date.class, "commentDate", false, "COMMENT_DATE");
        public final static Property LikeNumber = new Property(3, int.class, "likeNumber", false, "LIKE_NUMBER");
        public final static Property CommentText = new Property(4, String.class, "commentText", false, "COMMENT_TEXT");
        public final static Property IsFavorite = new Property(5, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property SiaghId = new Property(6, long.class, "siaghId", false, "SIAGH_ID");
    };

    private Query<Comment> siagh_CommentListQuery;

    public CommentDao(DaoConfig config) {
        super(config);
    }

    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS 'COMMENT', so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, LIKE_NUMBER and SIAGH_ID are declared NOT NULL and match the primitive fields that
        // bindValues always binds; the other columns take NULL whenever the matching field is
        // null.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "'AUTHOR_ID' TEXT," + // 1: authorId
                "'COMMENT_DATE' INTEGER," + // 2: commentDate
                "'LIKE_NUMBER' INTEGER NOT NULL," + // 3: likeNumber
                "'COMMENT_TEXT' TEXT," + // 4: commentText
                "'IS_FAVORITE' INTEGER," + // 5: isFavorite
                "'SIAGH_ID' INTEGER NOT NULL);"); // 6: siaghId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no COMMENT table present, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // Clearing first means a null field below, which is simply not bound, inserts as NULL
        // rather than a value left from an earlier bind of the same statement.
        stmt.clearBindings();
        // The primitive id is always bound, so SQLite stores exactly this value as the rowid
        // instead of assigning one. An unset id inserts as 0, and a second row with an id already
        // present is rejected by the primary key constraint.
        stmt.bindLong(1, entity.getId());
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(2, authorId);
        }
 
        java.util.Date commentDate = entity.getCommentDate();
        if (commentDate != null) {
            // Dates go in as epoch milliseconds; for example, a Date whose getTime() is 1000 is
            // stored as 1000.
            stmt.bindLong(3, commentDate.getTime());
        }
        stmt.bindLong(4, entity.getLikeNumber());
 
        String commentText = entity.getCommentText();
        if (commentText != null) {
            stmt.bindString(5, commentText);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // Stored as 1 or 0, and left NULL when the field is null, so the column keeps three
            // states.
            stmt.bindLong(6, isFavorite ? 1L: 0L);
        }
        stmt.bindLong(7, entity.getSiaghId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, because the typed getters return
        // primitives and cannot give null. The NOT NULL columns skip the test.
        Comment entity = new Comment( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // authorId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // commentDate
            cursor.getInt(offset + 3), // likeNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commentText
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isFavorite
            cursor.getLong(offset + 6) // siaghId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAuthorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommentDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLikeNumber(cursor.getInt(offset + 3));
        entity.setCommentText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSiaghId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // Copies back the rowid SQLite reported, which for this table equals the id that
        // bindValues wrote.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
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
    
    /** Internal query to resolve the "commentList" to-many relationship of Siagh. */
    public List<Comment> _querySiagh_CommentList(Long siaghId) {
        // The lock guards only the one-time build, so two threads cannot both create the cached
        // query.
        synchronized (this) {
            if (siagh_CommentListQuery == null) {
                QueryBuilder<Comment> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0; each call replaces it with the
                // requested siaghId.
                queryBuilder.where(Properties.SiaghId.eq(null));
                siagh_CommentListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // disturb a lookup running on another thread.
        Query<Comment> query = siagh_CommentListQuery.forCurrentThread();
        query.setParameter(0, siaghId);
        return query.list();
    }

}
