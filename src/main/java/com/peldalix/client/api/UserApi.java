/*
 * Declares the account-side endpoints: file upload, customer and beautician registration, SMS
 * codes, token, login, logout, password reset, addresses and region lookup, profile and avatar,
 * invitor lookups, notices, store info, version and VIP join. Every call is a POST returning an
 * Observable, so nothing is sent until it is subscribed. Most are form-encoded; uploadFile is
 * multipart, and getRegionProvince carries no fields at all. uid is a String in the address calls
 * and confirmExpress but an Integer in the profile, VIP and logout calls; both reach the server as
 * the same decimal text.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.AddVipResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.NoticeResults;
import com.peldalix.client.model.RegionprovinceResults;
import com.peldalix.client.model.RegisterResults;
import com.peldalix.client.model.ResetResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.VersionResults;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Boxed parameters such as invitorid, longitude, latitude, operType, isDefault, sex and emailFlag
 * may be null. A null value, like a null String, is left out of the form instead of being sent
 * empty. regsource and idapptype are primitives and always sent. registerBeauty sends every field
 * register does plus invitormobile and invValicode. updateAddress sends addAddress's seven fields
 * plus addressId and isDefault.
 */
public interface UserApi {


    /**
     * The annotation carries no part name because a MultipartBody.Part holds its own form name,
     * filename and body, all built by the caller. The request is a multipart POST with that single
     * part. This is the one method here that sends bytes rather than form text.
     */
    @Multipart
    @POST("qunamei/upload")
    Observable<UploadResults> uploadFile(@Part MultipartBody.Part file);
    /**
     * 用户注册
     */
    @POST("qunamei/userregist")
    @FormUrlEncoded
    Observable<RegisterResults> register(
            @Field("invitorid") Integer invitorid,
            @Field("mobile") String mobile,
            @Field("pwd") String pwd,
            @Field("valicode") String valicode,
            @Field("regsource") int regsource,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude

    );

    /**
     * 美容师注册 Post请求
     */
    @POST("qunamei/beautyregist")
    @FormUrlEncoded
    Observable<RegisterResults> registerBeauty(
            @Field("invitorid") Integer invitorid,
            @Field("mobile") String mobile,
            @Field("pwd") String pwd,
            @Field("valicode") String valicode,
            @Field("regsource") int regsource,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("invitormobile") String invitormobile,
            @Field("invValicode") String invValicode
    );

    /**
     * 获取token
     */
    @POST("qunamei/token")
    @FormUrlEncoded
    Observable<TokenResults> loadToken(@Field("seed") String seed);

    /**
     * 确认收货
     */
    @POST("qunamei/configexpress")
    @FormUrlEncoded
    Observable<BaseResults> confirmExpress(@Field("uid") String uid,
                                           @Field("orderid") String orderid);

    /**
     * 获取短信验证码
     */
    @POST("qunamei/sms")
    @FormUrlEncoded
    Observable<SmsCodeResults> sendSmsCode(@Field("mobile") String mobile,
                                           @Field("invitormobile") String invitormobile,
                                           @Field("id_opertype") Integer operType);

    /**
     * 重置密码
     */
    @POST("qunamei/resetpwd")
    @FormUrlEncoded
    Observable<ResetResults> resetPassword(@Field("iduser") String idUser,
                                           @Field("pwd") String pwd,
                                           @Field("valicode") String valicode);

    /**
     * 登录
     */
    @POST("qunamei/login")
    @FormUrlEncoded
    Observable<LoginResults> login(@Field("iduser") String idUser,
                                   @Field("status") String status,
                                   @Field("pwd") String pwd,
                                   @Field("verifyCode") String verifyCode,
                                   @Field("loginToken") String loginToken);

    /**
     * 新增地址
     */
    @POST("qunamei/newaddress")
    @FormUrlEncoded
    Observable<BaseResults> addAddress(@Field("uid") String uid,
                                       @Field("consignee") String consignee,
                                       @Field("mobile") String mobile,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("district") String district,
                                       @Field("address") String address);

    /**
     * 修改地址
     */
    @POST("qunamei/updateaddress")
    @FormUrlEncoded
    Observable<BaseResults> updateAddress(@Field("uid") String uid,
                                          @Field("consignee") String consignee,
                                          @Field("mobile") String mobile,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("district") String district,
                                          @Field("address") String address,
                                          @Field("addressId") String addressId,
                                          @Field("isDefault") Integer isDefault);

    /**
     * Has no form encoding and no parameters, so it posts an empty body. getRegionCity and
     * getRegionDistrict return the same RegionprovinceResults type, each from an id sent as text,
     * so one model parses all three levels.
     */
    @POST("qunamei/regionprovince")
    Observable<RegionprovinceResults> getRegionProvince();

    /**
     * 获取版本信息 Post请求
     */
    @POST("qunamei/version")
    @FormUrlEncoded
    Observable<VersionResults> loadVersion(@Field("idapptype") int idapptype);

    /**
     * 加入VIP
     */
    @POST("qunamei/addvip")
    @FormUrlEncoded
    Observable<AddVipResults> addVip(@Field("uid") Integer uid);

    /**
     * 退出登录
     */
    @POST("qunamei/logout")
    @FormUrlEncoded
    Observable<BaseResults> logout(@Field("uid") Integer uid,@Field("iduser") String idUser);

    /**
     * 更新个人信息
     */
    @POST("qunamei/updatemyfans")
    @FormUrlEncoded
    Observable<BaseResults> updateFans(@Field("uid") Integer uid,
                                          @Field("name") String name,
                                          @Field("sex") Integer sex,
                                          @Field("birthday") String birthday,
                                          @Field("qq") String qq,
                                          @Field("mobile") String mobile,
                                          @Field("idcard") String idcard,
                                          @Field("address") String address,
                                          @Field("email") String email,
                                          @Field("emailFlag") Integer emailFlag);

    /**
     * 填写头像
     */
    @POST("qunamei/updatefansimg")
    @FormUrlEncoded
    Observable<BaseResults> updateFansImg(@Field("uid") Integer uid,
                                       @Field("img") String img);

    /**
     * 个人信息
     */
    @POST("qunamei/myfans")
    @FormUrlEncoded
    Observable<MyUserInfoResults> loadMyFans(@Field("uid") Integer uid);

    /**
     * Sends the user id under the key iduser and parses the reply into InvitorResults.
     */
    @POST("qunamei/invitor")
    @FormUrlEncoded
    Observable<InvitorResults> getInvitor(@Field("iduser") String idUser);

    /**
     * Takes the same iduser argument and returns the same InvitorResults type as getInvitor, so
     * one model serves both; only the path differs.
     */
    @POST("qunamei/invitorboss")
    @FormUrlEncoded
    Observable<InvitorResults> loadInvitorBoss(@Field("iduser") String idUser);

    /**
     * 消息通知
     */
    @POST("qunamei/notice")
    @FormUrlEncoded
    Observable<NoticeResults> loadNotice(
            @Field("idpage") String idpage);

    /**
     * 我的地址
     */
    @POST("qunamei/memberaddress")
    @FormUrlEncoded
    Observable<MemberaddressResults> getMemberAddress(@Field("uid") String uid);

    /**
     * 根据id获取城市
     */
    @POST("qunamei/regioncity")
    @FormUrlEncoded
    Observable<RegionprovinceResults> getRegionCity(@Field("id") String id);
    /**
     * 根据id获取县区
     */
    @POST("qunamei/regiondistrict")
    @FormUrlEncoded
    Observable<RegionprovinceResults> getRegionDistrict(@Field("id") String id);

    /**
     * 删除地址
     */
    @POST("qunamei/deleteaddress")
    @FormUrlEncoded
    Observable<BaseResults> deleteAddress(@Field("uid") String uid,
                                          @Field("addressId") String addressId);

    /**
     * 获取门店信息
     */
    @POST("qunamei/storeinfo")
    @FormUrlEncoded
    Observable<StoreInfoResults> loadStoreInfo(
            @Field("idstore") Integer storeid);

    /**
     * @param orderid 订单id
     */
    @POST("qunamei/axsorder")
    @FormUrlEncoded
    Observable<BaseResults> removeAddress(
            @Field("orderid") String orderid);

}
