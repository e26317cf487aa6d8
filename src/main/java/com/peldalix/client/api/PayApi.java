/*
 * Declares the payment endpoints. One set lists banks for an order and builds a pay page from the
 * order id, bank, instalment period, rate and app version. The OTO variant lists its own banks and
 * pays by ticket, bank and price, all sent as text. getOtoBankList has no fields and no form
 * encoding, so it posts an empty body. getPayPage's parameter interestrate is sent under the key
 * idInterestrate.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.PayBankListResults;
import com.peldalix.client.model.PayBankOTOListResults;
import com.peldalix.client.model.PayPageResults;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayApi {
    /**
     * 获取支付相关数据 Post请求
     */
    @POST("qunamei/pay")
    @FormUrlEncoded
    Observable<PayPageResults> getPayPage(@Field("idorder") String idorder,
                                   @Field("idbank") int idbank,
                                   @Field("noperiod") int noperiod,
                                   @Field("idInterestrate") int interestrate,
                                   @Field("appVersion") String appVersion);

    /**
     * OTO支付
     */
    @POST("qunamei/otopay")
    @FormUrlEncoded
    Observable<PayPageResults> getPayPageByIds(@Field("ticketId") String ticketId,
                                   @Field("bankId") String bankId,
                                   @Field("price") String price
                                   );

    /**
     * 获取支付银行列表 Post请求
     */
    @POST("qunamei/paybank")
    @FormUrlEncoded
    Observable<PayBankListResults> getBankList(@Field("idorder") String idorder);

    /**
     * 获取OTO支付支持的银行卡
     */
    @POST("qunamei/otopaybank")
    Observable<PayBankOTOListResults> getOtoBankList();
}
