/*
 * Declares the catalogue endpoints: store and category listings, paged goods lists, search,
 * detail, gift info, adding to the cart, cart discount and live-show hot goods, each a
 * form-encoded POST returning an Observable. getClassGoods, getFilteredClassGoods and getGoodsList
 * all post to goodslist and differ only in which fields they carry. This works because a null
 * Integer or List argument is left out of the form. Key spelling and case differ between endpoints
 * (Idstore, idstore, storeId, storeid) and are sent exactly as written.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.BrandcategoryResults;
import com.peldalix.client.model.BuyCarAddResults;
import com.peldalix.client.model.CardiscountResults;
import com.peldalix.client.model.GiftinfoResults;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.RgoodstitleResults;
import com.peldalix.client.model.StoreGoodsListaResults;
import com.peldalix.client.model.StoregoodslistResults;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GoodsApi {
    /**
     * 获取商品列表 Post请求
     */
    @POST("qunamei/storegoodslist")
    @FormUrlEncoded
    Observable<StoregoodslistResults> getStoreGoodsList(
            @Field("uid") int uid, @Field("idstore") Integer idstore, @Field("chatId") String chatId);

    /**
     * 获取商品分类
     */
    @POST("qunamei/brandcategory")
    @FormUrlEncoded
    Observable<BrandcategoryResults> getBrandCategory(
            @Field("uid") String uid);
    /**
     * pcate is text here, while getHomeGoods sends pcate as a nullable Integer; both reach the
     * server as plain form text.
     */
    @POST("qunamei/goodscategory")
    @FormUrlEncoded
    Observable<GoodsCategoryResults> getGoodsCategory(
           @Field("pcate") String pcate, @Field("uid") int uid);

    /**
     * 获取商品列表
     */
    @POST("qunamei/goodslist")
    @FormUrlEncoded
    Observable<GoodsListResults> getClassGoods(
            @Field("uid") int uid, @Field("Idstore") int idstore,
            @Field("idcategory") int idcategory, @Field("Pageno") int pageno);

    /**
     * 获取商品列表
     */
    @POST("qunamei/goodslist")
    @FormUrlEncoded
    Observable<GoodsListResults> getFilteredClassGoods(
            @Field("uid") int uid, @Field("Idstore") int idstore,
            @Field("idcategory") Integer idcategory, @Field("iditem") Integer iditem,
            @Field("Pageno") int pageno);
    /**
     * Despite its name, this posts to livegoodslist. chatId is an Integer here, whereas
     * getStoreGoodsList sends it as a String. A null pageno or chatId drops that field from the
     * request.
     */
    @POST("qunamei/livegoodslist")
    @FormUrlEncoded
    Observable<StoreGoodsListaResults> getStoreGoodsListWithCount(
            @Field("uid") int uid, @Field("pageno") Integer pageno, @Field("chatId") Integer chatId);
    /**
     * The widest goodslist call. Each pcates element becomes its own pcates field, and a null or
     * empty list adds none. A null idcategory, iditem or liveFlag is omitted, so this one method
     * can send what the narrower goodslist calls above send. chatId is a primitive int and is
     * always sent.
     */
    @POST("qunamei/goodslist")
    @FormUrlEncoded
    Observable<GoodsListResults> getGoodsList(
            @Field("uid") int uid, @Field("Idstore") int idstore,
            @Field("idcategory") Integer idcategory, @Field("iditem") Integer iditem,
            @Field("Pageno") int pageno, @Field("liveFlag") Integer liveFlag,
            @Field("pcates") List<Integer> pcates, @Field("chatId") int chatId);
    /**
     * 获取商品列表
     */
    @POST("qunamei/rgoodslist")
    @FormUrlEncoded
    Observable<GoodsListResults> searchGoods(
            @Field("uid") int uid, @Field("storeId") int storeId,@Field("keyword") String keyword,
            @Field("pageno") int pageno);
    /**
     * Takes the same arguments as searchGoods but posts to a different path and parses into
     * RgoodstitleResults.
     */
    @POST("qunamei/rgoodstitle")
    @FormUrlEncoded
    Observable<RgoodstitleResults> getRgoodsTitle(
            @Field("uid") int uid, @Field("storeId") int storeId,@Field("keyword") String keyword,
            @Field("pageno") int pageno);
    /**
     * Each idcar string is sent as a separate idcar field, in list order; a null storeid is left
     * out.
     */
    @POST("qunamei/cardiscount")
    @FormUrlEncoded
    Observable<CardiscountResults> getCardDiscount(
            @Field("uid") int uid, @Field("storeid") Integer storeid,
            @Field("idcar") List<String> idcar);
    /**
     * 添加到购物车
     */
    @POST("qunamei/addcar")
    @FormUrlEncoded
    Observable<BuyCarAddResults> addBuyCar(
            @Field("uid") int uid, @Field("Idstore") int idstore,
            @Field("Idgoods") int idgoods, @Field("count") int count,
            @Field("idinterestrate") int idinterestrate,
            @Field("idGoodsExtends") List<String> idGoodsExtends,
            @Field("giftstr") String giftstr,
            @Field("chatId") Integer chatId,@Field("chatType") Integer chatType);

    /**
     * 获取商品详细信息
     */
    @POST("qunamei/goodinfo")
    @FormUrlEncoded
    Observable<GoodsDetailResults> getGoodsDetail(
            @Field("uid") int uid, @Field("Idstore") int idstore, @Field("Idgoods") int idgoods,
            @Field("chatId") String chatId);


    /**
     * 获取商品的赠品信息
     */
    @POST("qunamei/giftinfo")
    @FormUrlEncoded
    Observable<GiftinfoResults> getGiftInfo(@Field("uid") int uid, @Field("idstore") Integer idstore,
                                             @Field("idgoods") String idgoods);
    /**
     * 确认零元支付
     */
    @POST("qunamei/zeropay")
    @FormUrlEncoded
    Observable<BaseResults> getAppointLog(@Field("idorder") int idorder);
    /**
     * Unlike the other goods calls this sends no uid. A null pcate leaves that field out.
     */
    @POST("qunamei/hotgoods")
    @FormUrlEncoded
    Observable<GoodsListResults> getHomeGoods(
            @Field("idstore") int idstore,@Field("pcate") Integer pcate);
    /**
     * Takes exactly the same arguments as addHotGoods and also returns BaseResults; only the path
     * differs. status is passed through unchanged as form text.
     */
    @POST("qunamei/livehotgoods")
    @FormUrlEncoded
    Observable<BaseResults> updateHotGoods(
            @Field("uid") int uid, @Field("idstore") Integer idstore, @Field("idgoods") Integer idgoods,
            @Field("status") Integer status, @Field("chatId") String chatId);
    /**
     * Same fields as updateHotGoods, posted to liveshowgoods; nullable idstore, idgoods and status
     * are omitted when null.
     */
    @POST("qunamei/liveshowgoods")
    @FormUrlEncoded
    Observable<BaseResults> addHotGoods(
            @Field("uid") int uid, @Field("idstore") Integer idstore, @Field("idgoods") Integer idgoods,
            @Field("status") Integer status, @Field("chatId") String chatId);
}
