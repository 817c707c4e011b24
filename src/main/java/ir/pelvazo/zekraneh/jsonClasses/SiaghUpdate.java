/*
 * Carries a siagh id, a like count and a favorite flag as plain mutable fields with accessors.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class SiaghUpdate {
    long siaghId;
    int likeNumber;
    boolean isFavorite;

    /**
     * Order is id, likes, favorite, the reverse of CommentUpdate for the last two; because one is
     * int and one boolean, a swap is caught at compile time.
     */
    public SiaghUpdate(long siaghId, int likeNumber, boolean isFavorite) {
        this.siaghId = siaghId;
        this.likeNumber = likeNumber;
        this.isFavorite = isFavorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }
}
