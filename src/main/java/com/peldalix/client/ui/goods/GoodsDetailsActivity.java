/*
 * Shows one goods item's details and drives its buy actions: quantity, add to cart, settlement,
 * chat, sharing and, in score mode, a score purchase button. The goods id arrives through an
 * intent extra or an injected route id. loadIntentData turns it into a GoodsDetailParameter, and
 * onDataLoaded later fills the banner, prices, bank-instalment list, colour/size list and gift
 * panel, and decides which buy buttons show. The click handlers check the loaded results,
 * buyCount, the selected instalment, the size choice (sizeChosen, set by a RecycleHeightBean
 * event) and the chosen gifts (parameter.giftcache, filled by a gift-list event) before adding to
 * cart or calling the settlement API. State shared with other screens lives in
 * MainActivity.buyCarCount and MainActivity.currentUser. Stay time is reported on destroy when the
 * page was open longer than ten seconds.
 */
package com.peldalix.client.ui.goods;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BankInstalmentAdapter;
import com.peldalix.client.adapter.GoodsDetailBannerPicAdapter;
import com.peldalix.client.adapter.ColorSizeExpandableAdapter;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.presenter.GoodsPresent;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ImUtils;
import com.peldalix.client.kit.UserSession;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_goodsResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.ProduceorderGiftWrapParameter;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.busbean.RecycleHeightBean;
import com.peldalix.client.model.busbean.ScoreCountBean;
import com.peldalix.client.model.parameter.GoodsDetailParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseGoodsActivity;
import com.peldalix.client.ui.maintab.BuycaraActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.ui.score.Score_SettlementActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.SwipeRefreshLayout;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.AlertDialogBuilder;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;
import com.tencent.qcloud.timchat.model.GoodsSimple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class is typed with GoodsDetailResults, the type onDataLoaded receives. The activity is its
 * own click listener and its own titlebar action listener.
 */
public class GoodsDetailsActivity extends BaseGoodsActivity<GoodsDetailResults> implements View.OnClickListener, CustomTitlebar.OnActionClickListener {

    /**
     * Parsed from the stored login JSON in loadIntentData. Its id and store id feed the detail
     * request, the settlement call and the stay report.
     */
    private LoginResults.ObjBean loginUser;
    /**
     * Read from the intent extra keyed "GoodsDetailsActivity". Its id, title and chatid seed the
     * request, and its id is passed to the score settlement screen.
     */
    GoodsModel goodsModel;

    private Button navButton, addToCartButton, settleButton;
    private ImageView msgIcon, addCountButton, subtractCountButton;
    private TextView priceText, titleText, discountsInfoText, instalmentLabel, descriptionText;
    @BindView(R.id.container_size_list_title)
    RecyclerView container_size_list_title ;
    @BindView(R.id.container_size_list)
    ExpandableListView containerSizeList;
    @BindView(R.id.butonbg)
    LinearLayout butonbg;
    @BindView(R.id.elv_data1)
    View elvData1;

    /**
     * Created only when the loaded goods has extend entries. When it is non-null, cart, settlement
     * and score purchases all require sizeChosen to be true.
     */
    GoodsSpecRecyclerHelper sizeSelector;

    @BindView(R.id.gift_container)
    LinearLayout gift_container;

    /**
     * Rebuilt only when the loaded goods id differs from the panel's own id. Gift events redraw it
     * through inflateGift.
     */
    com.peldalix.client.ui.goods.gift.GiftListInflater giftPanel;

    /**
     * Created lazily on the first non-empty poster answer in baseCallback, then reused.
     */
    com.peldalix.client.ui.beautycode.PosterPopup posterShare;

    @BindView(R.id.liveLinePrice)
    TextView liveLinePrice;
    @BindView(R.id.liveLinePrice_bg)
    RelativeLayout liveLinePrice_bg;

    private ExpandableListView dataList;
    private WebView contentWebView;
    private RelativeLayout shoppingCartParent, headerLayout, addSubtractLayout, bottomLayout;
    private ScrollView contentScrollView;

    private ImageView shareUrlButton;

    private ImageView shareGoodsButton;

    private CustomTitlebar titlebar;
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    @BindView(R.id.right_pace)
    View right_pace;
    @BindView(R.id.rl_bottom)
    View rl_bottom;
    private TextView emptyMessage;
    private Button reloadButton;
    @BindView(R.id.to_chat)
    ImageView to_chat;
    private TextView cartBadge, countText;

    /**
     * Rebuilt on every loadIntentData call, so a new intent drops the count and giftcache held
     * before. It also carries the selected gifts to settlement.
     */
    private GoodsDetailParameter parameter;
    /**
     * Null until the first onDataLoaded. Every click handler that reads cnt or extend entries
     * checks it first, or is reached only after such a check.
     */
    private GoodsDetailResults results;

    /**
     * Built in onDataLoaded. Only the first entry of selectedIds is sent as the interest-rate id.
     */
    private BankInstalmentAdapter adapter;
    private ColorSizeExpandableAdapter sizeAdapter;

    private View markerView;

    /**
     * Kept on the activity so the animation update listener can sample the current flight path.
     * tangentPos receives the x and y of each sample.
     */
    private PathMeasure pathMeasure;
    private float[] tangentPos = new float[2];

    /**
     * Copy of MainActivity.buyCarCount. updateCartBadge reads it to decide whether the badge
     * shows.
     */
    private int cartCount = 0;
    /**
     * Parsed from the model's id string. It stays 0 when the id is blank and is used in the stay
     * report.
     */
    private int goodsIdValue = 0;
    /**
     * Quantity to buy. The handlers keep it between 1 and the goods' cnt.
     */
    private int buyCount = 1;
    /**
     * True when the goods has at least one bank period. isCartSelectionValid then demands an
     * instalment choice.
     */
    private boolean hasInstalment = false;

    /**
     * Set in bindUI. onDestroy compares elapsed time against stayThresholdMillis (10 * 1000 = 10
     * 000 ms).
     */
    private long enterTime;
    private final long stayThresholdMillis = 1000 * 10L;

    /**
     * Filled by ARouter.inject in initData. A non-zero value means the screen was opened by route,
     * and onDataLoaded then hides the instalment list, quantity and bottom bar.
     */
    int goodsId;

    /**
     * Ends statistics event "103", which bindUI started, and attaches the goods id, user id and
     * the entry time in milliseconds as strings.
     */
    private void reportStayDuration(String goodsId, String uid, String beginTime) {
        Map<String, String> eventInfo = new HashMap<>();
        eventInfo.put("goodsid", goodsId);
        eventInfo.put("userid", uid);
        eventInfo.put("begintime", beginTime);
        StatService.onEventEnd(this, "103", "商品驻留时间", eventInfo);
    }

    private com.peldalix.client.ui.score.ScoreHelper scoreHelper = new com.peldalix.client.ui.score.ScoreHelper();

    /**
     * Puts the model under the extra key "GoodsDetailsActivity", the same key loadIntentData reads
     * back.
     */
    public static void launch2(Activity activity, GoodsModel model) {
        Router.newIntent(activity).to(GoodsDetailsActivity.class).putSerializable("GoodsDetailsActivity", model).launch();
    }

    /**
     * 0 selects normal buying. Any other value, taken from the "form_score" extra, switches
     * onDataLoaded to the score button and hides the cart badge.
     */
    int formScore=0;

    /**
     * Same as launch2, plus the score and tips extras that loadIntentData reads at its end.
     */
    public static void launchFromScore(Activity activity, GoodsModel model, int score, String tips) {
        Router.newIntent(activity).to(GoodsDetailsActivity.class).putSerializable("GoodsDetailsActivity", model).putInt("form_score", score).putString("tips", tips).launch();
    }

    /**
     * Builds a model carrying only the given id, with title, description and image empty, and
     * opens the screen through launch2. The shown details then come from the detail request.
     */
    public static void launchById(Activity activity, String goodsIds) {
        GoodsModel model = new GoodsModel();
        model.setGoodsTitle("");
        model.setGoodsID(goodsIds);
        model.setGoodsDesc("");
        model.setGoodsImgUrl("");
        String str = "";
        String str2 = str;
        while (str2.contains(".") && (str2.endsWith("0") || str2.endsWith("."))) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        model.setGoodsPrice(str2);
        launch2(activity, model);
    }


    /**
     * Like launchById, but also stores chatid. loadIntentData copies a non-zero chatid into
     * parameter.chateId, and settlement copies it into its parameters.
     */
    public static void launchByIdWithChat(Activity activity, String goodsIds, int id) {
        GoodsModel model = new GoodsModel();
        model.setGoodsTitle("");
        model.setGoodsID(goodsIds);
        model.setGoodsDesc("");
        model.setGoodsImgUrl("");
        model.chatid = id;
        String str = "";
        String str2 = str;
        while (str2.contains(".") && (str2.endsWith("0") || str2.endsWith("."))) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        model.setGoodsPrice(str2);
        launch2(activity, model);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadIntentData(intent);
        reloadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ARouter.getInstance()
                .inject(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // For a route launch, an id-only model is put into the intent. loadIntentData then treats
        // both launch paths the same way.
        if (goodsId != 0) {
            XLog.d("showMessage== ", "initData =" + goodsId);
            GoodsModel model = new GoodsModel();
            model.setGoodsTitle("");
            model.setGoodsID("" + goodsId);
            model.setGoodsDesc("");
            model.setGoodsImgUrl("");
            String str = "";
            String str2 = str;
            while (str2.contains(".") && (str2.endsWith("0") || str2.endsWith("."))) {
                str2 = str2.substring(0, str2.length() - 1);
            }
            model.setGoodsPrice(str2);
            intent.putExtra("GoodsDetailsActivity", model);
        }
        loadIntentData(intent);
        super.initData(savedInstanceState);
    }

    /**
     * 从 Intent 读取商品信息并初始化请求参数
     */
    private void loadIntentData(Intent intent) {
        // Any exception in this block moves the user to MainActivity with "out" set after a logout
        // and a toast. Such exceptions include no stored login, a missing model extra, or a
        // non-numeric id (Integer.valueOf throws).
        try {

            loginUser  = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            goodsModel = (GoodsModel) intent.getSerializableExtra("GoodsDetailsActivity");
            if (!CommonUtils.isBlank(goodsModel.getGoodsID())) {
                this.goodsIdValue = Integer.valueOf(goodsModel.getGoodsID()).intValue();
                // Users with a code longer than one character, or with isadmin equal to 1, get no
                // share button and no poster request. Everyone else sees the button and fires
                // getGoodsData, whose answer comes back in baseCallback.
                if (MainActivity.currentUser.getCode().length() > 1 || MainActivity.currentUser.getIsadmin().intValue() == 1) {
                    shareGoodsButton.setVisibility(View.GONE);
                }else {
                    shareGoodsButton.setVisibility(View.VISIBLE);
                    ApiCalls.getGoodsData(""+this.goodsIdValue, MainActivity.currentUser.getId().toString(), MainActivity.currentUser.getStoreid().toString(), 1, this, this);
                }
            }

            // Taken from the shared counter so the badge matches the main tab.
            this.cartCount = MainActivity.buyCarCount;
            titlebar.setTilte(goodsModel.getGoodsTitle());

            countText.setText(String.valueOf(this.buyCount));
            // A fresh parameter with the logged-in uid and store, and the goods id parsed above.
            // onDataLoaded later overwrites idgoods with the server's id.
            parameter = new GoodsDetailParameter();
            parameter.setUid(loginUser.getId());
            parameter.setIdstore(loginUser.getStoreid());
            parameter.setIdgoods(this.goodsIdValue);
            // A chatid of 0 means the screen was not opened from a chat, so chateId stays unset.
            if(goodsModel.chatid!=0){
                parameter.chateId= goodsModel.chatid+"";
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast("请重新登录");
            new UserSession().logout2(this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("out", true);
            ActivityLauncher.start(this, MainActivity.class, bundle);
        }
        // Badge update and listener binding run on both the normal path and the logout path.
        updateCartBadge();
        bindEvent();

       // These extras are absent on normal launches, giving formScore 0 and tips null.
       formScore= intent.getIntExtra("form_score",0);
        tips= intent.getStringExtra("tips");
    }

    /**
     * Pauses the banner's auto loop while a finger is down and resumes it on up or cancel, so the
     * page does not change under the user's touch.
     */
    private LoopViewPager.OnDispatchTouchEventListener touchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        @Override
        public void onDispatchTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                bannerPager.setLooperPic(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                bannerPager.setLooperPic(true);
            }

        }
    };

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        bannerPager.setOnDispatchTouchEventListener(touchListener);
        settleButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        addCountButton.setOnClickListener(this);
        subtractCountButton.setOnClickListener(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
       // Users with a non-empty code, or with isadmin equal to 1, get an invisible chat icon that
       // keeps its space, and the right_pace view shown. Only other users get the chat click
       // listener.
       if(MainActivity.currentUser.getCode().length() > 0 ||MainActivity.currentUser.getIsadmin().intValue()==1){
           to_chat.setVisibility(View.INVISIBLE);
           right_pace.setVisibility(View.VISIBLE);
       }else {
           to_chat.setVisibility(View.VISIBLE);
           right_pace.setVisibility(View.GONE);
           to_chat.setOnClickListener(this);
       }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // loadIntentData uses titlebar, shareGoodsButton and countText, so these lookups must have
        // run before it.
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        bannerPager = (LoopViewPager) findViewById(R.id.bannerpager);
        bannerIndicator = (CircleIndicator) findViewById(R.id.indicator);
        navButton = (Button) findViewById(R.id.nav_btn);
        msgIcon = (ImageView) findViewById(R.id.iv_msg);
        addToCartButton = (Button) findViewById(R.id.btn_add_buy_car);
        settleButton = (Button) findViewById(R.id.btn_settlement);
        addCountButton = (ImageView) findViewById(R.id.btn_buy_car_add);
        subtractCountButton = (ImageView) findViewById(R.id.btn_buy_car_subtract);
        priceText = (TextView) findViewById(R.id.tv_price);
        titleText = (TextView) findViewById(R.id.tv_title);
        discountsInfoText = (TextView) findViewById(R.id.tv_discountsInfo);
        descriptionText = (TextView) findViewById(R.id.tv_desc);
        instalmentLabel = (TextView) findViewById(R.id.tv_instalment_label);
        cartBadge = (TextView) findViewById(R.id.tv_nav_badge);
        contentWebView = (WebView) findViewById(R.id.wv_content);
        countText = (TextView) findViewById(R.id.tv_curr_good_buy_cnt);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        addSubtractLayout = (RelativeLayout) findViewById(R.id.rl_add_subtract);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        contentScrollView = (ScrollView) findViewById(R.id.sv_content);
        shoppingCartParent = (RelativeLayout) findViewById(R.id.rl_shopping_cart_layout_parent);
        dataList = (ExpandableListView) findViewById(R.id.elv_data);
        shareUrlButton = (ImageView) findViewById(R.id.start_web);
        shareGoodsButton = (ImageView) findViewById(R.id.share_goods);

        CommonUtils.setImmersiveBar(context, titlebar);

        // Starts stay event "103" and records the entry time. onDestroy ends the event only when
        // more than ten seconds have passed.
        StatService.onEventStart(this, "103", "商品驻留时间");
        enterTime = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public android.support.v4.widget.SwipeRefreshLayout getSwipeRefreshLayout() {
        return getRefreshLayout();
    }

    /**
     * Presenter that loads the goods detail, using the parameter returned by
     * getGoodsDetailParameter.
     */
    @Override
    public GoodsPresent newP() {
        return setupSwipeRefresh();
    }

    public GoodsPresent setupSwipeRefresh() {
        return new GoodsPresent();
    }

    @Override
    public void performAction(View v) {
        // The left titlebar icon closes the screen and the right one opens the cart. Any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                return;
            case R.id.iv_nav_right:
                startActivity(new Intent(this, BuycaraActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Fails only when the goods has bank periods and no instalment row is selected. In that case
     * it shows a toast and scrolls to a third of the bottom layout's height to bring the list into
     * view.
     */
    public boolean isCartSelectionValid() {

            if ((adapter == null || CommonUtils.isListEmpty(adapter.selectedIds)) && hasInstalment) {
                CommonUtils.showToast(getString(R.string.buycar_validate_no_bank));
                contentScrollView.smoothScrollTo(0, bottomLayout.getHeight()/3);
                return false;
            }



       return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_chat:
                // Needs loaded results. The chat receives the goods id, the trimmed market price,
                // the title, the first carousel image and the user's store. For example, a market
                // price of 59.90 is sent as "59.9".
                if(results!=null){
                    String str = "" + results.getObj().getMarketprice();
                    String str2 = str;
                    while (str2.contains(".") && (str2.endsWith("0") || str2.endsWith("."))) {
                        str2 = str2.substring(0, str2.length() - 1);
                    }
                    ImUtils.Companion.startChat(context, MyUserInfoResults.getInstance().getObj().tcName, new GoodsSimple.GoodsSimpleBean(results.getObj().getIdgood(),str2, results.getObj().getTitle(), results.getObj().getCruselpic().get(0), loginUser.getStoreid()));
                }
                break;
            case R.id.btn_buy_car_add:
                // Stops at cnt. For example, with cnt 3, a press at buyCount 2 raises it to 3 and
                // then shows the disabled add icon. A further press only re-sets the disabled
                // icon.
                if (CommonUtils.isNull(results) || buyCount >= results.getObj().getCnt().intValue()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
                    break;
                }
                subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                buyCount++;
                /** 点击 增加数量 */
                countText.setText(String.valueOf(buyCount));
                if (buyCount < results.getObj().getCnt().intValue()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
                } else {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
                }
                break;
            case R.id.tv_pos:
                SettlementActivity.start(context, settlementParams);
                break;
            case R.id.btn_buy_car_subtract:
                /** 点击 减少数量 */
                if (buyCount > 1) {
                    buyCount--;
                    countText.setText(String.valueOf(buyCount));
                    if (buyCount == 1) {
                        subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                    } else {
                        subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                    }
                }
                // Any count below cnt re-enables the add icon, because subtracting always moves
                // back under the limit.
                if (!CommonUtils.isNull(results) && buyCount < results.getObj().getCnt().intValue()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
                }
                break;
            // The order of checks is: boss block, instalment choice when the goods has bank
            // periods, count within cnt, instalment again, size choice, complete gifts, and
            // finally addToCart. Any failure shows a message and stops.
            case R.id.btn_add_buy_car:
                if (isBossBlocked()) {
                    return;
                }
                if (isCartSelectionValid()) {


                    XLog.d("checkselectgift ==1");
                    XLog.d("checkselectgift ==1.0"+buyCount+(results == null ? null : results.getObj().getCnt()));
                    if (!CommonUtils.isNull(results) && buyCount <= results.getObj().getCnt().intValue()) {

                        XLog.d("checkselectgift ==1.1"+buyCount+results.getObj().getCnt());
                        parameter.setCount(buyCount);
                        XLog.d("checkselectgift ==1.2");
                        // This check does not depend on hasInstalment, so adding to the cart
                        // always needs a selected instalment row.
                        if (CommonUtils.isListEmpty(adapter.selectedIds)) {
                            CommonUtils.showToast(getString(R.string.msg_must_is_instalment));
                            break;
                        }
                        // Only the first selected instalment id is sent.
                        parameter.setIdinterestrate(adapter.selectedIds.get(0).intValue());

                        // Each extend group contributes at most its first entry that has both
                        // colour and size selected, encoded as id "x" count. For example, id 57
                        // with count 2 becomes "57x2".
                        if (sizeSelector != null) {
                            if(sizeChosen){
                                List<String>  sizes=new ArrayList();
                                for (int i = 0; i < results.getObj().getGoodsExtend().size(); i++) {
                                        for (int j=0; j<results.getObj().getGoodsExtend().get(i).size(); j++){
                                            if (results.getObj().getGoodsExtend().get(i).get(j).colorselect&&results.getObj().getGoodsExtend().get(i).get(j).sizeselect) {
                                                sizes.add(results.getObj().getGoodsExtend().get(i).get(j).getIdGoodsExtend()+"x"+ results.getObj().getGoodsExtend().get(i).get(j).count);
                                                break;
                                            }
                                        }
                                }
                                parameter.setGoodsExtends_x_count(sizes);
                            }else{
                                CommonUtils.showToast("请选择尺寸");
                                break;
                            }
                        }


                        // addToCart is reached only when the required number of gifts is chosen.
                        // Otherwise checkGiftSelected shows a dialog.
                        if(checkGiftSelected()){
                            addToCart(goodsModel);
                        }
                        break;
                    }

                }
                break;
            case R.id.btn_settlement:
                // Fast repeated taps and boss accounts are ignored. A count above cnt, or no
                // results, shows the purchase-limit toast.
                if (!ClickThrottle.isFastClick() && !isBossBlocked()) {
                    if (CommonUtils.isNull(results) || buyCount > results.getObj().getCnt().intValue()) {
                        /** 限购提示 */
                        CommonUtils.showToast(getString(R.string.good_count_exceeding_maximum));
                        return;
                    }
                    // A new parameter object is built on each press, so nothing from an earlier
                    // settlement carries over except the gifts copied below.
                    settlementParams = new SettlementParameter();
                    settlementParams.setIdgoods(results.getObj().getIdgood());
                    settlementParams.setBuyCount(buyCount);
                    if (parameter.giftcache !=null){
                        settlementParams.giftcache = parameter.giftcache;
                    }

                    // Only goods with instalment equal to 1 need an instalment choice here. Other
                    // goods go to settlement without an interest-rate id.
                    if (results.getObj().getInstalment().intValue() == 1) {

                        if (CommonUtils.isListEmpty(adapter.selectedIds)) {
                            CommonUtils.showToast(getString(R.string.buycar_validate_no_bank));
                            contentScrollView.smoothScrollTo(0, bottomLayout.getHeight()/3);
                            break;
                        }
                        settlementParams.setIdinterestrate(adapter.selectedIds.get(0));
                    }

                    // Builds two parallel lists from the same selection: plain extend ids, and "id
                    // x count" strings. Like the cart path, each group contributes at most its
                    // first fully selected entry.
                    if (sizeSelector != null) {
                        if(sizeChosen){
                            List<Integer>  sizes=new ArrayList();
                           List<String> id_count=new ArrayList<>();
                            for (int i = 0; i < results.getObj().getGoodsExtend().size(); i++) {
                                    for(int j=0; j<results.getObj().getGoodsExtend().get(i).size(); j++){
                                        if (results.getObj().getGoodsExtend().get(i).get(j).colorselect&&results.getObj().getGoodsExtend().get(i).get(j).sizeselect) {
                                            sizes.add(results.getObj().getGoodsExtend().get(i).get(j).getIdGoodsExtend());
                                            id_count.add(results.getObj().getGoodsExtend().get(i).get(j).getIdGoodsExtend()+"x"+ results.getObj().getGoodsExtend().get(i).get(j).count);
                                            XLog.d("goodsslect ==" + results.getObj().getGoodsExtend().get(i).get(j).getName()+ "  color==" + results.getObj().getGoodsExtend().get(i).get(j).getColor()+"  size=="+results.getObj().getGoodsExtend().get(i).get(j).getSize());
                                            break;
                                        }
                                    }
                            }

                            settlementParams.setIdGoodsExtends(sizes);
                            settlementParams.idGoodsExtends_count=id_count;
                        }else{
                            CommonUtils.showToast("请选择尺寸");
                            break;
                        }
                    }

                    if (!CommonUtils.isListEmpty(settlementParams.getIdGoodsExtends())) {
                        settlementParams.setIdGoodsExtends(settlementParams.getIdGoodsExtends());
                    }
                    // orderFlag 0 marks this as the direct-buy settlement.
                    settlementParams.orderFlag = 0;
                    submitSettlement(context,settlementParams);

                    break;
                }
                return;
        }
    }

    /**
     * Blocks buying when the stored login bean counts as admin under CommonUtils.isAdmin. In that
     * case it shows a toast and returns true. It returns false when no login bean is stored.
     */
    private boolean isBossBlocked() {
        boolean blocked;
        if (!CommonUtils.isNull(App.getInstance().loginBean) && CommonUtils.isAdmin(App.getInstance().loginBean.getIsadmin().intValue())) {
            CommonUtils.showToast(getString(R.string.msg_boss_not_buy_goods));
            blocked = true;
        } else {
            blocked = false;
        }
        return blocked;
    }

    /**
     * Shows or hides the header and every buy control together.
     */
    private void setBuyViewsVisible(boolean visible) {
        CommonUtils.setViewVisible(headerLayout, visible);
        CommonUtils.setViewVisible(addSubtractLayout, visible);
        CommonUtils.setViewVisible(addToCartButton, visible);
        CommonUtils.setViewVisible(settleButton, visible);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Installs a freshly inflated loading view on each call before returning the state controller.
     */
    @Override
    public XStateController getContentLayout() {
        this.stateController.loadingView(View.inflate(this.context, R.layout.view_loading, null));
        return this.stateController;
    }

    @Override
    public void finishLoading() {
        if (this.stateController != null) {
            this.stateController.showContent();
        }
    }

    @Override
    public GoodsDetailParameter getGoodsDetailParameter() {
        return this.parameter;
    }

    @Override
    public void showGoodsDetail() {
        CommonUtils.setViewVisible(headerLayout, true);
    }

    /**
     * A failed load hides every buy control and shows the failure icon, message and reload button.
     * The reload button calls reloadData.
     */
    @Override
    public void onEmptyData() {
        setBuyViewsVisible(false);
        this.emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        this.emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
    }

    /**
     * Clears both the buy controls and the failure widgets. onDataLoaded then chooses which buy
     * controls reappear.
     */
    @Override
    public void onResultReceived() {
        setBuyViewsVisible(false);
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onDataLoaded(GoodsDetailResults data) {
        this.results = data;
        // This flag drives isCartSelectionValid and, in normal mode, the visibility of the
        // instalment label and list.
        this.hasInstalment = !CommonUtils.isListEmpty(data.getObj().getBankperiod());

        if(formScore==0){
            CommonUtils.setViewVisible(instalmentLabel, this.hasInstalment);
            CommonUtils.setViewVisible(elvData1, this.hasInstalment);
        }

        if (!CommonUtils.isNull(this.results)) {
            // Each carousel picture becomes an item, joined to its video URL with "&" when the
            // same index has a non-empty video. For example, pics [a, b] with videos ["", v] give
            // ["a", "b&v"]. Any exception, such as fewer videos than pictures, empties the list,
            // and the raw pictures are used instead.
            List<String> videos=new ArrayList<>();
           try{
               for(int i=0;i<results.getObj().getCruselpic().size();i++){
                   if(results.getObj().videos!=null&&results.getObj().videos.size()>0&&StringFilter.nullToEmpty(results.getObj().videos.get(i)).length()>0){
                       videos.add(results.getObj().getCruselpic().get(i)+"&"+results.getObj().videos.get(i));
                   }else {
                       videos.add(results.getObj().getCruselpic().get(i));

                   }
               }
           }catch (Exception e){
               videos=new ArrayList<>();
           }

            this.bannerPager.setAdapter(new GoodsDetailBannerPicAdapter(bannerPager, context, videos.size()==0?results.getObj().getCruselpic():videos));
            this.bannerPager.setLooperPic(true);
            this.bannerIndicator.setViewPager(bannerPager);
        }
        cartBadge.setText(String.valueOf( MainActivity.buyCarCount));
        titleText.setText(results.getObj().getTitle());

        if(results.getObj().getDescription().length() == 0) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(results.getObj().getDescription());
        }
        if (StringFilter.nullToEmpty(results.getObj().discountsInfo).length() > 0) {
            discountsInfoText.setVisibility(View.VISIBLE);
            discountsInfoText.setText(results.getObj().discountsInfo);
        }else{
            discountsInfoText.setVisibility(View.GONE);
        }


        // Drops trailing zeros, then a trailing dot, but only when a dot is present. For example,
        // 199.0 becomes "199" and 12.50 becomes "12.5", while "100" is left unchanged because it
        // has no dot.
        String str6 = "" + results.getObj().getMarketprice();
        String str = str6;
        while (str.contains(".") && (str.endsWith("0") || str.endsWith("."))) {
            str = str.substring(0, str.length() - 1);
        }
        if(formScore==0){
            String promotionPrice=StringFilter.nullToEmpty(results.getObj().promotionPrice);


                // A promotion price is shown as sent, with the VIP logo. Otherwise the trimmed
                // market price is shown with a currency sign.
                if(promotionPrice.length()!=0){
                    priceText.setText(results.getObj().promotionPrice);
                    findViewById(R.id.vip_price_log).setVisibility(View.VISIBLE);
                }else {
                    priceText.setText("￥" + str);
                    findViewById(R.id.vip_price_log).setVisibility(View.GONE);
                }

        }else {//显示积分
            // In score mode the cart area holds a score button. Its click needs loaded results
            // and, when a size selector exists, a size choice.
            this.scoreHelper.showScoreButton(this.shoppingCartParent, formScore,tips,str,new com.peldalix.client.ui.score.ScoreHelper.OnScoreClickListener() {
                        @Override
                        public void onScoreClicked() {



                            String idGoodsExtendIds = null;

                            if (results == null)
                                return;
                            if (sizeSelector != null) {
                                if(sizeChosen){
                                    List<Integer>  sizes=new ArrayList();
                                    for (int i = 0; i < results.getObj().getGoodsExtend().size(); i++) {
                                        for (int j=0; j<results.getObj().getGoodsExtend().get(i).size(); j++){
                                            if (results.getObj().getGoodsExtend().get(i).get(j).colorselect&&results.getObj().getGoodsExtend().get(i).get(j).sizeselect) {
                                                sizes.add(results.getObj().getGoodsExtend().get(i).get(j).getIdGoodsExtend());
                                                break;
                                            }
                                        }
                                    }
                                    // Joins the selected extend ids with commas. For example, [57,
                                    // 61] gives "57," then "57,61," and then "57,61" after the cut
                                    // below. With no size selector the value stays null.
                                    idGoodsExtendIds = null;
                                    for(Integer id:sizes){
                                        if (idGoodsExtendIds == null) {
                                            idGoodsExtendIds = id.toString() + ",";
                                        } else {
                                            idGoodsExtendIds = idGoodsExtendIds + id.toString() + ",";
                                        }
                                    }
                                    // The cut is guarded because the string is still null when no
                                    // entry matched.
                                    if (sizes.size() > 0) {
                                        idGoodsExtendIds = idGoodsExtendIds.substring(0, idGoodsExtendIds.length() - 1);
                                    }

                                }else{
                                    CommonUtils.showToast("请选择尺寸");
                                    return;
                                }
                            } else {
                                idGoodsExtendIds = null;
                            }

                            // The quantity is taken from the displayed text, so it matches
                            // buyCount as last shown.
                            Score_SettlementActivity.launcher.start(GoodsDetailsActivity.this, goodsModel.getGoodsID(),countText.getText().toString(), idGoodsExtendIds);
                        }
                    }
            );

        }

        // Stored before score mode raises cnt, so the size adapter below receives the server's
        // original limit.
        this.cartLimit = results.getObj().getCnt();

        // In score mode the add icon is always enabled.
        if (this.buyCount < results.getObj().getCnt().intValue()||formScore!=0) {
            addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
        } else {
            addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
        }

        // These three checks split on cnt and instalment. When cnt is 0 or less, every buy control
        // hides. When cnt is at least 1 without instalment, only settlement shows. When cnt is at
        // least 1 with instalment, quantity, cart and settlement all show.
        if (results.getObj().getCnt().intValue() <= 0) {
            CommonUtils.setViewVisible(addSubtractLayout, false);
            CommonUtils.setViewVisible(addToCartButton, false);
            CommonUtils.setViewVisible(settleButton, false);
        }
        if (results.getObj().getCnt().intValue() >= 1 && results.getObj().getInstalment().intValue() != 1) {
            CommonUtils.setViewVisible(addSubtractLayout, false);
            CommonUtils.setViewVisible(addToCartButton, false);
            CommonUtils.setViewVisible(settleButton, true);
        }
        if (results.getObj().getCnt().intValue() >= 1 && results.getObj().getInstalment().intValue() == 1) {
            CommonUtils.setViewVisible(addSubtractLayout, true);
            CommonUtils.setViewVisible(addToCartButton, true);
            CommonUtils.setViewVisible(settleButton, true);
        }

            // Score mode always shows the quantity controls, and sets cnt to 1000 so the quantity
            // checks in onClick allow up to 1000.
            if(formScore!=0){
                CommonUtils.setViewVisible(addSubtractLayout, true);
                results.getObj().setCnt(1000);
            }

        // Every bank-period group is expanded, and the group-click listener returns true so a tap
        // cannot collapse it.
        this.adapter = new BankInstalmentAdapter(context, results);
        this.dataList.setAdapter(adapter);
        CommonUtils.setListViewHeight(this.dataList);
        this.dataList.setGroupIndicator(null);
        expandBankPeriodGroups(data, this.dataList);
        this.dataList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                return true;
            }


        });

        try {

            // Colour/size groups are expanded the same way and cannot be collapsed. Any exception
            // while building them is only printed, and the size list is left as it was.
            if (!CommonUtils.isListEmpty(results.getObj().getGoodsExtend())) {
               sizeAdapter = new ColorSizeExpandableAdapter(this, results.getObj().getGoodsExtend(),formScore,cartLimit,0);
                containerSizeList.setAdapter(sizeAdapter);
                containerSizeList.setGroupIndicator(null);
                expandAllGroups(containerSizeList,sizeAdapter);
                CommonUtils.setListViewHeight(this.containerSizeList);

                containerSizeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            System.out.println("内衣数据有误");
        }

        try {
            // The server's content is wrapped in a minimal HTML page, and any loading failure is
            // ignored.
            CommonUtils.loadHtmlContent(this.contentWebView, "<html><head><title></title></head><body>" + results.getObj().getContent() + "</body></html>");
        } catch (Exception e2) {
        }

        this.contentScrollView.smoothScrollTo(0, 0);
        // The instalment list height is measured a second time 300 ms later. This is skipped if
        // the activity has been destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!GoodsDetailsActivity.this.isDestroyed()) {
                    CommonUtils.setListViewHeight(GoodsDetailsActivity.this.dataList);
                }
            }
        }, 300);
        // The title set from the intent model is replaced by the server's detail title.
        titlebar.setTilte(data.getObj().getTitleDetail());

        // The link button shows only for a non-empty shareUrl and opens it in the web screen.
        if (StringFilter.nullToEmpty(results.getObj().shareUrl).length() > 0) {

            shareUrlButton.setVisibility(View.VISIBLE);
            shareUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WebActivity.start(GoodsDetailsActivity.this,results.getObj().shareUrl,"分享");
                }
            });
        } else {

            shareUrlButton.setVisibility(View.GONE);
        }
        // Created again, with no old gift rows, when another goods is loaded, so the panel takes
        // that goods' id and giftOptional. A reload of the same goods keeps it.
        if (giftPanel == null || !giftPanel.getGoodsId().equals(results.getObj().getIdgood().toString())) {
            gift_container.removeAllViews();
            giftPanel = new com.peldalix.client.ui.goods.gift.GiftListInflater(this, gift_container, results.getObj().getIdgood().toString(),results.getObj().giftOptional);
        }
        // Empty gift slots are drawn only when the goods has gifts and at least one is optional.
        if (results.getObj().isGift == 1 && results.getObj().giftOptional > 0) {
            giftPanel.showEmptyGift();
        }
        // The server's goods id replaces the one parsed from the intent. Add-to-cart and
        // settlement use this value.
        parameter.setIdgoods(results.getObj().getIdgood());

        // A new size selector replaces any earlier one on every load that has extend entries.
        if(results.getObj().getGoodsExtend()!=null&&results.getObj().getGoodsExtend().size()>0) {
            sizeSelector = new GoodsSpecRecyclerHelper(this, container_size_list_title,results.getObj().getGoodsExtend());
            sizeSelector.setupRecyclerView();
        }
        // Runs after the price set above, so it decides the final price text. A positive livePrice
        // shows the live and line prices. A zero or negative value hides the line price. A null or
        // non-numeric value throws, and the catch shows the trimmed market price instead.
        try {
            liveLinePrice_bg.setVisibility(View.VISIBLE);
            if (Double.parseDouble(results.getObj().livePrice) > 0) {
                priceText.setText("￥" + CommonUtils.formatDecimal(results.getObj().livePrice));
                liveLinePrice.setText("￥" + CommonUtils.formatDecimal(results.getObj().liveLinePrice));
            } else {
                CommonUtils.setViewVisible(liveLinePrice_bg, false);
            }
        } catch (Exception e) {
            priceText.setText("￥" + str);
            CommonUtils.setViewVisible(liveLinePrice_bg, false);
        }
        // A route launch hides the instalment list, quantity, bottom bar and instalment label
        // whatever the stock and mode.
        if (this.goodsId != 0) {
            CommonUtils.setViewVisible(dataList, false);
            CommonUtils.setViewVisible(addSubtractLayout, false);
            CommonUtils.setViewVisible(rl_bottom, false);
            CommonUtils.setViewVisible(instalmentLabel, false);


        }
    }

    /**
     * When results are loaded and the count is within cnt, adds buyCount to the shared cart
     * counter, stores it as a string under "tabBuycarCount", updates the badge and plays the
     * flight animation.
     */
    @Override
    public void onLoadStart() {
        if (!CommonUtils.isNull(this.results) && this.buyCount <= results.getObj().getCnt().intValue()) {
            MainActivity.buyCarCount += this.buyCount;
            SharedPrefsUtil.putValue("tabBuycarCount", ""+MainActivity.buyCarCount);
            cartBadge.setText(String.valueOf(MainActivity.buyCarCount));
            animateAddToCart(msgIcon);
        }
    }

    /**
     * Expands one group per bank period and scrolls to the top. With no periods nothing changes.
     */
    public void expandBankPeriodGroups(GoodsDetailResults data, ExpandableListView expandableListView) {
        if (!CommonUtils.isNull(data.getObj())) {
            int groupCount = data.getObj().getBankperiod().size();
            if (groupCount > 0) {
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
                expandableListView.setSelection(0);
            }
        }
    }

    /**
     * Expands every group the colour/size adapter reports and scrolls to the first one.
     */
    public static void expandAllGroups(ExpandableListView expandableListView, ColorSizeExpandableAdapter adapter) {
        int groupCount = adapter.getGroupCount();


        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
            expandableListView.setSelection(0);
        }
    }

    /**
     * A 50x50 copy of the icon flies for 400 ms along a quadratic curve. The curve starts at the
     * icon's centre and ends at the top of the cart button, a fifth of its width in. Its control
     * point sits one cart-button width right of the start and at a fifth of the start's height.
     * All points are window positions made relative to shoppingCartParent, so the copy's
     * translation lines up inside that parent.
     */
    private void animateAddToCart(ImageView addButton) {
        final ImageView shoppingCart = new ImageView(this);
        shoppingCart.setImageDrawable(addButton.getDrawable());
        this.shoppingCartParent.addView(shoppingCart, new RelativeLayout.LayoutParams(50, 50));
        int[] parentLocation = new int[]{0, 0};
        this.shoppingCartParent.getLocationInWindow(parentLocation);
        int[] buttonLocation = new int[]{0, 0};
        addButton.getLocationInWindow(buttonLocation);
        int[] cartLocation = new int[]{0, 0};
        this.navButton.getLocationInWindow(cartLocation);
        float baseX = (float) ((buttonLocation[0] - parentLocation[0]) + (addButton.getWidth() / 2));
        float baseY = (float) ((buttonLocation[1] - parentLocation[1]) + (addButton.getHeight() / 2));
        float endX = (float) ((cartLocation[0] - parentLocation[0]) + (this.navButton.getWidth() / 5));
        float endY = (float) (cartLocation[1] - parentLocation[1]);
        Path path = new Path();
        path.moveTo(baseX, baseY);
        path.quadTo(baseX + this.navButton.getWidth(), baseY / 5.0f, endX, endY);
        this.pathMeasure = new PathMeasure(path, false);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, this.pathMeasure.getLength()});
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps the animated distance along the path to an x/y point, then moves the copy
                // there.
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                GoodsDetailsActivity.this.pathMeasure.getPosTan(value, GoodsDetailsActivity.this.tangentPos, null);
                shoppingCart.setTranslationX(GoodsDetailsActivity.this.tangentPos[0]);
                shoppingCart.setTranslationY(GoodsDetailsActivity.this.tangentPos[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end the local count syncs with the shared counter, the badge is refreshed
                // and the temporary copy is removed.
                GoodsDetailsActivity.this.cartCount = MainActivity.buyCarCount;
                GoodsDetailsActivity.this.updateCartBadge();
                GoodsDetailsActivity.this.cartBadge.setText(String.valueOf(GoodsDetailsActivity.this.cartCount));
                GoodsDetailsActivity.this.shoppingCartParent.removeView(shoppingCart);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }



    private void updateCartBadge() {
        // The badge hides for an empty cart, and always hides in score mode.
        if ((this.cartCount == 0)||formScore>0) {
            this.cartBadge.setVisibility(View.GONE);
            return;
        }
        this.cartBadge.setVisibility(View.VISIBLE);
    }

    public void removeSizeMarker() {
        if (markerView != null) {
            headerLayout.removeView(markerView);
        }
    }

    /**
     * pos[0] is the anchor's top and pos[1] its left. The marker sits one y196 height above the
     * anchor. If its right edge would pass x1050, it moves left by x293 and the pointer image
     * shifts to x395 to stay over the anchor. Any earlier marker is removed first, so only one
     * shows.
     */
    public void showSizeMarker(int[] pos, GoodsDetailResults.GoodsExtend data) {
        if(markerView !=null){//tag刷新消失
            headerLayout.removeView(markerView);
        }

         markerView = LayoutInflater.from(this).inflate(R.layout.goodsextends_marker_view, null);
        ViewHolder holder1 = new ViewHolder(markerView);
        ButterKnife.bind(markerView);
        int width=(int) getResources().getDimension(R.dimen.x538);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) getResources().getDimension(R.dimen.y196));

        params.topMargin = (int) (pos[0] - getResources().getDimension(R.dimen.y196));

        params.leftMargin = pos[1];

        if (params.leftMargin + width > (int) getResources().getDimension(R.dimen.x1050)){
            params.leftMargin =pos[1] - (int) getResources().getDimension(R.dimen.x293);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder1.pick_bg.getLayoutParams();
            params2.leftMargin=(int) getResources().getDimension(R.dimen.x395);
            holder1.pick_bg.setLayoutParams(params2);
        }



        markerView.setLayoutParams(params);

        headerLayout.addView(markerView);
        try {
            // Fills the three rows from the first three keys of the entry's info JSON, in the
            // iterator's order. A JSONException is logged and leaves the later rows unfilled.
            JSONObject jsonObject = new JSONObject(data.getInfomsg());
            Iterator<String> iterator = jsonObject.keys();
            String key = iterator.next();
            holder1.size00.setText(key);
            holder1.size00Value.setText(jsonObject.get(key).toString());
            String key1 = iterator.next();
            holder1.size01.setText(key1);
            holder1.size01Value.setText(jsonObject.get(key1).toString());
            String key2 = iterator.next();
            holder1.size02.setText(key2);
            holder1.size02Value.setText(jsonObject.get(key2).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder1.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerLayout.removeView(markerView);
            }
        });
    }
    /**
     * Built on each settlement press and passed through submitSettlement.
     */
    SettlementParameter settlementParams = null;
    /**
     * 提交结算 网络请求
     */
    private void submitSettlement(Activity context, SettlementParameter parameters) {
        Integer num1;
        if (parameters.chatid !=0) {
            num1=parameters.chatid;
        } else {
            num1 = null;
        }
        Integer num2 = num1 != null ? Integer.valueOf(0) : null;
        int idstore = loginUser.getStoreid().intValue();
        int uid = loginUser.getId().intValue();
        ApiServices.getOrderApi().settlement(uid, idstore, parameters.getIdgoods(), parameters.getIdcar(), parameters.getBuyCount(), num1, num2).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubcriber() {

            @Override
            protected void onFail(NetError error) {
            }

            public void onResult(SettlementResults results) {
                if ("S_000001".equals(results.getCode())) {

                    if(!checkGiftSelected()){
                        XLog.d("checkselectgift == return");
                        return;
                    }
                    XLog.d("checkselectgift == launch");
                    // The chat id is copied from the model just before opening settlement, so it
                    // reaches the order screen.
                    if (goodsModel.chatid!=0){
                        parameters.chatid=goodsModel.chatid;
                    }
                    SettlementActivity.start(context, parameters);
                    return;
                }
                CommonUtils.showToast(results.getMsg());
            }

            @Override
            public void onNext(Object obj) {
                onResult((SettlementResults) obj);
            }
        });
    }



    private boolean checkGiftSelected(){
        boolean b = true;
        // With gifts enabled and giftOptional set to 2, a cache holding one gift shows the dialog
        // and returns false. Goods without gifts always pass.
        if(results.getObj().isGift == 1 && results.getObj().giftOptional > 0){// 判断赠品是否已全部选择
            if(parameter.giftcache==null || parameter.giftcache.size() < results.getObj().giftOptional){
                final AlertDialogBuilder builder = new AlertDialogBuilder(this).builder().setTitle("提示").setMsg("您还没选择赠品!");
                builder.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                builder.show();
                b = false;
            }
        }

        return b;
    }


    @Override
    protected void onDestroy() {
        if (bannerPager != null) {
            bannerPager.release();
        }

        // Ends the stay event only after more than ten seconds. Shorter visits send no end event.
        if(System.currentTimeMillis() - enterTime > stayThresholdMillis){
            reportStayDuration(""+goodsIdValue, ""+loginUser.getId(), ""+enterTime);
        }

        // Unregistered here to match the registration in initData, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared cart counter on every return, so changes made on other screens show
        // here. It hides the badge in score mode or for an empty cart.
        if ((MainActivity.buyCarCount == 0)||formScore>0) {
            this.cartBadge.setVisibility(View.GONE);
            return;
        }
        this.cartBadge.setVisibility(View.VISIBLE);
        this.cartBadge.setText(String.valueOf(MainActivity.buyCarCount));
    }


    @Override
    public void onBackPressed() {
        // When the video player handles back, the activity stays open.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing banner video when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    String adpterData = "";
    String tips;
    int flag = 0;


    /**
     * Holds the three label/value rows, the close button and the pointer image of one size marker.
     * The constructor binds them through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.size_00)
        TextView size00;
        @BindView(R.id.size_01)
        TextView size01;
        @BindView(R.id.size_02)
        TextView size02;
        @BindView(R.id.layout_01)
        LinearLayout layout01;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.size_00_value)
        TextView size00Value;
        @BindView(R.id.size_01_value)
        TextView size01Value;
        @BindView(R.id.size_02_value)
        TextView size02Value;
        @BindView(R.id.layout_02)
        LinearLayout layout02;
        @BindView(R.id.close)
        ImageView close;
        @BindView(R.id.pick_bg)
        ImageView pick_bg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A score-count event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCountBean bean) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrayList<ProduceorderGiftWrapParameter> cache) {
        // 已有相同位置的赠品则替换，否则加入
        if (parameter.giftcache!=null){
            // Only the first item of the event list is matched by position. For example, with a
            // cache at positions [0, 1] and an event at position 1, entry 1 is replaced. With no
            // match the whole event list is appended.
            ProduceorderGiftWrapParameter def=cache.get(0);
            int index=-1;
            for(int i=0;i<parameter.giftcache.size();i++){
                if(parameter.giftcache.get(i).positon==def.positon){
                    index=i;
                    break;
                }
            }
            if (index==-1){
                parameter.giftcache.addAll(cache);
            }else{

                   parameter.giftcache.set(index,def);
            }
        }else {
            parameter.giftcache=cache;
        }
        // 刷新赠品列表
        giftPanel.inflateGift(parameter.giftcache);
    }

    /**
     * Receives the getGoodsData answer. A non-empty list wires the share button to show a poster
     * built from the first item's QR code, poster and the shown title. An empty list, or any
     * exception, hides the button.
     */
    @Override
    public void baseCallback(Object object, int id) {
        try {
            List<Get_goodsResults.DataBean> list= (List<Get_goodsResults.DataBean>) object;
            if (list!=null && !list.isEmpty()){
                if(posterShare==null) {
                    posterShare = new com.peldalix.client.ui.beautycode.PosterPopup(context, null);
                }
                shareGoodsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        posterShare.bindPoster(list.get(0).getGoods_qrcode(), list.get(0).poster,titleText.getText().toString());
                    }
                });
            }else {
                shareGoodsButton.setVisibility(View.GONE);
            }

        }catch (Exception e){
            shareGoodsButton.setVisibility(View.GONE);
        }

    }

    /**
     * Default limit before loading. onDataLoaded sets it to the server's cnt and passes it to the
     * size adapter.
     */
    public Integer cartLimit=9999;

    /**
     * Read by the cart, settlement and score paths whenever a size selector exists.
     */
    boolean sizeChosen=false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecycleHeightBean result) {
        // A reported height of 0 marks the size as chosen. Any other height clears the choice.
        if (result.height == 0) {
            sizeChosen=true;
        } else {
            sizeChosen=false;
        }
    }
}
