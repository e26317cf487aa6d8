package com.peldalix.client.model;

/**
 * Frame of type 2 on the live room's web socket: the picture the anchor shows now.
 *
 * data : {"action":0,"image":""}
 */
public class CopyroomResults extends BaseSocketResuilts {

    public DataBean data;

    /**
     * action : 0
     * image :
     */
    public static class DataBean {

        private int action;
        private String image;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
