/*
 * Stand-in for Tencent IM's TIMGroupTipsElem (its SDK's native core can't run here): a group's tip of
 * a member joining or quitting, with that member.
 */
package com.tencent.imsdk;

public class TIMGroupTipsElem {

    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final TIMUserProfile opUserInfo;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, TIMUserProfile opUserInfo) {
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.opUserInfo = opUserInfo;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }
}
