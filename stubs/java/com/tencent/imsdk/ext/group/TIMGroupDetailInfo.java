/*
 * Stand-in for Tencent IM's TIMGroupDetailInfo (its SDK's native core can't run here): a group's
 * details, its member count.
 */
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {

    private final long memberNum;

    public TIMGroupDetailInfo(long memberNum) {
        this.memberNum = memberNum;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
