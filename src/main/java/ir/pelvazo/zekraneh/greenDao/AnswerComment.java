/*
 * Plain data holder for one row of the ANSWER_COMMENT table, which AnswerCommentDao reads and
 * writes through its getters, setters and full constructor. Every field uses a boxed type, so null
 * can stand for an SQL NULL column.
 */
package ir.pelvazo.zekraneh.greenDao;

import java.util.Date;

public class AnswerComment {

    /**
     * Primary key. It stays null until the DAO inserts the entity and writes the new row id back
     * into it.
     */
    private Long id;
    private String answerCommentText;
    private String authorId;
    /**
     * The DAO stores this as epoch milliseconds from getTime() in an INTEGER column.
     */
    private java.util.Date answerCommentDate;
    private Long commentId;
    private Long siaghId;

    public AnswerComment() {
    }

    public AnswerComment(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order 0 to 5 that AnswerCommentDao.readEntity reads
     * from the cursor.
     */
    public AnswerComment(Long id, String answerCommentText, String authorId, java.util.Date answerCommentDate, Long commentId, Long siaghId) {
        this.id = id;
        this.answerCommentText = answerCommentText;
        this.authorId = authorId;
        this.answerCommentDate = answerCommentDate;
        this.commentId = commentId;
        this.siaghId = siaghId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnswerCommentText() {
        return answerCommentText;
    }

    public void setAnswerCommentText(String answerCommentText) {
        this.answerCommentText = answerCommentText;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public java.util.Date getAnswerCommentDate() {
        return answerCommentDate;
    }

    public void setAnswerCommentDate(java.util.Date answerCommentDate) {
        this.answerCommentDate = answerCommentDate;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(Long siaghId) {
        this.siaghId = siaghId;
    }
}
