/*
 * Carries a list of gift goods under obj rather than data. Each ObjBean holds an id, title,
 * thumbnail, count and a nested list of GoodsDetailResults.GoodsExtend lists. It also has two
 * fields that are not in the reply and record the user's choice.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : [{"idgood":0,"title":"","thumb":"","count":0,"goodsExtend":[[{}]]}]
 */
public class GiftinfoResults extends BaseResults {

    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * checked and checkedgoodid hold the user's choice on the gift screen.
     *
     * idgood : 0
     * title :
     * thumb :
     * count : 0
     * goodsExtend : [[{}]]
     */
    public static class ObjBean {

        private int idgood;
        private String title;
        private String thumb;
        private int count;
        /**
         * A list of lists, matching the sample's [[{}]]. Either level may be null or empty, so
         * check both before indexing.
         */
        private List<List<GoodsDetailResults.GoodsExtend>> goodsExtend;
        /**
         * Public with no accessor; starts false.
         */
        public boolean checked;
        /**
         * Not in the sample reply, so it stays null until setCheckedgoodid is called, and
         * getCheckedgoodid may return null.
         */
        private List<Integer> checkedgoodid;

        public int getIdgood() {
            return idgood;
        }

        public void setIdgood(int idgood) {
            this.idgood = idgood;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<List<GoodsDetailResults.GoodsExtend>> getGoodsExtend() {
            return goodsExtend;
        }

        public void setGoodsExtend(List<List<GoodsDetailResults.GoodsExtend>> goodsExtend) {
            this.goodsExtend = goodsExtend;
        }

        public List<Integer> getCheckedgoodid() {
            return checkedgoodid;
        }

        public void setCheckedgoodid(List<Integer> checkedgoodid) {
            this.checkedgoodid = checkedgoodid;
        }
    }
}
