/*
 * Holds the settlement data of an order as a tree of plain beans: the outer object carries one
 * ObjBean, and that ObjBean carries the store's contact text, the list of goods, discount rows and
 * lines, and two lists of extra items. Only the two extra-item types can pass through a Parcel.
 * Each writes its fields in one fixed order and reads them back in the same order through its
 * CREATOR. Every field starts as null, 0 or false and changes only through a setter or a direct
 * assignment. Getters hand back the stored references, so changing a returned list changes this
 * object.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * obj : {"storename":"","tel":"","address":"","list":[{"goodname":"","description":"","imgpath":"","marketprice":0.0,"count":0,"goodsExtend":[{}],"gifts":[{}]}],"canAddress":0,"discountsVtos":[{"discounts":"","amount":0.0}],"discountsInfos":[""],"confirmGoodsInfoVtos":[{"title":"","thumb":"","price":"","total":""}],"confirmTicketInfoVtos":[{"img":"","imgInfo":""}]}
 */
public class SettlementResults extends BaseResults {

    /**
     * Null until setObj is called, so callers must check it before reading any nested data.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * storename :
     * tel :
     * address :
     * list : [{"goodname":"","description":"","imgpath":"","marketprice":0.0,"count":0,"goodsExtend":[{}],"gifts":[{}]}]
     * canAddress : 0
     * discountsVtos : [{"discounts":"","amount":0.0}]
     * discountsInfos : [""]
     * confirmGoodsInfoVtos : [{"title":"","thumb":"","price":"","total":""}]
     * confirmTicketInfoVtos : [{"img":"","imgInfo":""}]
     */
    public static class ObjBean {

        private String storename;
        private String tel;
        private String address;
        /**
         * Private with a getter and setter, while the four lists below are public fields with no
         * accessors and are read directly.
         */
        private List<ListBean> list;
        /**
         * Kept as a raw int; no value is checked or mapped here.
         */
        public int canAddress;
        /**
         * Nothing ties this list's length to discountsInfos; either may be null or empty on its
         * own.
         */
        public List<DiscountsVtosBean> discountsVtos;
        public List<String> discountsInfos;
        public List<ConfirmGoodsInfoVtos> confirmGoodsInfoVtos;
        public List<ConfirmTicketInfoVtos> confirmTicketInfoVtos;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * goodname :
         * description :
         * imgpath :
         * marketprice : 0.0
         * count : 0
         * goodsExtend : [{}]
         * gifts : [{}]
         */
        public static class ListBean {

            private String goodname;
            private String description;
            private String imgpath;
            /**
             * A double, while the prices in ConfirmGoodsInfoVtos are kept as text; any rounding or
             * formatting for display is left to the caller.
             */
            private double marketprice;
            private int count;
            private List<GoodsDetailResults.GoodsExtend> goodsExtend;
            /**
             * Public field with no getter or setter, unlike goodsExtend above; it stays null
             * unless assigned.
             */
            public List<BuyCarResults.ObjBean.CarGiftList> gifts;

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

            public List<GoodsDetailResults.GoodsExtend> getGoodsExtend() {
                return goodsExtend;
            }

            public void setGoodsExtend(List<GoodsDetailResults.GoodsExtend> goodsExtend) {
                this.goodsExtend = goodsExtend;
            }
        }

        /**
         * discounts :
         * amount : 0.0
         */
        public static class DiscountsVtosBean {

            /**
             * Both fields are public and unchecked; amount is a double and discounts is free text.
             */
            public String discounts;
            public double amount;
        }

        /**
         * A gift goods of the order, shown by GiftlistActivity.
         *
         * title :
         * thumb :
         * price :
         * total :
         */
        public static class ConfirmGoodsInfoVtos implements Parcelable {

            /**
             * All four values, price and total included, are strings, so any arithmetic on them
             * needs parsing by the caller.
             */
            public String title;
            public String thumb;
            public String price;
            public String total;

            /**
             * Leaves every field null, so an instance can be built and then filled by direct
             * assignment.
             */
            public ConfirmGoodsInfoVtos() {
            }

            /**
             * Must read the fields in exactly the order writeToParcel writes them: title, thumb,
             * price, total. Swapping two reads would put values into the wrong fields without any
             * error, since all four are strings.
             */
            protected ConfirmGoodsInfoVtos(Parcel in) {
                title = in.readString();
                thumb = in.readString();
                price = in.readString();
                total = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(thumb);
                dest.writeString(price);
                dest.writeString(total);
            }

            @Override
            public int describeContents() {
                // 0 tells Parcel there are no special contents such as file descriptors.
                return 0;
            }

            /**
             * Parcel rebuilds instances through this static CREATOR. createFromParcel delegates to
             * the protected constructor, and newArray only allocates an array of nulls of the
             * requested size.
             */
            public static final Creator<ConfirmGoodsInfoVtos> CREATOR = new Creator<ConfirmGoodsInfoVtos>() {
                @Override
                public ConfirmGoodsInfoVtos createFromParcel(Parcel in) {
                    return new ConfirmGoodsInfoVtos(in);
                }

                @Override
                public ConfirmGoodsInfoVtos[] newArray(int size) {
                    return new ConfirmGoodsInfoVtos[size];
                }
            };
        }

        /**
         * A gift ticket of the order; showmore is whether its detail picture is unfolded.
         *
         * img :
         * imgInfo :
         */
        public static class ConfirmTicketInfoVtos implements Parcelable {

            public String img;
            public String imgInfo;
            /**
             * Not among the server keys; it travels through the Parcel with the other two fields
             * and is false on a new instance.
             */
            public boolean showmore;

            public ConfirmTicketInfoVtos() {
            }

            protected ConfirmTicketInfoVtos(Parcel in) {
                img = in.readString();
                imgInfo = in.readString();
                // Reads the single byte written for showmore; any non-zero value becomes true, so
                // a written 1 reads back as true and a 0 as false.
                showmore = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(imgInfo);
                // Written as one byte because the read side decodes a byte; these three writes
                // must stay in the same order as the three reads in the constructor.
                dest.writeByte((byte) (showmore ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ConfirmTicketInfoVtos> CREATOR = new Creator<ConfirmTicketInfoVtos>() {
                @Override
                public ConfirmTicketInfoVtos createFromParcel(Parcel in) {
                    return new ConfirmTicketInfoVtos(in);
                }

                @Override
                public ConfirmTicketInfoVtos[] newArray(int size) {
                    return new ConfirmTicketInfoVtos[size];
                }
            };
        }
    }
}
