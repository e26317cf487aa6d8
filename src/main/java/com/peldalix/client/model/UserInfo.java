/*
 * Keeps the current user's id, store id and two Integer values, fgViprules and fgVipgoods, filling
 * them lazily from saved login data. Each getter checks only uid. When uid is null, setvalue
 * parses the JSON stored under saveLoginUserData into a LoginResults.ObjBean and overwrites all
 * four fields. Any values set earlier through the setters are therefore replaced.
 */
package com.peldalix.client.model;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.kit.SharedPrefsUtil;

public class UserInfo {
    private Integer uid;
    private Integer Idstore ;
    private Integer fgViprules;
    private Integer fgVipgoods;
    public String headpic;


    public UserInfo(Integer uid, Integer idstore, Integer fgViprules, Integer fgVipgoods) {
        this.uid = uid;
        Idstore = idstore;
        this.fgViprules = fgViprules;
        this.fgVipgoods = fgVipgoods;
    }

    public Integer getUid() {
        if(uid == null){
            setvalue();
        }
        return uid;
    }

    private void setvalue(){
        // headpic is never filled by this load, only by direct assignment.
        LoginResults.ObjBean usermodel =  JSONUtil.fromJson(SharedPrefsUtil.getString("saveLoginUserData",""), LoginResults.ObjBean.class);
        this.uid = usermodel.getId();
        this.Idstore = usermodel.getStoreid();
        this.fgViprules = usermodel.getFgViprules();
        this.fgVipgoods = usermodel.getFgVipgoods();
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getIdstore() {
        // The check is on uid, not Idstore, so a non-null uid with a null Idstore returns null
        // without loading.
        if(uid == null){
            setvalue();
        }
        return Idstore;
    }

    public void setIdstore(Integer idstore) {
        Idstore = idstore;
    }

    public Integer getFgViprules() {
        if(uid == null){
            setvalue();
        }
        return fgViprules;
    }

    public void setFgViprules(Integer fgViprules) {
        this.fgViprules = fgViprules;
    }

    public Integer getFgVipgoods() {
        if(uid == null){
            setvalue();
        }
        return fgVipgoods;
    }

    public void setFgVipgoods(Integer fgVipgoods) {
        this.fgVipgoods = fgVipgoods;
    }
}
