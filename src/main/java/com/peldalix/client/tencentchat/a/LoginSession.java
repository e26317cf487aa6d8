/*
 * Keeps one shared object holding a chat user's login data: identifier, signature, token, state
 * and expiry. Callers reach it through getInstance and read or set each field individually.
 */
package com.peldalix.client.tencentchat.a;

public class LoginSession {
    private static final String TAG = LoginSession.class.getSimpleName();
    private String userIdentifier;
    private int expiresAt;
    private String userSig;
    private String loginToken;
    /**
     * Starts at -1 and stays there until setLoginState stores another value.
     */
    private long loginState = -1;
    private boolean loggedIn;
    private static boolean initialized = false;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same fields.
     */
    private static LoginSession instance = new LoginSession();

    public static LoginSession getInstance() {
        return instance;
    }


    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public long getLoginState() {
        return loginState;
    }


    public void setLoginState(long loginState) {
        this.loginState = loginState;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
    public int getExpiresAt() {
        return expiresAt;
    }
}
