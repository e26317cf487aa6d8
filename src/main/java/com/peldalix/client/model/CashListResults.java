/*
 * Carries a data object with a card_id list and a checkedid string. Its DataBean can be written to
 * a Parcel and rebuilt from one, so it can pass between Android components.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * data : {"card_id":[""],"checkedid":""}
 */
public class CashListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Handed to SelectCardActivity as a Parcelable.
     *
     * card_id : [""]
     * checkedid :
     */
    public static class DataBean implements Parcelable {

        private List<String> card_id;
        private String checkedid;

        /**
         * Leaves both fields null until they are set.
         */
        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes, card_id then checkedid; changing the order
         * on only one side would misread both fields.
         */
        protected DataBean(Parcel in) {
            card_id = in.createStringArrayList();
            checkedid = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(card_id);
            dest.writeString(checkedid);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android rebuilds DataBean through this public static field named CREATOR, so renaming it
         * breaks unparceling.
         */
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

        public List<String> getCard_id() {
            return card_id;
        }

        public void setCard_id(List<String> card_id) {
            this.card_id = card_id;
        }

        public String getCheckedid() {
            return checkedid;
        }

        public void setCheckedid(String checkedid) {
            this.checkedid = checkedid;
        }
    }
}
