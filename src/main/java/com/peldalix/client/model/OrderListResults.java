/*
 * Holds a paged order list in three nested levels: obj carries fgnextpage and list, each ListBean
 * in list is one order with its own goodsinfo list, and each GoodsinfoBean is one item of that
 * order. The classes only store values and compute nothing. Callers therefore walk the levels in
 * that order and null-check obj, list and goodsinfo before iterating.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : {"fgnextpage":0,"list":[{"orderid":0,"ordersn":"","createtime":"","status":0,"orderFlag":0,"refundflag":0,"noperiod":0,"sumprice":"","mobile":"","realname":"","avatar":"","sign":"","isReassuring":"","awardFlag":0,"awardUrl":"","prizeUrl":"","goodsinfo":[{}]}]}
 */
public class OrderListResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * fgnextpage : 0
     * list : [{"orderid":0,"ordersn":"","createtime":"","status":0,"orderFlag":0,"refundflag":0,"noperiod":0,"sumprice":"","mobile":"","realname":"","avatar":"","sign":"","isReassuring":"","awardFlag":0,"awardUrl":"","prizeUrl":"","goodsinfo":[{"idgoods":"","goodname":"","description":"","imgpath":"","marketprice":0.0,"count":0}]}]
     */
    public static class ObjBean {

        /**
         * fgnextpage is a plain int, so a missing value and an explicit 0 look the same to
         * callers.
         */
        private int fgnextpage;
        /**
         * Null until set; handle both an empty list and a null one before looping over orders.
         */
        private List<ListBean> list;

        public int getFgnextpage() {
            return fgnextpage;
        }

        public void setFgnextpage(int fgnextpage) {
            this.fgnextpage = fgnextpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * orderid : 0
         * ordersn :
         * createtime :
         * status : 0
         * orderFlag : 0
         * refundflag : 0
         * noperiod : 0
         * sumprice :
         * mobile :
         * realname :
         * avatar :
         * sign :
         * isReassuring :
         * awardFlag : 0
         * awardUrl :
         * prizeUrl :
         * goodsinfo : [{"idgoods":"","goodname":"","description":"","imgpath":"","marketprice":0.0,"count":0}]
         */
        public static class ListBean {

            /**
             * orderid, status, orderFlag and noperiod are primitives that hold 0 until set, so 0
             * cannot be told apart from an absent value.
             */
            private int orderid;
            private String ordersn;
            private String createtime;
            private int status;
            private int orderFlag;
            /**
             * refundflag is the only boxed Integer among the order's numbers, so it can be null.
             * Assigning getRefundflag() to an int without a check throws NullPointerException.
             */
            private Integer refundflag;
            private int noperiod;
            /**
             * sumprice is text while GoodsinfoBean.marketprice is a double. Relating the order
             * total to its items means parsing sumprice first, e.g. "39.80" into 39.8.
             */
            private String sumprice;
            private String mobile;
            /**
             * realname through prizeUrl are public fields with no getters or setters, so code
             * reads and writes them directly, e.g. bean.awardFlag. The private fields above are
             * reached only through their accessors.
             */
            public String realname;
            public String avatar;
            public String sign;
            public String isReassuring;
            public int awardFlag;
            public String awardUrl;
            public String prizeUrl;
            /**
             * Null until set. Each element carries its own count and marketprice, so an order with
             * two different goods has two elements.
             */
            private List<GoodsinfoBean> goodsinfo;

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrderFlag() {
                return orderFlag;
            }

            public void setOrderFlag(int orderFlag) {
                this.orderFlag = orderFlag;
            }

            public Integer getRefundflag() {
                return refundflag;
            }

            public void setRefundflag(Integer refundflag) {
                this.refundflag = refundflag;
            }

            public int getNoperiod() {
                return noperiod;
            }

            public void setNoperiod(int noperiod) {
                this.noperiod = noperiod;
            }

            public String getSumprice() {
                return sumprice;
            }

            public void setSumprice(String sumprice) {
                this.sumprice = sumprice;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public List<GoodsinfoBean> getGoodsinfo() {
                return goodsinfo;
            }

            public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
                this.goodsinfo = goodsinfo;
            }

            /**
             * idgoods :
             * goodname :
             * description :
             * imgpath :
             * marketprice : 0.0
             * count : 0
             */
            public static class GoodsinfoBean {

                /**
                 * idgoods is a String even though orderid above is an int, so match goods ids as
                 * text.
                 */
                private String idgoods;
                private String goodname;
                private String description;
                private String imgpath;
                /**
                 * marketprice and count are primitives that hold 0.0 and 0 until set. Any product
                 * of the two is left to callers and follows double rounding, e.g. marketprice 0.1
                 * with count 3 gives 0.30000000000000004.
                 */
                private double marketprice;
                private int count;

                public String getIdgoods() {
                    return idgoods;
                }

                public void setIdgoods(String idgoods) {
                    this.idgoods = idgoods;
                }

                public String getGoodname() {
                    return goodname;
                }

                public void setGoodname(String goodname) {
                    this.goodname = goodname;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImgpath() {
                    return imgpath;
                }

                public void setImgpath(String imgpath) {
                    this.imgpath = imgpath;
                }

                public double getMarketprice() {
                    return marketprice;
                }

                public void setMarketprice(double marketprice) {
                    this.marketprice = marketprice;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
