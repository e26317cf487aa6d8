/*
 * Carries one settlement request between screens. Private fields have getters and setters, while
 * the public fields from chatid down are read and written directly. Nothing here checks whether
 * the single-goods values or the cart values are the ones filled.
 */
package com.peldalix.client.model.parameter;

import com.peldalix.client.model.ProduceorderGiftWrapParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What SettlementActivity settles: one goods (idgoods, buyCount) or cart rows (idcar);
 * Serializable, since it travels in the intent. chatid 0 means the order does not come from a live
 * chat.
 */
public class SettlementParameter implements Serializable {

    /**
     * Integer fields start as null when unset. int fields such as idgoods and buyCount start as 0,
     * so a buyCount of 0 is the same as never set.
     */
    private Integer uid;
    private Integer idstore;
    private String accesstoken;
    private String idpage;
    private int idgoods;
    private int buyCount;
    /**
     * idcar, idGoodsExtends and counts are declared as List. Serializing this object writes
     * whatever list instances they hold. If a list is not Serializable itself (ArrayList is),
     * writing the intent fails with a NotSerializableException.
     */
    private List<Integer> idcar;
    private Integer idinterestrate;
    private List<Integer> idGoodsExtends;
    private List<String> counts;
    private String remark;
    private Integer orderstatus;
    /**
     * chatid, orderFlag and the fields below have no accessors. They default to 0 or null, so an
     * order that never sets chatid carries 0.
     */
    public int chatid;
    public int orderFlag;
    public List<String> idGoodsExtends_count;
    /**
     * The gift entries are serialized with the rest of the object, so
     * ProduceorderGiftWrapParameter must be Serializable as well, or writing the intent fails.
     */
    public ArrayList<ProduceorderGiftWrapParameter> giftcache;
    public String idticket;
    public Integer addressId;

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

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getIdpage() {
        return idpage;
    }

    public void setIdpage(String idpage) {
        this.idpage = idpage;
    }

    public int getIdgoods() {
        return idgoods;
    }

    public void setIdgoods(int idgoods) {
        this.idgoods = idgoods;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public List<Integer> getIdcar() {
        return idcar;
    }

    public void setIdcar(List<Integer> idcar) {
        this.idcar = idcar;
    }

    public Integer getIdinterestrate() {
        return idinterestrate;
    }

    public void setIdinterestrate(Integer idinterestrate) {
        this.idinterestrate = idinterestrate;
    }

    public List<Integer> getIdGoodsExtends() {
        return idGoodsExtends;
    }

    public void setIdGoodsExtends(List<Integer> idGoodsExtends) {
        this.idGoodsExtends = idGoodsExtends;
    }

    public List<String> getCounts() {
        return counts;
    }

    public void setCounts(List<String> counts) {
        this.counts = counts;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(Integer orderstatus) {
        this.orderstatus = orderstatus;
    }
}
