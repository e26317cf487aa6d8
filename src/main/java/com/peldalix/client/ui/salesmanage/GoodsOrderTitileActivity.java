/*
 * Hosts the points list. A single IntegralListFragment sits in a view pager, and after each load
 * it writes the points total back into the backdrop text through setBackdrop. The buy button is
 * shown only to non-admin users, based on the stored login data, and it opens
 * VerificationActivity.
 */
package com.peldalix.client.ui.salesmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseFragmentAdapter;
import com.peldalix.client.kit.StatusBarUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.widget.CustomTitlebarv1;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单首页
 */

public class GoodsOrderTitileActivity  extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.bg_color)
    LinearLayout bgColor;
    @BindView(R.id.btn_buy)
    LinearLayout btnBuy;

    @BindView(R.id.backdrop)
    TextView backdrop;
    private List<IntegralListFragment> fragments;

    private int pageIndex = 0;

    /**
     * Called by IntegralListFragment with either the total it computed or a stored value.
     */
    public void setBackdrop(String backdrop) {
        this.backdrop.setText(backdrop);
    }
    @BindView(R.id.toolbar)
    CustomTitlebarv1 toolbar;
    private IntegralListFragment integralFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this, 0, toolbar);
        toolbar.setAction(new CustomTitlebarv1.OnActionListener() {
            @Override
            public void performAction(View view) {
                // Every title bar action closes the screen.
                finish();
            }
        });

        fragments = new ArrayList<>();

        integralFragment = new IntegralListFragment();
        fragments.add(integralFragment);
        // One title for the single fragment page.
        String[] titles = new String[]{"11"};

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments,titles);
        viewpager.setAdapter(adapter);

        // The stored login JSON is parsed only to decide the buy button's visibility.
        LoginResults.ObjBean loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // An isadmin value of 1 hides the button, and any other value shows it.
        if (loginUser.getIsadmin() == 1) {
            btnBuy.setVisibility(View.GONE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_titile;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({ R.id.btn_buy})
    public void onViewClicked(View view) {
        // btn_buy is the only id routed to this handler.
        switch (view.getId()) {


            case R.id.btn_buy:
                Intent intent = new Intent(this, VerificationActivity.class);
                startActivity(intent);
                break;

        }
    }
}
