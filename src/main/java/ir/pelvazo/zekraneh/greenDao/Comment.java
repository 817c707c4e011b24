/*
 * Carries one COMMENT row between CommentDao and the rest of the app as a plain mutable bean.
 * CommentDao builds it through the seven-argument constructor or the setters and reads it back
 * through the getters. Because id is a primitive long, a new Comment has id 0 until a caller sets
 * it.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table COMMENT. id, likeNumber and siaghId are primitives because callers compare them with ==; isFavorite is null until the user has liked or unliked the comment.
 */
public class Comment {

    /**
     * CommentDao writes this value as the row's _id on every insert, so it must hold a unique
     * value beforehand; SQLite never gets to choose it.
     */
    private long id;
    private String authorId;
    /**
     * CommentDao stores this as milliseconds since the epoch and rebuilds it as a new Date on
     * read.
     */
    private java.util.Date commentDate;
    private int likeNumber;
    private String commentText;
    private Boolean isFavorite;
    private long siaghId;

    public Comment() {
    }

    public Comment(long id, String authorId, java.util.Date commentDate, int likeNumber, String commentText, Boolean isFavorite, long siaghId) {
        this.id = id;
        this.authorId = authorId;
        this.commentDate = commentDate;
        this.likeNumber = likeNumber;
        this.commentText = commentText;
        this.isFavorite = isFavorite;
        this.siaghId = siaghId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public java.util.Date getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(java.util.Date commentDate) {
        this.commentDate = commentDate;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }
}
