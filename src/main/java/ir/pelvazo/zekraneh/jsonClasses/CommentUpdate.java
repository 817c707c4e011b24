/*
 * Carries a comment id with a favorite flag and a like count, stored as given and reachable
 * through getters and setters.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class CommentUpdate {
    long commentId;
    boolean isFavorite;
    int likeNumber;

    /**
     * Order here is id, favorite, likes, unlike SiaghUpdate, which takes likes before the flag;
     * the differing int and boolean types make a swapped call fail to compile.
     */
    public CommentUpdate(long commentId, boolean isFavorite, int likeNumber) {
        this.commentId = commentId;
        this.isFavorite = isFavorite;
        this.likeNumber = likeNumber;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }
}
