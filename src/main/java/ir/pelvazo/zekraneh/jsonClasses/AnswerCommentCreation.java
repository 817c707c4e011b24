/*
 * Carries five values passed together (author id, answer comment text, comment id, contact IP and
 * siagh id). Each is stored as given, with no checks, and exposed through getters and setters.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class AnswerCommentCreation {
    /**
     * Fields are package-private, so other classes in this package can read and write them
     * directly without the accessors.
     */
    String authorId;
    String answerCommentText;
    long commentId;
    String contactIp;
    long siaghId;

    /**
     * Argument order matters: the two Strings authorId and contactIp, and the two longs commentId
     * and siaghId, would still compile if swapped.
     */
    public AnswerCommentCreation(String authorId, String answerCommentText, long commentId, String contactIp, long siaghId) {
        this.authorId = authorId;
        this.answerCommentText = answerCommentText;
        this.commentId = commentId;
        this.contactIp = contactIp;
        this.siaghId = siaghId;
    }

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAnswerCommentText() {
        return answerCommentText;
    }

    public void setAnswerCommentText(String answerCommentText) {
        this.answerCommentText = answerCommentText;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContactIp() {
        return contactIp;
    }

    public void setContactIp(String contactIp) {
        this.contactIp = contactIp;
    }
}
