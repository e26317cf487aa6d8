/*
 * Request holder with public fields. isDefault is a boxed Integer, so it can be null when left
 * unset, unlike an int.
 */
package com.peldalix.client.model.parameter;

/**
 * 添加地址的参数封装
 */
public class AddaddressParameter {
    public String consignee;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    public String uid;
    public String addressId;
    public Integer isDefault;

}
