/*
 * Declares the shopping-cart endpoints: listing a user's cart for a store, removing entries and
 * changing quantities, each a form-encoded POST returning an Observable. updateBuyCarCount sends
 * each list as repeated Idcar and cnt fields, so the n-th count pairs with the n-th cart id only
 * by position; both lists must have the same length and order.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.BuyCarDelResults;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.BuyCarUpdateCntResults;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CartApi {
    /**
     * 获取购物车列表 Post请求
     */
    @FormUrlEncoded
    @POST("qunamei/carlist")
    Observable<BuyCarResults> queryBuyCar(@Field("uid") int uid, @Field("idstore") int idstore);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("qunamei/removegoods")
    Observable<BuyCarDelResults> deleteBuyCar(@Field("idcar") String idcar);

    /**
     * 更新购物车商品数量
     */
    @FormUrlEncoded
    @POST("qunamei/updatecargoodcnt")
    Observable<BuyCarUpdateCntResults> updateBuyCarCount(
            @Field("Idcar") List<Integer> idcar, @Field("cnt") List<Integer> cnt);
}
