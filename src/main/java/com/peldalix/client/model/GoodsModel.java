/*
 * A serializable goods entry that carries an item's identity, image URL, title, description and
 * price as strings, plus an order status, an order id and several public flags that are read and
 * written directly. Only the price getter does more than return its field: it trims the stored
 * price text in place, so the field itself changes on the first read.
 */
package com.peldalix.client.model;

import java.io.Serializable;

public class GoodsModel implements Serializable {

    private String goodsID = null;
    private String goodsImgUrl = null;
    private String goodsTitle = null;
    private String goodsDesc = null;
    private String goodsPrice = null;
    /**
     * Starts at 0 rather than null, but setOrderstatus can still store null.
     */
    private Integer orderstatus = 0;
    private String idorder = null;
    public boolean isadmin = false;
    public int canComeBack = 0 ;
    public int chatid ;
    public boolean fromother = false;

    public GoodsModel(){

    }

    public GoodsModel(String goodsID, String goodsImgUrl, String goodsTitle, String goodsDesc, String goodsPrice){
        this.goodsID = goodsID;
        this.goodsImgUrl = goodsImgUrl;
        this.goodsTitle = goodsTitle;
        this.goodsDesc = goodsDesc;
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Writes the trimmed text back to goodsPrice, so later calls see it already trimmed. The dot
     * check keeps whole numbers intact: 12.50 becomes 12.5, and 12.00 goes to 12.0, then 12., then
     * 12, while 100 is returned unchanged.
     */
    public String getGoodsPrice() {
        // strip trailing zeros and a trailing decimal point
        while (goodsPrice != null && goodsPrice.contains(".") && (goodsPrice.endsWith("0") || goodsPrice.endsWith("."))){
            goodsPrice = goodsPrice.substring(0, goodsPrice.length()-1);

        }
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Integer getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(Integer orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getIdorder() {
        return idorder;
    }

    public void setIdorder(String idorder) {
        this.idorder = idorder;
    }
}
