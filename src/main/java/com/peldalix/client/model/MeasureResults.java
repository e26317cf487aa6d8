/*
 * Carries one measurement definition under data: a name, a list of pictures each tied to a
 * measure_property_id, and a list of options that can hold their own nested property lists.
 * Besides the fields filled from the payload, DataBean and FigurePicBean hold public state that
 * only callers set, a selected position and decoded Bitmaps, which sits beside the payload data in
 * the same objects.
 */
package com.peldalix.client.model;

import android.graphics.Bitmap;

import java.util.List;

public class MeasureResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * measure_name : 鼻型测量
         * measure_list : [{"measure_id":0,"measure_name":"示例一：","measure_property_id":11,"measure_property_name":"广（大）","field_name":"f1"},{"measure_id":1,"measure_name":"示例二：","measure_property_id":12,"measure_property_name":"狭（小）","field_name":"f2"},{"measure_id":1,"measure_name":"示例三：","measure_property_id":13,"measure_property_name":"中","field_name":"f3"}]
         */
        private String measure_name;
        private List<FigurePicBean> figure_pic;
        private List<MeasureListBean> measure_list;
        /**
         * Starts at -1, which is not a valid list index, so code reading it must check the value
         * before indexing a list with it; it has no accessor.
         */
        public int selectpositon=-1;
        /**
         * Public and absent from the sample; it is separate from the measure_property_id inside
         * each list entry, and nothing here copies between them.
         */
        public int measure_property_id;

        public String getMeasure_name() {
            return measure_name;
        }

        public void setMeasure_name(String measure_name) {
            this.measure_name = measure_name;
        }

        public List<FigurePicBean> getFigure_pic() {
            return figure_pic;
        }

        public void setFigure_pic(List<FigurePicBean> figure_pic) {
            this.figure_pic = figure_pic;
        }

        public List<MeasureListBean> getMeasure_list() {
            return measure_list;
        }

        public void setMeasure_list(List<MeasureListBean> measure_list) {
            this.measure_list = measure_list;
        }

        /**
         * Pairs a measure_property_id with two image strings, pic and pic_select; the public
         * Bitmap fields beside them have no accessors and nothing in this class sets them.
         */
        public static class FigurePicBean {

            /**
             * measure_property_id 11
             * pic_select :
             */
            private int measure_property_id;
            private String pic;
            private String pic_select;
            /**
             * android.graphics.Bitmap fields start null and hold decoded images only if some
             * caller assigns them.
             */
            public Bitmap pic_biymap;
            public Bitmap pic_select_biymap;

            public int getMeasure_property_id() {
                return measure_property_id;
            }

            public void setMeasure_property_id(int measure_property_id) {
                this.measure_property_id = measure_property_id;
            }

            public String getPic_select() {
                return pic_select;
            }

            public void setPic_select(String pic_select) {
                this.pic_select = pic_select;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * One option row; the sample shows measure_id 0, 1 and 1 across three rows, so measure_id
         * is not unique within a list, while measure_property_id 11, 12 and 13 differs per row.
         */
        public static class MeasureListBean {
            /**
             * measure_id : 0
             * measure_name : 示例一：
             * measure_property_id : 11
             * measure_property_name : 广（大）
             * field_name :f1
             */

            private int measure_id;
            private String measure_name;
            private int measure_property_id;
            private String measure_property_name;
            private String field_name;
            /**
             * Not in the sample; null when the key is absent, so iterate only after a null check.
             */
            private List<MeasurePropertyListBean> measure_property_list;
            /**
             * Nested inside MeasureListBean and declared before that class's accessors; it holds
             * only an id and name pair, with sample id 912.
             */
            public static class MeasurePropertyListBean {
                /**
                 * measure_property_id : 912
                 * measure_property_name : 宽松上装
                 */

                private int measure_property_id;
                private String measure_property_name;

                public int getMeasure_property_id() {
                    return measure_property_id;
                }

                public void setMeasure_property_id(int measure_property_id) {
                    this.measure_property_id = measure_property_id;
                }

                public String getMeasure_property_name() {
                    return measure_property_name;
                }

                public void setMeasure_property_name(String measure_property_name) {
                    this.measure_property_name = measure_property_name;
                }
            }
            public int getMeasure_id() {
                return measure_id;
            }

            public void setMeasure_id(int measure_id) {
                this.measure_id = measure_id;
            }

            public String getMeasure_name() {
                return measure_name;
            }

            public void setMeasure_name(String measure_name) {
                this.measure_name = measure_name;
            }

            /**
             * The same field name appears in FigurePicBean and MeasurePropertyListBean; any
             * matching of pictures to options by this id happens outside these classes.
             */
            public int getMeasure_property_id() {
                return measure_property_id;
            }

            public void setMeasure_property_id(int measure_property_id) {
                this.measure_property_id = measure_property_id;
            }

            public String getMeasure_property_name() {
                return measure_property_name;
            }

            public void setMeasure_property_name(String measure_property_name) {
                this.measure_property_name = measure_property_name;
            }

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public List<MeasurePropertyListBean> getMeasure_property_list() {
                return measure_property_list;
            }

            public void setMeasure_property_list(List<MeasurePropertyListBean> measure_property_list) {
                this.measure_property_list = measure_property_list;
            }
        }
    }
}
