/*
 * Declares the app's POST calls as a Retrofit interface, each returning an Observable of the model
 * the response body is converted into. Callers obtain an implementation through
 * ApiServices.getExtraApi(), as PersonalCenterAdapter does, and chain XApi's transformer and
 * scheduler before subscribing. Form values come from @Field parameters: a primitive int is always
 * sent, even as 0, while a null Integer or String leaves its key out. A few calls send a whole
 * @FieldMap, two build multipart uploads, and several take no parameters at all. Parameters are
 * matched only by position, so neighbours of the same type can be swapped without a compile error.
 */
package com.peldalix.client.api;

import com.peldalix.client.model.AboutPeldalixResults;
import com.peldalix.client.model.Anchor_infoResults;
import com.peldalix.client.model.Anchor_info_ownResults;
import com.peldalix.client.model.AppointMrsListResults;
import com.peldalix.client.model.AppointTimeListResults;
import com.peldalix.client.model.ArchivesListResults;
import com.peldalix.client.model.ArchivesUnderwearResults;
import com.peldalix.client.model.Assess_detailResults;
import com.peldalix.client.model.Assess_listResults;
import com.peldalix.client.model.BankinfoResult;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.BuydetailResult;
import com.peldalix.client.model.BuytotalResult;
import com.peldalix.client.model.CarouselResults;
import com.peldalix.client.model.CashInforResults;
import com.peldalix.client.model.CashListResults;
import com.peldalix.client.model.CashinfodetailResults;
import com.peldalix.client.model.CateListResults;
import com.peldalix.client.model.ConsultationResults;
import com.peldalix.client.model.ContentListResults;
import com.peldalix.client.model.Continue_liveResults;
import com.peldalix.client.model.ContrastDataResults;
import com.peldalix.client.model.Current_copyroomResults;
import com.peldalix.client.model.DinnerFilesResults;
import com.peldalix.client.model.Examinee_listResults;
import com.peldalix.client.model.Exchange_orderResults;
import com.peldalix.client.model.FashionGuideResults;
import com.peldalix.client.model.Follow_listResults;
import com.peldalix.client.model.Follow_userResults;
import com.peldalix.client.model.GetSettlementResults;
import com.peldalix.client.model.Get_beautyResults;
import com.peldalix.client.model.Get_collect_videoResults;
import com.peldalix.client.model.Get_colletResults;
import com.peldalix.client.model.Get_contentResults;
import com.peldalix.client.model.Get_copyroomResults;
import com.peldalix.client.model.Get_goodsResults;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.model.Get_noticeResults;
import com.peldalix.client.model.GoodsbuyinfoResult;
import com.peldalix.client.model.HealthCheckResults;
import com.peldalix.client.model.HomeResults;
import com.peldalix.client.model.Home_imgResults;
import com.peldalix.client.model.Is_live_signResults;
import com.peldalix.client.model.ItemDetailResults;
import com.peldalix.client.model.ItemCategoryResults;
import com.peldalix.client.model.ItemlistResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.model.Live_endResults;
import com.peldalix.client.model.Live_signupResults;
import com.peldalix.client.model.LoginActivitiesV2Results;
import com.peldalix.client.model.MakeOrderResults;
import com.peldalix.client.model.MakeorderH5results;
import com.peldalix.client.model.MasureListResults;
import com.peldalix.client.model.MealCompareResults;
import com.peldalix.client.model.MealDetailsResults;
import com.peldalix.client.model.MealUserInfoResults;
import com.peldalix.client.model.MeasureAddResults;
import com.peldalix.client.model.MeasureResults;
import com.peldalix.client.model.MessagesResults;
import com.peldalix.client.model.MyCardListResults;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.model.OrderPayAlyResults;
import com.peldalix.client.model.OrderPayWeichatResults;
import com.peldalix.client.model.Other_infoResults;
import com.peldalix.client.model.PointpraiseResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.model.Ranking_listResults;
import com.peldalix.client.model.RecommendSizeResults;
import com.peldalix.client.model.ReportResults;
import com.peldalix.client.model.ScreenBuyResults;
import com.peldalix.client.model.Score_goodsResults;
import com.peldalix.client.model.Score_listResults;
import com.peldalix.client.model.Scores_infoResults;
import com.peldalix.client.model.ServerOrderListResults;
import com.peldalix.client.model.ServerOrderdetailResults;
import com.peldalix.client.model.Settlement_centerResults;
import com.peldalix.client.model.ShapeScoreResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.Submit_videoResults;
import com.peldalix.client.model.SuggestionResults;
import com.peldalix.client.model.TransferbuttonResults;
import com.peldalix.client.model.UnderwearUserInfoResults;
import com.peldalix.client.model.Upd_scoresResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.UserMealSelResults;
import com.peldalix.client.model.UserMealUpdResults;
import com.peldalix.client.model.UserScoreResults;
import com.peldalix.client.model.UserSignResults;
import com.peldalix.client.model.WXloginResults;
import com.peldalix.client.model.Whether_continueResults;
import com.peldalix.client.model.dbmodel.WeiLogdinResult;
import com.peldalix.client.model.mobile_editResults;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Paths that start with a slash resolve from the host root and drop any path on the Retrofit base
 * URL. Paths without one, such as "qunamei/..." and "api/live/...", are appended to the base URL's
 * path. Changing the base URL can therefore move one group of endpoints and not the other. Each
 * method returns a cold RxJava 1 Observable: nothing is sent until it is subscribed, and every new
 * subscription sends the POST again. The three orderPay methods post the same form to the same
 * path and differ only in the type the response body is converted into.
 */
public interface ExtraApi {
	@POST("api/live/livetrailer")
	Observable<LiveMoreResults> getLiveMore();

	/**
	 * The wire key is spelled "serach" and must stay exactly that way, because the server reads
	 * the key by name.
	 */
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/assess_list")
	Observable<Assess_listResults> getAssessList(@Field("serach") String serach, @Field("mobile") String mobile);

	/**
	 * Takes the same two fields as examineeList below, posted to a different path.
	 */
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/examinee_detail")
	Observable<Assess_detailResults> getAssessDetailByMobile(@Field("mobile") String mobile, @Field("assess_id") String assess_id);

	/**
	 * Takes the same fields as examineeDetail, so a mix-up between the two calls will still
	 * compile.
	 */
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/examinee_list")
	Observable<Examinee_listResults> getExamineeList(@Field("mobile") String mobile, @Field("assess_id") String assess_id);

	/**
	 * uid is a primitive int and is always sent.
	 */
	@FormUrlEncoded
	@POST("qunamei/buydetail")
    Observable<BuydetailResult> getBuyDetail(@Field("uid") int uid);

	/**
	 * Both ids are primitive ints, so 0 is sent rather than omitted.
	 */
	@FormUrlEncoded
	@POST("qunamei/goodsbuyinfo")
	Observable<GoodsbuyinfoResult> getGoodsBuyInfo(@Field("idstore") int idstore, @Field("goodsid") int goodsid);

	/**
	 * All three parameters are primitive ints, so a value of 0 is always sent. These fields cannot
	 * be left out the way a null Integer can.
	 */
	@FormUrlEncoded
	@POST("api/live/livelist")
	Observable<LiveListResults> getLiveList(@Field("messageid") int messageid, @Field("idstore") int idstore, @Field("user_id") int user_id);

	/**
	 * idcategory is a String, so passing null omits it while uid is always present.
	 */
	@FormUrlEncoded
	@POST("qunamei/buytotal")
	Observable<BuytotalResult> getBuyTotal(@Field("uid") int uid, @Field("idcategory") String idcategory);

	/**
	 * Only uid goes in the form, and as a primitive it is always present. The reply is parsed as
	 * ScreenBuyResults, not as the buytotal result.
	 */
	@FormUrlEncoded
	@POST("qunamei/screenbuy")
	Observable<ScreenBuyResults> getScreenBuy(@Field("uid") int uid);

	/**
	 * type is a primitive and is always sent. page is an Integer, and passing null omits the
	 * "page" key from the form entirely.
	 */
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/score_list")
	Observable<Score_listResults> getScoreList(@Field("type") int type, @Field("user_id") String user_id, @Field("page") Integer page);

	/**
	 * Shares the name getBuyTotal with the two-argument buytotal call but posts to
	 * qunamei/addbank; Java picks the overload by argument count, 2 versus 14. Apart from uid, all
	 * thirteen fields are Strings, so a null one is dropped from the form. Any two of them, such
	 * as idcardfront and idcardback, can be swapped without a compile error. The reply is parsed
	 * as BuytotalResult, and each subscription posts the bank details again.
	 */
	@FormUrlEncoded
	@POST("qunamei/addbank")
	Observable<BuytotalResult> getBuyTotal(@Field("uid") int uid, @Field("bankcard") String bankcard, @Field("mobile") String mobile, @Field("realname") String realname, @Field("idcard") String idcard, @Field("idcardfront") String idcardfront, @Field("idcardback") String idcardback, @Field("licence") String licence, @Field("authorization") String authorization, @Field("bankImg") String bankImg, @Field("province") String province, @Field("city") String city, @Field("brand") String brand, @Field("bankname") String bankname);

	/**
	 * Both ids are boxed Integers, so a null id is left out of the form rather than sent as 0.
	 */
	@FormUrlEncoded
	@POST("/api/find_content/carousel")
	Observable<CarouselResults> getCarousel(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	/**
	 * fill_user_id is a separate field from user_id. Null values for any of the three Integer ids
	 * are left out.
	 */
	@FormUrlEncoded
	@POST("/api/v3/archives/archivesUnderwear")
	Observable<ArchivesUnderwearResults> getArchivesUnderwear(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("fill_user_id") Integer fill_user_id);

	/**
	 * A null cate_id, page or key is omitted. The text in key is URL-encoded by Retrofit, so pass
	 * it unencoded.
	 */
	@FormUrlEncoded
	@POST("/api/find_content/contentList")
	Observable<ContentListResults> getContentList(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id,@Field("cate_id") Integer cate_id, @Field("page") Integer page, @Field("key") String key);

	/**
	 * dt is sent verbatim as a String. No date formatting is applied on this side.
	 */
	@FormUrlEncoded
	@POST("/api/v3/submeal/dinnerFiles")
	Observable<DinnerFilesResults> getDinnerFiles(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("dt") String dt, @Field("fill_user_id") String fill_user_id);

	/**
	 * The measurements are Strings sent exactly as formatted by the caller. This method does no
	 * unit conversion or range check. A null Integer id or a null String leaves that key out.
	 */
	@FormUrlEncoded
	@POST("/api/v3/Health/healthCheck")
	Observable<HealthCheckResults> submitHealthCheck(@Field("user_id") Integer user_id,
											   @Field("store_id") Integer store_id,
											   @Field("sex") String sex,
											   @Field("birthday") String birthday,
											   @Field("weight") String weight,
											   @Field("height") String height,
											   @Field("waist") String waist,
											   @Field("hipline") String hipline);


	/**
	 * A null record_id is omitted, while type is passed through as a String.
	 */
	@FormUrlEncoded
	@POST("/api/v3/archives/recommendSize")
	Observable<RecommendSizeResults> getRecommendSize(@Field("record_id") Integer record_id, @Field("type") String type);

	/**
	 * dt1 and dt2 are two independent fields sent verbatim. Swapping the arguments swaps what the
	 * server receives.
	 */
	@FormUrlEncoded
	@POST("/api/v3/submeal/mealCompare")
	Observable<MealCompareResults> getMealCompare(@Field("user_id") Integer user_id, @Field("dt1") String dt1,@Field("dt2") String dt2);

	/**
	 * Passing a null uid omits the field. The password and check code are sent as plain form
	 * fields, exactly as the caller supplies them.
	 */
	@FormUrlEncoded
	@POST("qunamei/changemobile")
	Observable<BaseResults> submitUserInfo(@Field("uid") Integer uid, @Field("mobile") String mobile,@Field("checkCode") String checkCode,@Field("pwd") String pwd);

	//	查询个人积分
	@FormUrlEncoded
	@POST("/api/find_content/scores_info")
	Observable<Scores_infoResults> getScoresInfo(@Field("user_id") String user_id);

	/**
	 * page is a primitive int and is always sent, including 0.
	 */
	@FormUrlEncoded
	@POST("/api/find_content/get_collet")
	Observable<Get_colletResults> getCollect(@Field("user_id") String user_id, @Field("page") int page);

	//	获取美文评论数据
	@FormUrlEncoded
	@POST("/api/find_content/get_comment")
	Observable<PshareResults> share(@Field("article_id") String article_id, @Field("page") int page, @Field("user_id") String user_id);

	//	上传视频信息
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/submit_video")
	Observable<Submit_videoResults> submitVideo(@Field("live_id") String live_id, @Field("assess_id") Integer assess_id);

	//	直播点赞接口
	@FormUrlEncoded
	@POST("api/live/pointpraise")
	Observable<PointpraiseResults> pointPraise(@Field("live_id") String live_id,@Field("num") String num);

	/**
	 * 登录
	 *
	 * @param mobile 电话号码
	 * @param pwd    密码
	 * @param people
	 */
	@POST("Api/Log/login")
	@FormUrlEncoded
	Observable<WeiLogdinResult> weiLogin(
			@Field("mobile") String mobile,
			@Field("pwd") String pwd,
			@Field("people") int people);


	/**
	 * 关注
	 *
	 * @param userId       当前用户
	 * @param followerId   关注的用户
	 * @param type         关注类型
	 * @param liveId
	 */
	@FormUrlEncoded
	@POST("/api/follow/follow_user")
	Observable<Follow_userResults> followUser(
			@Field("user_id") String userId,
			@Field("follower_id") String followerId,
			@Field("relation_type") int type,
			@Field("live_id") String liveId);

	//	上传成绩
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/submit_score")
	Observable<Submit_videoResults> submitVideoById(@Field("mobile") String mobile, @Field("score") String score, @Field("assess_id") Integer assess_id);

	//查看用户粉丝列表
	@FormUrlEncoded
	@POST("/api/follow/follow_list")
	Observable<Follow_listResults> getFollowList(@Field("other_user_id") String other_user_id, @Field("user_id") String userId, @Field("type") String type);

	//手机号编辑美文接口
	@FormUrlEncoded
	@POST("/api/find_content/mobile_edit")
	Observable<mobile_editResults> editMobile(@Field("label") String label, @Field("title") String title, @Field("content") String content, @Field("user_id") int user_id, @Field("pic_url") String pic_url);


	//	修改用户积分
	@FormUrlEncoded
	@POST("/api/find_content/upd_scores")
	Observable<Upd_scoresResults> updateScores(@Field("user_id") String user_id, @Field("type") String type, @Field("orderid") String orderid, @Field("code") String code);

	/**
	 * All ids and quantities are Strings. goods_num is not checked here, so any text reaches the
	 * server.
	 */
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/settlement_center")
	Observable<Settlement_centerResults> getSettlementCenter(@Field("goods_id") String goods_id,@Field("goods_num") String goods_num,@Field("property_ids") String property_ids,@Field("user_id") String user_id,@Field("store_id") String store_id);


	/**
	 * Resubscribing to this Observable, for example through a retry operator, posts the redemption
	 * again. Apply retries with that in mind.
	 */
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/redeem_now")
	Observable<BaseResults> submitExchange(@Field("remark") String remark,@Field("goods_id") String goods_id,@Field("goods_num") String goods_num,@Field("property_ids") String property_ids,
									   @Field("user_id") String user_id,@Field("store_id") String store_id);

	/**
	 * Every field is a String, and Retrofit leaves out any field whose value is null. A missing
	 * value therefore reaches the server as an absent key rather than an empty one. As with
	 * redeem_now, each subscription submits another order.
	 */
	@FormUrlEncoded
	@POST("/api/v4/store_item/makeOrder")
	Observable<MakeOrderResults> makeOrder(@Field("item_id")String item_id,@Field("store_id") String store_id,@Field("appoint_time") String appoint_time, @Field("mrs_id") String mrs_id, @Field("user_id") String user_id,
									   @Field("pay_price") String pay_price,@Field("item_num") String item_num,@Field("id_interestrate") String id_interestrate, @Field("remark") String remark);
    /**
     * Field names and values are URL-encoded by Retrofit because encoded is false by default. Pass
     * comment_imgs and content as raw text, since pre-encoded text would be encoded a second time.
     * A null comment_pid or appoint_id drops that key from the form.
     */
    @FormUrlEncoded
    @POST("/api/v4/store_item/commentAdd")
    Observable<BaseResults> addComment(@Field("item_id") String item_id,@Field("comment_imgs") String comment_imgs,@Field("content") String content, @Field("store_id") String store_id, @Field("user_id") String user_id,
                                        @Field("mrs_level") String mrs_level, @Field("service_level") String service_level, @Field("environment_level") String environment_level, @Field("comment_pid") String comment_pid, @Field("appoint_id") String appoint_id);


	/**
	 * Each element of imgpath is sent as its own "imgpath" pair, so two paths give
	 * imgpath=a&imgpath=b. Null elements are skipped, and an empty list sends no imgpath key at
	 * all.
	 */
	@FormUrlEncoded
	@POST("qunamei/suggestion")
	Observable<SmsCodeResults> submitFeedback(@Field("mobile") String mobile, @Field("type") String type, @Field("content") String content, @Field("imgpath") List<String> imgpath);

	//上传文件
	@Multipart
	@POST("qunamei/upload")
	Observable<UploadResults> uploadImages(@PartMap Map<String, RequestBody> partmap);

	@Multipart
	@POST("qunamei/upload")
	Observable<UploadResults> uploadImage(@Part MultipartBody.Part part);

	/**
	 * Takes no parameters and sends no form. The leading slash resolves the path from the host
	 * root, so the base URL's own path is ignored.
	 */
	@POST("/api/home/home_img")
	Observable<Home_imgResults> getHomeImages();

	/**
	 * uid is a primitive int and is always present.
	 */
	@FormUrlEncoded
	@POST("qunamei/memberbankinfo")
	Observable<BankinfoResult> getBankInfo(@Field("uid") int uid);

	/**
	 * uid and flag are primitive ints and are always sent.
	 */
	@FormUrlEncoded
	@POST("qunamei/cashinfodetail")
	Observable<CashinfodetailResults> getCashInfoDetail(@Field("uid") int uid, @Field("flag") int flag);

	//美文分类列表
	@FormUrlEncoded
	@POST("/api/find_content/cateList")
	Observable<CateListResults> getCateList(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	//身材评估
	@FormUrlEncoded
	@POST("/api/v3/archives/measure")
	Observable<MeasureResults> getMeasure(@Field("user_id") Integer user_id,@Field("store_id") Integer store_id, @Field("record_id") Integer record_id);

	//	获取提现信息
	@FormUrlEncoded
	@POST("qunamei/cashinfo")
	Observable<CashInforResults> getCashInfo(@Field("uid") String uid);


	//生成直播用户签名
	@FormUrlEncoded
	@POST("api/live/getSig")
	Observable<UserSignResults> getUserSign(@Field("type") String type, @Field("mobile") String mobile);

	/**
	 * type is a primitive int and is always present. The wire key is spelled "actrile_id" and must
	 * be kept as written.
	 */
	@FormUrlEncoded
	@POST("/api/find_content/set_collet")
	Observable<BaseResults> postFeedback(@Field("user_id") String user_id, @Field("actrile_id") String actrile_id,@Field("type") int type);
	//美妆配色-获取商品列表页
	@FormUrlEncoded
	@POST("/api/v4/beauty_code/get_goods")
	Observable<Get_goodsResults> getGoods(@Field("user_id") String user_id, @Field("store_id") String store_id, @Field("page") int page,@Field("goods_id") String goods_id);

	/**
	 * msg is URL-encoded by Retrofit, so pass it as plain text.
	 */
	@FormUrlEncoded
	@POST("/api/home/report")
	Observable<ReportResults> report(@Field("user_id") String user_id, @Field("reporter_id") String reporter_id, @Field("msg") String msg);

	/**
	 * A null pre_comment_id leaves the key out of the form. comment_content is sent as raw text
	 * and encoded by Retrofit.
	 */
	@FormUrlEncoded
	@POST("/api/find_content/set_comment")
	Observable<BaseResults> postComplaint(@Field("user_id") String user_id, @Field("article_id") String article_id, @Field("pre_comment_id") String pre_comment_id,@Field("comment_content") String comment_content);
	//	录入身材数据
	@FormUrlEncoded
	@POST("/api/v3/archives/measureAdd")
	Observable<MeasureAddResults> addMeasure(@FieldMap Map<String, String> map);


	//文章标签列表
	@POST("/api/find_content/get_label_list")
	Observable<Get_label_listResults> getLabelList();

	//店铺首页(店铺名称)
	@FormUrlEncoded
	@POST("qunamei/myshopn")
	Observable<MyshopnResult> getMyShop(@Field("idstore") int idstore);

	//店铺首页(消息)
	@FormUrlEncoded
	@POST("qunamei/messages")
	Observable<MessagesResults> getMessages(@Field("uid") int uid, @Field("currentpage") int currentpage);

	//美妆指南
	@FormUrlEncoded
	@POST("/api/find_content/fashionGuide")
	Observable<FashionGuideResults> getFashionGuide(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);
	//身材测量记录列表
	@FormUrlEncoded
	@POST("/api/v3/archives/measureList")
	Observable<MasureListResults> getMeasureList(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("record_id") Integer record_id);

	//	个人页面的信息
	@FormUrlEncoded
	@POST("qunamei/home")
	Observable<HomeResults> getHome(@Field("uid") String uid);

	//修改昵称补充资料
	@FormUrlEncoded
	@POST("/api/live/set_nick_name")
	Observable<BuytotalResult> syncFansInfo(@Field("mobile") String mobile, @Field("nickname") String nickname);
	//服务项目订单列表
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderList")
	Observable<ServerOrderListResults> getServerOrderList(@Field("user_id") String user_id, @Field("status") String status, @Field("page") int page);

	/**
	 * appVersion is sent as given. A null value omits the key.
	 */
	@FormUrlEncoded
	@POST("/api/v2/activities/loginActivitiesV2")
	Observable<LoginActivitiesV2Results> getLoginActivities(@Field("user_id") String user_id, @Field("device_type") String device_type, @Field("appVersion") String appVersion);

	//服务下单-服务时间
	@FormUrlEncoded
	@POST("/api/v4/store_item/appointTimeList")
	Observable<AppointTimeListResults> getAppointTimeList(@Field("item_id") String item_id, @Field("store_id") String store_id, @Field("appoint_time") String appoint_time, @Field("mrs_id") String mrs_id);
	//	修改内衣用户个人资料
	@FormUrlEncoded
	@POST("/api/v3/personal_data/underwearUserUpd")
	Observable<BaseResults> saveArchives(@FieldMap Map<String, String> map);
	//	服务项目订单咨询电话
	@POST("/api/service/consultation")
	Observable<ConsultationResults> getConsultation();
	//修改消息状态
	@FormUrlEncoded
	@POST("qunamei/updatemsgstatus")
	Observable<BaseResults> markMessageRead(@Field("messageid") int messageid);

	/**
	 * The key here is "storeid", not "idstore" as used elsewhere. It must match this endpoint.
	 */
	@FormUrlEncoded
	@POST("qunamei/newhot")
	Observable<SuggestionResults> getSuggestion(@Field("storeid") int storeid, @Field("uid") int uid);

	//	档案管理列表信息
	@FormUrlEncoded
	@POST("/api/v3/archives/archivesList")
	Observable<ArchivesListResults> getArchivesList(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	//  档案管理-连塑评分
	@FormUrlEncoded
	@POST("/api/v3/archives/shapeScore")
	Observable<ShapeScoreResults> getShapeScore(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("record_id") Integer record_id);
	//	获取用户其他信息
	@FormUrlEncoded
	@POST("/api/find_content/other_info")
	Observable<Other_infoResults> getOtherInfo(@Field("user_id") String user_id);
	//	获取美文信息
	@FormUrlEncoded
	@POST("/api/find_content/get_content")
	Observable<Get_contentResults> getContent(@Field("page") String page, @Field("key") String key);

	//	报名接口
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/live_signup")
	Observable<Live_signupResults> signUpLive(@Field("live_id") String liveId, @Field("user_id") String user_id, @Field("type") int type);
	// 直播间购物
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/score_goods")
	Observable<Score_goodsResults> getScoreGoods(@Field("act_id") String act_id, @Field("store_id") String store_id,  @Field("user_id") String user_id);

	//查询用户可用优惠券
	@FormUrlEncoded
	@POST("/api/v4/cards/cashList")
	Observable<CashListResults> getCashList(@Field("price") String price, @Field("goods_id") String goods_id, @Field("cars_id") String cars_id,@Field("user_id") String user_id);

	//	更新用户膳食档案
	@FormUrlEncoded
	@POST("/api/v3/submeal/userMealUpd")
	Observable<UserMealUpdResults> updateUserMeal(@FieldMap Map<String, String> map);

	/**
	 * The two record ids go out under distinct keys, so argument order decides which record is
	 * sent as record_id1.
	 */
	@FormUrlEncoded
	@POST("/api/v3/archives/contrastData")
	Observable<ContrastDataResults> getContrastData(@Field("record_id1") Integer record_id1, @Field("record_id2") Integer record_id2);


	//	膳食详情
	@FormUrlEncoded
	@POST("/api/v3/submeal/mealDetails")
	Observable<MealDetailsResults> getMealDetails(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("record_id") Integer record_id);

	//	用户所在机构售卖的所有教程
	@FormUrlEncoded
	@POST("/api/find_content/anchor_info")
	Observable<Anchor_infoResults> getAnchorInfo(@Field("user_id") String user_id);

	//	获取用户收藏的所有视频
	@FormUrlEncoded
	@POST("api/v4/video/get_collect_video")
	Observable<Get_collect_videoResults> getCollectVideo(@Field("other_user_id") String other_user_id, @Field("user_id") String user_id);


	//	获取用户弹出的消息
	@FormUrlEncoded
	@POST("/api/v4/notice/get_notice")
	Observable<Get_noticeResults> getNotice(@Field("user_id") String user_id, @Field("type") String type,@Field("ver") String ver);
    //更新美学评测用户膳食档案
	@FormUrlEncoded
	@POST("/api/v3/submeal/beauticianMealUpd")
	Observable<UserMealUpdResults> updateUserMealItems(@FieldMap Map<String, String> map);
//获取用户信息
	@FormUrlEncoded
	@POST("/api/v3/personal_data/underwearUserInfo")
	Observable<UnderwearUserInfoResults> getUnderwearUserInfo(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);
	//我的优惠券列表
	@FormUrlEncoded
	@POST("/api/v3/app_ver/myCardList")
	Observable<MyCardListResults> getMyCardList(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id, @Field("status") Integer status);
//	排行榜列表
	@FormUrlEncoded
	@POST("/api/find_content/ranking_list")
	Observable<Ranking_listResults> getRankingList(@Field("user_id") String user_id);

//	获取某个人的美妆直播列表和备课室
	@FormUrlEncoded
	@POST("/api/find_content/anchor_info_own")
	Observable<Anchor_info_ownResults> getAnchorInfoOwn(@Field("other_user_id") String other_user_id, @Field("user_id") String user_id);

	//iOS微信登录绑定手机号
	@FormUrlEncoded
	@POST("qunamei/wxauth/bind")
	Observable<WXloginResults> wxLogin(@Field("mobile") String mobile, @Field("unionid") String unionid, @Field("openid") String openid);

	@FormUrlEncoded
	@POST("/api/v3/submeal/mealUserInfoUpd")
	Observable<BaseResults> submitMealRecord(@FieldMap Map<String, String> map);

	/**
	 * Null Integer ids are omitted from the form.
	 */
	@FormUrlEncoded
	@POST("/api/v3/submeal/mealUserInfo")
	Observable<MealUserInfoResults> getMealUserInfo(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	//选择技师信息
	@FormUrlEncoded
	@POST("/api/v4/store_item/mrsList")
	Observable<AppointMrsListResults> getAppointMrsList(@Field("store_id") String store_id);

	//选择服务项目列表
	@FormUrlEncoded
	@POST("/api/v4/store_item/itemList")
	Observable<ItemlistResults> getItemList(@Field("store_id") String store_id, @Field("label_id") String label_id);

	//服务项目分类
	@FormUrlEncoded
	@POST("/api/v4/store_item/itemCategory")
	Observable<ItemCategoryResults> getItemCategory(@Field("store_id") String store_id);

	//	查询用户信息
	@FormUrlEncoded
	@POST("/api/v3/submeal/userMealSel")
	Observable<UserMealSelResults> getUserMealSel(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	//	用户积分
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/user_score")
	Observable<UserScoreResults> getUserScore(@Field("user_id") String user_id);

	/**
	 * Two String fields. A null item_id drops the key.
	 */
	@FormUrlEncoded
	@POST("/api/v4/store_item/itemDetail")
	Observable<ItemDetailResults> getItemDetail(@Field("user_id") String user_id,@Field("item_id") String item_id);

	//	查询用户信息
	@FormUrlEncoded
	@POST("/api/v3/submeal/beauticianMealSel")
	Observable<UserMealSelResults> getUserMealOptions(@Field("user_id") Integer user_id, @Field("store_id") Integer store_id);

	//	兑换订单详情
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/exchange_order_detail")
	Observable<Exchange_orderResults> getExchangeOrder(@Field("order_sn") String order_sn);

	/**
	 * A null store_id or item_id is left out of the form.
	 */
	@FormUrlEncoded
	@POST("/api/v4/store_item/getSettlement")
	Observable<GetSettlementResults> getSettlement(@Field("store_id") String store_id,@Field("item_id") String item_id);

	//档案管理-档案删除
	@FormUrlEncoded
	@POST("/api/v3/archives/customerUnderfilesDel")
	Observable<BaseResults> deleteArchiveRecord(@Field("user_id") Integer user_id, @Field("record_id") Integer record_id);

	/**
	 * A single user_id field. A null value sends an empty form.
	 */
	@FormUrlEncoded
	@POST("/api/v4/beauty_code/get_beauty")
	Observable<Get_beautyResults> getBeauty(@Field("user_id") String user_id);

	//服务订单付款
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderPay")
	Observable<OrderPayWeichatResults> payOrderWeixin(@Field("appoint_id") String appoint_id,@Field("user_id") String user_id);
	//关于我们
	@FormUrlEncoded
	@POST("/api/v3/app_ver/aboutPeldalix")
	Observable<AboutPeldalixResults> getAboutPeldalix(@Field("user_id") Integer user_id,@Field("store_id") Integer store_id);

	//App 日志收集器
	@FormUrlEncoded
	@POST("/api/v4/live_log/log_collect")
	Observable<BaseResults> uploadLogCollect(@Field("data") String data);
	//服务订单付款
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderPay")
	Observable<OrderPayAlyResults> payOrderAlipay(@Field("appoint_id")String appoint_id, @Field("user_id") String user_id);

	/**
	 * Both ids are boxed Integers. A null invitorId or uid drops that field rather than sending 0.
	 */
	@FormUrlEncoded
	@POST("qunamei/transferstore")
	Observable<BaseResults> confirmAppoint(@Field("invitorId") Integer invitorId,@Field("uid") Integer uid);
	//	判断是否可以直接恢复直播
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/whether_continue")
	Observable<Whether_continueResults> whetherContinue(@Field("mobile") String mobile);

	//服务订单付款
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderPay")
	Observable<MakeorderH5results> makeOrderH5(@Field("appoint_id") String appoint_id, @Field("user_id") String user_id);

	//	结束直播
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/live_end")
	Observable<Live_endResults> endLive(@Field("live_id") String live_id);

	//更改服务订单状态
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderStatusUpd")
	Observable<BaseResults> cancelServerOrder(@Field("appoint_id") String appoint_id, @Field("status") String status);

	//返回正在课程间的使用情况和备课室
	@FormUrlEncoded
	@POST("/api/v4/live_subject/current_copyroom")
	Observable<Current_copyroomResults> getCurrentCopyroom(@Field("chat_id") String chat_id);

	//服务項目订单详情
	@FormUrlEncoded
	@POST("/api/v4/store_item/orderDetail")
	Observable<ServerOrderdetailResults> getServerOrderDetail(@Field("appoint_id") String appoint_id, @Field("user_id") String user_id);

	//评估主页成绩详情
	@FormUrlEncoded
	@POST("/api/v4/assess_ment/assess_detail")
	Observable<Assess_detailResults> getAssessDetail(@Field("assess_id") String assess_id);

	/**
	 * A null comment_id or user_id omits that key.
	 */
	@FormUrlEncoded
	@POST("/api/v4/store_item/commentGiveup")
	Observable<BaseResults> reportFeedback(@Field("comment_id") String comment_id, @Field("user_id") String user_id);


	//获取可转的技师列表
	@FormUrlEncoded
	@POST("qunamei/transferbutton")
	Observable<TransferbuttonResults> getTransferButton(@Field("uid") String uid);

	//处理优惠券兑换
	@FormUrlEncoded
	@POST("/api/v4/cards/cardHandle")
	Observable<BaseResults> queryStatus(@Field("card_no") String card_no,@Field("store_id") String store_id);

	/**
	 * status is sent as the caller's String, unchecked here.
	 */
	@FormUrlEncoded
	@POST("/api/v4/score_exchange/updexchange_order")
	Observable<BaseResults> setStatusFlag(@Field("order_id") String order_id,@Field("status") String status);

	/**
	 * ver is passed through verbatim.
	 */
	@FormUrlEncoded
	@POST("/api/v4/notice/save_user_notice")
	Observable<BaseResults> submitRequest(@Field("user_id") String user_id, @Field("ver") String ver);

	/**
	 * Takes the same fields as del_collect_video and del_own_video, on a different path.
	 */
	@FormUrlEncoded
	@POST("/api/v4/video/collect_video")
	Observable<BaseResults> submitRequestAlt(@Field("user_id") String user_id, @Field("live_id") String live_id);

	/**
	 * Takes the same fields as collect_video, posted to the delete path.
	 */
	@FormUrlEncoded
	@POST("/api/v4/video/del_collect_video")
	Observable<BaseResults> submitActionAlt(@Field("user_id") String user_id, @Field("live_id") String live_id);

	/**
	 * Takes the same fields as the collect calls.
	 */
	@FormUrlEncoded
	@POST("/api/v4/video/del_own_video")
	Observable<BaseResults> submitAction(@Field("user_id") String user_id, @Field("live_id") String live_id);

	/**
	 * mobile and live_id are both Strings. A null value omits the key.
	 */
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/continue_live")
	Observable<Continue_liveResults> continueLive(@Field("mobile") String mobile, @Field("live_id") String live_id);

	/**
	 * length is sent as a String exactly as formatted by the caller.
	 */
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/close_live")
	Observable<BaseResults> submitWithdraw(@Field("live_id") String live_id, @Field("length") String length);

	//检查用户是否报名
	@FormUrlEncoded
	@POST("/api/v4/live_mobile/is_live_sign")
	Observable<Is_live_signResults> checkLiveSign(@Field("live_id") String live_id, @Field("user_id") String user_id);

	//检查是否有开通备课室
	@FormUrlEncoded
	@POST("/api/v4/live_subject/has_copyroom")
	Observable<BaseResults> getUserCopyrooms(@Field("user_id") String user_id, @Field("store_id") String store_id);

	//获取备课室
	@FormUrlEncoded
	@POST("/api/v4/live_subject/get_copyroom")
	Observable<Get_copyroomResults> getCopyroom(@Field("user_id") String user_id, @Field("store_id") String store_id);

}
