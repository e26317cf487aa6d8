/*
 * Resets a password with an SMS code. The phone field is prefilled from the launch extras, App's
 * login data or a static cache. The code button is enabled only for an 11-character phone, and the
 * OK button checks phone, code and password before calling resetPassword. Static fields keep the
 * phone and the countdown's remaining seconds across instances: onDestroy writes them, and
 * restoreCountdown resumes the timer.
 */
package com.peldalix.client.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.ResetResults;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends BaseUserActivity<ResetResults> implements TextWatcher, View.OnClickListener, CustomTitlebar.OnActionClickListener {
    @BindView(R.id.btn_time)
    CountDownButton btnTime;  //获取验证码
    @BindView(R.id.edt_phone)
    EditText edtPhone;  // 手机
    @BindView(R.id.cet_code)
    EditText edtCode;   // 验证码
    @BindView(R.id.cet_pwd)
    EditText edtPwd;  // 密码
    @BindView(R.id.ct_nav)
    CustomTitlebar ctNav;
    @BindView(com.hyphenate.easeui.R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    private UserParamter userParam;
    /**
     * True only after enableCodeButton; the code button sends an SMS only while this holds.
     */
    private boolean codeEnabled = false;//获取验证码按钮状态
    private Integer sourceType = null;
    private String extraPhone = "";

    //用于缓存变量
    private static int countdownSeconds = 0;
    /**
     * Static, so these outlive the activity: onDestroy stores them, and the next instance reads
     * them in restoreCountdown.
     */
    private static long lastSentTime = 0;
    private static String cachedPhone = "";

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, ctNav);
        loadIntentData();
    }

    private void loadIntentData() {
        // One key serves both extras: launchWithType stores an int and launchWithPhone stores a
        // string. A missing or string value reads as 0 here, and a missing or int value reads as
        // null below, so only one mode applies.
        sourceType = getIntent().getIntExtra("ForgetPwdActivity", 0);
        extraPhone = getIntent().getStringExtra("ForgetPwdActivity");
        userParam = new UserParamter();
        userParam.setOperTypeID(2);

        // With a non-zero source, the field is locked to the logged-in mobile when loginBean
        // exists. With source 0 and a phone extra, it is locked to LoginActivity.loginAccount; the
        // extra only picks this branch, and its own value is not displayed.
        if (sourceType != 0) {
            if (!CommonUtils.isNull(App.getInstance().loginBean)) {
                edtPhone.setText(App.getInstance().loginBean.getMobile());
                edtPhone.setEnabled(false);
            } else {
                edtPhone.setText("");
                edtPhone.setEnabled(true);
            }
        } else {
            if (!CommonUtils.isBlank(extraPhone)) {
                edtPhone.setText(LoginActivity.loginAccount);
                edtPhone.setEnabled(false);
            } else {
                edtPhone.setText(cachedPhone);
                edtPhone.setEnabled(true);
            }
        }
        // Runs last, so a non-empty cachedPhone replaces any phone set above.
        restoreCountdown();
    }

    @Override
    public void bindEvent() {
        btnTime.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        ctNav.setAction(this);
        edtPhone.addTextChangedListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public void onDataResult(ResetResults bean) {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_time: //获取验证码
                // requestCode sets codeEnabled from the current phone just before it is tested
                // here.
                requestCode();
                if (codeEnabled) {
                    userParam.setUserPhone(edtPhone.getText().toString());
                    sendSmsCode();
                } else {
                    return;
                }
                break;
            case com.hyphenate.easeui.R.id.btn_ok:
                userParam.setPwd(edtPwd.getText().toString());
                userParam.setUserPhone(edtPhone.getText().toString());
                userParam.setValicode(edtCode.getText().toString());
                // The checks run in order and stop at the first one that returns false.
                if (CommonUtils.checkPhone(context, userParam.getUserPhone()) &&
                        CommonUtils.checkValidateCode(context, userParam.getValicode()) &&
                        CommonUtils.checkPassword(context, userParam.getPwd())) {
                    resetPassword();
                }
                break;
        }
    }


    /**
     * @Description: 校验手机号，更新获取验证码按钮状态
     */
    private void requestCode() {
        String phone = edtPhone.getText().toString();

        // Only the length is checked: any 11-character text passes, and anything else disables the
        // button and shows a toast.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            disableCodeButton();
            CommonUtils.showToast(getString(R.string.reg_msg_no_phone));
        } else {
            btnTime.setEnableCountDown(true);
            enableCodeButton();
        }
    }

    //恢复缓存的手机号和未结束的倒计时
    private void restoreCountdown() {
        if (!TextUtils.isEmpty(cachedPhone)) {
            edtPhone.setText(cachedPhone);
        }
        // Elapsed seconds are subtracted from the stored remainder. For example, 42 s stored and a
        // reopen 10 s later give 32, restarted as 32000 ms with 1 s ticks. With nothing stored,
        // lastSentTime is 0, so time comes out negative and no countdown starts.
        long gap = System.currentTimeMillis() - lastSentTime;
        long time = countdownSeconds - gap / 1000;
        if (time > 0) {
            btnTime.startCountDown(time * 1000, 1000, "%ds");
        }
    }


    /**
     * With an 11-character phone, stops the countdown and restores the ready label, so another
     * code can be requested; otherwise it only disables the button.
     */
    @Override
    public void onNoData() {
        String phone = edtPhone.getText().toString();

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            disableCodeButton();
        } else {
            enableCodeButton();
            btnTime.stopCountDown();
            btnTime.setText(getResources().getString(R.string.login_get_code_txt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //缓存手机号码
        if (!TextUtils.isEmpty(edtPhone.getText().toString())) {
            cachedPhone = edtPhone.getText().toString();
        } else {
            cachedPhone = "";
        }

        //缓存倒计时数据
        String text = btnTime.getText().toString();
        // The ready label or empty text means no countdown is running. Otherwise the text is read
        // as a number plus one suffix character from the "%ds" format, so "42s" stores 42 along
        // with the current time.
        if (text.equals(getResources().getString(R.string.login_get_code_txt)) || TextUtils.isEmpty(text)) {
            countdownSeconds = 0;
            lastSentTime = 0;
        } else {
            countdownSeconds = Integer.valueOf(text.substring(0, text.length() - 1));
            lastSentTime = System.currentTimeMillis();
        }
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                exitPage();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clearing the field also clears the cache, so a blank phone is not restored next time.
        if (CommonUtils.isBlank(charSequence.toString())) {
            cachedPhone = "";
        }

        // The button follows the phone only while the ready label shows, so typing during a
        // countdown leaves the timer's look unchanged.
        if (btnTime.getText().equals(getResources().getString(R.string.login_get_code_txt))) {
            if (CommonUtils.isBlank(charSequence.toString()) || charSequence.toString().length() != 11) {
                disableCodeButton();
            } else {
                enableCodeButton();
            }
        }
    }

    /**
     * enableCodeButton and disableCodeButton keep codeEnabled, the countdown permission and the
     * button colors in step.
     */
    private void enableCodeButton() {
        codeEnabled = true;
        btnTime.setEnableCountDown(true);
        btnTime.setBackgroundResource(R.drawable.general_round_rectangle_enable_btn_bg);
        btnTime.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void disableCodeButton() {
        codeEnabled = false;
        btnTime.setEnableCountDown(false);
        btnTime.setBackgroundResource(R.drawable.general_round_rectangle_btn_bg);
        btnTime.setTextColor(getResources().getColor(R.color.login_code_btn_text));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    public XStateController getStateController() {
        if (contentLayout != null) {
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return contentLayout;
    }

    @Override
    public void reload() {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ForgetPwdActivity.class)
                .data(new Bundle())
                .launch();
    }


    public static void launchWithType(Activity activity, Integer sourceCode) {
        Router.newIntent(activity)
                .to(ForgetPwdActivity.class)
                .putInt("ForgetPwdActivity", sourceCode)
                .launch();
    }

    /**
     * Stored under the same key as launchWithType's int, which leaves sourceType at 0.
     */
    public static void launchWithPhone(Activity activity, String phone) {
        Router.newIntent(activity)
                .to(ForgetPwdActivity.class)
                .putString("ForgetPwdActivity", phone)
                .launch();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * A non-zero source just closes; otherwise LoginActivity is started before this one finishes.
     */
    public void exitPage() {
        if (sourceType != 0) {
            context.finish();
        } else {
            LoginActivity.launch(context);
            context.finish();
        }
    }
}
