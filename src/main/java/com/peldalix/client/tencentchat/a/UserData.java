/*
 * Plain mutable holder pairing a user ID with its signature and an integer status. The fields
 * start as null, null and 0 and change only through the setters.
 */
package com.peldalix.client.tencentchat.a;

public class UserData {
    private String userId;
    private String userSig;
    private int status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
