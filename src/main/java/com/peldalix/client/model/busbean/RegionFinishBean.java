/*
 * Every field is static, so all instances share one region selection, and each write replaces it
 * for every reader.
 */
package com.peldalix.client.model.busbean;

/**
 * 用于传递地区选择完毕的选择结果
 */
public class RegionFinishBean {

    public static String provence;
    public static String city;
    public static String district;
    public static int provence_id;
    public static int city_id;
    public static int district_id;
}
