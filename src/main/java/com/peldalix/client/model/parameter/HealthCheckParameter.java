/*
 * Holder-class singleton: the instance is created when getInstance first triggers loading of
 * SingletonHandler. Every caller then shares and changes the same public fields, where sex starts
 * at "0" and the rest at null.
 */
package com.peldalix.client.model.parameter;

/**
 * 单例的健康问卷
 */
public class HealthCheckParameter {

    public static HealthCheckParameter getInstance() {
        return SingletonHandler.singleton;
    }


    private static class SingletonHandler {
        private static HealthCheckParameter singleton = new HealthCheckParameter();
    }


    //生日
    public String birthday;
    //身高
    public String height;
    //体重
    public String weight;
    //腰围
    public String waist;
    //臀围
    public String hipline;
    //性别
    public String sex = "0";


}
