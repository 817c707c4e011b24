/*
 * Holds the data for one entry in a comment list: text, author, date, like count, a Button
 * reference, favorite and correct flags, two Long ids and an answer text. Three constructors fill
 * different subsets, and any field a constructor skips keeps its Java default (null, 0 or false)
 * until a setter changes it.
 */
package ir.pelvazo.zekraneh.listViewObject;

import android.widget.Button;

import java.util.Date;

public class CommentListViewObject {
    private String commentText;
    private String authorName;
    private Date commentDate;
    private int commentLikeNumber;
    /**
     * Holds the same Button instance the caller passes in, not a copy.
     */
    private Button likeCommentButton;
    private boolean isFavorite;
    /**
     * Boxed Long ids can be null; unboxing a null one into a long throws NullPointerException.
     */
    private Long commentId;
    private Long ayeId;
    private String answerCommentText;
    private boolean isCorrect;
    /**
     * Sets every field except isCorrect, which stays false.
     */
    public CommentListViewObject(String commentText, String authorName, Date commentDate, int commentLikeNumber, Button likeCommentButton, boolean isFavorite, Long commentId, Long ayeId, String answerCommentText) {
        this.commentText = commentText;
        this.authorName = authorName;
        this.commentDate = commentDate;
        this.commentLikeNumber = commentLikeNumber;
        this.likeCommentButton = likeCommentButton;
        this.isFavorite = isFavorite;
        this.commentId = commentId;
        this.ayeId = ayeId;
        this.answerCommentText = answerCommentText;
    }

    /**
     * Leaves every field at its default, so all values must come from setters.
     */
    public CommentListViewObject() {
    }

    /**
     * Maps answer values onto comment fields: answerText goes to commentText, authorId to
     * authorName and siaghId to ayeId, so the getters return them under those names. The like
     * count stays 0, the button and answerCommentText stay null, and isFavorite stays false.
     */
    public CommentListViewObject(String answerText, String authorId, Date date, Long id, Long siaghId, boolean isCorrect) {
        this.commentText = answerText;
        this.authorName = authorId;
        this.commentDate = date;
        this.commentId = id;
        this.ayeId = siaghId;
        this.isCorrect = isCorrect;
    }

    /**
     * False unless set by the six-argument constructor or by setCorrect.
     */
    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public String getAnswerCommentText() {
        return answerCommentText;
    }

    public void setAnswerCommentText(String answerCommentText) {
        this.answerCommentText = answerCommentText;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Date getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(Date commentDate) {
        this.commentDate = commentDate;
    }

    public int getCommentLikeNumber() {
        return commentLikeNumber;
    }

    public void setCommentLikeNumber(int commentLikeNumber) {
        this.commentLikeNumber = commentLikeNumber;
    }

    public Button getLikeCommentButton() {
        return likeCommentButton;
    }

    public void setLikeCommentButton(Button likeCommentButton) {
        this.likeCommentButton = likeCommentButton;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getAyeId() {
        return ayeId;
    }

    public void setAyeId(Long ayeId) {
        this.ayeId = ayeId;
    }
}
