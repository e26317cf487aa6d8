/*
 * Describes one menu row: whether a divider shows, an icon value, the menu name, whether a right
 * icon shows, and a right-side text and subtext, each with an optional color value. Values are
 * only stored and read back; rendering code decides what null or 0 means.
 */
package com.peldalix.client.model;

/**
 * 个人中心菜单列表数据
 */

public class PersonalCenterMenuModel {
    /**
     * The getter is isShowDivider and the setter setShowDivider, following boolean property
     * naming; the flag is false until set.
     */
    private boolean isShowDivider;
    private int intIconRes;
    private String strMenuName;
    private boolean isShowRightIcon;
    private String strRightTxt;
    /**
     * Integer rather than int, so it can stay null when no color is given, while intIconRes is an
     * int that reads 0 when unset.
     */
    private Integer strRightTxtColorRes;
    private String strRightSubTxt;
    private Integer strRightSubTxtColorRes;

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public int getIntIconRes() {
        return intIconRes;
    }

    public void setIntIconRes(int intIconRes) {
        this.intIconRes = intIconRes;
    }

    public String getStrMenuName() {
        return strMenuName;
    }

    public void setStrMenuName(String strMenuName) {
        this.strMenuName = strMenuName;
    }

    public boolean isShowRightIcon() {
        return isShowRightIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        isShowRightIcon = showRightIcon;
    }

    public String getStrRightTxt() {
        return strRightTxt;
    }

    public void setStrRightTxt(String strRightTxt) {
        this.strRightTxt = strRightTxt;
    }

    public Integer getStrRightTxtColorRes() {
        return strRightTxtColorRes;
    }

    public void setStrRightTxtColorRes(Integer strRightTxtColorRes) {
        this.strRightTxtColorRes = strRightTxtColorRes;
    }

    public String getStrRightSubTxt() {
        return strRightSubTxt;
    }

    public void setStrRightSubTxt(String strRightSubTxt) {
        this.strRightSubTxt = strRightSubTxt;
    }

    public Integer getStrRightSubTxtColorRes() {
        return strRightSubTxtColorRes;
    }

    public void setStrRightSubTxtColorRes(Integer strRightSubTxtColorRes) {
        this.strRightSubTxtColorRes = strRightSubTxtColorRes;
    }
}
