/*
 * Shows one goods item's details and runs its purchase flow. Intent extras and the saved login
 * JSON build detailParam, and the loaded GoodsDetailResults arrives in onDataLoaded, which fills
 * the banner, price, instalment and size lists, HTML content, share button and gift panel. Buy-now
 * and add-to-cart clicks check the instalment choice, the chosen sizes (resolved against locally
 * stored GoodsExtend rows by collectExtendIds) and stock, then either hand off to addToCart or
 * call the settlement API before opening the settlement screen. Gift choices arrive as EventBus
 * events and are merged into detailParam.giftcache, which both purchase paths check. A nonzero
 * form_score extra switches to score mode, where a score button replaces the price and the cart
 * badge stays hidden.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.jzvd.JZVideoPlayer;

import com.baidu.mobstat.StatService;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BankInstalmentAdapter;
import com.peldalix.client.adapter.ColorSizeExpandableAdapter;
import com.peldalix.client.adapter.GoodsDetailBannerPicAdapter;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.UserSession;
import com.peldalix.client.model.Get_goodsResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.ProduceorderGiftWrapParameter;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.busbean.ScoreCountBean;
import com.peldalix.client.model.parameter.GoodsDetailParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.GoodsPresent;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseGoodsActivity;
import com.peldalix.client.ui.beautycode.PosterPopup;
import com.peldalix.client.ui.goods.gift.GiftListInflater;
import com.peldalix.client.ui.maintab.BuycaraActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.ui.score.ScoreHelper;
import com.peldalix.client.ui.score.Score_SettlementActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.SwipeRefreshLayout;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.AlertDialogBuilder;
import com.peldalix.client.widget.dialog.ConfirmDialog;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class GoodsDetailsV1Activity extends BaseGoodsActivity<GoodsDetailResults> implements OnClickListener, CustomTitlebar.OnActionClickListener {
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    public GoodsPresent newP() {
        return new GoodsPresent();
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                context.finish();
                break;
            case R.id.iv_nav_right:
                startActivity(new Intent(this, BuycaraActivity.class));
                break;
        }
    }

    private CustomTitlebar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private LoopViewPager loopPager;
    private ImageView shareIcon;
    private Button navButton;
    private ImageView msgIcon;
    private RelativeLayout contentLayout;
    private Button buyNowButton;
    private Button addCartButton;
    private RelativeLayout headerLayout;
    private RelativeLayout addSubtractLayout;
    private ImageView addCountButton;
    private ImageView subtractCountButton;
    private ScrollView scrollView;
    private TextView priceText;
    private TextView titleText;
    private TextView discountText;
    private TextView descriptionText;
    private TextView instalmentLabel;
    private CircleIndicator pageIndicator;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private Button reloadButton;
    private TextView cartCountText;
    private TextView countText;
    private ExpandableListView expandList;
    @BindView(R.id.container_size_list)
    ExpandableListView containerSizeList;
    @BindView(R.id.elv_data1)
    View elvData1;
    @BindView(R.id.gift_container)
    LinearLayout gift_container;
    private WebView webView;
    private RelativeLayout cartAnimLayer;
    private ImageView shareButton;
    private PathMeasure pathMeasure;
    /**
     * Reused on every animation frame as the output buffer for getPosTan, which writes the current
     * x and y into it.
     */
    private float[] tempPosition = new float[2];
    /**
     * Local copy of MainActivity.buyCarCount that updateCartBadge reads; it is refreshed at intent
     * load and when a fly-to-cart animation ends.
     */
    private int cartCount = 0;
    private int goodsId = 0;
    /**
     * Quantity chosen with the plus and minus buttons; it starts at 1 and the minus button never
     * takes it below 1.
     */
    private int buyCount = 1;
    private boolean hasInstalment = false;
    private ScoreHelper scoreHelper = new ScoreHelper();

    //计算停留时间
    private long startTime;
    private final long timeoutMillis = 10000;


    /**
     * Sends the end of the stay-time event begun in bindUI, with goods id, user id and start time
     * as string attributes; the event id and label must match the onEventStart call for the
     * statistics service to pair them.
     */
    private void reportStayTime(String goodsId, String id, String timeStr) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsid", goodsId);
        map.put("userid", id);
        map.put("begintime", timeStr);
        StatService.onEventEnd(this, "103", "商品驻留时间", map);
    }


    /**
     * Stops the banner's automatic paging while a finger is down and restarts it on release or
     * cancel, so automatic paging does not compete with the user's swipe.
     */
    private LoopViewPager.OnDispatchTouchEventListener touchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        @Override
        public void onDispatchTouchEvent(MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                loopPager.setLooperPic(false);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                loopPager.setLooperPic(true);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentData(intent);
        reloadData();
    }


    private LoginResults.ObjBean loginUser;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for the score and gift events before anything can post them; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Runs before the base initialisation so detailParam, which getGoodsDetailParameter
        // returns, is already built.
        loadIntentData(getIntent());
        super.initData(savedInstanceState);
    }

    /**
     * Reads the saved login and the GoodsModel extra, decides whether the poster share icon is
     * shown, and builds detailParam with user, store and goods ids. Any exception on the way, such
     * as absent login JSON, a missing extra or a goods id that is not a number, ends in a toast, a
     * logout and a relaunch of MainActivity with the out flag set to true.
     */
    private void loadIntentData(Intent intent) {
        try {
            loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            goodsModel = (GoodsModel) intent.getSerializableExtra("GoodsDetailsV1Activity");
            // A blank goods id leaves goodsId at its previous value (0 on first load) and skips
            // the share setup.
            if (!CommonUtils.isBlank(goodsModel.getGoodsID())) {
                goodsId = Integer.valueOf(goodsModel.getGoodsID());
                // The share icon is hidden for users whose code is longer than one character or
                // who are admins; for others the goods data request is started, passing this
                // activity as its callback.
                if (MainActivity.currentUser.getCode().length() > 1 || MainActivity.currentUser.getIsadmin() == 1) {
                    shareIcon.setVisibility(View.GONE);

                } else {
                    shareIcon.setVisibility(View.VISIBLE);
                    ApiCalls.getGoodsData("" + goodsId, MainActivity.currentUser.getId().toString(), MainActivity.currentUser.getStoreid().toString(), 1, this, this);
                }
            }
            cartCount = MainActivity.buyCarCount;
            titleBar.setTilte(goodsModel.getGoodsTitle());
            countText.setText(String.valueOf(buyCount));
            detailParam = new GoodsDetailParameter();
            detailParam.setUid(loginUser.getId());
            detailParam.setIdstore(loginUser.getStoreid());
            detailParam.setIdgoods(goodsId);
        } catch (Exception e) {
            CommonUtils.showToast("请重新登录");
            new UserSession().logout2(this);
            Bundle b = new Bundle();
            b.putBoolean("out", true);
            ActivityLauncher.launch(this, MainActivity.class, b);
        }
        updateCartBadge();
        bindEvent();
        // form_score defaults to 0, meaning the normal purchase mode; tips is only passed on to
        // the score button.
        formScore = intent.getIntExtra("form_score", 0);
        tips = intent.getStringExtra("tips");
    }

    String tips;

    @Override
    public void bindEvent() {
        titleBar.setAction(this);
        loopPager.setOnDispatchTouchEventListener(touchListener);
        buyNowButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        addCountButton.setOnClickListener(this);
        subtractCountButton.setOnClickListener(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reloadData();
                                            }
                                        }
        );
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        titleBar = (CustomTitlebar) findViewById(R.id.toolBar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        loopPager = (LoopViewPager) findViewById(R.id.viewpager);
        pageIndicator = (CircleIndicator) findViewById(R.id.indicate);
        navButton = (Button) findViewById(R.id.nav_btn);
        msgIcon = (ImageView) findViewById(R.id.iv_msg);
        addCartButton = (Button) findViewById(R.id.btn_add_buy_car);
        buyNowButton = (Button) findViewById(R.id.btn_buy_now);
        addCountButton = (ImageView) findViewById(R.id.btn_buy_car_add);
        subtractCountButton = (ImageView) findViewById(R.id.btn_buy_car_subtract);
        priceText = (TextView) findViewById(R.id.tv_good_price);
        titleText = (TextView) findViewById(R.id.tv_title);
        discountText = (TextView) findViewById(R.id.tv_discountsInfo);
        descriptionText = (TextView) findViewById(R.id.tv_desroption);
        instalmentLabel = (TextView) findViewById(R.id.tv_instalment_label);
        cartCountText = (TextView) findViewById(R.id.nav_cart_cnt);
        webView = (WebView) findViewById(R.id.wv_content);
        countText = (TextView) findViewById(R.id.tv_curr_good_buy_cnt);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        addSubtractLayout = (RelativeLayout) findViewById(R.id.rl_add_subtract);
        contentLayout = (RelativeLayout) findViewById(R.id.container_content);
        scrollView = (ScrollView) findViewById(R.id.sv_content);
        cartAnimLayer = (RelativeLayout) findViewById(R.id.rl_shopping_cart_layout_parent);
        expandList = (ExpandableListView) findViewById(R.id.elv_data);
        shareButton = (ImageView) findViewById(R.id.share_icon);
        shareIcon = (ImageView) findViewById(R.id.share_goods);
        CommonUtils.setImmersiveBar(context, titleBar);
        // Starts the stay-time statistics event and records startTime; onDestroy closes the event
        // only if the screen stayed open long enough.
        StatService.onEventStart(this, "103", "商品驻留时间");
        startTime = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * Fails only when the loaded goods offers bank instalment periods and no period is selected
     * (or the adapter does not exist yet); it then shows a toast and scrolls to a third of the
     * content height, where the instalment list sits.
     */
    public boolean validateInstalment() {
        if ((goodsAdapter == null || CommonUtils.isListEmpty(goodsAdapter.selectedIds)) && hasInstalment) {
            CommonUtils.showToast(getString(R.string.buycar_validate_no_bank));
            int v = contentLayout.getHeight() / 3;
            scrollView.smoothScrollTo(0, v);
            return false;
        }
        return true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_buy_car:
                // Admins are blocked first, then a missing instalment choice; both checks show
                // their own message.
                if (isBossBlocked() || !validateInstalment()) {
                    return;
                }
                XLog.d("checkselectgift ==1");
                XLog.d("checkselectgift ==1.0" + buyCount + (goodsDetail == null ? null : goodsDetail.getObj().getCnt()));
                // Nothing happens when details are not loaded or the quantity exceeds stock.
                if (CommonUtils.isNull(goodsDetail) || buyCount > goodsDetail.getObj().getCnt()) {
                    return;
                }
                XLog.d("checkselectgift ==1.1" + buyCount + goodsDetail.getObj().getCnt());

                detailParam.setCount(buyCount);//商品数量
                XLog.d("checkselectgift ==1.2");
                // An instalment period is required here even if the goods has no periods, unlike
                // buy-now, which only asks for one when instalment equals 1.
                if (CommonUtils.isListEmpty(goodsAdapter.selectedIds)) {
                    CommonUtils.showToast(getString(R.string.msg_must_is_instalment));
                    return;
                }
                detailParam.setIdinterestrate(goodsAdapter.selectedIds.get(0));
                Boolean isPass = true;
                if (sizeAdapter != null) {
                    XLog.d("checkselectgift ==2");
                    List<Integer> list = new ArrayList<>();
                    // collectExtendIds also resets and recounts giftCount, so it must run before
                    // the size-count comparison below uses that value.
                    isPass = collectExtendIds(list, buyCount);
                    detailParam.setIdGoodsExtends(list);//规格集合
                    List<String> strings = new ArrayList<String>();
                    // Each chosen extend id is paired with its stored per-unit count as
                    // "idxcount"; for example id 57 with count 2 becomes "57x2".
                    for (int k = 0; k < detailParam.getIdGoodsExtends().size(); k++) {
                        GoodsDetailResults.GoodsExtend data1 = LitePal.where("idGoodsExtend=? and record_type=0", "" + String.valueOf(detailParam.getIdGoodsExtends().get(k))).findFirst(GoodsDetailResults.GoodsExtend.class);
                        strings.add(String.valueOf(detailParam.getIdGoodsExtends().get(k)) + "x" + data1.count);
                    }
                    XLog.d("checkselectgift ==3");

                    detailParam.setGoodsExtends_x_count(strings);
                    // Every extend group that is not counted as a gift must have produced one id;
                    // with 3 groups and 1 gift, exactly 2 ids are needed, otherwise the user is
                    // asked to pick sizes.
                    if (list.size() != goodsDetail.getObj().getGoodsExtend().size() - giftCount) {
                        CommonUtils.showToast("请选择尺寸");
                        return;
                    }
                }
                XLog.d("checkselectgift ==4");

                // A stock shortfall blocks adding to the cart outright; the dialog shows
                // stockMessage with no click handlers.
                if (!isPass) {
                    ConfirmDialog.show(context,
                            "提示",
                            stockMessage,
                            "取消", "确定",
                            null, null);
                    return;
                }
                if (!checkGiftSelected()) {
                    XLog.d("checkselectgift ==false");

                    return;
                }
                XLog.d("checkselectgift ==5");
                addToCart(goodsModel);
                break;
            case R.id.btn_buy_car_add:
                // The plus button is refused once the quantity reaches stock. For example, with
                // stock 3 and quantity 2, a tap sets 3 and greys out the plus icon; the next tap
                // only re-greys it.
                if (CommonUtils.isNull(goodsDetail) || buyCount >= goodsDetail.getObj().getCnt()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
                    return;
                }
                subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                buyCount = buyCount + 1;
                countText.setText(String.valueOf(buyCount));
                if (buyCount < goodsDetail.getObj().getCnt()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
                } else {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
                }
                break;
            case R.id.btn_buy_car_subtract:
                // The minus icon is greyed when the quantity reaches 1, and the plus icon is
                // re-enabled whenever the quantity is back below stock.
                if (buyCount > 1) {
                    buyCount = buyCount - 1;
                    countText.setText(String.valueOf(buyCount));
                    if (buyCount == 1) {
                        subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                    } else {
                        subtractCountButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                    }
                }
                if (!CommonUtils.isNull(goodsDetail) && buyCount < goodsDetail.getObj().getCnt()) {
                    addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
                }
                break;
            case R.id.btn_buy_now:
                // Repeated fast taps are dropped so that only one settlement request starts.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (isBossBlocked()) {
                    return;
                }
                if (CommonUtils.isNull(goodsDetail) || buyCount > goodsDetail.getObj().getCnt()) {
                    CommonUtils.showToast(getString(R.string.good_count_exceeding_maximum));
                    return;
                }
                // A fresh settlement parameter is built on each tap; gift choices are copied over
                // only if some were made.
                settlementParam = new SettlementParameter();
                settlementParam.setIdgoods(goodsDetail.getObj().getIdgood());//单品ID
                settlementParam.setBuyCount(buyCount);//商品数量
                if (detailParam.giftcache != null)
                    settlementParam.giftcache = detailParam.giftcache;
                // Only goods whose instalment flag equals 1 need a bank period here; the first
                // selected period id is sent.
                if (goodsDetail.getObj().getInstalment() == 1) {
                    if (CommonUtils.isListEmpty(goodsAdapter.selectedIds)) {
                        CommonUtils.showToast(getString(R.string.buycar_validate_no_bank));
                        int y = contentLayout.getHeight() / 3;
                        scrollView.smoothScrollTo(0, y);
                        return;
                    }
                    settlementParam.setIdinterestrate(goodsAdapter.selectedIds.get(0));//支持分期数ID
                }
                isPass = true;
                if (sizeAdapter != null) {
                    List<Integer> list = new ArrayList<>();
                    isPass = collectExtendIds(list, settlementParam.getBuyCount());
                    settlementParam.setIdGoodsExtends(list);//规格集合
                    Log.d("XDroid_Net", "check size = " + list.size());
                    Log.d("XDroid_Net", "mGoods size = " + goodsDetail.getObj().getGoodsExtend().size());
                    if (list.size() != goodsDetail.getObj().getGoodsExtend().size() - giftCount) {
                        CommonUtils.showToast("请选择尺寸");
                        return;
                    }
                }
                if (!CommonUtils.isListEmpty(settlementParam.getIdGoodsExtends())) {
                    settlementParam.setIdGoodsExtends(settlementParam.getIdGoodsExtends());//规格集合
                }
                // orderFlag 0 is a normal order; when stock is short the flag becomes 1 and the
                // confirm dialog gets this activity as its listeners, so its clicks reach onClick,
                // whose tv_pos case opens settlement with this same parameter.
                settlementParam.orderFlag = 0;
                if (isPass) {
                    submitSettlement(context, settlementParam);
                } else {
                    settlementParam.orderFlag = 1;
                    ConfirmDialog.show(context,
                            "提示",
                            stockMessage + ",是否需要预定",
                            "取消", "确定",
                            GoodsDetailsV1Activity.this, GoodsDetailsV1Activity.this);
                }
                break;
            case R.id.tv_pos:
                SettlementActivity.start(context, settlementParam);
                break;

        }
    }

    int formScore;

    /**
     * Shows a toast and reports true when the logged-in user's isadmin value passes
     * CommonUtils.isOne; callers then abandon the purchase.
     */
    private boolean isBossBlocked() {
        if (!CommonUtils.isNull(App.getInstance().loginBean) && CommonUtils.isOne(App.getInstance().loginBean.getIsadmin())) {
            CommonUtils.showToast(getString(R.string.msg_boss_not_buy_goods));
            return true;
        }
        return false;
    }

    private void setBuyViewsVisible(boolean visible) {
        CommonUtils.setViewVisible(headerLayout, visible);
        CommonUtils.setViewVisible(addSubtractLayout, visible);
        CommonUtils.setViewVisible(addCartButton, visible);
        CommonUtils.setViewVisible(buyNowButton, visible);
    }

    @Override
    public XStateController getContentLayout() {
        // A new loading view is inflated and set on every call before the controller is returned.
        stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return stateController;
    }

    @Override
    public void finishLoading() {
        if (null != stateController) {
            stateController.showContent();
        }
    }

    @Override
    public GoodsDetailParameter getGoodsDetailParameter() {
        return detailParam;
    }

    private GoodsDetailResults goodsDetail;

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showGoodsDetail() {
        CommonUtils.setViewVisible(headerLayout, true);
    }

    @Override
    public void onEmptyData() {
        // The buy controls, the empty-state icon, the failure message and the reload button are
        // all shown or hidden together.
        setBuyViewsVisible(false);
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
    }

    @Override
    public void onResultReceived() {
        // A received result hides the buy controls and the empty-state views; onDataLoaded decides
        // afterwards which buy controls come back.
        setBuyViewsVisible(false);
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
    }

    GoodsModel goodsModel;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onDataLoaded(GoodsDetailResults goodsDetailResults) {
        this.goodsDetail = goodsDetailResults;
        // Instalment is offered when the goods lists at least one bank period; in score mode the
        // instalment label and list are left as they are.
        hasInstalment = !CommonUtils.isListEmpty(goodsDetailResults.getObj().getBankperiod());
        if (formScore == 0) {
            CommonUtils.setViewVisible(instalmentLabel, hasInstalment);
            CommonUtils.setViewVisible(elvData1, hasInstalment);
        }
        //轮播图片
        if (!CommonUtils.isNull(goodsDetail)) {
            List<String> cruselpic;
            try {
                cruselpic = new ArrayList<>();
                // Each banner picture is joined with the video at the same index as
                // "picture&video" when that video is non-empty. If anything throws, such as a
                // videos list shorter than the pictures, the list is emptied and the plain picture
                // list is used instead.
                for (int i = 0; i < goodsDetail.getObj().getCruselpic().size(); i++) {
                    if (goodsDetail.getObj().videos != null && goodsDetail.getObj().videos.size() > 0) {
                        if (StringFilter.nullToEmpty(goodsDetail.getObj().videos.get(i)).length() > 0) {
                            cruselpic.add(goodsDetail.getObj().getCruselpic().get(i) + "&" + goodsDetail.getObj().videos.get(i));
                        } else {
                            cruselpic.add(goodsDetail.getObj().getCruselpic().get(i));
                        }
                    } else {
                        cruselpic.add(goodsDetail.getObj().getCruselpic().get(i));
                    }
                }
            } catch (Exception e) {
                cruselpic = new ArrayList<>();
            }
            loopPager.setAdapter(new GoodsDetailBannerPicAdapter(
                    loopPager, context,
                    cruselpic.size() == 0 ? goodsDetail.getObj().getCruselpic() : cruselpic));
            loopPager.setLooperPic(true);
            pageIndicator.setViewPager(loopPager);
        }
        cartCountText.setText(String.valueOf(MainActivity.buyCarCount));

        titleText.setText(goodsDetail.getObj().getTitle());
        if (goodsDetail.getObj().getDescription().length() == 0) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(goodsDetail.getObj().getDescription());
        }
        if (StringFilter.nullToEmpty(goodsDetail.getObj().discountsInfo).length() > 0) {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(goodsDetail.getObj().discountsInfo);
        } else {
            discountText.setVisibility(View.GONE);
        }
        // 去掉价格末尾多余的0和小数点
        String price = goodsDetail.getObj().getMarketprice() + "";
        while (price.contains(".") && (price.endsWith("0") || price.endsWith("."))) {
            price = price.substring(0, price.length() - 1);
        }

        // In normal mode a non-empty promotion text replaces the price; in score mode a score
        // button is shown instead of the price line.
        if (formScore == 0)
            if (StringFilter.nullToEmpty(goodsDetail.getObj().promotionPrice).length() != 0) {
                priceText.setText(goodsDetail.getObj().promotionPrice);
            } else {
                priceText.setText("￥" + price);
            }
        else {
            scoreHelper.showScoreButton(cartAnimLayer, formScore, tips, price, new ScoreHelper.OnScoreClickListener() {
                @Override
                public void onScoreClicked() {
                    if (goodsDetail != null) {
                        String ids = null;
                        if (null != goodsDetail.getObj().getGoodsExtend() && goodsDetail.getObj().getGoodsExtend().size() > 0) {
                            List<Integer> list = new ArrayList<>();
                            // The score button needs one extend id for every non-gift group and
                            // enough stock, then passes the ids to the score settlement screen as
                            // a comma-separated list, for example 4 and 9 become "4,9"; ids stays
                            // null when the goods has no extend groups.
                            boolean isPass = collectExtendIds(list, Integer.parseInt(countText.getText().toString()));
                            if (list.size() != goodsDetail.getObj().getGoodsExtend().size() - giftCount) {
                                CommonUtils.showToast("请选择尺寸");
                                return;
                            }
                            if (!isPass) {
                                return;
                            }
                            for (Integer integer : list) {
                                if (ids == null) {
                                    ids = integer.toString() + ",";
                                } else {
                                    ids += integer.toString() + ",";
                                }
                            }
                            if (list.size() > 0) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                        }
                        Score_SettlementActivity.launcher.start(GoodsDetailsV1Activity.this, goodsModel.getGoodsID(), countText.getText().toString(), ids);
                    }
                }
            });
        }

        // stockCount takes the real stock before score mode overrides cnt below, so the size
        // adapter built later gets the original figure.
        stockCount = goodsDetail.getObj().getCnt();
        if (buyCount < goodsDetail.getObj().getCnt() || formScore != 0) {
            addCountButton.setImageResource(R.drawable.ic_buycar_add_enable);
        } else {
            addCountButton.setImageResource(R.drawable.ic_buycar_add_disable);
        }
        // Buy controls follow stock and instalment: with no stock all are hidden, with stock but
        // no instalment only buy-now shows, and with stock and instalment all three show.
        if (goodsDetail.getObj().getCnt() <= 0) {
            CommonUtils.setViewVisible(addSubtractLayout, false);
            CommonUtils.setViewVisible(addCartButton, false);
            CommonUtils.setViewVisible(buyNowButton, false);
        }
        if (goodsDetail.getObj().getCnt() >= 1 && goodsDetail.getObj().getInstalment() != 1) {
            CommonUtils.setViewVisible(addSubtractLayout, false);
            CommonUtils.setViewVisible(addCartButton, false);
            CommonUtils.setViewVisible(buyNowButton, true);
        }
        if (goodsDetail.getObj().getCnt() >= 1 && goodsDetail.getObj().getInstalment() == 1) {
            CommonUtils.setViewVisible(addSubtractLayout, true);
            CommonUtils.setViewVisible(addCartButton, true);
            CommonUtils.setViewVisible(buyNowButton, true);
        }
        if (formScore != 0) {
            CommonUtils.setViewVisible(addSubtractLayout, true);
            // Score mode sets cnt to 1000, so the quantity checks in onClick allow up to 1000.
            goodsDetail.getObj().setCnt(1000);
        }
        //分期转换
        goodsAdapter = new BankInstalmentAdapter(context, goodsDetail);
        expandList.setAdapter(goodsAdapter);
        //重置高度
        CommonUtils.setListViewHeight(expandList);
        expandList.setGroupIndicator(null);
        this.expandGroups(goodsDetailResults, expandList);
        // Group clicks are consumed so that the groups expanded by expandGroups cannot be
        // collapsed.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        //内衣码的绑定数据
        try {
            // The size adapter exists only when the goods has extend groups, so the purchase paths
            // skip size checks when sizeAdapter is null; any error while building it is printed
            // and the list is left unset.
            if (!CommonUtils.isListEmpty(goodsDetail.getObj().getGoodsExtend())) {
                sizeAdapter = new ColorSizeExpandableAdapter(this, goodsDetail.getObj().getGoodsExtend(), formScore, stockCount, 0);
                containerSizeList.setAdapter(sizeAdapter);
                containerSizeList.setGroupIndicator(null);
                expandAllGroups(containerSizeList, sizeAdapter);
                CommonUtils.setListViewHeight(containerSizeList);
                containerSizeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            System.out.println("内衣数据有误");
        }

        //WEB加载内容
        StringBuilder sb = new StringBuilder();
        // The goods content is inserted as raw HTML into a bare page shell; load errors are
        // swallowed.
        sb.append("<html><head><title></title></head><body>")
                .append(goodsDetail.getObj().getContent())
                .append("</body></html>");
        try {
            CommonUtils.loadHtmlContent(webView, sb.toString());
        } catch (Exception e) {

        }
        scrollView.smoothScrollTo(0, 0);
        // The instalment list height is measured again 300 ms later, and this is skipped if the
        // activity has been destroyed by then.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (!isDestroyed()) {
                                              CommonUtils.setListViewHeight(expandList);
                                          }
                                      }
                                  }, 300L
        );
        titleBar.setTilte(goodsDetailResults.getObj().getTitleDetail());
        // The share button appears only when a share URL is present and opens it in WebActivity.
        if (StringFilter.nullToEmpty(goodsDetail.getObj().shareUrl).length() > 0) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(GoodsDetailsV1Activity.this, goodsDetail.getObj().shareUrl, "分享");
                }
            });
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // The gift panel is built again, with no old gift rows, when another goods is loaded, so
        // it takes that goods' id and giftOptional. A reload of the same goods keeps it.
        if (giftPanel == null || !giftPanel.getGoodsId().equals(goodsDetail.getObj().getIdgood().toString())) {
            gift_container.removeAllViews();
            giftPanel = new GiftListInflater(GoodsDetailsV1Activity.this, gift_container, goodsDetail.getObj().getIdgood().toString(), goodsDetail.getObj().giftOptional);
        }
        // The empty gift slots are shown only for gift goods that allow at least one optional
        // gift.
        if (goodsDetail.getObj().isGift == 1 && goodsDetail.getObj().giftOptional > 0) {
            giftPanel.showEmptyGift();
        }
        // The goods id returned by the server replaces the one taken from the intent.
        detailParam.setIdgoods(goodsDetail.getObj().getIdgood());
    }

    @Override
    public void onLoadStart() {
        //加入购物车先加入本地数据
        if (!CommonUtils.isNull(goodsDetail) && buyCount <= goodsDetail.getObj().getCnt()) {
            MainActivity.buyCarCount = buyCount + MainActivity.buyCarCount;
            SharedPrefsUtil.putValue("tabBuycarCount", MainActivity.buyCarCount + "");
            cartCountText.setText(String.valueOf(MainActivity.buyCarCount));
            flyToCart(msgIcon);
        }
    }

    GoodsDetailParameter detailParam;
    private BankInstalmentAdapter goodsAdapter;
    private ColorSizeExpandableAdapter sizeAdapter;


    //默认展开
    public void expandGroups(GoodsDetailResults goodsDetailResults, ExpandableListView listView) {
        if (!CommonUtils.isNull(goodsDetailResults.getObj())) {
            int i = goodsDetailResults.getObj().getBankperiod().size();
            if (i > 0) {
                for (int j = 0; j < i; j++) {
                    listView.expandGroup(j);
                }
                listView.setSelection(0);
            }
        }
    }

    /**
     * 默认展开
     */
    public static void expandAllGroups(ExpandableListView expandableList, ColorSizeExpandableAdapter adapter) {
        // Expands every group the adapter reports, so all size choices are visible at once.
        int i = adapter.getGroupCount();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                expandableList.expandGroup(j);
            }
            expandableList.setSelection(0);
        }
    }

    /**
     * Moves a 50 by 50 copy of the sender's image along a quadratic curve from the sender's centre
     * to near the cart button, using coordinates relative to cartAnimLayer because the copy is
     * added there.
     */
    private void flyToCart(ImageView sender) {
        ImageView target = new ImageView(this);
        target.setImageDrawable(sender.getDrawable());

        //控件的宽高
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(50, 50);
        cartAnimLayer.addView(target, param);

        int relatedLayoutLocation[] = new int[2];
        cartAnimLayer.getLocationInWindow(relatedLayoutLocation);

        int sourceLocation[] = new int[2];
        sender.getLocationInWindow(sourceLocation);
        int targetLocation[] = new int[2];
        navButton.getLocationInWindow(targetLocation);


        float startX = sourceLocation[0] - relatedLayoutLocation[0] + sender.getWidth() / 2;
        float startY = sourceLocation[1] - relatedLayoutLocation[1] + sender.getHeight() / 2;


        // The end point is a fifth of the way across the cart button, at its top edge.
        float toX = targetLocation[0] - relatedLayoutLocation[0] + navButton.getWidth() / 5;
        float toY = targetLocation[1] - relatedLayoutLocation[1];


        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大
        path.quadTo((startX + navButton.getWidth()), startY / 5, toX, toY);


        //pathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        pathMeasure = new PathMeasure(path, false);


        //属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // The animated value runs over the path's length in 400 ms, and each frame converts that
        // distance into a point on the curve.
        valueAnimator.setDuration(400);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当前插值是中间过程中的曲线长度，据此得出中间点的坐标值
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标，填充到tempPosition
                pathMeasure.getPosTan(value, tempPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                target.setTranslationX(tempPosition[0]);
                target.setTranslationY(tempPosition[1]);
            }
        });

        valueAnimator.start();
        // The listener is added right after start; the end callback still runs because the
        // animation finishes on a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the animation ends, the badge is synced to the shared cart count and the
                // temporary image is removed from the layer.
                cartCount = MainActivity.buyCarCount;
                updateCartBadge();
                cartCountText.setText(String.valueOf(cartCount));
                cartAnimLayer.removeView(target);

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
        // The badge shows only for a nonzero count outside score mode.
        if (cartCount != 0 && formScore <= 0) {
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    SettlementParameter settlementParam = null;
    /**
     * Defaults to 9999 until details load, then holds the goods' real stock.
     */
    public Integer stockCount = 9999;
    /**
     * Holds the shortage text after collectExtendIds; it is reset at the start of every call.
     */
    String stockMessage = "";
    int giftCount = 0;

    /**
     * For each extend group of the goods, finds the chosen size in sizeAdapter.selectedSizes and
     * looks up the matching stored GoodsExtend row by color, size and name, adding its id to ids
     * and clearing the returned flag if stock is below count times the row's per-unit count. A
     * group without a chosen size counts as a gift in giftCount when no stored row matches its
     * color and name; if one does match, the method returns false at once. Any exception shows a
     * toast and returns false.
     */
    private boolean collectExtendIds(List<Integer> ids, int count) {
        stockMessage = "尺码库存不足";
        boolean isPass = true;
        giftCount = 0;
        for (int i = 0; i < goodsDetail.getObj().getGoodsExtend().size(); i++) {
            try {
                String colorValue = "";
                // The group's color comes from the selection under the header whose name matches
                // the group's type, or from the group's first item when nothing is selected there.
                for (int j = 0; j < sizeAdapter.groupNames.size(); j++) {
                    if (goodsDetail.getObj().getGoodsExtend().get(i).get(0).getType().equals(sizeAdapter.groupNames.get(j))) {
                        if (sizeAdapter.selectedSizes[sizeAdapter.headerPositions.get(j)] == null) {
                            colorValue = goodsDetail.getObj().getGoodsExtend().get(i).get(0).getColor();
                        } else {
                            colorValue = sizeAdapter.selectedSizes[sizeAdapter.headerPositions.get(j)];
                        }
                        break;
                    }
                }
                int tabcount;
                // tabcount shifts the group index past the header slots in selectedSizes. For
                // example, with headers at 0 and 3, group 0 reads slot 1 and group 2 reads slot 4;
                // with a single header every group is shifted by 1.
                if (sizeAdapter.headerPositions.size() == 1) {
                    tabcount = 1;
                } else {
                    tabcount = 0;
                    for (int b = 0; b < sizeAdapter.headerPositions.size(); b++) {
                        if (i + 1 + tabcount > sizeAdapter.headerPositions.get(b)) {
                            tabcount = tabcount + 1;
                        } else {
                            break;// 跳出整个循环
                        }
                    }
                }
                Log.d("XDroid_Net", "tabcount==" + tabcount);
                String[] temp_data = sizeAdapter.selectedSizes;
                for (String item : temp_data) {
                    Log.e("DataSupport", "temp_data ==" + item);
                }
                if (sizeAdapter.selectedSizes[i + tabcount] != null) {
                    List<GoodsDetailResults.GoodsExtend> data1 = LitePal.where("color =? and size =? and name=? and record_type=0", colorValue, sizeAdapter.selectedSizes[i + tabcount], goodsDetail.getObj().getGoodsExtend().get(i).get(0).getName()).find(GoodsDetailResults.GoodsExtend.class);
                    Log.d("XDroid_Net", "颜色 ==" + colorValue + "size ==" + sizeAdapter.selectedSizes[i + tabcount] + "名字 ==" + goodsDetail.getObj().getGoodsExtend().get(i).get(0).getName());
                    System.out.println(data1);
                    ids.add(data1.get(0).getIdGoodsExtend());
                    if (data1.size() > 0) {
                        int stock = data1.get(0).getStock();
                        int needcount = count * data1.get(0).count;
                        if (stock < needcount) {
                            // The message still has its initial six characters only before the
                            // first shortfall, so only the first short item's name, color and size
                            // are put in front of it.
                            if (stockMessage.length() == 6) {
                                stockMessage = data1.get(0).getName() + "的" + data1.get(0).getColor() + data1.get(0).getSize() + stockMessage;
                                isPass = false;
                            } else {
                                isPass = false;
                            }
                        }
                    } else {
                        Toast.makeText(this, "库存不能为0", Toast.LENGTH_SHORT).show();
                        isPass = false;
                    }
                } else {
                    List<GoodsDetailResults.GoodsExtend> data1 = LitePal.where("color =?  and name=? and record_type=0", colorValue, goodsDetail.getObj().getGoodsExtend().get(i).get(0).getName()).find(GoodsDetailResults.GoodsExtend.class);
                    if (data1.size() != 0){
                        return false;
                    }
                    giftCount++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请选择颜色尺寸！", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return isPass;

    }

    private void submitSettlement(Activity activity, final SettlementParameter param) {
        // A chat id of 0 means no chat, so both chat arguments are sent as null; otherwise the
        // flag is sent as 0.
        Integer chatId = param.chatid != 0 ? Integer.valueOf(param.chatid) : null;
        Integer chatFlag = chatId != null ? Integer.valueOf(0) : null;
        ApiServices.getOrderApi()
                .settlement(loginUser.getId(), loginUser.getStoreid(), param.getIdgoods(), param.getIdcar(), param.getBuyCount(),
                        chatId, chatFlag).compose(XApi.<SettlementResults>getApiTransformer())
                .compose(XApi.<SettlementResults>getScheduler())
                .subscribe(new ApiSubcriber<SettlementResults>() {
                    @Override
                    public void onNext(SettlementResults results) {
                        // On the success code the gift check runs again before settlement opens,
                        // and a nonzero chat id from the goods model is copied into the parameter.
                        // Other codes show the server message, and network failures are ignored.
                        if ("S_000001".equals(results.getCode())) {
                            if (!checkGiftSelected()) {
                                XLog.d("checkselectgift == return");
                                return;
                            }
                            XLog.d("checkselectgift == launch");
                            if (goodsModel.chatid != 0) {
                                param.chatid = goodsModel.chatid;
                            }
                            SettlementActivity.start(activity, param);
                        } else
                            CommonUtils.showToast(results.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    private boolean checkGiftSelected() {
        // Gift goods need at least giftOptional cached gifts; for example, with giftOptional 2 and
        // one cached gift, a dialog appears and the purchase stops.
        if (goodsDetail.getObj().isGift == 1 && goodsDetail.getObj().giftOptional > 0
                && ((detailParam.giftcache == null) || detailParam.giftcache.size() < goodsDetail.getObj().giftOptional)) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this)
                    .builder().setTitle("提示").setMsg("您还没选择赠品!");
            dialog.setPositiveButton("确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (null != loopPager) {
            loopPager.release();
        }

        // Stay time is reported only after more than 10 seconds on the screen, with the start time
        // in milliseconds as a string.
        if ((System.currentTimeMillis() - this.startTime) > 10000) {
            reportStayTime(""+goodsId, "" + loginUser.getId(), "" + this.startTime);
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on each return to the screen because the shared cart count may
        // have changed elsewhere.
        if (MainActivity.buyCarCount != 0 && formScore <= 0) {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(MainActivity.buyCarCount));
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first; the activity only closes when the player has
        // nothing to handle.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCountBean countBean) {
        finish();
    }

    GiftListInflater giftPanel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrayList<ProduceorderGiftWrapParameter> map) {
        if (detailParam.giftcache != null) {
            ProduceorderGiftWrapParameter onecache = map.get(0);
            XLog.d("parameter == position ==" + onecache.positon);
            int i = 0;
            for (; i < detailParam.giftcache.size(); i++) {
                XLog.d("giftcache == position ==" + detailParam.giftcache.get(i).positon);

                if (detailParam.giftcache.get(i).positon == onecache.positon) {
                    break;
                }
            }
            if (i == detailParam.giftcache.size()) {
                detailParam.giftcache.addAll(map);
            } else {
                detailParam.giftcache.set(i, onecache);
            }
        } else {
            detailParam.giftcache = map;
        }
        giftPanel.inflateGift(detailParam.giftcache);
    }

    PosterPopup beautyHelper;

    @Override
    public void baseCallback(Object map, int flag) {
        try {
            final List<Get_goodsResults.DataBean> list = (List<Get_goodsResults.DataBean>) map;
            if (list != null && !list.isEmpty()) {
                if (beautyHelper == null) {
                    beautyHelper = new PosterPopup(context, null);
                }
                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        beautyHelper.bindPoster(list.get(0).getGoods_qrcode(), list.get(0).poster, goodsModel.getGoodsTitle());
                    }
                });
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            shareIcon.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the views of the size row layout; the binding class fills and clears these fields.
     */
    static class ViewHolder {
        @BindView(R.id.close)
        ImageView close;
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
        @BindView(R.id.pick_bg)
        ImageView pick_bg;

    }
}
