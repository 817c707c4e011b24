/*
 * Holds one row of RIGHTEL_CONTEST_ANSWERS for RightelContestAnswersDao. siaghId is the only
 * primitive field; it defaults to 0 and is stored in a NOT NULL column. Every other field is boxed
 * and may be null, and id stays null until an insert sets it to the SQLite row id.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table RIGHTEL_CONTEST_ANSWERS: a contest answer as the server lists it. siaghId is a primitive because callers compare it with ==.
 */
public class RightelContestAnswers {

    private Long id;
    private String answerText;
    private String authorId;
    /**
     * The DAO stores this as epoch milliseconds.
     */
    private java.util.Date date;
    /**
     * This is never null; an entity built with the no-argument constructor carries 0 here until it
     * is set.
     */
    private long siaghId;
    /**
     * This has three states: true and false are stored as 1 and 0, and null is stored as SQL NULL.
     */
    private Boolean isCorrect;

    public RightelContestAnswers() {
    }

    public RightelContestAnswers(Long id, String answerText, String authorId, java.util.Date date, long siaghId, Boolean isCorrect) {
        this.id = id;
        this.answerText = answerText;
        this.authorId = authorId;
        this.date = date;
        this.siaghId = siaghId;
        this.isCorrect = isCorrect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }

    public Boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }
}
