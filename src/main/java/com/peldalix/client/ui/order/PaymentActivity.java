/*
 * Lets the user pick one payment channel from a bank list and start payment either for an order or
 * for a bare amount. The screen is opened with a PayParameter carrying an order id, or with money
 * and ticket extras. Whether money is present decides which adapter is built and which request the
 * confirm button sends. applyBankInfo and onItemClick both write the chosen row's bank, rate and
 * period into the shared payParameter. onPayPageLoaded then dispatches on the bank id to the
 * WeChat SDK, an AlipayTask or a web page, and sets paid so that coming back to this screen opens
 * the order list.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.PayBankListAdapter;
import com.peldalix.client.pay.AlipayTask;
import com.peldalix.client.pay.AlipayResult;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.PayPresenter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.PayBankListResults;
import com.peldalix.client.model.PayForWeixinResults;
import com.peldalix.client.model.PayPageResults;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BasePayActivity;
import com.peldalix.client.ui.version243submeal.MyCardActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BasePayActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NetBaseCallBack, CustomTitlebar.OnActionClickListener {
    /**
     * TAG is also the intent extra key: start(Activity, PayParameter) stores the parameter under
     * it and initData reads it back, so both sides change together.
     */
    private static String TAG = "PaymentActivity";
    private CustomTitlebar titlebar;
    /**
     * Read from intent extras in setupRefresh; a null money marks the order flow, a non-null money
     * marks the amount flow.
     */
    String money, ticket;

    @Override
    public void onDataLoaded(Object object) {
        applyBankInfo((PayBankListResults) object);
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Amount flow: no order id is passed, so payParameter has no idorder and the confirm tap goes
     * to requestPayment with these two strings.
     */
    public static void start(Activity context, String money, String ticket) {
        Bundle args = new Bundle();
        args.putString("money", money);
        args.putString("ticket", ticket);
        Router.newIntent(context)
                .to(PaymentActivity.class)
                .data(args)
                .launch();
    }

    public static void start(Activity context, PayParameter parameter) {
        Router.newIntent(context)
                .to(PaymentActivity.class)
                .putSerializable(TAG, parameter)
                .launch();
    }

    private ListView listView;
    private Button confirmButton;
    /**
     * Holds at most one row position as a string, shared with the adapter so it can mark the
     * chosen row; applyBankInfo uses it as the default index.
     */
    private List<String> selectedItems = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private BaseDataAdapter adapter = null;
    private PayParameter payParameter;
    private PayBankListResults bankListResults;
    /**
     * True once a payment channel has been launched; onRestart reads it and clears it.
     */
    private boolean paid = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only idorder is copied from the incoming parameter; the bank, rate and period fields are
        // filled later from the bank list.
        PayParameter params = (PayParameter) getIntent().getSerializableExtra(TAG);
        payParameter = new PayParameter();
        if (params != null) {
            payParameter.setIdorder(params.getIdorder());
        }

        // Runs after bindUI has found the views, so the listeners and the adapter attach to real
        // views, and getAdapter returns a non-null adapter before super.initData.
        bindEvent();
        setupRefresh();
        super.initData(savedInstanceState);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        titlebar.setAction(this);
        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    public void setupRefresh() {
        money = getIntent().getStringExtra("money");
        ticket = getIntent().getStringExtra("ticket");
        if (money == null) {
            adapter = new PayBankListAdapter(this.context, selectedItems);
        } else {
            adapter = new PayBankListAdapter(this.context, selectedItems, money);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        titlebar = (CustomTitlebar) findViewById(2131755231);
        listView = (ListView) findViewById(R.id.lv_data);
        confirmButton = (Button) findViewById(R.id.btn_ok);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);
        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) findViewById(R.id.empty_tv_msg);
        CommonUtils.setImmersiveBar(this.context, titlebar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    public PayPresenter createPresenter() {
        return new PayPresenter();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected changes nothing; any other row replaces the
        // selection, e.g. tapping 2 after 0 leaves ["2"].
        if (!selectedItems.contains(String.valueOf(position))) {
            selectedItems.clear();
            selectedItems.add(String.valueOf(position));
        }

        adapter.notifyDataSetChanged();
        // The row position indexes bankinfo directly; any failure here, such as the list not being
        // loaded yet, is only printed, and the previous payment fields stay.
        try {
            PayBankListResults.ObjBean.BankinfoBean info
                    = (PayBankListResults.ObjBean.BankinfoBean) bankListResults.getObj().getBankinfo().get(position);
            payParameter.setIdbank(info.getIdbank());
            payParameter.setIdInterestrate(info.getIdInterestrate());
            payParameter.setNoperiod(info.getNoperiod());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are dropped, so one tap sends one payment
        // request.
        if (ClickThrottle.isTooFrequent()) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_ok:
                // An order whose goods price is zero or negative skips every payment channel and is
                // only reported through getAppointLog. baseCallback then opens the order list. The
                // amount entry has no order, so its money always goes to requestPayment.
                if (money == null && bankListResults.getObj().getGoodsprice() <= 0) {
                    ApiCalls.getAppointLog(Integer.parseInt(payParameter.getIdorder()), this, this);
                } else {
                    if (money == null) {
                        requestPayPage();
                    } else {
                        requestPayment(ticket, money);
                    }
                }
                // The order id is saved under IDORDER on every confirm tap, whichever branch ran.
                SharedPrefsUtil.putValue("IDORDER", payParameter.getIdorder());
                break;
        }
    }

    public void applyBankInfo(PayBankListResults results) {
        bankListResults = results;
        int defaultIndex = 0;
        // The selected row survives a reload of the list; with nothing selected, row 0 supplies
        // the defaults, e.g. a selection of ["3"] takes bankinfo[3].
        if (!CommonUtils.isListEmpty(selectedItems)) {
            defaultIndex = Integer.valueOf(selectedItems.get(0));
        }
        PayBankListResults.ObjBean.BankinfoBean info
                = (PayBankListResults.ObjBean.BankinfoBean) results.getObj().getBankinfo().get(defaultIndex);
        payParameter.setIdbank(info.getIdbank());

        payParameter.setIdInterestrate(info.getIdInterestrate());
        payParameter.setNoperiod(info.getNoperiod());
    }

    @Override
    public void onPayPageLoaded(PayPageResults results) {
        // A blank obj returns without a toast and leaves paid unchanged.
        if (CommonUtils.isBlank(results.getObj())) {
            return;
        }
        // Any code other than S_000001 only shows the server message, so paid stays false and
        // onRestart does nothing.
        if (!results.getCode().equals("S_000001")) {
            CommonUtils.showToast(results.getMsg());
        } else {
            // Bank id 6: obj holds a JSON body, which is parsed into PayForWeixinResults and
            // passed field by field to the WeChat SDK.
            if (payParameter.getIdbank() == 6) {
                String payStr = results.getObj();
                Gson gson = new Gson();
                PayForWeixinResults weixinResults = gson.fromJson(payStr, PayForWeixinResults.class);
                payWithWechat(PaymentActivity.this, weixinResults.getAppid(), weixinResults.getPartnerid(), weixinResults.getPrepayid(), weixinResults.getNoncestr(), weixinResults.getTimestamp(), weixinResults.getPackageing(), weixinResults.getSign(), "");
            } else if (payParameter.getIdbank() == 8) {
                // Bank id 8: obj goes to AlipayTask. Its result opens the order list when no
                // ticket extra was given, and the card page otherwise.
                new AlipayTask(this) {
                    @Override
                    protected void handleResult(AlipayResult result) {
                        //直接跳到我的卡包页面或者订单列表页面
                        if (ticket == null) {
                            OrderListActivity.startOrderListWithSource(PaymentActivity.this, OrderListActivity.SOURCE_MAIN);
                        } else {
                            MyCardActivity.Companion.start(PaymentActivity.this);
                        }
                    }
                }.execute(results.getObj());
            } else {
                // Any other bank id: obj is treated as a URL and shown in WebActivity.
                openWebPage(PaymentActivity.this, results.getObj());
            }
            // Set for all three channels right after launching them; the outcome is not awaited
            // here.
            paid = true;
        }
    }

    public static boolean checkWxInstalled(Context context, IWXAPI api) {
        boolean result = api.isWXAppInstalled();
        if (!result) {
            CommonUtils.showToast("微信客户端未安装");
        }
        return result;
    }

    /**
     * Builds a PayReq from the server fields and sends it only when the WeChat app is installed;
     * otherwise checkWxInstalled shows a toast and no request is sent.
     */
    public static void payWithWechat(Context context, String appId, String partnerId,
                                     String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);//appId
        PayReq req = new PayReq();
        req.appId = appId;//appId
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        // 支付前先将应用注册到微信
        api.registerApp(appId);//appId
        if (checkWxInstalled(context, api)) {
            api.sendReq(req);
        }

    }

    public static void openWebPage(Context context, String url) {
        // The URL travels under the extra key "date", which is the key WebActivity must read.
        Intent intent = new Intent(context, WebActivity.class).putExtra("date", url);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after a payment launch opens the order list; the flag is cleared in either
        // case so that a later restart does not open it again.
        if (paid) {
            OrderListActivity.startOrderListWithSource(this.context, OrderListActivity.SOURCE_MAIN);
        }

        paid = false;

    }

    @Override
    public SwipeRefreshLayout getSwipeLayout() {
        return refreshLayout;
    }

    @Override
    public XStateController getStateController() {
        // A fresh loading view is inflated and set on each call.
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
    public PayParameter getPayParameter() {
        return payParameter;
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onPaySuccess() {
        // The confirm button hidden by onPrepareView is shown again only here.
        setPayButtonVisible(true);
    }

    private void setPayButtonVisible(boolean visible) {
        CommonUtils.setViewVisible(confirmButton, visible);
    }

    /**
     * Failure state: the error icon and text are shown, and the list and confirm button are
     * hidden. dismissDialog undoes this except for the button.
     */
    @Override
    public void onPrepareView() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));

        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
        CommonUtils.setViewVisible(confirmButton, false);
        CommonUtils.setViewVisible(listView, false);
    }

    @Override
    public void dismissDialog() {

        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
        CommonUtils.setViewVisible(listView, true);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void baseCallback(Object object, int flag) {
        BaseResults results = (BaseResults) object;
        // The order list opens whatever the response holds.
        OrderListActivity.startOrderListWithSource(PaymentActivity.this, OrderListActivity.SOURCE_MAIN);
    }
}
