/*
 * Carries the home list query with plain accessors; nothing is checked or combined here.
 */
package com.peldalix.client.model.parameter;

/**
 * Query of the home page list.
 */
public class HomeDataListParameter {

    private Integer iduser;
    private Integer idstore;
    /**
     * Unlike the Integer ids above, idcategory is a primitive int. It can't be null and reads 0
     * until set.
     */
    private int idcategory;
    private String userPhone;
    private String pwd;

    public Integer getIduser() {
        return iduser;
    }

    public void setIduser(Integer iduser) {
        this.iduser = iduser;
    }

    public Integer getIdstore() {
        return idstore;
    }

    public void setIdstore(Integer idstore) {
        this.idstore = idstore;
    }

    public int getIdcategory() {
        return idcategory;
    }

    public void setIdcategory(int idcategory) {
        this.idcategory = idcategory;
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
}
