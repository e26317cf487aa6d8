/*
 * Carries a list of copyroom entries under data, each an int id with an image and a title. It also
 * has two public ints that hold picking state, which are not part of the reply.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * checkpostion and checked_id are kept by CopyRoomPopup: the highlighted cell, and the copyroom_id
 * confirmed (-1 until one is).
 *
 * data : [{"copyroom_id":0,"img":"","title":""}]
 */
public class Get_copyroomResults extends BaseResults {

    private List<DataBean> data;
    /**
     * Starts at 0, the first position, until code changes it.
     */
    public int checkpostion;
    /**
     * -1 means nothing has been confirmed yet. The field initializer sets it, so every newly built
     * object starts there.
     */
    public int checked_id = -1;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * copyroom_id : 0
     * img :
     * title :
     */
    public static class DataBean {

        private int copyroom_id;
        private String img;
        private String title;

        public int getCopyroom_id() {
            return copyroom_id;
        }

        public void setCopyroom_id(int copyroom_id) {
            this.copyroom_id = copyroom_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
