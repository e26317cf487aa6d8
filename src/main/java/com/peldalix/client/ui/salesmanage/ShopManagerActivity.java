/*
 * Shows a shop summary (sales total, stock value, goods count, beautician and customer counts)
 * above a pager with a single ShopManagerFragment. initData builds the pager adapter and a toolbar
 * back action. The summary text views are filled through the public setters, which
 * ShopManagerFragment calls when its first page arrives. Clicking managerchange opens
 * ShopManagerChangeActivity.
 */
package com.peldalix.client.ui.salesmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopManagerActivity extends XActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sales_all)
    TextView salesAll;
    @BindView(R.id.hava_all)
    TextView havaAll;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.beautician)
    TextView beautician;
    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.managerchange)
    TextView managerchange;

    /**
     * Holds the pager's fragments; it contains exactly one ShopManagerFragment.
     */
    private List<ShopManagerFragment> fragments;
    
    
    /**
     * Called from ShopManagerFragment, so each setter needs the views already bound.
     */
    public void setSalesAll(String s){
        salesAll.setText(s);
    }

    public void setHavaAll(String s){
        havaAll.setText(s);
    }

    public void setGoodsNumber(String s){
        goodsNumber.setText(s);
    }

    public void setBeautician(String s){
        beautician.setText(s);
    }

    public void setCustomer(String s){
        customer.setText(s);
    }





    @Override
    public void initData(Bundle savedInstanceState) {

        fragments = new ArrayList<>();
        ShopManagerFragment shopManagerFragment = new ShopManagerFragment();
        fragments.add(shopManagerFragment);

        // Gives one title for one page, so titles and fragments have the same length.
        String[] titles = new String[]{"11"};

        BaseFragmentAdapter adapter = new BaseFragmentAdapter<>(getSupportFragmentManager(), fragments,titles);
        viewpager.setAdapter(adapter);




        // The toolbar's navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopManagerActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views explicitly right after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Wired through the generated binding's click listener on managerchange.
     */
    @OnClick(R.id.managerchange)
    public void onViewClicked() {
        startActivity(new Intent(ShopManagerActivity.this, ShopManagerChangeActivity.class));
    }
}
