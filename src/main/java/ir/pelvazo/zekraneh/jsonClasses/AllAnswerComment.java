/*
 * Holds one int, lastAnswerListSize, set by the constructor and read or replaced through its
 * getter and setter.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class AllAnswerComment {

    int lastAnswerListSize;

    public AllAnswerComment(int lastAnswerListSize) {
        this.lastAnswerListSize = lastAnswerListSize;
    }

    public int getLastAnswerListSize() {
        return lastAnswerListSize;
    }

    public void setLastAnswerListSize(int lastAnswerListSize) {
        this.lastAnswerListSize = lastAnswerListSize;
    }
}
