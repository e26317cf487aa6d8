/*
 * Stand-in for the TIMChat demo's GoodsSimple (not served): the goods card a chat about a product
 * starts with. ChatActivity carries it as an extra.
 */
package com.tencent.qcloud.timchat.model;

import java.io.Serializable;

public class GoodsSimple {

    public static class GoodsSimpleBean implements Serializable {

        public Integer id;
        public String price;
        public String title;
        public String image;
        public Integer storeid;

        public GoodsSimpleBean(Integer id, String price, String title, String image, Integer storeid) {
            this.id = id;
            this.price = price;
            this.title = title;
            this.image = image;
            this.storeid = storeid;
        }
    }
}
