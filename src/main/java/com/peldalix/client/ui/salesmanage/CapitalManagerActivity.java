/*
 * Shows the user's fund summary and links to three detail screens. initData parses the saved login
 * record from shared preferences to get the user id and asks the presenter for cash info.
 * baseCallback fills the balance header and three amount rows from the reply. Tapping a row opens
 * its own activity.
 */
package com.peldalix.client.ui.salesmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.CashInforResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;

/**
 * 资金管理界面
 *
 */
public class CapitalManagerActivity extends XActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.tab_all)
    TextView tabAll;
    @BindView(R.id.tab_one)
    TitleLinebar tabOne;
    @BindView(R.id.tab_two)
    TitleLinebar tabTwo;
    @BindView(R.id.tab_three)
    TitleLinebar tabThree;

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Parses the JSON stored under saveLoginUserData; the id is sent to the presenter as a
        // string.
        LoginResults.ObjBean obj = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        ((CommonPresenter) getP()).loadCashInfo(obj.getId() + "");
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capital_manager;
    }

    public CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each row opens its detail screen with startActivity, so no result comes back here.
     */
    @OnClick({R.id.tab_one, R.id.tab_two, R.id.tab_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_one: {
                startActivity(new Intent(this, MoneyApplyActivity.class));
            }
            break;
            case R.id.tab_two: {
                startActivity(new Intent(this, MoneyUseActivity.class));
            }
            break;
            case R.id.tab_three: {
                startActivity(new Intent(this, MoneyGoodsActivity.class));
                //商品管理
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void baseCallback(Object o, int type) {
        // Every callback is cast to CashInforResults whatever its type. A different result type, a
        // null result or a null obj throws, and the catch swallows it, leaving the rows and
        // balance as they were.
        super.baseCallback(o, type);
        try {
            CashInforResults results = (CashInforResults) o;
            tabOne.setrighttextview(results.getObj().getFreezemoney());
            tabTwo.setrighttextview(results.getObj().getWithdraw());
            tabThree.setrighttextview(results.getObj().getTransferpayment());
            tabAll.setText(results.getObj().getBanlance());
        } catch (Exception ex) {

        }
    }
}
