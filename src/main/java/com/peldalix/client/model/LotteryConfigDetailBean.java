/*
 * Holds a flat set of values with plain getters and setters and no logic of its own.
 */
package com.peldalix.client.model;

import java.util.List;

public class LotteryConfigDetailBean {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int survey;
    /**
     * winstr and errorstr are returned exactly as stored, with no formatting.
     */
    private String winstr;
    private String errorstr;
    private String remark;
    private String coupon;
    /**
     * win_mobile, a single String, and winMobile, a List<String>, are separate fields; nothing
     * here fills one from the other, so setting one leaves the other unchanged, including when it
     * is null.
     */
    private String win_mobile;
    private List<String> winMobile;

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public String getWinstr() {
        return winstr;
    }

    public void setWinstr(String winstr) {
        this.winstr = winstr;
    }

    public String getErrorstr() {
        return errorstr;
    }

    public void setErrorstr(String errorstr) {
        this.errorstr = errorstr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getWin_mobile() {
        return win_mobile;
    }

    public void setWin_mobile(String win_mobile) {
        this.win_mobile = win_mobile;
    }

    public List<String> getWinMobile() {
        return winMobile;
    }

    public void setWinMobile(List<String> winMobile) {
        this.winMobile = winMobile;
    }
}
