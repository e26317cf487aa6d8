/*
 * Wraps a goods list and a count. ObjBean holds size and a list of GoodlistBean, which reuses
 * every member of StoregoodslistResults.GoodlistBean and adds none.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : {"size":0,"goodlist":[{}]}
 */
public class StoreGoodsListaResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * size is the number of goods; goodlist holds the same items as StoregoodslistResults.
     *
     * size : 0
     * goodlist : [{}]
     */
    public static class ObjBean {

        /**
         * Public and separate from goodlist; nothing here keeps it equal to goodlist.size(), and
         * either can be set alone.
         */
        public int size;
        private List<GoodlistBean> goodlist;

        public List<GoodlistBean> getGoodlist() {
            return goodlist;
        }

        public void setGoodlist(List<GoodlistBean> goodlist) {
            this.goodlist = goodlist;
        }

        public static class GoodlistBean extends StoregoodslistResults.GoodlistBean {
        }
    }
}
