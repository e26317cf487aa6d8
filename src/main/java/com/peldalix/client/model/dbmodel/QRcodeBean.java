/*
 * LitePal-storable row that pairs a code URL with a local path; the constructor sets both.
 */
package com.peldalix.client.model.dbmodel;

import org.litepal.crud.LitePalSupport;

/**
 * 二维码的内容
 */
public class QRcodeBean extends LitePalSupport {
    public QRcodeBean(String codeurl, String localpath) {
        this.codeurl = codeurl;
        this.localpath = localpath;
    }

    public String codeurl;
    public String localpath;
}
