/*
 * Carries the values of the account requests in one object, mostly through plain accessors.
 * Nothing here checks, defaults or combines fields. Whatever a caller leaves unset stays null, or
 * 0 for the int fields. Two fields are public without accessors, and the location pair uses
 * accessor names with an m prefix.
 */
package com.peldalix.client.model.parameter;

/**
 * Everything the sign-in, sign-up, password and profile screens send.
 */
public class UserParamter {

    /**
     * userID, storeID, invitorUserID and sex are Integer, so null means the value was not given.
     * operTypeID, regsource and emailFlag are int and read 0 until set, so there 0 can't be told
     * apart from unset.
     */
    private Integer userID;
    private Integer storeID;
    private String pageID;
    private String userPhone;
    private String pwd;
    /**
     * valicode and invValicode are separate fields; setting one never fills the other.
     */
    private String valicode;
    private int operTypeID;
    private Integer invitorUserID;
    private String invitorUserPhone;
    private String invValicode;
    private int regsource;
    private String name;
    private Integer sex;
    /**
     * birthday is a plain String, and no date format is enforced here.
     */
    private String birthday;
    private String qq;
    private String idcard;
    private String address;
    private String email;
    private int emailFlag;
    /**
     * loginToken and sms_code are public fields with no getters or setters. Code that works only
     * through accessors, or a tool that reads bean properties, won't see them.
     */
    public String loginToken;
    public String sms_code;

    /**
     * Both coordinates are Double and stay null until a location is set. Their accessors keep the
     * m in the name, as getmLongitude and setmLongitude, so the bean property is named mLongitude.
     */
    private Double mLongitude;
    private Double mLatitude;

    public Double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public Double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(Double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public Integer getStoreID() {
        return storeID;
    }

    public void setStoreID(Integer storeID) {
        this.storeID = storeID;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getValicode() {
        return valicode;
    }

    public void setValicode(String valicode) {
        this.valicode = valicode;
    }

    public int getOperTypeID() {
        return operTypeID;
    }

    public void setOperTypeID(int operTypeID) {
        this.operTypeID = operTypeID;
    }

    public Integer getInvitorUserID() {
        return invitorUserID;
    }

    public void setInvitorUserID(Integer invitorUserID) {
        this.invitorUserID = invitorUserID;
    }

    public String getInvitorUserPhone() {
        return invitorUserPhone;
    }

    public void setInvitorUserPhone(String invitorUserPhone) {
        this.invitorUserPhone = invitorUserPhone;
    }

    public String getInvValicode() {
        return invValicode;
    }

    public void setInvValicode(String invValicode) {
        this.invValicode = invValicode;
    }

    public int getRegsource() {
        return regsource;
    }

    public void setRegsource(int regsource) {
        this.regsource = regsource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailFlag() {
        return emailFlag;
    }

    public void setEmailFlag(int emailFlag) {
        this.emailFlag = emailFlag;
    }
}
