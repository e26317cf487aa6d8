/*
 * Declares the order endpoints, from settlement through placing, listing, detail, status changes,
 * deletion and return requests. settlement and generateOrder take the same identifying fields
 * (uid, Idstore, Idgood, Idcar, count, chatId, chatType), so one set of values can feed both. Java
 * names do not always match the keys: generateOrder's remarks goes out as remark.
 * getComeBackReasons has no fields and no form encoding, so it posts an empty body.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.ComeBackApplyResults;
import com.peldalix.client.model.ComeBackReasonResults;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.OrderGenerateResults;
import com.peldalix.client.model.OrderListResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.SettlementResults;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * In settlement and generateOrder, Idcar becomes one Idcar field per element. A null list, or a
 * null Integer such as chatId, idinterestrate or addressId, is left out of the form rather than
 * sent empty.
 */
public interface OrderApi {
    /**
     * 获取退货原因
     */
    @POST("qunamei/returnreason")
    Observable<ComeBackReasonResults> getComeBackReasons();
    /**
     * 获取订单列表 Post请求
     */
    @POST("qunamei/orderlist")
    @FormUrlEncoded
    Observable<OrderListResults> getOrderList(
            @Field("uid") Integer uid, @Field("idstore") int idstore,
            @Field("orderstatu") Integer orderstatu, @Field("pageno") int pageno
    );
    /**
     * Same arguments and result type as getOrderList but a different path. A null uid or
     * orderstatu drops that field from the form.
     */
    @POST("qunamei/customerorderlist")
    @FormUrlEncoded
    Observable<OrderListResults> getOrderListByPayStatus(
            @Field("uid") Integer uid, @Field("idstore") int idstore,
            @Field("orderstatu") Integer orderstatu, @Field("pageno") int pageno
    );
    /**
     * 获取订单详情 Post请求
     */
    @POST("qunamei/orderdetail")
    @FormUrlEncoded
    Observable<OrderDetailsResults> getOrderDetails(
            @Field("orderid") int orderid, @Field("orderstatu") int orderstatu
    );

    /**
     * 获取结算信息 Post请求
     */
    @POST("qunamei/storegoodsinfo")
    @FormUrlEncoded
    Observable<SettlementResults> settlement(
            @Field("uid") int uid, @Field("Idstore") int idstore, @Field("Idgood") int idgood,
            @Field("Idcar") List<Integer> idcar, @Field("count") int count,
            @Field("chatId") Integer chatId, @Field("chatType") Integer chatType);

    /**
     * 删除订单
     */
    @POST("qunamei/deleteorder")
    @FormUrlEncoded
    Observable<OrderOperateResults> deleteOrder(@Field("orderid") int orderid);

    /**
     * 订单操作
     */
    @POST("qunamei/operateorder")
    @FormUrlEncoded
    Observable<OrderOperateResults> operateOrder(
            @Field("orderid") Integer orderid,
            @Field("initialstatu") int initialstatu,
            @Field("orderstatu") int orderstatu
    );

    /**
     * 退货申请
     */
    @POST("qunamei/returngoods")
    @FormUrlEncoded
    Observable<ComeBackApplyResults> applyComeBack(
            @Field("orderid") int orderid,
            @Field("content") String content,
            @Field("reasonid") int reasonid
    );

    /**
     * 下单
     */
    @POST("qunamei/produceorder")
    @FormUrlEncoded
    Observable<OrderGenerateResults> generateOrder(
            @Field("accesstoken") String accesstoken,
            @Field("idpage") String idpage,
            @Field("uid") int uid,
            @Field("Idstore") int idstore,
            @Field("Idgood") int idgood,
            @Field("Idcar") List<Integer> idcar,
            @Field("idinterestrate") Integer idinterestrate,
            @Field("remark") String remarks,
            @Field("idGoodsExtends") List<String> idGoodsExtends,
            @Field("reserve") int reserve,
            @Field("count") int count,
            @Field("idticket") String idticket,
            @Field("giftstr") String giftstr,
            @Field("chatId") Integer chatId,
            @Field("chatType") Integer chatType,
            @Field("addressId") Integer addressId
    );

}
