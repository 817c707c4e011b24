/*
 * Holds one DAO per table, all sharing the same database and identity scope type, and hands these
 * DAOs to application code. The constructor clones each DaoConfig from the DaoMaster's map, gives
 * each clone its own identity scope, builds the DAO on that clone, and registers the DAO under its
 * entity class so the generic AbstractDaoSession methods can find it. clear empties all those
 * scopes at once, so later loads do not return stale cached objects.
 */
package ir.pelvazo.zekraneh.greenDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. Each carries this session's identity
     * scope, so caches are not shared between sessions.
     */
    private final DaoConfig firstRunDaoConfig;
    private final DaoConfig siaghDaoConfig;
    private final DaoConfig rightelContestAnswersDaoConfig;
    private final DaoConfig pushNotificationMessageDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig answerCommentDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig userNickNameDaoConfig;
    private final DaoConfig lastAnswerCommentListSizeDaoConfig;
    private final DaoConfig offLineCommentDaoConfig;
    private final DaoConfig quranFavoritePagesDaoConfig;

    /**
     * Each DAO is created once in the constructor, tied to this session and returned by its
     * getter.
     */
    private final FirstRunDao firstRunDao;
    private final SiaghDao siaghDao;
    private final RightelContestAnswersDao rightelContestAnswersDao;
    private final PushNotificationMessageDao pushNotificationMessageDao;
    private final CommentDao commentDao;
    private final NoteDao noteDao;
    private final AnswerCommentDao answerCommentDao;
    private final LoginDao loginDao;
    private final UserNickNameDao userNickNameDao;
    private final LastAnswerCommentListSizeDao lastAnswerCommentListSizeDao;
    private final OffLineCommentDao offLineCommentDao;
    private final QuranFavoritePagesDao quranFavoritePagesDao;

    /**
     * daoConfigMap must hold an entry for every DAO class listed here. A missing entry makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here out of the shared template in the
        // DaoMaster, so two sessions made from one master cache entities independently.
        firstRunDaoConfig = daoConfigMap.get(FirstRunDao.class).clone();
        // type decides the caching. Session keeps one object per key for the life of this session,
        // while None keeps no cache.
        firstRunDaoConfig.initIdentityScope(type);

        siaghDaoConfig = daoConfigMap.get(SiaghDao.class).clone();
        siaghDaoConfig.initIdentityScope(type);

        rightelContestAnswersDaoConfig = daoConfigMap.get(RightelContestAnswersDao.class).clone();
        rightelContestAnswersDaoConfig.initIdentityScope(type);

        pushNotificationMessageDaoConfig = daoConfigMap.get(PushNotificationMessageDao.class).clone();
        pushNotificationMessageDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        answerCommentDaoConfig = daoConfigMap.get(AnswerCommentDao.class).clone();
        answerCommentDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        userNickNameDaoConfig = daoConfigMap.get(UserNickNameDao.class).clone();
        userNickNameDaoConfig.initIdentityScope(type);

        lastAnswerCommentListSizeDaoConfig = daoConfigMap.get(LastAnswerCommentListSizeDao.class).clone();
        lastAnswerCommentListSizeDaoConfig.initIdentityScope(type);

        offLineCommentDaoConfig = daoConfigMap.get(OffLineCommentDao.class).clone();
        offLineCommentDaoConfig.initIdentityScope(type);

        quranFavoritePagesDaoConfig = daoConfigMap.get(QuranFavoritePagesDao.class).clone();
        quranFavoritePagesDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from the config it is given.
        firstRunDao = new FirstRunDao(firstRunDaoConfig, this);
        siaghDao = new SiaghDao(siaghDaoConfig, this);
        rightelContestAnswersDao = new RightelContestAnswersDao(rightelContestAnswersDaoConfig, this);
        pushNotificationMessageDao = new PushNotificationMessageDao(pushNotificationMessageDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        answerCommentDao = new AnswerCommentDao(answerCommentDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        userNickNameDao = new UserNickNameDao(userNickNameDaoConfig, this);
        lastAnswerCommentListSizeDao = new LastAnswerCommentListSizeDao(lastAnswerCommentListSizeDaoConfig, this);
        offLineCommentDao = new OffLineCommentDao(offLineCommentDaoConfig, this);
        quranFavoritePagesDao = new QuranFavoritePagesDao(quranFavoritePagesDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // pick the right DAO from an object's class.
        registerDao(FirstRun.class, firstRunDao);
        registerDao(Siagh.class, siaghDao);
        registerDao(RightelContestAnswers.class, rightelContestAnswersDao);
        registerDao(PushNotificationMessage.class, pushNotificationMessageDao);
        registerDao(Comment.class, commentDao);
        registerDao(Note.class, noteDao);
        registerDao(AnswerComment.class, answerCommentDao);
        registerDao(Login.class, loginDao);
        registerDao(UserNickName.class, userNickNameDao);
        registerDao(LastAnswerCommentListSize.class, lastAnswerCommentListSizeDao);
        registerDao(OffLineComment.class, offLineCommentDao);
        registerDao(QuranFavoritePages.class, quranFavoritePagesDao);
    }
    
    /**
     * Empties every table's identity scope, so later loads build new objects from the database
     * rows instead of returning ones cached earlier in this session.
     */
    public void clear() {
        firstRunDaoConfig.getIdentityScope().clear();
        siaghDaoConfig.getIdentityScope().clear();
        rightelContestAnswersDaoConfig.getIdentityScope().clear();
        pushNotificationMessageDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
        noteDaoConfig.getIdentityScope().clear();
        answerCommentDaoConfig.getIdentityScope().clear();
        loginDaoConfig.getIdentityScope().clear();
        userNickNameDaoConfig.getIdentityScope().clear();
        lastAnswerCommentListSizeDaoConfig.getIdentityScope().clear();
        offLineCommentDaoConfig.getIdentityScope().clear();
        quranFavoritePagesDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO made in the constructor and never creates a new one.
     */
    public FirstRunDao getFirstRunDao() {
        return firstRunDao;
    }

    public SiaghDao getSiaghDao() {
        return siaghDao;
    }

    public RightelContestAnswersDao getRightelContestAnswersDao() {
        return rightelContestAnswersDao;
    }

    public PushNotificationMessageDao getPushNotificationMessageDao() {
        return pushNotificationMessageDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public AnswerCommentDao getAnswerCommentDao() {
        return answerCommentDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public UserNickNameDao getUserNickNameDao() {
        return userNickNameDao;
    }

    public LastAnswerCommentListSizeDao getLastAnswerCommentListSizeDao() {
        return lastAnswerCommentListSizeDao;
    }

    public OffLineCommentDao getOffLineCommentDao() {
        return offLineCommentDao;
    }

    public QuranFavoritePagesDao getQuranFavoritePagesDao() {
        return quranFavoritePagesDao;
    }

}
