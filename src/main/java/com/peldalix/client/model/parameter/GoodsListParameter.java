/*
 * Carries the goods-list query with plain accessors and no checks. The whole object is serialized
 * when it is put into an intent, so every field travels with it. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and adding, removing or retyping a field changes
 * it.
 */
package com.peldalix.client.model.parameter;

import java.io.Serializable;

/**
 * Query of the goods lists; Serializable, since GoodsFilterActivity receives it in its intent.
 */
public class GoodsListParameter implements Serializable {

    /**
     * uid, idstore and idcategory are Integer and may be null. iditem and fgnextpage are int, so
     * they read 0 when never set, and 0 can't be told apart from unset.
     */
    private Integer uid;
    private Integer idstore;
    private Integer idcategory;
    private int iditem;
    private String itemName;
    private int fgnextpage;
    private String userPhone;
    private String pwd;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getIdstore() {
        return idstore;
    }

    public void setIdstore(Integer idstore) {
        this.idstore = idstore;
    }

    public Integer getIdcategory() {
        return idcategory;
    }

    public void setIdcategory(Integer idcategory) {
        this.idcategory = idcategory;
    }

    public int getIditem() {
        return iditem;
    }

    public void setIditem(int iditem) {
        this.iditem = iditem;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getFgnextpage() {
        return fgnextpage;
    }

    public void setFgnextpage(int fgnextpage) {
        this.fgnextpage = fgnextpage;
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
