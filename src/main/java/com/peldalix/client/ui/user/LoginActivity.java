/*
 * Drives the login screen: it restores a saved phone number, switches between password login and
 * SMS-code login, and passes the chosen mode to loginByType, with outcomes arriving in
 * onLoginResult and onLoginFailed. A successful result is saved to shared preferences and App
 * state, then MainActivity starts and this screen finishes. Meanwhile a notice request fills a
 * looping banner whose scrolling updates the title and description text, and whose autoplay pauses
 * while a finger is down. userParam is the shared request object: initData creates it, onClick
 * fills it, and getUserParam hands it out.
 */
package com.peldalix.client.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicAdapter;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PhoneValidator;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.NoticeResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.presenter.NoticePresenter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;
import com.peldalix.client.wxapi.WxLoginHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseUserActivity
        implements ViewPager.OnPageChangeListener, TextWatcher, View.OnClickListener {
    /**
     * Holds the typed phone when a login fails, just before the forgot-password screen opens;
     * onDestroy sets it to null, so readers must handle both empty and null.
     */
    public static String loginAccount = "";
    @BindView(R.id.ct_nav)
    CustomTitlebar ctNav;
    @BindView(R.id.cet_user)
    ClearEditText cetUser;
    @BindView(R.id.cet_pwd)
    ClearEditText cetPwd;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.code_login)
    TextView code_login;
    @BindView(R.id.iv_looper)
    LoopViewPager mLooperViewPager;
    @BindView(R.id.lpv_point)
    CircleIndicator indicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_input_layout)
    RelativeLayout rlInputLayout;
    @BindView(R.id.rl_content_layout)
    RelativeLayout rlContentLayout;

    @BindView(R.id.iv_banner_default)
    ImageView ivBannerDefault;
    @BindView(R.id.edt_phone_bg)
    LinearLayout edt_phone_bg;// 下面验证码输入框背景
    private XStateController stateController;
    private UserParamter userParam;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.btn_time)
    CountDownButton btn_time;
    /**
     * Mirrors the last state applied to btn_time; written only by enableCodeButton and
     * disableCodeButton.
     */
    private boolean codeButtonEnabled = false;
    /**
     * Number of notices with display type "bar" in the latest notice result; reset to 0 before
     * each count.
     */
    private int barNoticeCount = 0;
    @BindView(R.id.btn_wxlogin)
    Button btn_wxlogin;

    @Override
    public Object newP() {
        // Delegates to createPresenter, so each call yields a new DataPresenter.
        return createPresenter();
    }

    // 获取验证码的button状态-- 手机号满足11位可用
    private void enableCodeButton() {
        codeButtonEnabled = true;
        // Countdown ability is switched together with the active background and white text, so
        // look and behaviour change as one.
        btn_time.setEnableCountDown(true);
        btn_time.setBackgroundResource(R.drawable.general_round_rectangle_enable_btn_bg);
        btn_time.setTextColor(ResourceUtil.getColor(R.color.colorWhite));
    }

    // 获取验证码的button状态--不可用
    private void disableCodeButton() {
        codeButtonEnabled = false;
        btn_time.setEnableCountDown(false);
        btn_time.setBackgroundResource(R.drawable.general_round_rectangle_btn_bg);
        btn_time.setTextColor(ResourceUtil.getColor(R.color.login_code_btn_text));
    }

    public static void launch(Activity activity) {
        // The caller is not finished here; the Bundle is sent empty.
        Bundle bundle = new Bundle();
        Router.newIntent(activity).to(LoginActivity.class).data(bundle).launch();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Looked up by id rather than bound, after super.bindUI; it can be null, which
        // getStateController and reload both check.
        stateController = (XStateController) findViewById(R.id.contentLayout_login);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, ctNav);
        // userParam is created and given its page ID before super.initData, so anything read
        // through getUserParam during that call is already set.
        userParam = new UserParamter();
        userParam.setPageID("0002");
        super.initData(savedInstanceState);
        // A restored phone is run through updateCodeButton directly because the TextWatcher is
        // attached only further down and would not see this setText.
        String phone = SharedPrefsUtil.getString("userID", "");
        if (!CommonUtils.isBlank(phone)) {
            cetUser.setText(phone);
            updateCodeButton(cetUser.getEditableText());
        }
        //退回登录页面，注销极光推送
        JPushInterface.stopPush(this);
        cetUser.addTextChangedListener(this);//手机号的EditText添加TextWatcher
        // Skipped once the get_notice_ver_old preference is true; the false default means a first
        // run always asks for notices.
        if (!SharedPrefsUtil.getBoolean("get_notice_ver_old", false)) {
            new NoticePresenter(this, this).checkNotice("1");
        }
        SharedPrefsUtil.putValue("userPwd", userParam.getPwd());
        // When a non-empty stored password exists, the saved phone and password go into userParam
        // and a password login (mode 1) starts without any tap.
        if (SharedPrefsUtil.getString("userPwd", "").length() > 0) {
            userParam.setUserPhone(SharedPrefsUtil.getString("userID", ""));
            userParam.setPwd(SharedPrefsUtil.getString("userPwd", ""));
            loginByType(1);
        }
        // The WeChat button is handed to WxLoginHelper with an empty Runnable, so no extra step
        // runs from here.
        new WxLoginHelper(context, btn_wxlogin, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Routes the forget, create and login buttons to onClick and hooks the banner's touch
        // dispatch to touchListener.
        btnForget.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        mLooperViewPager.setOnDispatchTouchEventListener(touchListener);
    }

    @Override
    public void onComplete() {
        // Shows the default banner image; onNoticeResult hides it again when notice data arrives.
        CommonUtils.setViewVisible(ivBannerDefault, true);
    }

    @Override
    public void onNoticeResult(NoticeResults noticeResults) {
        try {
            // Each result is processed from scratch: the count resets, and only "bar" items add
            // picture paths, so both path lists stay the same length and order.
            barNoticeCount = 0;
            if (noticeResults.getObj() != null) {
                CommonUtils.setViewVisible(ivBannerDefault, false);
                List<String> stRespathList = new ArrayList<>();
                List<String> stBarRespathList = new ArrayList<>();
                for (NoticeResults.ObjBean objBean : noticeResults.getObj()) {
                    // A null display type throws here; the catch below absorbs it and the rest of
                    // the items are not processed.
                    if (objBean.getIdDispaytype().equals("bar")) {
                        stRespathList.add(objBean.getStRespath());
                        stBarRespathList.add(objBean.getStBarRespath());
                        barNoticeCount++;
                    }
                }
                // The adapter and indicator are replaced only when at least one bar item exists;
                // otherwise the previous banner remains.
                if (!CommonUtils.isListEmpty(stRespathList)) {
                    mLooperViewPager.setAdapter(new BannerPicAdapter(context, stRespathList, stBarRespathList));
                    mLooperViewPager.setLooperPic(true);
                    indicator.setViewPager(mLooperViewPager);
                }
                // Text starts from the first item of the full notice list; an empty list throws
                // and lands in the catch.
                tvTitle.setText(noticeResults.getObj().get(0).getStBartitle());
                tvDesc.setText(noticeResults.getObj().get(0).getStContent());
                setBannerPageListener(noticeResults.getObj());
            }
        } catch (Exception e) {
            // Any failure only prints a message; views keep whatever state they reached before it.
            System.out.println("公告数据异常");
        }
    }

    private void setBannerPageListener(final List<NoticeResults.ObjBean> items) {
        // Every scroll callback rewrites title and description, using the position as an index
        // into the full items list passed in.
        mLooperViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tvTitle.setText((items.get(position).getStBartitle()));
                tvDesc.setText(items.get(position).getStContent());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Time of the last press that showed the exit hint; 0 so the first press always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits: presses at 0 and 1500 ms exit, while 0 and 2500 ms
        // only show the hint again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            VersionUtil.exitApp(context);
        }
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    /**
     * 1 is password login and 2 is SMS-code login; onClick toggles it and passes it to
     * loginByType.
     */
    int loginMode = 1;

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_forget://忘记密码
                ForgetPwdActivity.launch(context);
                // Both this route and account creation finish the login screen, so going back from
                // them does not return here.
                context.finish();

                break;
            case R.id.btn_create://创建帐号
                CreateUserActivity.start(context);
                context.finish();
                break;
            case R.id.btn_time:
                // An invalid number only shows a toast and sends nothing; this activity serves as
                // both callback arguments.
                if (PhoneValidator.isValidPhone(cetUser.getText().toString())) {
                    DataPresenter.sendSmsCodeWithCallback(cetUser.getText().toString(), null, 4, this, this);
                } else {
                    CommonUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.code_login:
                // Entering code mode hides the password field, shows the code input and rechecks
                // the phone so the code button matches the current text.
                if (loginMode == 1) {
                    loginMode = 2;
                    code_login.setText(ResourceUtil.getString(R.string.login_password));
                    cetPwd.setVisibility(View.GONE);
                    edt_phone_bg.setVisibility(View.VISIBLE);
                    updateCodeButton(cetUser.getEditableText());
                } else {
                    loginMode = 1;
                    code_login.setText(ResourceUtil.getString(R.string.login_validate_code_hint_login));
                    cetPwd.setVisibility(View.VISIBLE);
                    edt_phone_bg.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_login://登录


                // Checks run blank first, then trimmed length 11, and any failure returns before
                // userParam changes; e.g. a 10-character entry shows the phone-format toast.
                if (CommonUtils.isBlank(cetUser.getText().toString())) {
                    CommonUtils.showToast(getString(R.string.login_no_phone));
                    return;
                }
                String phone = cetUser.getText().toString().trim();
                if (phone.length() != 11) {
                    CommonUtils.showToast(getString(R.string.reg_msg_no_phone));
                    return;
                }
                userParam.setUserPhone(phone);

                if (loginMode == 1) {
                    // The password is copied as typed, without trimming; code mode instead
                    // requires a non-blank code and stores it trimmed.
                    userParam.setPwd(cetPwd.getText().toString());
                } else {
                    if (edt_phone.getText().toString().trim().length() == 0) {
                        CommonUtils.showToast("请输入验证码");
                        return;
                    }
                    userParam.sms_code = (edt_phone.getText().toString().trim());
                }
                loginByType(loginMode);
                break;
        }
    }

    @Override
    public void onLoginFailed(LoginResults loginResults) {
        // Keeps the typed phone in loginAccount, opens forgot-password with "LoginActivity" as its
        // source, then finishes this screen.
        loginAccount = cetUser.getText().toString();
        ForgetPwdActivity.launchWithPhone(context, "LoginActivity");
        context.finish();
    }

    @Override
    public void onLoginResult(LoginResults loginResults) {
        // A null result only restores the content view; nothing is saved.
        if (loginResults == null) {
            reload();
        } else {
            LoginResults.ObjBean objBean = loginResults.getObj();
            // Login data is stored as JSON with password and phone, then copied into App;
            // currentUser is built from loginBean, so that assignment must come first.
            SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(objBean));
            SharedPrefsUtil.putValue("userPwd", userParam.getPwd());
            SharedPrefsUtil.putValue("userID", cetUser.getText().toString());
            App.getInstance().loginBean = objBean;
            App.currentUser = new UserInfo(App.getInstance().loginBean.getId(), App.getInstance().loginBean.getStoreid(), App.getInstance().loginBean.getFgViprules()
                    , App.getInstance().loginBean.getFgVipgoods());
            reload();
            MainActivity.launch(context);
            context.finish();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Clears the static account and releases the banner before super.onDestroy; the null check
        // covers destruction before binding.
        loginAccount = null;
        if (mLooperViewPager != null) mLooperViewPager.release();
        System.gc();
        super.onDestroy();
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        // No pull-to-refresh exists on this screen, so null is returned.
        return null;
    }

    @Override
    public XStateController getStateController() {
        // A fresh loading view is inflated and set on every call; a missing controller is returned
        // as null unchanged.
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    @Override
    public void reload() {
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

    //获取发送验证码的回调
    @Override
    public void baseCallback(Object data, int widgetID) {
        // Only widgetID 1 is handled, casting data to SmsCodeResults and showing its message;
        // other IDs are ignored.
        if (widgetID == 1) {
            SmsCodeResults smsResult = (SmsCodeResults) data;
            CommonUtils.showToast(smsResult.getMsg());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCodeButton(s);
    }

    private void updateCodeButton(Editable s) {
        // Enables the code button only for exactly 11 characters; 10 or 12 disable it, and digits
        // are not checked here.
        if (!CommonUtils.isBlank(s.toString()) && (s.toString().length() == 11)) {
            enableCodeButton();
        } else {
            disableCodeButton();
        }
    }

    // 按下时暂停轮播，抬起或取消时恢复轮播
    private LoopViewPager.OnDispatchTouchEventListener touchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        @Override
        public void onDispatchTouchEvent(MotionEvent event) {
            // Other actions such as moves leave looping as it is.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLooperViewPager.setLooperPic(false);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mLooperViewPager.setLooperPic(true);
            }
        }
    };

}
