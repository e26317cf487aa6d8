/*
 * Holds a list of ObjBean groups on top of BaseResults, each pairing one CateInfoBean with a list
 * of GoodsInfosBean entries. ObjBean and both nested beans implement Parcelable, so a group can
 * pass through an Android Parcel. ObjBean writes its CateInfoBean as a nested Parcelable and its
 * goods as a typed list. Each bean's Parcel constructor reads fields back in exactly the order its
 * writeToParcel wrote them. The public no-argument constructors serve ordinary creation, and the
 * protected Parcel constructors are reached through the static CREATOR fields.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuggestionResults extends BaseResults{


    private List<ObjBean> obj;


    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean implements Parcelable {

        private CateInfoBean cateInfo;
        private List<GoodsInfosBean> goodsInfos;

        public CateInfoBean getCateInfo() {
            return cateInfo;
        }

        public void setCateInfo(CateInfoBean cateInfo) {
            this.cateInfo = cateInfo;
        }

        public List<GoodsInfosBean> getGoodsInfos() {
            return goodsInfos;
        }

        public void setGoodsInfos(List<GoodsInfosBean> goodsInfos) {
            this.goodsInfos = goodsInfos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters here: the Parcel constructor reads cateInfo first and then the list,
            // so the two methods must change together. writeParcelable records the class name,
            // which readParcelable uses with the given class loader to rebuild the bean; a null
            // cateInfo comes back as null.
            dest.writeParcelable(this.cateInfo, flags);
            // writeTypedList writes a count and then each element through its own writeToParcel. A
            // null list is written as count -1, which createTypedArrayList turns back into null,
            // while an empty list comes back as an empty ArrayList.
            dest.writeTypedList(this.goodsInfos);
        }

        public ObjBean() {
        }

        protected ObjBean(Parcel in) {
            // Passes CateInfoBean's class loader so the framework can find that class when
            // rebuilding the nested bean.
            this.cateInfo = in.readParcelable(CateInfoBean.class.getClassLoader());
            // Rebuilds the list through GoodsInfosBean.CREATOR, which must match the element type
            // written by writeTypedList.
            this.goodsInfos = in.createTypedArrayList(GoodsInfosBean.CREATOR);
        }

        /**
         * Required by the Parcelable contract: lets Parcel readers and typed-list helpers create
         * ObjBean instances and arrays.
         */
        public static final Parcelable.Creator<ObjBean> CREATOR = new Parcelable.Creator<ObjBean>() {
            @Override
            public ObjBean createFromParcel(Parcel source) {
                return new ObjBean(source);
            }

            @Override
            public ObjBean[] newArray(int size) {
                return new ObjBean[size];
            }
        };

        public static class CateInfoBean implements Parcelable {

            private String categoryname;
            private int displayno;
            private int idcategory;
            private String thumb;

            public String getCategoryname() {
                return categoryname;
            }

            public void setCategoryname(String categoryname) {
                this.categoryname = categoryname;
            }

            public int getDisplayno() {
                return displayno;
            }

            public void setDisplayno(int displayno) {
                this.displayno = displayno;
            }

            public int getIdcategory() {
                return idcategory;
            }

            public void setIdcategory(int idcategory) {
                this.idcategory = idcategory;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes strings and ints in a fixed sequence (name, display number, id, thumb)
                // that the Parcel constructor below repeats. Inserting a field here without the
                // same change there shifts every later read.
                dest.writeString(this.categoryname);
                dest.writeInt(this.displayno);
                dest.writeInt(this.idcategory);
                dest.writeString(this.thumb);
            }

            public CateInfoBean() {
            }

            protected CateInfoBean(Parcel in) {
                this.categoryname = in.readString();
                this.displayno = in.readInt();
                this.idcategory = in.readInt();
                this.thumb = in.readString();
            }

            public static final Creator<CateInfoBean> CREATOR = new Parcelable.Creator<CateInfoBean>() {
                @Override
                public CateInfoBean createFromParcel(Parcel source) {
                    return new CateInfoBean(source);
                }

                @Override
                public CateInfoBean[] newArray(int size) {
                    return new CateInfoBean[size];
                }
            };
        }

        public static class GoodsInfosBean implements Parcelable {

            private String goodsImg;
            private String goodsName;
            private int idGoods;

            public String price;

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getIdGoods() {
                return idGoods;
            }

            public void setIdGoods(int idGoods) {
                this.idGoods = idGoods;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goodsImg);
                dest.writeString(this.goodsName);
                dest.writeInt(this.idGoods);
                // price is a public field, yet it is still written, as the last value, so it
                // survives the round trip; the constructor also reads it last.
                dest.writeString(this.price);
            }

            public GoodsInfosBean() {
            }

            protected GoodsInfosBean(Parcel in) {
                this.goodsImg = in.readString();
                this.goodsName = in.readString();
                this.idGoods = in.readInt();
                this.price = in.readString();
            }

            public static final Creator<GoodsInfosBean> CREATOR = new Parcelable.Creator<GoodsInfosBean>() {
                @Override
                public GoodsInfosBean createFromParcel(Parcel source) {
                    return new GoodsInfosBean(source);
                }

                @Override
                public GoodsInfosBean[] newArray(int size) {
                    return new GoodsInfosBean[size];
                }
            };
        }
    }
}
