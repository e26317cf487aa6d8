/*
 * Stand-in for Tencent IM's TIMUserProfile (its SDK's native core can't run here): a user's profile.
 */
package com.tencent.imsdk;

public class TIMUserProfile {

    private final String nickName;

    public TIMUserProfile(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
