/*
 * Holds one row of USER_NICK_NAME for UserNickNameDao. The row has an id, which is null until an
 * insert sets it to the SQLite row id, and a nickname string, which may be null and is then stored
 * as SQL NULL.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table USER_NICK_NAME: the name shown with the user's comments.
 */
public class UserNickName {

    private Long id;
    private String userNickName;

    public UserNickName() {
    }

    public UserNickName(Long id, String userNickName) {
        this.id = id;
        this.userNickName = userNickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
