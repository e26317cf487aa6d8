/*
 * Models a cart response in which obj is a list of lists of ObjBean lines, matching the sample
 * whose outer array holds groups, one of them empty. Each ObjBean is one cart line with goods,
 * store, price and instalment fields. It also has public fields absent from the sample:
 * showdetail, flag, chatName, chatAnchor and carGiftList. Lines and their CarGiftList gifts can
 * each hold GoodsExtend options, a type declared in GoodsDetailResults. This class extends
 * BaseModel and declares its own code and msg fields.
 */
package com.peldalix.client.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BuyCarResults extends BaseModel {

    /**
     * code : 000000
     * msg :
     * obj : [{"abbbnkname":"","count":1,"description":"","goodname":"","goodsepci":"","idcar":"20171117129680842588","idgoods":1000370,"idinterestrate":0,"idstore":201606181343081,"imgpath":"(image url)","marketprice":0.01,"periodno":0,"productprice":0.01},[]]
     */

    private String code;
    private String msg;
    /**
     * obj.get(i) is a group and obj.get(i).get(j) is one line. The sample has one group with one
     * line and one empty group, so callers must allow for empty inner lists.
     */
    private List<List<ObjBean>> obj;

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

    public List<List<ObjBean>> getObj() {
        return obj;
    }

    public void setObj(List<List<ObjBean>> obj) {
        this.obj = obj;
    }

    /**
     * Implements Serializable, so a cart line can be written with Java object serialization.
     */
    public static class ObjBean implements Serializable {
        /**
         * abbbnkname :
         * count : 1
         * description :
         * goodname :
         * goodsepci :
         * idcar : 20171117129680842588
         * idgoods : 1000370
         * idinterestrate : 0
         * idstore : 201606181343081
         * imgpath : (image url)
         * marketprice : 0.01
         * periodno : 0
         * productprice : 0.01
         */
        public  class CarGiftList{

            private int giftCount;
            /**
             * giftGoodId is a long, whereas the line's idgoods field is an int.
             */
            private long giftGoodId;
            private int giftPrice;
            private String giftTitle;

            public void setGiftCount(int giftCount) {
                this.giftCount = giftCount;
            }

            public int getGiftCount() {
                return giftCount;
            }

            public void setGiftGoodId(long giftGoodId) {
                this.giftGoodId = giftGoodId;
            }

            public long getGiftGoodId() {
                return giftGoodId;
            }

            public void setGiftPrice(int giftPrice) {
                this.giftPrice = giftPrice;
            }

            public int getGiftPrice() {
                return giftPrice;
            }

            public void setGiftTitle(String giftTitle) {
                this.giftTitle = giftTitle;
            }

            public String getGiftTitle() {
                return giftTitle;
            }

            /**
             * These accessors sit above the fields they use, which are declared at the end of the
             * class; Java accepts fields declared anywhere in the class body.
             */
            public void setGoodsExtend(List<GoodsDetailResults.GoodsExtend> goodsExtend) {
                this.goodsExtend = goodsExtend;
            }

            public List<GoodsDetailResults.GoodsExtend> getGoodsExtend() {
                return goodsExtend;
            }

            public void setIdGoodsExtend(String idGoodsExtend) {
                this.idGoodsExtend = idGoodsExtend;
            }

            public String getIdGoodsExtend() {
                return idGoodsExtend;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getThumb() {
                return thumb;
            }

            private List<GoodsDetailResults.GoodsExtend> goodsExtend;
            private String idGoodsExtend;
            private String thumb;

        }
        /**
         * chatName and chatAnchor are public fields with no accessors, and neither appears in the
         * sample.
         */
        public String chatName;

        public String chatAnchor;

        private String abbbnkname;
        private int count;
        private String description;
        private String goodname;
        private String goodsepci;
        /**
         * Kept as a String. The sample value 20171117129680842588 has 20 digits, which exceeds the
         * long maximum of 9223372036854775807.
         */
        private String idcar;
        private int idgoods;
        private int idinterestrate;
        /**
         * A long, because the sample 201606181343081 is far above the int maximum of 2147483647.
         */
        private long idstore;
        private String imgpath;
        /**
         * Stored as a boxed Double, while productprice is a BigDecimal; both are 0.01 in the
         * sample.
         */
        private Double marketprice;
        private int periodno;

        public List<GoodsDetailResults.GoodsExtend> getGoodsExtend() {
            return goodsExtend;
        }

        public void setGoodsExtend(List<GoodsDetailResults.GoodsExtend> goodsExtend) {
            this.goodsExtend = goodsExtend;
        }

        /**
         * Holds this line's selectable variants, using the same GoodsExtend element type as the
         * goods-detail model.
         */
        private List<GoodsDetailResults.GoodsExtend> goodsExtend;

        public String getIdGoodsExtend() {
            return idGoodsExtend;
        }

        public void setIdGoodsExtend(String idGoodsExtend) {
            this.idGoodsExtend = idGoodsExtend;
        }

        private String idGoodsExtend;

        /**
         * A BigDecimal keeps 0.01 exact, whereas a double can hold 0.01 only as the nearest binary
         * approximation.
         */
        private BigDecimal productprice;

        /**
         * showdetail starts false and flag starts 0. Neither comes from the sample, so they stay
         * at these defaults unless something sets them.
         */
        public boolean showdetail = false;

        public int flag = 0;


        /**
         * A public field with no accessor, null until assigned, that holds this line's gift
         * entries.
         */
        public List<CarGiftList> carGiftList;
        public String getAbbbnkname() {
            return abbbnkname;
        }

        public void setAbbbnkname(String abbbnkname) {
            this.abbbnkname = abbbnkname;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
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

        public String getGoodsepci() {
            return goodsepci;
        }

        public void setGoodsepci(String goodsepci) {
            this.goodsepci = goodsepci;
        }

        public String getIdcar() {
            return idcar;
        }

        public void setIdcar(String idcar) {
            this.idcar = idcar;
        }

        public int getIdgoods() {
            return idgoods;
        }

        public void setIdgoods(int idgoods) {
            this.idgoods = idgoods;
        }

        public int getIdinterestrate() {
            return idinterestrate;
        }

        public void setIdinterestrate(int idinterestrate) {
            this.idinterestrate = idinterestrate;
        }

        public long getIdstore() {
            return idstore;
        }

        public void setIdstore(long idstore) {
            this.idstore = idstore;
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

        /**
         * Autoboxes the primitive argument into the Double field.
         */
        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public int getPeriodno() {
            return periodno;
        }

        public void setPeriodno(int periodno) {
            this.periodno = periodno;
        }

        public BigDecimal getProductprice() {
            return productprice;
        }

        public void setProductprice(BigDecimal productprice) {
            this.productprice = productprice;
        }

    }
}
