/*
 * Groups the values for a new comment: user id, author id, like count, text, siagh id and contact
 * IP. They are stored as plain fields with getters and setters, with no validation and no values
 * beyond what the constructor receives.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class CommentCreation {
    String authorId;
    int likeNumber;
    String commentText;
    long siaghId;
    String contactIp;
    String userId;

    /**
     * The constructor takes userId first even though that field is declared last. userId,
     * authorId, commentText and contactIp are all Strings, so a call with them in the wrong order
     * still compiles and fills the wrong fields.
     */
    public CommentCreation(String userId, String authorId, int likeNumber, String commentText, long siaghId, String contactIp) {
        this.authorId = authorId;
        this.likeNumber = likeNumber;
        this.commentText = commentText;
        this.siaghId = siaghId;
        this.contactIp = contactIp;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }

    public String getContactIp() {
        return contactIp;
    }

    public void setContactIp(String contactIp) {
        this.contactIp = contactIp;
    }
}
