/*
 * Groups the five values of one answer submission, set once in the constructor; this class gives
 * no getters or setters for them.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class RightelCreateAnswers {
    String userId;
    String authorId;
    String answerText;
    long siaghId;
    String contactIp;

    public RightelCreateAnswers(String userId, String authorId, String answerText, long siaghId, String contactIp) {
        this.userId = userId;
        this.authorId = authorId;
        this.answerText = answerText;
        this.siaghId = siaghId;
        this.contactIp = contactIp;
    }
}
