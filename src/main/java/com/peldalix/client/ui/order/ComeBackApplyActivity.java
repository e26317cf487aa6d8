/*
 * Lets a user apply to return an order by loading the selectable return reasons, then the order
 * detail, and on confirmation submitting the chosen reason and remark. initData takes the order id
 * and status from the launching intent and stores them in orderParameter, which
 * getOrderListParameter exposes. onDataChanged turns the reason results into the list adapter and
 * only then requests the order detail, so the two loads run one after the other. After the submit
 * dialog is confirmed, applyReturn sends the request, and onReturnApplied opens
 * ComeBackDetailsActivity for the same order and closes this screen.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.R;
import com.peldalix.client.adapter.ComeBackApplyAdapter;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.ComeBackApplyResults;
import com.peldalix.client.model.ComeBackReasonResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.presenter.OrderPresenter2;
import com.peldalix.client.ui.base.BaseOrderActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;

public class ComeBackApplyActivity extends
        BaseOrderActivity<Object> implements
        View.OnClickListener, CustomTitlebar.OnActionClickListener {

    private CustomTitlebar titleBar;
    private ListView listView;
    private Button btnSubmit;
    private Button btnCancel;
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private Button reloadButton;

    /**
     * Intent extra key shared by start and initData; both must use it for the GoodsModel to
     * arrive.
     */
    private static String EXTRA_GOODS_KEY = "ComeBackApplyActivity";
    private Integer orderStatus;
    private String orderId;
    private OrderListParameter orderParameter;
    /**
     * Built in onDataChanged, so it stays null until the reason list has loaded; the submit
     * handler casts it to ComeBackApplyAdapter.
     */
    private BaseDataAdapter adapter;
    private ComeBackReasonResults reasonResults = null;

    /**
     * Each call hands back a fresh OrderPresenter2 built by setupSwipeRefresh.
     */
    @Override
    public OrderPresenter2 newP() {
        return setupSwipeRefresh();
    }

    /**
     * Launches this screen with the order to return, stored as a serializable extra under
     * EXTRA_GOODS_KEY.
     */
    public static void start(Activity context, GoodsModel model) {
        Router.newIntent(context).to(ComeBackApplyActivity.class).putSerializable(EXTRA_GOODS_KEY, model).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GoodsModel goods = (GoodsModel) getIntent().getSerializableExtra(EXTRA_GOODS_KEY);
        // Status and id are copied only when an order came with the intent; otherwise both fields
        // stay null.
        if (!CommonUtils.isNull(goods)) {
            orderStatus = goods.getOrderstatus();
            orderId = goods.getIdorder();
        }
        orderParameter = new OrderListParameter();
        orderParameter.setOrderstatu(orderStatus);
        // The order id travels as a String in GoodsModel but the parameter holds an Integer, so
        // "125" becomes 125.
        orderParameter.setOrderID(Integer.valueOf(orderId));
        // Reasons load first; the order detail is requested from onDataChanged once they arrive.
        initListRefresh();
        loadReturnReasons();
        bindEvent();
    }

    @Override
    public void bindEvent() {
        titleBar.setAction(this);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the start-up sequence of initData, reloading the reasons and then,
                // through onDataChanged, the detail.
                initListRefresh();
                loadReturnReasons();
            }
        });
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_data);
        // The swipe layout id comes from the MVP library's resources, not from this app's R.
        refreshLayout = (SwipeRefreshLayout) findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        CommonUtils.setImmersiveBar(context, titleBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_come_back;
    }

    public OrderPresenter2 setupSwipeRefresh() {
        return new OrderPresenter2();
    }

    @Override
    public void onDataChanged(Object object) {
        // Replaces any previous adapter, so a reload after retry rebuilds the list from the new
        // results.
        reasonResults = (ComeBackReasonResults) object;
        adapter = new ComeBackApplyAdapter(context, reasonResults);
        listView.setAdapter(adapter);
        loadOrderDetail();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                context.finish();
                break;
            case R.id.btn_submit:
                // Nothing is sent until the dialog's confirm handler runs; the first handler
                // passed in is empty.
                ConfirmDialog.showConfirm(context,
                        getString(R.string.msg_order_comeback_dialog_titile),
                        getString(R.string.msg_order_comeback_dialog_content),
                        getString(R.string.msg_cancel), getString(R.string.msg_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // cancel button
                    }
                },
                // confirm button
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reason id is read from a static field on the adapter class and the
                        // remark from the adapter's edit field; both go into orderParameter before
                        // applyReturn so the request carries them.
                        ComeBackApplyAdapter adapter = (ComeBackApplyAdapter)ComeBackApplyActivity.this.adapter;
                        orderParameter.setReasonID(ComeBackApplyAdapter.selectedReasonId);
                        orderParameter.setReturnMsg(adapter.remarkEdit.getText().toString());
                        applyReturn();
                    }
                });
                break;
        }
    }

    @Override
    public void onReturnApplied(ComeBackApplyResults results) {
        // The new GoodsModel carries only the status and id; its other fields keep their defaults.
        GoodsModel goods = new GoodsModel();
        goods.setOrderstatus(orderStatus);
        goods.setIdorder(orderId);

        ComeBackDetailsActivity.start(context, goods);
        // Finishing removes the apply screen, so going back from the details screen does not
        // return here.
        context.finish();
    }

    @Override
    public SwipeRefreshLayout getSwipeLayout() {
        return refreshLayout;
    }

    /**
     * Inflates a new loading view on every call before returning the controller, which is null
     * when the layout lacks that id.
     */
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

    /**
     * Shows the cancel and submit buttons; this is the only place in this class that makes them
     * visible.
     */
    @Override
    public void jumpToNextStep() {
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean enabled) {
        CommonUtils.setViewVisible(btnCancel, enabled);
        CommonUtils.setViewVisible(btnSubmit, enabled);
    }

    /**
     * Switches the empty area to the load-failed icon and text with a visible reload button;
     * dismissDialog hides the same three views.
     */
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
}
