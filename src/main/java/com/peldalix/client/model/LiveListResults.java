/*
 * Models a list response of live entries. LiveData is both a LitePal record, through
 * LitePalSupport, and a Parcelable; Img_list is a Parcelable child kept in LiveData's img_list.
 * writeToParcel and the Parcel constructor of each class must handle the same fields in the same
 * order, since a Parcel carries no field names and a mismatch shifts every later value. Only the
 * fields named in writeToParcel survive a Parcel round trip.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class LiveListResults extends BaseResults {

    /**
     * Null until setData is called; getData returns the stored list itself.
     */
    private List<LiveData> data;

    public List<LiveData> getData() {
        return data;
    }

    public void setData(List<LiveData> data) {
        this.data = data;
    }

    /**
     * One live entry. Because it extends LitePalSupport, the LitePal library can save it, and
     * because it is Parcelable with a CREATOR, Android can rebuild it from a Parcel.
     */
    public static class LiveData extends LitePalSupport implements Parcelable {
        private Long live_id;

        /**
         * setId and getId read and write live_id; this class has no field named id.
         */
        public void setId(Long live_id) {
            this.live_id = live_id;
        }

        public Long getId() {
            return live_id;
        }

        /**
         * Initialised here so that the Parcel constructor, which runs field initialisers first,
         * has a list for readList to append into. The list starts empty rather than null.
         */
        public List<Img_list> img_list = new ArrayList<>();
        public int type;
        /**
         * image1 to image4, video_cover, pre_html and pre_type are never written to or read from
         * the Parcel, so a copy rebuilt from a Parcel has them null.
         */
        public GoodsListResults.ObjBean.GoodlistBean image1;
        public GoodsListResults.ObjBean.GoodlistBean image2;
        public GoodsListResults.ObjBean.GoodlistBean image3;
        public GoodsListResults.ObjBean.GoodlistBean image4;
        public String video_cover; //视频封面图

        public String pre_html;//活动预热

        public Integer pre_type;//活动预热状态

        public String wxc_appid;//小程序id
        public String wxc_path;//小程序路径

        private String name;
        private String img;
        private String title;
        private String content;
        private String address;
        private String live_time;
        private String audience;
        /**
         * point_count, statu and live_source are primitives and read 0 until set, while the String
         * fields read null.
         */
        private int point_count;
        private int statu;
        private String play_url;
        private String category_id;
        private String category_name;
        private String chat_id;
        private int live_source;
        private String db_statu;
        private String db_length;
        private String classify_id;
        private String share_url;
        private String room_id;
        private String user_id;
        private String live_img;
        private String live_img_small;

        public String getLive_img_small() {
            return live_img_small;
        }

        public void setLive_img_small(String live_img_small) {
            this.live_img_small = live_img_small;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getLive_source() {
            return live_source;
        }

        public void setLive_source(int live_source) {
            this.live_source = live_source;
        }

        public String getDb_statu() {
            return db_statu;
        }

        public void setDb_statu(String db_statu) {
            this.db_statu = db_statu;
        }

        public String getDb_length() {
            return db_length;
        }

        public void setDb_length(String db_length) {
            this.db_length = db_length;
        }

        /**
         * Leaves every field at its default and img_list empty.
         */
        public LiveData() {
        }

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setAudience(String audience) {
            this.audience = audience;
        }

        public String getAudience() {
            return audience;
        }

        public void setPoint_count(int point_count) {
            this.point_count = point_count;
        }

        public int getPoint_count() {
            return point_count;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public int getStatu() {
            return statu;
        }

        public void setLive_img(String live_img) {
            this.live_img = live_img;
        }

        public String getLive_img() {
            return live_img;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getPlay_url() {
            return play_url;
        }

        /**
         * Returning 0 declares that the contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 27 values, so any field added here needs a read in the same position in
         * LiveData(Parcel). wxc_path goes before wxc_appid, and the constructor mirrors that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the Long id because it records a type tag, so a null live_id
            // survives the trip and readValue returns it as null again.
            dest.writeValue(this.live_id);
            dest.writeString(this.name);
            dest.writeString(this.img);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.address);
            dest.writeString(this.live_time);
            dest.writeString(this.audience);
            dest.writeInt(this.point_count);
            dest.writeInt(this.statu);
            dest.writeString(this.live_img);
            dest.writeString(this.play_url);
            dest.writeString(this.category_id);
            dest.writeString(this.category_name);
            dest.writeString(this.chat_id);
            dest.writeInt(this.live_source);
            dest.writeString(this.db_statu);
            dest.writeString(this.db_length);
            dest.writeString(this.classify_id);
            dest.writeString(this.share_url);
            dest.writeString(this.room_id);
            dest.writeString(this.user_id);
            dest.writeString(this.live_img_small);
            dest.writeString(this.wxc_path);
            dest.writeString(this.wxc_appid);
            // writeList writes each Img_list through its own writeToParcel; an empty list comes
            // back empty.
            dest.writeList(this.img_list);
            dest.writeInt(this.type);
        }

        /**
         * Rebuilds an entry in exactly the order writeToParcel used; fields not written there keep
         * their defaults.
         */
        protected LiveData(Parcel in) {
            // The cast relies on the value having been written by writeValue as a Long or as null.
            this.live_id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.img = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.address = in.readString();
            this.live_time = in.readString();
            this.audience = in.readString();
            this.point_count = in.readInt();
            this.statu = in.readInt();
            this.live_img = in.readString();
            this.play_url = in.readString();
            this.category_id = in.readString();
            this.category_name = in.readString();
            this.chat_id = in.readString();
            this.live_source = in.readInt();
            this.db_statu = in.readString();
            this.db_length = in.readString();
            this.classify_id = in.readString();
            this.share_url = in.readString();
            this.room_id = in.readString();
            this.user_id = in.readString();
            this.live_img_small = in.readString();
            this.wxc_path = in.readString();
            this.wxc_appid = in.readString();
            // readList appends into the list created by the field initialiser and uses Img_list's
            // class loader to find its CREATOR.
            in.readList(this.img_list, Img_list.class.getClassLoader());
            this.type = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild LiveData instances, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<LiveData> CREATOR = new Creator<LiveData>() {
            @Override
            public LiveData createFromParcel(Parcel source) {
                return new LiveData(source);
            }

            @Override
            public LiveData[] newArray(int size) {
                return new LiveData[size];
            }
        };

        /**
         * Prints only the id, name, title, user_id and room_id, not the full entry.
         */
        @Override
        public String toString() {
            return "LiveData{" +
                    "live_id=" + live_id +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", room_id='" + room_id + '\'' +
                    '}';
        }
    }

    /**
     * One image of a live entry, made of an int id and an image URL and parcelled as an int
     * followed by a string.
     */
    public static class Img_list implements Parcelable {

        public static final Creator<Img_list> CREATOR = new Creator<Img_list>() {
            @Override
            public Img_list createFromParcel(Parcel source) {
                return new Img_list(source);
            }

            @Override
            public Img_list[] newArray(int size) {
                return new Img_list[size];
            }
        };

        private int copyroom_image_id;
        private String image;

        public int getCopyroom_image_id() {
            return copyroom_image_id;
        }

        public void setCopyroom_image_id(int copyroom_image_id) {
            this.copyroom_image_id = copyroom_image_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads copyroom_image_id and then image, so keep this order
            // matched.
            dest.writeInt(this.copyroom_image_id);
            dest.writeString(this.image);
        }

        /**
         * Lets code create empty instances alongside the Parcel constructor; the id reads 0 and
         * the image reads null.
         */
        public Img_list() {
        }

        protected Img_list(Parcel in) {
            this.copyroom_image_id = in.readInt();
            this.image = in.readString();
        }

    }
}
