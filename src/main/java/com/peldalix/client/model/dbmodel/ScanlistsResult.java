/*
 * Result type extending BaseResults that carries a list of scan records in obj and a total kept as
 * a string. Each ScanBean holds its values as private strings reached only through accessors, and
 * obj stays null until something assigns it.
 */
package com.peldalix.client.model.dbmodel;

import com.peldalix.client.model.BaseResults;

import java.util.List;

/**
 * 扫描记录返回的对象
 */
public class ScanlistsResult extends BaseResults {

    public List<ScanBean> obj;
    public String total;

    public static class ScanBean {

        private String createtime;
        private String jifen;
        private String title;


        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * The accessor pair is named Inst_jifen, but it reads and writes the jifen field.
         */
        public void setInst_jifen(String inst_jifen) {
            this.jifen = inst_jifen;
        }

        public String getInst_jifen() {
            return jifen;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }


}
