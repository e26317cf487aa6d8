/*
 * Shows a return order's detail and, for admin users, a button to answer the return request.
 * initData reads the logged-in user from shared preferences and the order from the intent, builds
 * orderParameter and an empty detail adapter, then starts the detail load. onOrderDetailsLoaded
 * decides whether btnPayTuihuo shows from the admin flag, the starting order status, pendingAction
 * and the fromother flag. The dialog listeners record pendingAction and ask the presenter to move
 * the order to status 3 or 5. onOperateSuccess then reads pendingAction back to either open
 * OrderDetailsActivity or reload this detail.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.R;
import com.peldalix.client.adapter.ComeBackDetailsAdapter;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.presenter.OrderPresenter2;
import com.peldalix.client.ui.base.BaseOrderActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;

public class ComeBackDetailsActivity extends BaseOrderActivity<OrderPresenter2> implements CustomTitlebar.OnActionClickListener {

    private CustomTitlebar titleBar;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private Button reloadButton;

    /**
     * Intent extra key shared by start and initData; both must use it for the GoodsModel to
     * arrive.
     */
    private static String EXTRA_GOODS_KEY = "ComeBackDetailsActivity";
    private Integer orderStatus;
    private String orderId;
    private OrderListParameter orderParameter;
    private BaseDataAdapter adapter;
    /**
     * Parsed from the saved login JSON; onOrderDetailsLoaded reads its admin flag.
     */
    private LoginResults.ObjBean userInfo;
    /**
     * Assigned by the generated ComeBackDetailsActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, not in bindUI.
     */
    @BindView(R.id.btn_pay_tuihuo)
    Button btnPayTuihuo;
    /**
     * Kept for the fromother check and to copy the goods id and title when moving on to
     * OrderDetailsActivity.
     */
    private GoodsModel goods;

    @Override
    public OrderPresenter2 newP() {
        return setupSwipeRefresh();
    }

    public static void start(Activity context, GoodsModel model) {
        Router.newIntent(context).to(ComeBackDetailsActivity.class).putSerializable(EXTRA_GOODS_KEY, model).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the stored login data under "saveLoginUserData", with an empty-string default,
        // before parsing it as JSON.
        String value = SharedPrefsUtil.getValue("saveLoginUserData", "").toString();
        userInfo = JSONUtil.fromJson(value, LoginResults.ObjBean.class);
         goods = (GoodsModel) getIntent().getSerializableExtra(EXTRA_GOODS_KEY);
        if (!CommonUtils.isNull(goods)) {
            orderStatus = goods.getOrderstatus();
            orderId = goods.getIdorder();
        }
        orderParameter = new OrderListParameter();
        orderParameter.setOrderstatu(orderStatus);
        orderParameter.setOrderID(Integer.valueOf(orderId));

        // Unlike the apply screen, the adapter here exists before the first load instead of being
        // built from results.
        adapter = new ComeBackDetailsAdapter(context);
        listView.setAdapter(adapter);

        // Detail loading starts here; the reload button repeats the same two calls.
        initDetailRefresh();
        loadOrderDetail();
        bindEvent();
    }

    @Override
    public void bindEvent() {
        titleBar.setAction(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDetailRefresh();
                loadOrderDetail();
            }
        });
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_data);
        refreshLayout = (SwipeRefreshLayout) findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        CommonUtils.setImmersiveBar(context, titleBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_come_back_details;
    }

    public OrderPresenter2 setupSwipeRefresh() {
        return new OrderPresenter2();
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeLayout() {
        return refreshLayout;
    }

    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    @Override
    public void hideLoadingView() {
        if (stateController != null) {
            stateController.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public SettlementParameter getSettlementParameter() {
        return null;
    }

    @Override
    public OrderListParameter getOrderListParameter() {
        return orderParameter;
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void jumpToNextStep() {

    }

    @Override
    public void onInitView() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
    }

    @Override
    public void dismissDialog() {
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate wires btnPayTuihuo and routes its clicks to onViewClicked.
        ButterKnife.bind(this);
    }
    // 最近一次审批操作：0 = 提交状态3，1 = 提交状态5，-1 = 无
    int pendingAction = -1;
    @OnClick(R.id.btn_pay_tuihuo)
    public void onViewClicked() {
        // Opens the confirm dialog with payClickListener and refuseClickListener as its two
        // handlers; whichever one runs records its choice in pendingAction.
        ConfirmDialog.showConfirm(context, "退货审批", "是否同意退货", "不同意", "同意",payClickListener , refuseClickListener);


    }
    View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Set before the request so that when onOperateSuccess is called it takes the branch
            // that opens OrderDetailsActivity.
            pendingAction = 0;
            OrderPresenter2 presenter = getOrderPresenter();
            // The arguments are the order id as an int, the status the screen started with, and
            // target status 3.
            presenter.operateOrder(Integer.parseInt(orderId),
                    orderStatus,
                    Integer.parseInt("3"));

        }
    };
    View.OnClickListener refuseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Value 1 makes onOperateSuccess reload the detail and keeps the button in the hide
            // branch afterwards.
            pendingAction=1;
            OrderPresenter2 presenter = getOrderPresenter();
            presenter.operateOrder(Integer.parseInt(orderId),
                    orderStatus,
                    Integer.parseInt("5"));

        }
    };


    public static int ACTION_NONE = 0;


    @Override
    public void onOrderDetailsLoaded(OrderDetailsResults results) {
        super.onOrderDetailsLoaded(results);
        // Only users whose admin flag equals 1 can see the button; for everyone else it is set
        // GONE.
        if(userInfo.getIsadmin()==1) {
            //admin显示按钮
            if (orderStatus == Integer.parseInt("4") && pendingAction != 1) {
                // Example: an admin with starting status 4 and pendingAction -1 sees the button
                // slide in over 800 ms. After a refusal the reload still sees status 4, because
                // orderStatus is only set in initData, but pendingAction 1 sends it to the hide
                // branch.
                btnPayTuihuo.setVisibility(View.VISIBLE);
                btnPayTuihuo.setEnabled(true);
                Animation show = AnimationUtils.loadAnimation(this,R.anim.push_bottom_in);
                show.setDuration(800);
                btnPayTuihuo.startAnimation(show);
            } else {
                //隐藏
                btnPayTuihuo.setEnabled(false);
                // The hide path leaves visibility unchanged; setFillAfter keeps the slide-out's
                // end state, so the disabled button stays moved aside after the animation.
                Animation hide = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
                hide.setDuration(800);
                hide.setFillAfter(true);
                btnPayTuihuo.startAnimation(hide);



            }
        }else{
            //隐藏
            btnPayTuihuo.setVisibility(View.GONE);
        }
        //从其他页面进来的订单不允许审批退货
        if(goods.fromother)btnPayTuihuo.setVisibility(View.GONE);

    }

    /**
     * Runs super first, then branches on pendingAction; with -1 nothing more happens.
     */
    @Override
    public void onOperateSuccess(OrderOperateResults results) {
        super.onOperateSuccess(results);
        if(pendingAction==0){
            // The new model carries the goods id, title and order id, with status set to 3 to
            // match what payClickListener requested.
            GoodsModel model = new GoodsModel();
            model.setGoodsID(goods.getGoodsID());
            model.setGoodsTitle(goods.getGoodsTitle());
            model.setOrderstatus(Integer.parseInt("3"));
            model.setIdorder(goods.getIdorder());
            OrderDetailsActivity.start(this,model);
            finish();

        }else if(pendingAction==1){
            loadOrderDetail();
        }
    }

}
