/*
 * Request holder for a goods selection. It carries user, goods and store ids, a quantity, an
 * interest-rate id, and two lists, one of extension ids and one of extension counts. chateId and
 * giftcache are public and assigned directly, while the other fields go through accessors. Int
 * fields read 0 until set, and lists and public references stay null.
 */
package com.peldalix.client.model.parameter;

import com.peldalix.client.model.ProduceorderGiftWrapParameter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailParameter {
    private int uid;
    private int Idgoods;
    private int Idstore;
    private int count;
    /**
     * The two extension lists are stored separately, and the class never checks that their lengths
     * or orders match.
     */
    private List<Integer> idGoodsExtends;
    private List<String> GoodsExtends_x_count;
    public String chateId;
    public ArrayList<ProduceorderGiftWrapParameter> giftcache;

    public List<Integer> getIdGoodsExtends() {
        return idGoodsExtends;
    }

    /**
     * Stores the caller's list reference, so later changes to that list also show up through the
     * getter.
     */
    public void setIdGoodsExtends(List<Integer> idGoodsExtends) {
        this.idGoodsExtends = idGoodsExtends;
    }

    public List<String> getGoodsExtends_x_count() {
        return GoodsExtends_x_count;
    }

    public void setGoodsExtends_x_count(List<String> goodsExtends_x_count) {
        // Assigns the capitalised field; the parameter name differs from it only in case.
        GoodsExtends_x_count = goodsExtends_x_count;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIdstore() {
        return Idstore;
    }

    public void setIdstore(int idstore) {
        Idstore = idstore;
    }

    public int getIdgoods() {
        return Idgoods;
    }

    public void setIdgoods(int idgoods) {
        Idgoods = idgoods;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Declared below the accessors; it reads 0 unless setIdinterestrate is called.
     */
    private int idinterestrate;


    public int getIdinterestrate() {
        return idinterestrate;
    }

    public void setIdinterestrate(int idinterestrate) {
        this.idinterestrate = idinterestrate;
    }
}
