/*
 * Shows an order summary before checkout, works out the payable total, creates the order and hands
 * it to PaymentActivity. initData copies the incoming SettlementParameter into a fresh parameter
 * along with the user, store and token, registers with EventBus and builds the adapter. The base
 * class then delivers the loaded data to showSettlement, which fills the header, totals the goods,
 * subtracts discounts and starts a coupon-list request. Coupon and address choices come back as
 * EventBus events that update the parameter and the shown total. The submit button fetches a
 * token, submits the order, or reopens payment for an order id already created.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.SettlementAdapter;
import com.peldalix.client.adapter.OrderListAdapter;
import com.peldalix.client.presenter.OrderPresenter2;
import com.peldalix.client.cash.CashListRequest;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.model.CashListResults;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.MyCardListResults;
import com.peldalix.client.model.OrderGenerateResults;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.parameter.AddaddressParameter;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.base.BaseOrderActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SettlementActivity extends BaseOrderActivity implements View.OnClickListener, CustomTitlebar.OnActionClickListener {
    /**
     * Used as the intent extra key by start and initData alike.
     */
    private static String TAG = "SettlementActivity";
    /**
     * The goods total before discounts and coupon, kept as a formatted string and parsed again
     * each time the payable total is recomputed.
     */
    String totalPrice;
    /**
     * The sum of the discount amounts from the last showSettlement call.
     */
    int discountTotal;

    @Override
    public void onDataLoaded(Object object) {
        showSettlement((SettlementResults) object);
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    private CustomTitlebar titlebar;
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private Button reloadButton;
    private ListView listView;
    private LinearLayout headerLayout;
    private TextView storeNameView;
    private TextView telView;
    private TextView addressView;
    private TextView sumView;

    private Button submitButton;
    private TextView totalView;
    private SettlementAdapter adapter;

    /**
     * Empty until onOrderGenerated; once it is set, submitOrder2 goes straight to payment instead
     * of creating another order.
     */
    private String orderId = "";
    private SettlementParameter parameter = null;
    LinearLayout addressLayout;
    /**
     * Coupon state passed to the adapter as use_card: -2 before the coupon list arrives, -1 once
     * it has arrived with nothing picked, 0 when cleared, otherwise the picked coupon's price.
     */
    double couponAmount = -2;
    /**
     * Set to false when the first coupon event arrives.
     */
    boolean autoSelectCoupon = true;

    public static void start(Activity context, SettlementParameter parameter) {
        Router.newIntent(context)
                .to(SettlementActivity.class)
                .putSerializable(TAG, parameter)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            XLog.d("initData == 1");
            // Registered here and unregistered in onDestroy; without it the coupon and address
            // events never reach this screen.
            EventBus.getDefault().register(this);
            parameter = new SettlementParameter();
            parameter.setUid(App.currentUser.getUid());
            parameter.setIdstore(App.currentUser.getIdstore());
            // App.deviceId holds the last access token, as stored by onTokenLoaded; when it is
            // blank, submitOrder2 requests a token first.
            parameter.setAccesstoken(App.deviceId);
            parameter.setIdpage("0601");

            SettlementParameter params = (SettlementParameter) getIntent().getSerializableExtra(TAG);
            // Optional fields are copied only when the caller set them; otherwise the fresh
            // parameter keeps its own values.
            if (params.chatid != 0) {
                parameter.chatid = params.chatid;
            }
            if (!CommonUtils.isBlank(params.getIdinterestrate())) {
                parameter.setIdinterestrate(params.getIdinterestrate());
            }
            XLog.d("initData == 2");
            // A cart id wins: the goods id is copied only when no cart id is present, so the
            // request carries one or the other.
            if (!CommonUtils.isBlank(params.getIdcar())) {
                parameter.setIdcar(params.getIdcar());
            } else {
                parameter.setIdgoods(params.getIdgoods());
            }
            if (!CommonUtils.isNull(params.getBuyCount())) {
                parameter.setBuyCount(params.getBuyCount());
            }
            XLog.d("initData == 3");

            // Extended goods ids and their counts are copied together, so the two lists stay
            // paired.
            if (!CommonUtils.isListEmpty(params.getIdGoodsExtends())) {
                parameter.setIdGoodsExtends(params.getIdGoodsExtends());
                parameter.setCounts(params.idGoodsExtends_count);
            }
            XLog.d("initData == 4");
            if (!CommonUtils.isNull(params.orderFlag)) {
                parameter.orderFlag = params.orderFlag;
            }

            bindEvent();
            XLog.d("initData == 5");
            // The adapter gets the caller's raw ids and buy count, plus couponAmount, which is
            // still -2 here.
            adapter = new SettlementAdapter(this.context, params.getIdGoodsExtends(), params.getBuyCount(), couponAmount);
            listView.setAdapter(adapter);

            if (!CommonUtils.isListEmpty(params.giftcache)) {
                parameter.giftcache = params.giftcache;
                adapter.setGiftWrapParams(parameter.giftcache);
            }

            // An exception at any earlier step is only printed and skips everything after it,
            // including this call.
            super.initData(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        submitButton.setOnClickListener(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadOrder();
            }
        });
    }

    public void showSettlement(SettlementResults results) {
        storeNameView.setText(results.getObj().getStorename());
        telView.setText(results.getObj().getTel());
        addressView.setText(results.getObj().getAddress());

        double total = 0;
        // Each line adds marketprice × count, and the sum is multiplied by buyCount, with 0 read
        // as 1. For example, lines of 10.0×2 and 5.0×1 give 25.0, and a buyCount of 3 makes
        // totalPrice 75.
        for (SettlementResults.ObjBean.ListBean bean : results.getObj().getList()) {
            double price = bean.getMarketprice();
            total += (price * bean.getCount());
        }

        totalPrice = CommonUtils.formatDecimal(total * (parameter.getBuyCount() == 0 ? 1 : parameter.getBuyCount()) + "");
        try {
            // Reset before summing so that a reload does not add the discounts twice; if the
            // discount list cannot be read, the exception is swallowed and the sum so far is kept.
            discountTotal = 0;
            for (SettlementResults.ObjBean.DiscountsVtosBean vtosBean : results.getObj().discountsVtos) {
                discountTotal += vtosBean.amount;
            }
        } catch (Exception e) {
        }
        // The shown total is goods minus discounts, e.g. 75 − 10 = 65; unlike the coupon handler,
        // it is not clamped at zero here.
        totalView.setText("￥" + CommonUtils.formatDecimal((Double.parseDouble(totalPrice) - discountTotal) + ""));

        // The coupon request sends the goods id as a string (null when it is 0), the cart id and
        // the pre-discount total. Its result is stored on the adapter and moves couponAmount to
        // -1.
        cashPresenter = new CashListRequest(new CashListRequest.Listener() {
            @Override
            public void onResult(CashListResults results) {

                Log.d("SettlementMissHandler", JsonUtil.toJson(results));

                couponAmount = -1;
                adapter.mCashListResults = results;
                adapter.use_card = couponAmount;
                adapter.notifyDataSetChanged();
            }
        }, (parameter.getIdgoods() == 0 ? null : parameter.getIdgoods() + ""), parameter.getIdcar(), totalPrice);
        cashPresenter.submit();

        // A canAddress of 2 shows the delivery-address block and hides the title line and location
        // rows; any other value does the reverse.
        CommonUtils.setViewVisible(addressLayout, results.getObj().canAddress == 2);
        CommonUtils.setViewVisible(headerLayout.findViewById(R.id.titlelinebar), results.getObj().canAddress != 2);
        CommonUtils.setViewVisible(headerLayout.findViewById(R.id.location_layout), results.getObj().canAddress != 2);

        if (results.getObj().canAddress == 2) {
            addressLayout.findViewById(R.id.adress_noempty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddressPage();
                }
            });
            addressLayout.findViewById(R.id.adress_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddressPage();
                }
            });
            // The first address stored locally in LitePal is shown; showAddress also writes its id
            // into the parameter, and with none stored the empty prompt shows instead.
            List<MemberaddressResults.ObjBean> result = LitePal.findAll(MemberaddressResults.ObjBean.class);
            if (result == null || result.size() <= 0) {
                CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_empty), true);
                CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_noempty), false);
            } else {
                showAddress(result.get(0));
                CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_empty), false);
                CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_noempty), true);
            }
        }
        CommonUtils.setViewVisible(findViewById(R.id.tv_dialog_showbg), true);

        // The info dialog is built anew on each tap and can be dismissed.
        findViewById(R.id.tv_dialog_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewdialog = (LayoutInflater.from(context)).inflate(R.layout.header_settlement_dialog, null);
                Dialog dialog = DialogUtil.createDialog(SettlementActivity.this, viewdialog, Gravity.CENTER);
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }

    /**
     * With no stored address, the region picker opens; otherwise the address editor opens. Either
     * way the change comes back as an AddaddressParameter event.
     */
    private void openAddressPage() {

        List<MemberaddressResults.ObjBean> result = LitePal.findAll(MemberaddressResults.ObjBean.class);
        if (result == null || result.size() == 0) {
            OrderListAdapter.openAddressForRegion(null, this);
        } else {
            OrderListAdapter.openEditAddress(null, this);
        }
    }

    @Override
    public void onOrderGenerated(OrderGenerateResults results) {
        // The order id is kept so that a second submit tap reopens payment for the same order.
        orderId = results.getObj().getIdorder();
        startPayment();
    }

    private void startPayment() {
        PayParameter parameter = new PayParameter();
        parameter.setIdorder(orderId);
        PaymentActivity.start(this.context, parameter);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The header is inflated here, added to the list as its header, and hidden until
        // setPriceViewsVisible(true).
        headerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.header_settlement_listview_layout, null);
        addressView = (TextView) headerLayout.findViewById(R.id.city);
        telView = (TextView) headerLayout.findViewById(R.id.distirctcode);
        storeNameView = (TextView) headerLayout.findViewById(R.id.ccbbusiness);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) findViewById(R.id.btn_reload);

        titlebar = (CustomTitlebar) findViewById(2131755231);
        submitButton = (Button) findViewById(2131755277);
        totalView = (TextView) findViewById(2131755322);
        sumView = (TextView) findViewById(R.id.tv_sum);

        CommonUtils.setViewVisible(headerLayout, false);
        CommonUtils.setImmersiveBar(this.context, titlebar);
        listView = (ListView) findViewById(R.id.lv_data);
        listView.addHeaderView(headerLayout);


        // Must run after the header is inflated, since the address block is looked up inside it.
        bindAddressLayout(headerLayout);
    }

    private void bindAddressLayout(LinearLayout rootView) {
        addressLayout = (LinearLayout) rootView.findViewById(R.id.canAddress_layout);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2();
    }

    @Override
    public void onTokenLoaded(TokenResults results) {
        // The new token is stored globally and in the parameter, and the remark is read again,
        // matching the path submitOrder2 takes when a token already exists.
        App.deviceId = results.getObj().getAccesstoken();
        parameter.setAccesstoken(App.deviceId);
        // currentEditText is a static field on SettlementAdapter, read only when it is non-null.
        if (!CommonUtils.isNull(SettlementAdapter.currentEditText)) {
            parameter.setRemark(SettlementAdapter.currentEditText.getText().toString());
        }
        submitOrder();
    }

    @Override
    public void onDataEmpty() {
        CommonUtils.showToast(this.getString(R.string.app_load_no_token));
    }

    @Override
    public void performAction(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_nav_left:
                this.context.finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case 2131755277:
                // Taps that isFastClick reports as too fast are dropped.
                if (!ClickThrottle.isFastClick()) {
                    submitOrder2();
                }
                break;
        }
    }

    private void submitOrder2() {
        // No order yet: a blank token leads to requestToken, whose callback onTokenLoaded submits
        // the order; otherwise the order is submitted at once.
        if (CommonUtils.isBlank(orderId)) {
            if (CommonUtils.isBlank(parameter.getAccesstoken())) {
                requestToken();
            } else {
                // 下单前带上订单备注
                if (!CommonUtils.isNull(SettlementAdapter.currentEditText))
                    parameter.setRemark(SettlementAdapter.currentEditText.getText().toString());
                submitOrder();
            }
        } else {
            PayParameter parameter = new PayParameter();
            parameter.setIdorder(orderId);
            PaymentActivity.start(this.context, parameter);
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
            stateController.restore();
        }
    }

    @Override
    public SettlementParameter getSettlementParameter() {
        return parameter;
    }

    @Override
    public OrderListParameter getOrderListParameter() {
        return null;
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void jumpToNextStep() {
        // The price views, submit button and header stay hidden until this is called or
        // dismissDialog runs.
        setPriceViewsVisible(true);
    }


    private void setPriceViewsVisible(boolean visible) {
        CommonUtils.setViewVisible(totalView, visible);
        CommonUtils.setViewVisible(sumView, visible);
        CommonUtils.setViewVisible(submitButton, visible);
        CommonUtils.setViewVisible(headerLayout, visible);
    }

    @Override
    public void onInitView() {
        // Failure state: the error icon, text and reload button are shown, and the list and price
        // views are hidden; dismissDialog reverses all of these.
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));

        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
        CommonUtils.setViewVisible(listView, false);

        setPriceViewsVisible(false);
    }

    @Override
    public void dismissDialog() {
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
        CommonUtils.setViewVisible(listView, true);

        setPriceViewsVisible(true);
    }

    @Override
    public void showMessage(String msg) {

    }

    CashListRequest cashPresenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCardListResults.DataBean bean) {
        // Cleared as soon as any coupon event arrives.
        autoSelectCoupon = false;
        try {
            // A card id of "-1" clears the coupon: couponAmount becomes 0 and no ticket is sent.
            // Any exception, such as an unparsable price or a coupon list that has not arrived,
            // clears it the same way.
            if (!bean.getCard_id().equals("-1")) {
                couponAmount = Double.parseDouble(bean.getPrice());
                parameter.idticket = bean.getCard_id();
                adapter.mCashListResults.getData().setCheckedid(bean.getCard_id());
            } else {
                couponAmount = 0;
                parameter.idticket = null;
                adapter.mCashListResults.getData().setCheckedid(null);
            }
        } catch (Exception e) {
            couponAmount = 0;
            parameter.idticket = null;
            adapter.mCashListResults.getData().setCheckedid(null);
        }


        adapter.use_card = couponAmount;
        // Payable equals totalPrice − coupon − discounts, floored at zero. With 75, a 20 coupon
        // and 10 in discounts, the view shows ￥45.00; with an 80 coupon it shows ￥ 0.00.
        if (Double.parseDouble(totalPrice) - couponAmount - discountTotal < 0) {
            totalView.setText("￥ 0.00");
        } else {
            totalView.setText("￥" + CommonUtils.formatDecimal((Double.parseDouble(totalPrice) - couponAmount - discountTotal) + ""));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddaddressParameter addparam) {
        // The event's payload is not read; the stored addresses are read again, and the first one
        // is shown, or the empty prompt when none is stored.
        List<MemberaddressResults.ObjBean> result = LitePal.findAll(MemberaddressResults.ObjBean.class);
        XLog.d("onEventMainThread");
        for (MemberaddressResults.ObjBean objBean : result) {
            XLog.d(objBean.toString());
        }

        if (result != null && result.size() > 0) {
            showAddress(result.get(0));
            CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_empty), false);
            CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_noempty), true);
        } else {
            CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_empty), true);
            CommonUtils.setViewVisible(addressLayout.findViewById(R.id.adress_noempty), false);
        }

    }

    private void showAddress(MemberaddressResults.ObjBean bean) {
        // The chosen address id is written into the parameter, so the order carries the address
        // last shown.
        parameter.addressId = new Integer(bean.getAddressId());

        TextView tv__adress = (TextView) addressLayout.findViewById(R.id.tv__adress);
        TextView adress_user = (TextView) addressLayout.findViewById(R.id.adress_user);
        TextView adress_ph = (TextView) addressLayout.findViewById(R.id.adress_ph);
        // Province, city and district are joined with no separator.
        tv__adress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
        adress_user.setText("收货人：" + bean.getConsignee());
        adress_ph.setText("手机号：" + bean.getMobile());
    }

}
