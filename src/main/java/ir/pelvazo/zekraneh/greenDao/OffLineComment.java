/*
 * Holds one row of the OFF_LINE_COMMENT table as plain fields that OffLineCommentDao reads and
 * writes through the getters, setters and the all-fields constructor. Every field is a boxed type,
 * so any of them may be null, and the DAO stores such a field as SQL NULL.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table OFF_LINE_COMMENT: a comment that could not be sent, uploaded at the next start.
 */
public class OffLineComment {

    /**
     * Stays null until the DAO inserts the row, and the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private String authorId;
    /**
     * The DAO stores this as milliseconds since the epoch, so only that precision survives a round
     * trip.
     */
    private java.util.Date commentDate;
    private String commentText;
    private String contactIp;
    private Integer likeNumber;
    private Long siaghId;

    public OffLineComment() {
    }

    /**
     * The argument order matches the column order that OffLineCommentDao.readEntity passes in.
     */
    public OffLineComment(Long id, String authorId, java.util.Date commentDate, String commentText, String contactIp, Integer likeNumber, Long siaghId) {
        this.id = id;
        this.authorId = authorId;
        this.commentDate = commentDate;
        this.commentText = commentText;
        this.contactIp = contactIp;
        this.likeNumber = likeNumber;
        this.siaghId = siaghId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getContactIp() {
        return contactIp;
    }

    public void setContactIp(String contactIp) {
        this.contactIp = contactIp;
    }

    public Integer getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(Integer likeNumber) {
        this.likeNumber = likeNumber;
    }

    public Long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(Long siaghId) {
        this.siaghId = siaghId;
    }
}
