/*
 * Holds one row of QURAN_FAVORITE_PAGES for QuranFavoritePagesDao. pageNumber is the only
 * primitive field, so it always has a value; the no-argument constructor leaves it at 0. The DAO
 * maps it to a NOT NULL column, while the other fields may be null.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table QURAN_FAVORITE_PAGES: a bookmarked page of the Quran reader. pageNumber is an int because it goes into an int extra.
 */
public class QuranFavoritePages {

    private Long id;
    /**
     * An unset page number is 0, not null, and the DAO stores it as 0.
     */
    private int pageNumber;
    private String suraName;
    private Integer startAyahNumber;
    /**
     * The DAO keeps this as epoch milliseconds.
     */
    private java.util.Date date;

    public QuranFavoritePages() {
    }

    public QuranFavoritePages(Long id, int pageNumber, String suraName, Integer startAyahNumber, java.util.Date date) {
        this.id = id;
        this.pageNumber = pageNumber;
        this.suraName = suraName;
        this.startAyahNumber = startAyahNumber;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public Integer getStartAyahNumber() {
        return startAyahNumber;
    }

    public void setStartAyahNumber(Integer startAyahNumber) {
        this.startAyahNumber = startAyahNumber;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
