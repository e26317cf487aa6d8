/*
 * Carries a list of article labels under data. Each DataBean writes only its label string to a
 * Parcel and reads it back in the same order. Equality and hash both rest on that one string, so
 * lookups in sets and lists match by text.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * data : [{"article_label":""}]
 */
public class Get_label_listResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An article label. Kept in SQLite through LitePal as search history, handed on as a
     * Parcelable, and equal to another DataBean with the same text.
     *
     * article_label :
     */
    public static class DataBean extends LitePalSupport implements Parcelable {

        private String article_label;

        /**
         * Declaring the other constructors removes Java's implicit one, so this restores a
         * no-argument constructor. It builds a bean whose label is null.
         */
        public DataBean() {
        }

        public DataBean(String article_label) {
            this.article_label = article_label;
        }

        protected DataBean(Parcel in) {
            // Reads exactly one string because writeToParcel writes exactly one. A new field must
            // be added to both methods in the same order.
            article_label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(article_label);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DataBean)) return false;
            DataBean other = (DataBean) o;
            // Compares only article_label and ignores any state from LitePalSupport. new
            // DataBean("red") equals another new DataBean("red"), and two beans with null labels
            // are also equal.
            return article_label != null ? article_label.equals(other.article_label) : other.article_label == null;
        }

        @Override
        public int hashCode() {
            // A null label gives 0, so beans that are equal under equals always share a hash.
            return article_label != null ? article_label.hashCode() : 0;
        }

        public String getArticle_label() {
            return article_label;
        }

        public void setArticle_label(String article_label) {
            this.article_label = article_label;
        }
    }
}
