/*
 * Holds an order-detail response: a code and msg pair plus one ObjBean carrying the order itself.
 * ObjBean keeps order-level values such as address, coordinates, serial number, status, store,
 * total price and return details. It also holds a list of GoodsInfoBean line items, and public
 * fields with no accessors for discount entries, links, logistics entries and one PtTicketUser.
 * The classes only store what is set on them and no method checks, converts or derives a value, so
 * callers must handle nulls and parse numeric strings themselves.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj stays null until setObj is called, so code reading any order field must test getObj() first.
 */
public class OrderDetailsResults extends BaseModel {

    /**
     * Kept as a String rather than a number, so comparisons against expected codes need equals,
     * not ==.
     */
    private String code;
    private String msg;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it can be created without an OrderDetailsResults instance, unlike
     * PtTicketUser below.
     */
    public static class ObjBean {

        private String address;
        /**
         * createtime is text, not a parsed date; formatting or sorting by time must parse it
         * first.
         */
        private String createtime;
        /**
         * lat and lng are Strings; Double.parseDouble on them throws NumberFormatException for
         * non-numeric text and NullPointerException when the value was never set.
         */
        private String lat;
        private String lng;
        /**
         * Integer, so it is null until set, and assigning getOrderid() to an int then throws
         * NullPointerException. PtTicketUser keeps its own orderid as a String, so matching the
         * two needs a conversion: Integer 15 against "15".
         */
        private Integer orderid;
        private String ordersn;
        private String remark;
        private String return_content;
        private String return_reason;
        /**
         * status is also a nullable Integer; a switch or == on it after unboxing fails with
         * NullPointerException when it was never set.
         */
        private Integer status;
        private String storename;
        /**
         * A primitive double, so an unset total reads 0.0 rather than null, and binary rounding
         * applies: 0.1 + 0.2 gives 0.30000000000000004, so format the value before showing it.
         */
        private double sumprice;
        private String tel;

        /**
         * Line items of the order; null until setGoodsInfo is called, so iterate only after a null
         * check.
         */
        private List<GoodsInfoBean> goodsInfo;
        /**
         * Explicitly starts at 0, the same value an int field gets by default, so a value that was
         * never set reads as 0.
         */
        private int refundflag = 0;
        /**
         * From here down the fields are public with no getters or setters, so code reads and
         * writes them directly. discountsVtos reuses the entry type from SettlementResults, so
         * settlement and order details share one discount shape.
         */
        public List<SettlementResults.ObjBean.DiscountsVtosBean> discountsVtos;
        /**
         * Starts at 0 like refundflag and stays 0 unless assigned.
         */
        public int awardFlag = 0;
        public String verifyUrl;
        public String awardUrl;
        /**
         * isAsx and isReassuring are Strings, not booleans, so a check must compare text rather
         * than test a flag.
         */
        public String isAsx;
        public String isReassuring;
        /**
         * The only place PtTicketUser is referenced here; it stays null until assigned.
         */
        public PtTicketUser ptTicketUser;
        public String prizeUrl;
        /**
         * Like the other public lists, this starts null.
         */
        public List<LogisticsBean> logisticsList;

        public int getRefundflag() {
            return refundflag;
        }

        public void setRefundflag(int refundflag) {
            this.refundflag = refundflag;
        }


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public Integer getOrderid() {
            return orderid;
        }

        public void setOrderid(Integer orderid) {
            this.orderid = orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReturn_content() {
            return return_content;
        }

        public void setReturn_content(String return_content) {
            this.return_content = return_content;
        }

        public String getReturn_reason() {
            return return_reason;
        }

        public void setReturn_reason(String return_reason) {
            this.return_reason = return_reason;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public double getSumprice() {
            return sumprice;
        }

        public void setSumprice(double sumprice) {
            this.sumprice = sumprice;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * One line item. Its ids mix types: idGoodsExtend is a String, while idgoods,
         * idIntegererestrate and periodno are nullable Integers.
         */
        public static class GoodsInfoBean {
            private String idGoodsExtend;
            private String abbbnkname;
            /**
             * count is a nullable Integer; multiplying it by marketprice, for example 2 × 19.9 =
             * 39.8, needs a null check first because unboxing null throws NullPointerException.
             */
            private Integer count;
            private String description;
            private String goodname;
            private Integer idIntegererestrate;
            private Integer idgoods;
            private String imgpath;
            /**
             * Primitive double, so an unset price reads 0.0.
             */
            private double marketprice;
            private Integer periodno;
            /**
             * Reuses GoodsDetailResults.GoodsExtend, so changing that type changes the shape of
             * these entries too.
             */
            private List<GoodsDetailResults.GoodsExtend> goodsExtendInfo;

            public List<GoodsDetailResults.GoodsExtend> getGoodsExtendInfo() {
                return goodsExtendInfo;
            }

            public void setGoodsExtendInfo(List<GoodsDetailResults.GoodsExtend> goodsExtendInfo) {
                this.goodsExtendInfo = goodsExtendInfo;
            }

            public String getIdGoodsExtend() {
                return idGoodsExtend;
            }

            public void setIdGoodsExtend(String idGoodsExtend) {
                this.idGoodsExtend = idGoodsExtend;
            }

            public String getAbbbnkname() {
                return abbbnkname;
            }

            public void setAbbbnkname(String abbbnkname) {
                this.abbbnkname = abbbnkname;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public Integer getIdgoods() {
                return idgoods;
            }

            public void setIdgoods(Integer idgoods) {
                this.idgoods = idgoods;
            }

            public Integer getIdIntegererestrate() {
                return idIntegererestrate;
            }

            public void setIdIntegererestrate(Integer idIntegererestrate) {
                this.idIntegererestrate = idIntegererestrate;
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

            public Integer getPeriodno() {
                return periodno;
            }

            public void setPeriodno(Integer periodno) {
                this.periodno = periodno;
            }
        }
    }


    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * OrderDetailsResults. Outside code must create it as outer.new PtTicketUser(), even though
     * the static ObjBean is what holds the field.
     */
    public class PtTicketUser {
        /**
         * Primitive ints such as id, parValue and userId read 0 when unset, so 0 can't be told
         * apart from a missing value.
         */
        private int           id;
        private int           parValue;
        private String        mobile;
        private String        parentOwner;
        private String        branch;
        private String        depart;
        private int           userId;
        private int           idInterestrate;
        private String        ordersn;
        private String        payTime;
        private String        ticketCode;
        private String        drawName;
        /**
         * insertTime is a long while payTime and updateTime are Strings, so the three times need
         * different handling before they can be compared.
         */
        private long          insertTime;
        /**
         * price is a String here, unlike ObjBean's double sumprice; parse it before any
         * arithmetic.
         */
        private String        price;
        private String        drawRank;
        private String        drawPic;
        private String        orderid;
        private int           drawId;
        private int           goodsId;
        private int           type;
        private int           status;
        private int           flag;
        private String        updateTime;
        private int           shareTime;
        private int           shareStatus;
        private String        sign;
        private int           storeid;

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getBranch() {
            return branch;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getDepart() {
            return depart;
        }

        public void setDrawId(int drawId) {
            this.drawId = drawId;
        }

        public int getDrawId() {
            return drawId;
        }

        public void setDrawName(String drawName) {
            this.drawName = drawName;
        }

        public String getDrawName() {
            return drawName;
        }

        public void setDrawPic(String drawPic) {
            this.drawPic = drawPic;
        }

        public String getDrawPic() {
            return drawPic;
        }

        public void setDrawRank(String drawRank) {
            this.drawRank = drawRank;
        }

        public String getDrawRank() {
            return drawRank;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIdInterestrate(int idInterestrate) {
            this.idInterestrate = idInterestrate;
        }

        public int getIdInterestrate() {
            return idInterestrate;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setParValue(int parValue) {
            this.parValue = parValue;
        }

        public int getParValue() {
            return parValue;
        }

        public void setParentOwner(String parentOwner) {
            this.parentOwner = parentOwner;
        }

        public String getParentOwner() {
            return parentOwner;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setShareStatus(int shareStatus) {
            this.shareStatus = shareStatus;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public void setShareTime(int shareTime) {
            this.shareTime = shareTime;
        }

        public int getShareTime() {
            return shareTime;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public int getStoreid() {
            return storeid;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public String getTicketCode() {
            return ticketCode;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
