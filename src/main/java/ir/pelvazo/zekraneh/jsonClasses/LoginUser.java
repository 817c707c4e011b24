/*
 * Carries a username and password for a login request; only the username has a getter.
 */
package ir.pelvazo.zekraneh.jsonClasses;

public class LoginUser {
    String username;
    String password;

    public LoginUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }
}
