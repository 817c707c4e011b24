/*
 * Holds one LOGIN row as a plain mutable bean that LoginDao fills and reads. id is a nullable
 * Long, so a new Login saved with id null receives its key from LoginDao after insert.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table LOGIN: the remembered user name and password.
 */
public class Login {

    private Long id;
    private String userName;
    private String password;

    public Login() {
    }

    public Login(Long id, String userName, String password) {
        this.id = id;
        this.userName = userName;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
