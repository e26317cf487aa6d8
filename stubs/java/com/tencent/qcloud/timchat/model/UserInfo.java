/*
 * Stand-in for the TIMChat demo's UserInfo (not served): the signed-in IM identity.
 */
package com.tencent.qcloud.timchat.model;

public class UserInfo {

    private static final UserInfo instance = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
