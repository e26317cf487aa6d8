/*
 * Hands out Retrofit service proxies for the shop's API interfaces. Each getter asks XApi for a
 * Retrofit built on a base address that first passes through ServerConfig.url, then creates the
 * interface proxy from it. The six main getters cache their proxy in a static field, so the whole
 * app shares one instance per interface. The three extra-service getters instead rebuild on every
 * call and write into one shared field.
 */
package com.peldalix.client.api;

import cn.droidlover.xdroidmvp.net.XApi;
import com.peldalix.client.config.ServerConfig;

public class ApiServices {
    /**
     * Cached proxies, each null until its getter first runs. They are private, so only the getters
     * below ever write them.
     */
    private static UserApi userApi;
    private static CartApi cartApi;
    private static OrderApi orderApi;
    private static PayApi payApi;
    private static GoodsApi goodsApi;
    private static RecommendApi recommendApi;
    /**
     * Shared by getExtraApi, getWechatApi and getLiveApi, which point at three different hosts. It
     * holds whichever proxy was built last, so callers should use the returned value rather than
     * this field.
     */
    private static ExtraApi extraApi;

    public static boolean enabled = false;

    public static CartApi getCartApi() {
        // The first null check skips the lock once the proxy exists. The second check, made inside
        // the class lock, stops two threads that both saw null from each creating a proxy.
        if (cartApi == null) {
            synchronized (ApiServices.class) {
                if (cartApi == null) {
                    // All six cached getters use the same base address and pass true to
                    // getRetrofit, so their proxies differ only in the interface they implement.
                    cartApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(CartApi.class);
                }
            }
        }
        return cartApi;
    }

    public static GoodsApi getGoodsApi() {
        if (goodsApi == null) {
            synchronized (ApiServices.class) {
                if (goodsApi == null) {
                    goodsApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(GoodsApi.class);
                }
            }
        }
        return goodsApi;
    }

    public static OrderApi getOrderApi() {
        if (orderApi == null) {
            synchronized (ApiServices.class) {
                if (orderApi == null) {
                    orderApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(OrderApi.class);
                }
            }
        }
        return orderApi;
    }

    public static UserApi getUserApi() {
        if (userApi == null) {
            synchronized (ApiServices.class) {
                if (userApi == null) {
                    userApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(UserApi.class);
                }
            }
        }
        return userApi;
    }

    public static PayApi getPayApi() {
        if (payApi == null) {
            synchronized (ApiServices.class) {
                if (payApi == null) {
                    payApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(PayApi.class);
                }
            }
        }
        return payApi;
    }

    public static RecommendApi getRecommendApi() {
        if (recommendApi == null) {
            synchronized (ApiServices.class) {
                if (recommendApi == null) {
                    recommendApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(RecommendApi.class);
                }
            }
        }
        return recommendApi;
    }

    public static ExtraApi getExtraApi() {
        // Builds a new proxy on every call, even when extraApi is already set, and overwrites the
        // field.
        extraApi = XApi.getInstance().getRetrofit(ServerConfig.url("https://api-app.shop.example/"), true).create(ExtraApi.class);
        return extraApi;
    }

    public static ExtraApi getWechatApi() {
        // Same ExtraApi interface on a different host, so the same method declarations go to
        // another server. This overwrites extraApi, and a later getExtraApi or getLiveApi call
        // replaces it again.
        extraApi = XApi.getInstance().getRetrofit(ServerConfig.url("http://wx.partner.example"), true).create(ExtraApi.class);
        return extraApi;
    }

    public static ExtraApi getLiveApi() {
        extraApi = XApi.getInstance().getRetrofit(ServerConfig.url("http://live.shop.example"), true).create(ExtraApi.class);
        return extraApi;
    }
}
