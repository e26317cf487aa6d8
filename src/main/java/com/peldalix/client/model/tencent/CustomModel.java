/*
 * Plain data holder whose public fields are read and written directly.
 */
package com.peldalix.client.model.tencent;

public class CustomModel {

    public int userAction;

    public String msg;

    public String hotGoodsDetail;
    public String name;
    public String des;

}
