/*
 * Models a goods-detail response made of code, msg and obj. obj is an ObjBean holding title,
 * prices, ids, carousel pictures, videos, bank instalment options and nested lists of GoodsExtend
 * variants. GoodsExtend is one variant with color, size, stock and image, and it also carries
 * selection state: select, colorselect, sizeselect and count. It extends LitePalSupport, so
 * instances gain LitePal's methods for saving to a database. BuyCarResults reuses GoodsExtend for
 * cart lines and gifts.
 */
package com.peldalix.client.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class GoodsDetailResults extends BaseModel {

    /**
     * code : 000000
     * msg :
     * obj : {"cnt":0,"content":"","description":"","idcategory":176,"idgood":1000402,"marketprice":26.98,"productprice":24.98,"title":"Clarins/娇韵诗24新家娇兰女专柜正品袪痘修护轻盈水凝霜进口保湿淡斑面霜"}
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
     * A public non-static inner class, so every variant is tied to an enclosing GoodsDetailResults
     * and must be created from outside as outer.new GoodsExtend().
     */
    public class GoodsExtend extends LitePalSupport implements Serializable{

        public int record_type;
        /**
         * id is a separate field from idGoodsExtend, and toString prints both.
         */
        public int id;
        private String infomsg;

        public String getInfomsg() {
            return infomsg;
        }

        public void setInfomsg(String infomsg) {
            this.infomsg = infomsg;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * select is package-private and reached through isSelect and setSelect, while count and
         * goodsType are public fields with no accessors.
         */
        boolean select;
        public int count;

        public int goodsType;

        private String color;

        /**
         * An int here, whereas BuyCarResults keeps idGoodsExtend as a String on both the cart line
         * and the gift.
         */
        private int idGoodsExtend;

        private String img;

        private String name;

        private String size;

        private int stock;

        private String type;

        public void setColor(String color){
            this.color = color;
        }
        public String getColor(){
            return this.color;
        }
        public void setIdGoodsExtend(int idGoodsExtend){
            this.idGoodsExtend = idGoodsExtend;
        }
        public int getIdGoodsExtend(){
            return this.idGoodsExtend;
        }
        public void setImg(String img){
            this.img = img;
        }
        public String getImg(){
            return this.img;
        }
        public void setName(String name){
            this.name = name;
        }
        public String getName(){
            return this.name;
        }
        public void setSize(String size){
            this.size = size;
        }
        public String getSize(){
            return this.size;
        }
        public void setStock(int stock){
            this.stock = stock;
        }
        public int getStock(){
            return this.stock;
        }
        public void setType(String type){
            this.type = type;
        }
        public String getType(){
            return this.type;
        }

        @Override
        public String toString() {
            // Prints every field except colorselect and sizeselect, with string fields wrapped in
            // quotes.
            return "GoodsExtend{" +
                    "record_type=" + record_type +
                    ", id=" + id +
                    ", infomsg='" + infomsg + '\'' +
                    ", select=" + select +
                    ", count=" + count +
                    ", goodsType=" + goodsType +
                    ", color='" + color + '\'' +
                    ", idGoodsExtend=" + idGoodsExtend +
                    ", img='" + img + '\'' +
                    ", name='" + name + '\'' +
                    ", size='" + size + '\'' +
                    ", stock=" + stock +
                    ", type='" + type + '\'' +
                    '}';
        }


        /**
         * Both start false and are kept separately from select.
         */
        public boolean colorselect = false;
        public boolean sizeselect = false;
    }

    /**
     * The goods body, taken from obj in the sample.
     */
    public static class ObjBean {
        /**
         * cnt : 0
         * content :
         * description :
         * idcategory : 176
         * idgood : 1000402
         * marketprice : 26.98
         * productprice : 24.98
         * title : Clarins/娇韵诗24新家娇兰女专柜正品袪痘修护轻盈水凝霜进口保湿淡斑面霜
         */

        public int isGift = 1;
        public int giftOptional = 1;

        /**
         * A list of lists of instalment options, one BankperiodBean for each bank and period pair.
         */
        private List<List<BankperiodBean>> bankperiod;
        /**
         * cnt, idcategory and idgood are boxed Integers, so their getters return null when the
         * field was never set. Their setters take a primitive int, so a setter can never store
         * null.
         */
        private Integer cnt;
        private String content;
        private String description;
        private Integer idcategory;
        private Integer idgood;
        /**
         * Primitive doubles that read 0.0 when unset; the sample has 26.98 and 24.98.
         */
        private double marketprice;
        private double productprice;
        private String title;
        private List<String> cruselpic;
        /**
         * goodsExtend holds nested lists of variants, for example one inner list per group of
         * options.
         */
        private List<List<GoodsExtend>> goodsExtend;
        private String titleDetail;
        private Integer instalment;
        /**
         * These three prices are public Strings, unlike the numeric marketprice and productprice
         * above.
         */
        public String liveLinePrice,livePrice,promotionPrice;
        public List<String> videos;
        public String shareUrl;
        public String discountsInfo;

        public String getTitleDetail() {
            return titleDetail;
        }

        public void setTitleDetail(String titleDetail) {
            this.titleDetail = titleDetail;
        }

        public Integer getInstalment() {
            return instalment;
        }

        public void setInstalment(Integer instalment) {
            this.instalment = instalment;
        }

        public Integer getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getIdcategory() {
            return idcategory;
        }

        public void setIdcategory(int idcategory) {
            this.idcategory = idcategory;
        }

        public Integer getIdgood() {
            return idgood;
        }

        public void setIdgood(int idgood) {
            this.idgood = idgood;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public double getProductprice() {
            return productprice;
        }

        public void setProductprice(double productprice) {
            this.productprice = productprice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<List<BankperiodBean>> getBankperiod() {
            return bankperiod;
        }

        public void setBankperiod(List<List<BankperiodBean>> bankperiod) {
            this.bankperiod = bankperiod;
        }

        public List<String> getCruselpic() {
            return cruselpic;
        }

        public void setCruselpic(List<String> cruselpic) {
            this.cruselpic = cruselpic;
        }

        public  void setGoodsExtend(List<List<GoodsExtend>> goodsExtend){
            this.goodsExtend = goodsExtend;
        }
        public  List<List<GoodsExtend>> getGoodsExtend(){
            return this.goodsExtend;
        }

        /**
         * A boxed Integer that starts at 0; nothing in this class reads it or checks it against
         * the size of goodsExtend.
         */
        public Integer goodsExtend_default_select_positon = 0;


        /**
         * One bank instalment option: bank id, bank image, interest-rate id and period count, with
         * 6 in the sample. Its getters return Integer, which is null when unset, while its setters
         * take int.
         */
        public static class BankperiodBean {
            /**
             * bankid : 1
             * bnkimg : 1
             * idinterestrate : 1
             * periodno : 6
             */
            private Integer bankid;
            private String bnkimg;
            private Integer idinterestrate;
            private Integer periodno;

            public Integer getBankid() {
                return bankid;
            }

            public void setBankid(int bankid) {
                this.bankid = bankid;
            }

            public String getBnkimg() {
                return bnkimg;
            }

            public void setBnkimg(String bnkimg) {
                this.bnkimg = bnkimg;
            }

            public Integer getIdinterestrate() {
                return idinterestrate;
            }

            public void setIdinterestrate(int idinterestrate) {
                this.idinterestrate = idinterestrate;
            }

            public Integer getPeriodno() {
                return periodno;
            }

            public void setPeriodno(int periodno) {
                this.periodno = periodno;
            }
        }
    }

}
