/*
 * LitePal-storable record of a type, store id and mobile plus either a goods id or a live id.
 * Which of the two ids gets set depends on the constructor used, and the other stays null.
 */
package com.peldalix.client.model.dbmodel;

import org.litepal.crud.LitePalSupport;

public class SwithGoodsBean extends LitePalSupport {

    public SwithGoodsBean(String type, String store_id, String mobile, String goods_id) {
        this.type = type;
        this.store_id = store_id;
        this.mobile = mobile;
        this.goods_id = goods_id;
    }

    // Boolean 参数只用于区分两个构造方法
    public SwithGoodsBean(String type, String store_id, String mobile, String live_id, Boolean live) {
        this.type = type;
        this.store_id = store_id;
        this.mobile = mobile;
        // goods_id stays null on this path, just as live_id stays null in the four-argument
        // constructor.
        this.live_id = live_id;

    }

    public String type;
    public String store_id;
    public String mobile;
    public String goods_id;
    public String live_id;

    /**
     * Each field is quoted as it is, so an unset one prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SwithGoodsBean{" +
                "type='" + type + '\'' +
                ", store_id='" + store_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", live_id='" + live_id + '\'' +
                '}';
    }
}
