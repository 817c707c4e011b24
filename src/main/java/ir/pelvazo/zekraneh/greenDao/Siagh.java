package ir.pelvazo.zekraneh.greenDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "SIAGH".
 */
public class Siagh {

    /**
     * Stays null until the row is inserted; updateKeyAfterInsert then sets it from the new row id.
     * The relation getters query with this value.
     */
    private Long id;
    private String siaghText;
    private String siaghTranslation;
    private String suraName;
    private Integer startAyahNumber;
    private Integer endAyahNumber;
    private Integer suraNumber;
    private Integer likeNumber;
    /**
     * Stored as epoch milliseconds in an INTEGER column and rebuilt with new Date(millis).
     */
    private java.util.Date siaghDate;
    private String siaghQuestion;
    private String siaghNotes;
    /**
     * Wrapper types let each flag be null, which is stored as SQL NULL and read back as null
     * rather than false.
     */
    private Boolean isFavorite;
    private Boolean isShown;
    private Boolean isLiked;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SiaghDao myDao;

    private List<Comment> commentList;
    private List<Note> noteList;

    public Siagh() {
    }

    public Siagh(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column positions 0 to 13, which readEntity relies on when it builds
     * an entity from a cursor.
     */
    public Siagh(Long id, String siaghText, String siaghTranslation, String suraName, Integer startAyahNumber, Integer endAyahNumber, Integer suraNumber, Integer likeNumber, java.util.Date siaghDate, String siaghQuestion, String siaghNotes, Boolean isFavorite, Boolean isShown, Boolean isLiked) {
        this.id = id;
        this.siaghText = siaghText;
        this.siaghTranslation = siaghTranslation;
        this.suraName = suraName;
        this.startAyahNumber = startAyahNumber;
        this.endAyahNumber = endAyahNumber;
        this.suraNumber = suraNumber;
        this.likeNumber = likeNumber;
        this.siaghDate = siaghDate;
        this.siaghQuestion = siaghQuestion;
        this.siaghNotes = siaghNotes;
        this.isFavorite = isFavorite;
        this.isShown = isShown;
        this.isLiked = isLiked;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows daoSession. Passing null detaches the entity, so delete, update and
        // refresh throw, and relation getters throw unless their list is already cached.
        myDao = daoSession != null ? daoSession.getSiaghDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSiaghText() {
        return siaghText;
    }

    public void setSiaghText(String siaghText) {
        this.siaghText = siaghText;
    }

    public String getSiaghTranslation() {
        return siaghTranslation;
    }

    public void setSiaghTranslation(String siaghTranslation) {
        this.siaghTranslation = siaghTranslation;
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

    public Integer getEndAyahNumber() {
        return endAyahNumber;
    }

    public void setEndAyahNumber(Integer endAyahNumber) {
        this.endAyahNumber = endAyahNumber;
    }

    public Integer getSuraNumber() {
        return suraNumber;
    }

    public void setSuraNumber(Integer suraNumber) {
        this.suraNumber = suraNumber;
    }

    public Integer getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(Integer likeNumber) {
        this.likeNumber = likeNumber;
    }

    public java.util.Date getSiaghDate() {
        return siaghDate;
    }

    public void setSiaghDate(java.util.Date siaghDate) {
        this.siaghDate = siaghDate;
    }

    public String getSiaghQuestion() {
        return siaghQuestion;
    }

    public void setSiaghQuestion(String siaghQuestion) {
        this.siaghQuestion = siaghQuestion;
    }

    public String getSiaghNotes() {
        return siaghNotes;
    }

    public void setSiaghNotes(String siaghNotes) {
        this.siaghNotes = siaghNotes;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsShown() {
        return isShown;
    }

    public void setIsShown(Boolean isShown) {
        this.isShown = isShown;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Comment> getCommentList() {
        // The query runs outside the lock, so two threads can both run it. Only the first result
        // is kept and later ones are discarded.
        if (commentList == null) {
            // Entities made with a constructor and never inserted or loaded have no session, so
            // the relation cannot be resolved.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CommentDao targetDao = daoSession.getCommentDao();
            List<Comment> commentListNew = targetDao._querySiagh_CommentList(id);
            synchronized (this) {
                // Checked again under the lock so a list stored by a concurrent caller is not
                // overwritten.
                if(commentList == null) {
                    commentList = commentListNew;
                }
            }
        }
        return commentList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCommentList() {
        // Synchronized so it cannot interleave with the guarded assignment. The next
        // getCommentList queries again.
        commentList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Note> getNoteList() {
        if (noteList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NoteDao targetDao = daoSession.getNoteDao();
            List<Note> noteListNew = targetDao._querySiagh_NoteList(id);
            synchronized (this) {
                if(noteList == null) {
                    noteList = noteListNew;
                }
            }
        }
        return noteList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNoteList() {
        // Synchronized for the same reason as resetCommentList. The next getNoteList queries
        // again.
        noteList = null;
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // A null myDao means no session was set, so there is no DAO to delegate to.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
