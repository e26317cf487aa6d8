/*
 * Declares one form-encoded POST that fetches recommended goods for a user, store and category and
 * delivers them as a HomePageListResults Observable.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.HomePageListResults;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RecommendApi {
    /**
     * 获取推荐商品列表 Post请求
     */
    @POST("qunamei/recommendgoodslist")
    @FormUrlEncoded
    Observable<HomePageListResults> getHomePageList(
            @Field("uid") int uid, @Field("Idstore") int idstore,
            @Field("idcategory") int idcategory
    );
}
