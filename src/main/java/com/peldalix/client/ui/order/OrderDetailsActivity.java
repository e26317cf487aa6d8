/*
 * Shows the details of one order and the actions allowed on it. initData reads the order model
 * from the launching intent, builds the settlement and order-list parameters from it, and starts
 * the detail load; the result arrives in onDataLoaded. setupStatusView then fills the status
 * header, the settlement header with store and logistics rows, and picks the visible action
 * buttons from the order's status code. Button taps open the payment or return screens, or, after
 * a confirm dialog, set a target status on orderListParameter and call an inherited operation
 * whose success closes the screen. For some orders an address-choice dialog appears, and its
 * outcome, by callback or by an EventBus event, reloads the detail.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.OrderGoodsAdapter;
import com.peldalix.client.adapter.OrderListAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.LogisticsBean;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.busbean.AddressPresentBean;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.presenter.AddressPresenter;
import com.peldalix.client.presenter.OrderPresenter2;
import com.peldalix.client.ui.adress.TraceActivity;
import com.peldalix.client.ui.base.BaseOrderActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;
import com.peldalix.client.widget.dialog.DialogUtil;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Acts as its own click listener for the action buttons and the title bar; loadOrderDetail,
 * initDetailRefresh, cancelOrder and changeOrderStatus are inherited from BaseOrderActivity, and
 * the overrides below supply the views, parameters and adapter it works with.
 */
public class OrderDetailsActivity extends BaseOrderActivity<Object> implements
        View.OnClickListener, CustomTitlebar.OnActionClickListener {
    /**
     * Intent extra key, equal to the class's simple name; start() stores the GoodsModel under it
     * and initData reads it back.
     */
    private static String EXTRA_GOODS_KEY = OrderDetailsActivity.class.getSimpleName();
    private CustomTitlebar titlebar;
    private ListView listView;
    private LinearLayout payStatusHeader;
    private LinearLayout settlementHeader;
    private TextView storeNameView;
    private TextView telView;
    private TextView addressView;
    private Button pickUpButton;
    private TextView sumView;
    private TextView priceView;

    private Button payButton;
    private Button cancelButton;
    private Button comebackAppliedButton;
    private Button comebackButton;

    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMsg;
    private Button reloadButton;
    /**
     * Stays null when the model's goods ID is blank, and then the settlement parameter gets no
     * goods ID.
     */
    private Integer goodsId;
    private Integer orderStatus;
    private SettlementParameter settlementParameter;
    private OrderListParameter orderListParameter;
    private OrderGoodsAdapter adapter;
    /**
     * Parsed from the stored login JSON in initData; onClick reads its isadmin flag when it starts
     * the return flow.
     */
    private LoginResults.ObjBean userInfo;
    /**
     * Kept as a string; initData parses it to an int for orderListParameter, and the pay, return
     * and address flows pass it on as is.
     */
    private String orderId;
    LinearLayout logisticsContainer;
    GoodsModel goodsModel;
    /**
     * Bound by ButterKnife in onCreate, unlike the other views, which bindUI looks up by hand.
     */
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_btn_layout)
    RelativeLayout rlBtnLayout;
    /**
     * The address-choice dialog; onEventMainThread acts only while this dialog is showing.
     */
    Dialog dialog;

    /**
     * setupSwipeRefresh only constructs the presenter and touches no swipe layout.
     */
    @Override
    public OrderPresenter2 newP() {
        return setupSwipeRefresh();
    }

    /**
     * The model is sent as a serializable extra and must carry the order ID and status, because
     * initData dereferences it without a null check.
     */
    public static void start(Activity context, GoodsModel goodsModel) {
        Router.newIntent(context)
                .to(OrderDetailsActivity.class)
                .putSerializable(EXTRA_GOODS_KEY, goodsModel)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so AddressPresentBean events reach
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);

        // Login data is kept as JSON under "saveLoginUserData"; setupStatusView reads the same key
        // again on each load.
        String userString = SharedPrefsUtil.getValue("saveLoginUserData", "").toString();
        userInfo = JSONUtil.fromJson(userString, LoginResults.ObjBean.class);
        goodsModel = (GoodsModel) getIntent().getSerializableExtra(EXTRA_GOODS_KEY);
        // Integer.valueOf throws on a non-numeric goods ID; only a blank one is skipped here.
        if (!CommonUtils.isBlank(goodsModel.getGoodsID())) {
            goodsId = Integer.valueOf(goodsModel.getGoodsID());
        }
        orderStatus = goodsModel.getOrderstatus();
        orderId = goodsModel.getIdorder();
        settlementParameter = new SettlementParameter();
        if (goodsId != null) {
            settlementParameter.setIdgoods(goodsId);
        }
        settlementParameter.setOrderstatus(orderStatus);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric order ID; the
        // catch shows the load-failed views through onInitView, and initialization still goes on
        // with a parameter object that has a status but no order ID.
        try {
            orderListParameter = new OrderListParameter();
            orderListParameter.setOrderstatu(orderStatus);
            orderListParameter.setOrderID(Integer.valueOf(orderId));
        } catch (Exception e) {
            onInitView();
        }

        // initDetailRefresh and loadOrderDetail run as a pair; the reload button repeats the same
        // two calls.
        initDetailRefresh();
        loadOrderDetail();
        bindEvent();
        // onDataLoaded sets this adapter on the list, and getAdapter hands it to the base class.
        adapter = new OrderGoodsAdapter(context, orderStatus, goodsModel);
    }

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        payButton.setOnClickListener(this);
        comebackAppliedButton.setOnClickListener(this);
        comebackButton.setOnClickListener(this);
        pickUpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // Retries both the refresh setup and the detail load after a failure shown by onInitView.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDetailRefresh();
                loadOrderDetail();
            }
        });
    }

    /**
     * The settlement header is inflated with no parent and added to the list only later, so its
     * children are looked up on the header itself and not through the activity's findViewById.
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        settlementHeader = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.header_settlement_listview_layout, null);
        logisticsContainer = settlementHeader.findViewById(R.id.root_logisticsList);
        addressView = settlementHeader.findViewById(R.id.tv_address);
        telView = settlementHeader.findViewById(R.id.tv_tel);

        storeNameView = settlementHeader.findViewById(R.id.tv_store_name);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMsg = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        titlebar = (CustomTitlebar) findViewById(R.id.customTitlebar);
        priceView = findViewById(R.id.tv_price);
        sumView = findViewById(R.id.tv_sum);
        comebackAppliedButton = findViewById(R.id.btn_already_shipped_apply_comeback);
        comebackButton = findViewById(R.id.btn_apply_comeback);
        cancelButton = findViewById(R.id.btn_pay_cancel);
        payButton = findViewById(R.id.btn_pay);
        pickUpButton = findViewById(R.id.btn_pick_up);
        listView = (ListView) findViewById(R.id.lv_data);
        CommonUtils.setImmersiveBar(context, titlebar);
    }

    @Override
    public void onDataLoaded(Object data) {
        // Removes this order's status from OrderListActivity.loadedTypes when that set exists,
        // before the result is even checked.
        if (OrderListActivity.loadedTypes != null) {
            OrderListActivity.loadedTypes.remove(orderStatus);
        }
        // The presenter delivers an Object, which here must be an OrderDetailsResults or the cast
        // throws.
        OrderDetailsResults result = (OrderDetailsResults) data;
        if (!CommonUtils.isNull(result)) {
            // The status is turned into a string to match the switch cases in setupStatusView. The
            // call also assumes obj is present and goodsInfo has at least one entry, since its
            // first item's period number is read.
            setupStatusView(String.valueOf(result.getObj().getStatus()),
                    result.getObj().getGoodsInfo().get(0).getPeriodno(), result);
            storeNameView.setText(result.getObj().getStorename());
            telView.setText(result.getObj().getTel());
            addressView.setText(result.getObj().getAddress());
            // With no ticket, or a ticket worth 0, only the sum is shown; otherwise the deduction
            // is appended before formatting, so a sum of 99.5 and a par value of 10 hand
            // formatDecimal the text "99.5(-10元)".
            if (result.getObj().ptTicketUser == null || result.getObj().ptTicketUser.getParValue() == 0) {
                priceView.setText("￥" +
                        CommonUtils.formatDecimal(("" + result.getObj().getSumprice())));
            } else {
                priceView.setText("￥" +
                        CommonUtils.formatDecimal((result.getObj().getSumprice() + "(-"
                                + result.getObj().ptTicketUser.getParValue() + "元)")));
            }
            listView.setAdapter(adapter);
            // Runs after setupStatusView, so for a model flagged fromother it hides all six action
            // buttons whatever the status chose.
            if (goodsModel != null && goodsModel.fromother) {
                comebackAppliedButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                comebackButton.setVisibility(View.GONE);
                pickUpButton.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True until the first setupStatusView call; it guards each addHeaderView so later reloads do
     * not add the same headers to the list again.
     */
    private boolean headerPending = true;

    /**
     * The pay-status header is inflated again on every call; only its three step labels and the
     * status-driven colours are set here.
     */
    private void setupStatusView(String status, Integer periodNo, OrderDetailsResults result) {
        payStatusHeader = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.header_order_details_pay_status_layout, null);
        TextView payedText = payStatusHeader.findViewById(R.id.tv_payed);
        View shippedLine = payStatusHeader.findViewById(R.id.v_shipped_line);
        View payedDot = payStatusHeader.findViewById(R.id.v_payed_dot);
        TextView shippedText = payStatusHeader.findViewById(R.id.tv_shipped);
        View receiptLine = payStatusHeader.findViewById(R.id.v_receipt_line);
        View shippedDot = payStatusHeader.findViewById(R.id.v_shipped_dot);
        TextView receiptText = payStatusHeader.findViewById(R.id.tv_receipt);
        payedText.setText("已支付");
        // nullToEmpty makes a null flag compare as not "2"; the same flag decides below whether an
        // empty logistics list still gets a row.
        if (StringFilter.nullToEmpty(result.getObj().isReassuring).equals("2")) {
            shippedText.setText("已发货");
        } else {
            shippedText.setText("待取货");
        }
        receiptText.setText("已收货");


        // Only an isAsx value of exactly "1" opens the address-choice dialog, and it opens again
        // on every load while the flag stays "1".
        if (StringFilter.nullToEmpty(result.getObj().isAsx).equals("1")) {
            View view = LayoutInflater.from(context).inflate(R.layout.logisticlist_item_layout_dialog, null);
            dialog = DialogUtil.create(this, view, Gravity.CENTER);
            // With cancel disabled, the dialog closes only through the ziqu branch or through
            // onEventMainThread.
            dialog.setCancelable(false);
            // 选择自取或邮寄，完成后重新加载详情
            dialog.show();


            // Dismisses first, then asks AddressPresenter.removeAddress for this order; only a
            // true result clears OrderListActivity.loadedTypes and reloads the detail.
            view.findViewById(R.id.ziqu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AddressPresenter addressPresenter = new AddressPresenter();
                    Function1 function1 = new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            try {
                                // Unboxing a null, or casting a non-Boolean, throws here and is
                                // swallowed by the empty catch, so no reload happens.
                                boolean result = (boolean) o;
                                if (result) {
                                    if (OrderListActivity.loadedTypes != null) {
                                        OrderListActivity.loadedTypes.clear();
                                    }
                                    loadOrderDetail();
                                }
                            } catch (Exception e) {
                            }
                            return null;
                        }
                    };
                    addressPresenter.removeAddress(result.getObj().getOrderid().toString(), function1);
                }
            });
            // The dialog stays open here; once the address screen posts an AddressPresentBean,
            // onEventMainThread dismisses it and reloads.
            view.findViewById(R.id.song).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MemberaddressResults.ObjBean> addressBeanList = LitePal.findAll(MemberaddressResults.ObjBean.class);
                    // With no address rows stored in LitePal, the region picker opens; otherwise
                    // the edit-address screen opens.
                    if (addressBeanList == null || addressBeanList.size() == 0) {

                        OrderListAdapter.openAddressForRegion(orderId, OrderDetailsActivity.this);
                    } else {
                        OrderListAdapter.openEditAddress(orderId, OrderDetailsActivity.this);
                    }

                }
            });
        }
        // An unknown status falls to default, which changes no button and adds no pay-status
        // header.
        switch (status) {
            // Unpaid: pay and cancel show. btnDelete is not touched, so it keeps its layout
            // visibility.
            case "0":

                CommonUtils.setViewVisible(payButton, true);
                CommonUtils.setViewVisible(cancelButton, true);
                CommonUtils.setViewVisible(comebackAppliedButton, false);
                CommonUtils.setViewVisible(comebackButton, false);
                CommonUtils.setViewVisible(pickUpButton, false);


                break;
            // Only the delete button shows for this status.
            case "-1":
                CommonUtils.setViewVisible(payButton, false);
                CommonUtils.setViewVisible(cancelButton, false);
                CommonUtils.setViewVisible(comebackAppliedButton, false);
                CommonUtils.setViewVisible(comebackButton, false);
                CommonUtils.setViewVisible(pickUpButton, false);
                CommonUtils.setViewVisible(btnDelete, true);

                break;
            // The header is added without coloured steps. The return button shows unless
            // refundflag is 1.
            case "1":
                if (headerPending) {
                    listView.addHeaderView(payStatusHeader);
                }
                if (result.getObj().getRefundflag() != 1) {
                    CommonUtils.setViewVisible(comebackButton, true);
                }
                CommonUtils.setViewVisible(payButton, false);
                CommonUtils.setViewVisible(cancelButton, false);
                CommonUtils.setViewVisible(comebackAppliedButton, false);
                CommonUtils.setViewVisible(pickUpButton, false);
                break;
            // The first step is coloured and pick-up shows; the applied-return button shows unless
            // refundflag is 1.
            case "2":
                shippedLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTheme));
                payedDot.setBackgroundResource(R.drawable.order_status_active_round);
                shippedText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                if (headerPending) {
                    listView.addHeaderView(payStatusHeader);
                }
                if (result.getObj().getRefundflag() != 1) {
                    CommonUtils.setViewVisible(comebackAppliedButton, true);
                }
                CommonUtils.setViewVisible(payButton, false);
                CommonUtils.setViewVisible(cancelButton, false);
                CommonUtils.setViewVisible(comebackButton, false);
                CommonUtils.setViewVisible(pickUpButton, true);

                break;
            // Both steps are coloured; the return button shows unless refundflag is 1.
            case "3":
                shippedLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTheme));
                payedDot.setBackgroundResource(R.drawable.order_status_active_round);
                shippedText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                receiptLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTheme));
                shippedDot.setBackgroundResource(R.drawable.order_status_active_round);
                receiptText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                if (headerPending) {
                    listView.addHeaderView(payStatusHeader);
                }
                if (result.getObj().getRefundflag() != 1) {
                    CommonUtils.setViewVisible(comebackButton, true);
                }
                CommonUtils.setViewVisible(payButton, false);
                CommonUtils.setViewVisible(cancelButton, false);
                CommonUtils.setViewVisible(comebackAppliedButton, false);
                CommonUtils.setViewVisible(pickUpButton, false);
                break;
            default:
                break;
        }
        // Added after the pay-status header so it sits below it in the list.
        if (headerPending) {
            listView.addHeaderView(settlementHeader);
        }
        headerPending = false;
        // Admins (isadmin 1) have the whole button bar hidden, which overrides every button choice
        // made above.
        LoginResults.ObjBean userInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(),
                LoginResults.ObjBean.class);
        if (userInfo.getIsadmin() == 1) {
            rlBtnLayout.setVisibility(View.GONE);
        } else {
            rlBtnLayout.setVisibility(View.VISIBLE);
        }
        // Rows are rebuilt from scratch on each load. Each entry shows only its first trace, and
        // an entry with no traces shows an empty row.
        final List<LogisticsBean> logisticsList = result.getObj().logisticsList;
        if (logisticsList != null && logisticsList.size() > 0) {
            CommonUtils.setViewVisible(logisticsContainer, true);
            logisticsContainer.removeAllViews();
            for (int i = 0; i < logisticsList.size(); i++) {
                View logisticsItem = LayoutInflater.from(context).
                        inflate(R.layout.logisticlist_item_layout, null);
                TextView logisticText = logisticsItem.findViewById(R.id.tv_row_logistic);
                TextView acceptTime = logisticsItem.findViewById(R.id.tv_row_accept_time);
                List<LogisticsBean.TracesBean> tracesBeans = logisticsList.get(i).getTraces();
                // getTraces() must not be null here, or this call throws.
                if (tracesBeans.size() > 0) {
                    logisticText.setText(tracesBeans.get(0).getAcceptStation());
                    acceptTime.setText(tracesBeans.get(0).getAcceptTime());
                }
                // Copied into a final local so each row's listener opens its own logistics entry.
                final int position = i;
                logisticsItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast needs getTraces() to return an ArrayList instance, otherwise
                        // the tap throws ClassCastException.
                        TraceActivity.TraceLauncher.start(OrderDetailsActivity.this,
                                (java.util.ArrayList<LogisticsBean.TracesBean>) logisticsList.get(position).getTraces(),
                                logisticsList.get(position).getLogisticCode(),
                                logisticsList.get(position).expressName);
                    }
                });
                logisticsContainer.addView(logisticsItem);
            }
        } else {
            if (StringFilter.nullToEmpty(result.getObj().isReassuring).equals("2")) { //已发货，但是没有物流信息
                // One row shows the order's creation time and leaves the logistics text empty.
                // When the flag is not "2", the container is left as it was.
                logisticsContainer.removeAllViews();
                View noLogisticsItem = LayoutInflater.from(context).
                        inflate(R.layout.logisticlist_item_layout, null);
                TextView acceptTime = noLogisticsItem.findViewById(R.id.tv_row_accept_time);
                acceptTime.setText(result.getObj().getCreatetime());
                logisticsContainer.addView(noLogisticsItem);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Only constructs the presenter; newP delegates here.
     */
    public OrderPresenter2 setupSwipeRefresh() {
        return new OrderPresenter2();
    }

    @Override
    public void performAction(View view) {
        // Only the left navigation icon is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_comeback:
            case R.id.btn_already_shipped_apply_comeback:
                // The return screen gets a fresh model with just the status, the order ID and, for
                // admins, isadmin; this screen finishes right after launching it.
                GoodsModel model = new GoodsModel();
                model.setOrderstatus(orderStatus);
                model.setIdorder(orderId);
                if (userInfo.getIsadmin() == 1) {
                    model.isadmin = true;
                }
                ComeBackApplyActivity.start(context, model);
                context.finish();
                break;
            case R.id.btn_pay:
                // Payment gets only the order ID, and this screen stays open.
                PayParameter payParameter = new PayParameter();
                payParameter.setIdorder(orderId);
                PaymentActivity.start(context, payParameter);
                break;
            case R.id.btn_delete:
                ConfirmDialog.show(context,
                        getString(R.string.msg_order_delete_dialog_titile),
                        getString(R.string.msg_order_delete_dialog_content), getString(R.string.msg_cancel), getString(R.string.msg_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete sets target status -2 and goes through cancelOrder,
                                // whereas cancel (-1) and pick-up (3) go through
                                // changeOrderStatus.
                                orderListParameter.setTargetOrderStatus(Integer.valueOf("-2"));
                                cancelOrder();
                            }
                        });
                break;
            case R.id.btn_pay_cancel:
                ConfirmDialog.show(context,
                        getString(R.string.msg_order_cancel_dialog_titile),
                        getString(R.string.msg_order_cancel_dialog_content), getString(R.string.msg_cancel), getString(R.string.msg_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListParameter.setTargetOrderStatus(Integer.valueOf("-1"));
                                changeOrderStatus();
                            }
                        });
                break;
            case R.id.btn_pick_up:
                ConfirmDialog.show(context,
                        getString(R.string.msg_order_pickup_dialog_titile),
                        getString(R.string.msg_order_pickup_dialog_content), getString(R.string.msg_cancel), getString(R.string.msg_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListParameter.setTargetOrderStatus(Integer.valueOf("3"));
                                changeOrderStatus();
                            }
                        });
                break;
        }
    }

    /**
     * Every successful delete, cancel or pick-up closes the screen.
     */
    @Override
    public void onOperateSuccess(OrderOperateResults data) {
        context.finish();
    }

    @Override
    public SwipeRefreshLayout getSwipeLayout() {
        return refreshLayout;
    }

    /**
     * Inflates a new loading view and installs it on each call before returning the controller.
     */
    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            View loadingView = View.inflate(context,
                    R.layout.view_loading, null);
            stateController.setLoadingView(loadingView);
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
    public SettlementParameter getSettlementParameter() {
        return settlementParameter;
    }

    @Override
    public OrderListParameter getOrderListParameter() {
        return orderListParameter;
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reveals the sum and price that onInitView hides.
     */
    @Override
    public void jumpToNextStep() {
        setPriceVisible(true);
    }

    private void setPriceVisible(boolean visible) {
        CommonUtils.setViewVisible(sumView, visible);
        CommonUtils.setViewVisible(priceView, visible);
    }

    @Override
    public void onInitView() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMsg.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMsg, true);
        setPriceVisible(false);
    }

    @Override
    public void dismissDialog() {
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMsg, false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the two @BindView fields, btnDelete and rlBtnLayout, through
        // OrderDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Events that arrive while the address dialog is not showing are ignored, so only the flow
     * started from that dialog triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressPresentBean bean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            return;
        }
        if (OrderListActivity.loadedTypes != null) {
            OrderListActivity.loadedTypes.clear();
        }
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
