/*
 * Entity pairing an id with a stored list size, with no-argument, key-only and full constructors
 * plus plain accessors for its DAO to use.
 */
package ir.pelvazo.zekraneh.greenDao;

public class LastAnswerCommentListSize {

    private Long id;
    /**
     * This is an Integer rather than an int, so an unset size stays null instead of reading as 0.
     */
    private Integer lastAnswerListSize;

    public LastAnswerCommentListSize() {
    }

    public LastAnswerCommentListSize(Long id) {
        this.id = id;
    }

    public LastAnswerCommentListSize(Long id, Integer lastAnswerListSize) {
        this.id = id;
        this.lastAnswerListSize = lastAnswerListSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLastAnswerListSize() {
        return lastAnswerListSize;
    }

    public void setLastAnswerListSize(Integer lastAnswerListSize) {
        this.lastAnswerListSize = lastAnswerListSize;
    }
}
