/*
 * Drives a login screen backed by a locally stored login record. On start, initData checks the
 * LitePal table of WeiLogdin rows and, if any exist, goes straight to GoodsOrderTitileActivity.
 * Otherwise a throttled button click reads the radio choice into loginType, and submitLogin checks
 * both fields and asks CommonPresenter to log in. The presenter's answer arrives in baseCallback,
 * which stores the returned record and moves on, or shows the server message.
 */
package com.peldalix.client.ui.salesmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.dbmodel.WeiLogdinResult;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import org.litepal.LitePal;

import java.util.List;

public class TinyloginActivity extends XActivity {
    @BindView(R.id.nav)
    CustomTitlebar    nav;
    @BindView(R.id.empty_iv_icon)
    ImageView         emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView          emptyTvMsg;
    @BindView(R.id.cet_phone)
    ClearEditText     cetPhone;
    @BindView(R.id.cet_pwd)
    ClearEditText     cetPwd;
    @BindView(R.id.btn_create_user)
    Button            btnCreateUser;
    @BindView(R.id.contentLayout_home) XStateController contentLayoutHome;
    @BindView(R.id.empty_rl_layout) RelativeLayout emptyRlLayout;
    @BindView(R.id.style_01) RadioButton style01;
    /**
     * Sent with each login request and reset from the radio button on every click, so its initial
     * 0 is never sent on its own.
     */
    int loginType = 0;
    @Override
    public Object newP() {
        return createPresenter();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        CommonUtils.setImmersiveBar(context,nav);
        // Any stored row counts as being logged in; the contents of the row are not checked here.
        List<WeiLogdinResult.WeiLogdin> logdinResultList= LitePal.findAll(WeiLogdinResult.WeiLogdin.class);
        if (logdinResultList.size()>0){
            startActivity(new Intent(this,GoodsOrderTitileActivity.class));
            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return to the login form.
            finish();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_tinylogin;
    }

    public CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @OnClick(R.id.btn_create_user)
    public void onViewClicked() {
        // 如果是快速点击，不执行动作
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // A checked style01 selects type 0; any other state selects type 1.
        if (style01.isChecked()){
          loginType=0;
        }else {
            loginType=1;
        }
        submitLogin();

    }

    private void submitLogin() {
        // Both fields are trimmed before the checks, so input made only of spaces counts as empty;
        // the phone is checked first, so at most one toast shows per click.
        if (cetPhone.getText().toString().trim().length() < 1) {
            CommonUtils.showToast("请输入账号");
        } else if (cetPwd.getText().toString().trim().length() < 1) {
            CommonUtils.showToast("请输入密码");
        } else {
            ((CommonPresenter) getP()).loadWeiLogin(loginType,cetPhone.getText().toString().trim(), cetPwd.getText().toString().trim());
        }
    }

    @Override
    public void baseCallback(Object data, int requestCode) {
        if (data != null) {
            // Non-null data passes false to the shared empty-state helper, while null data passes
            // true in the else branch.
            AddBankActivity.showEmptyState(emptyRlLayout, emptyIvIcon, emptyTvMsg, this, Boolean.valueOf(false));
            switch (requestCode) {
                case 0:
                    WeiLogdinResult result = (WeiLogdinResult) data;
                    if (result.getCode().equals("S_000001")) {
                        // Deleting before saving leaves the newly returned login record as the row
                        // initData will find on the next launch.
                        LitePal.deleteAll(WeiLogdinResult.WeiLogdin.class,"");
                        result.getObj().save();
                        startActivity(new Intent(this,GoodsOrderTitileActivity.class));
                        finish();
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                default:
                    break;
            }
        } else {
            AddBankActivity.showEmptyState(emptyRlLayout, emptyIvIcon, emptyTvMsg, this, Boolean.valueOf(true));
        }
    }

}
