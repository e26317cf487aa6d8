/*
 * Registration screen for a normal user, collecting phone, SMS code, password, an optional inviter
 * phone and the device location into one UserParamter used by the base class calls sendSmsCode,
 * loadInvitor, register2 and loginWithPassword. onCreateView finds views and binds listeners, then
 * initFragmentData restores the phone and code countdown that onDestroyView kept in static fields,
 * asks for location and starts a one-second timer that toggles the submit button. onOtherResult
 * logs in with the entered credentials, and onLoginResult saves the session, sets App.currentUser
 * and opens EditUserInfoActivity. An 11-digit inviter phone triggers a lookup answered by
 * onInvitorLoaded or onInvitorFailed.
 */
package com.peldalix.client.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.AvatarApi;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.location.EasyPermissionsEx;
import com.peldalix.client.kit.location.LocationListener;
import com.peldalix.client.kit.location.LocationHelper;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseUserFragment;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class NormalUserFragment extends BaseUserFragment implements View.OnClickListener{
    private String TAG = "NormalUserFragment";
    /**
     * 是否同意协议
     */
    private boolean agreed = true;
    /**
     * Set from the phone field, not the invitation field, whenever it holds 11 characters; onClick
     * copies it into userParam as the number the SMS code goes to.
     */
    private String invitorPhone = "";  // 保存要发送验证码的手机号
    private String invitorMsg = "";

    /**
     * 用获取验证码的按钮
     */
    CountDownButton getCodeButton;
    /**
     * 用户注册输入框
     */
    ClearEditText invitationInput, phoneInput;
    private ClearEditText codeInput, pwdInput;
    ImageView agreeIcon;
    TextView invitorNameView, invitorNameLabel, invitorStoreView, invitorStoreLabel, useAgreementText, agreementText;
    Button submitButton;
    /**
     * Shared request object for the SMS, inviter lookup, registration and login steps, created
     * once per view in initFragmentData and handed to the base class through getUserParam.
     */
    private UserParamter userParam;
    /**
     * Shows a loading view whenever getStateController is called; submitInvitor hides it again.
     */
    private XStateController stateController;

    /**
     * userParam must exist before checkLocationPermission, because a location fix can arrive
     * straight away and saveLocation writes into it.
     */
    private void initFragmentData() {
        userParam = new UserParamter();
        userParam.setOperTypeID(1);
        userParam.setRegsource(2);
        restoreSavedState();
        checkLocationPermission();

        // A daemon timer re-checks the submit button every 1000 ms with no initial delay, since
        // the code and password fields have no text listeners of their own; onDestroyView cancels
        // it.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSubmitButton();
            }
            }, 0, 1000);    //  持续监听注册按钮的状态
    }

    /**
     * Runs on the timer thread, so the enable or disable is posted to the UI thread, and isAdded
     * keeps getActivity from being used once the fragment is detached. It enables only when the
     * trimmed phone is exactly 11 characters, the trimmed code and password are non-empty and
     * agreed is set; for example " 13800000000 " counts as 11.
     */
    private void updateSubmitButton() {
        if (phoneInput.getText().toString().trim().length() == 11 &&
                codeInput.getText().toString().trim().length() != 0 &&
                pwdInput.getText().toString().trim().length() != 0 && agreed) {
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(true);
                    }
                });
            }
        } else {
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(false);
                    }
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_create_normal_user, container, false);
        // findViews must come first because bindEvent and initFragmentData dereference the view
        // fields. Binding listeners before initFragmentData lets the phone watcher re-evaluate the
        // code button when restoreSavedState puts the saved number back.
        findViews(v);
        bindEvent();

        initFragmentData();

        return v;
    }

    /**
     * Both fine and coarse location are requested together under request code 1, which
     * onRequestPermissionsResult handles.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * With permission already granted, location is requested at once; otherwise the rationale
     * request is shown and the result arrives in onRequestPermissionsResult. The GPS check runs in
     * both cases, so its dialog can appear alongside the permission prompt.
     */
    private void checkLocationPermission() {
        if (EasyPermissionsEx.hasPermissions(getActivity(), locationPermissions)) {
            requestLocation();
        } else {
            EasyPermissionsEx.requestPermissionsWithRationale(getActivity(), getString(R.string.msg_need_open_location_permission),
                    1, locationPermissions);
        }
        checkGpsEnabled();
    }

    private void findViews(View v) {
        stateController = (XStateController) v.findViewById(R.id.contentLayout_home);
        invitorNameView = (TextView) v.findViewById(R.id.tv_invitation_name);
        invitorNameLabel = (TextView) v.findViewById(R.id.tv_invitation_name_label);
        invitorStoreView = (TextView) v.findViewById(R.id.tv_invitation_store);
        invitorStoreLabel = (TextView) v.findViewById(R.id.tv_invitation_store_label);

        getCodeButton = (CountDownButton) v.findViewById(R.id.btn_code);
        phoneInput = (ClearEditText) v.findViewById(R.id.cet_phone);
        invitationInput = (ClearEditText) v.findViewById(R.id.cet_invitation);
        codeInput = (ClearEditText) v.findViewById(R.id.cet_code);
        pwdInput = (ClearEditText) v.findViewById(R.id.cet_pwd);

        agreeIcon = (ImageView) v.findViewById(R.id.iv_agree);
        agreementText = (TextView) v.findViewById(R.id.tv_agreement);
        useAgreementText = (TextView) v.findViewById(R.id.tv_useagreement);

        submitButton = (Button) v.findViewById(R.id.btn_create_user);
    }

    /**
     * Plain factory: returns a new instance with no arguments, so the fragment starts from the
     * static saved state only.
     */
    public static NormalUserFragment initRefresh() {
        NormalUserFragment normalUserFragment = new NormalUserFragment();

        return normalUserFragment;
    }

    @Override
    public void onLoginResult(LoginResults loginResults) {
        // The login object is stored as JSON together with the password and phone taken from
        // userParam, so userParam must still hold the values copied in onClick.
        LoginResults.ObjBean obj = loginResults.getObj();
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(obj));
        SharedPrefsUtil.putValue("userPwd", userParam.getPwd());
        SharedPrefsUtil.putValue("userID", userParam.getUserPhone());
        App.getInstance().loginBean = obj;
        // App.currentUser is rebuilt from the bean just stored, and its uid is what
        // EditUserInfoActivity is launched with before the host activity finishes.
        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(), App.getInstance().loginBean.getStoreid(), App.getInstance().loginBean.getFgViprules(), App.getInstance().loginBean.getFgVipgoods());
        submitInvitor();
        EditUserInfoActivity.launchWithType(context, App.currentUser.getUid());
        context.finish();
    }

    @Override
    public void bindEvent() {
        getCodeButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        useAgreementText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 每次手机号变动的时候检查手机号是否有效，决定是否启用验证码按钮
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks feed onPhoneTextChanged with the same text, so the code button is
                // evaluated twice per edit with the same outcome.
                onPhoneTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneTextChanged(s);
            }
        });

        // 输入邀请人手机号后查询邀请人
        invitationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 动态监控邀请人用户输入
                if (!CommonUtils.isBlank(s.toString())) {
                    // A non-blank value is recorded as the inviter phone on every keystroke; only
                    // an exact 11-character value starts the lookup, anything else hides the
                    // inviter name and store rows.
                    userParam.setInvitorUserPhone(s.toString());

                    // 当用户输入11位手机号时，查询邀请人信息
                    if (s.toString().length() == 11) {
                        loadInvitor();
                    } else {
                        CommonUtils.setViewVisible(invitorNameView, false);
                        CommonUtils.setViewVisible(invitorNameLabel, false);
                        CommonUtils.setViewVisible(invitorStoreLabel, false);
                        CommonUtils.setViewVisible(invitorStoreView, false);
                    }
                }
            }

            // Runs after onTextChanged: for any length other than 11 it clears the inviter ID and
            // phone again. Typing a 12th digit, for example, first records the 12-digit phone,
            // then this step resets it to "", so userParam keeps an inviter phone only at exactly
            // 11 characters; clearing the field lands here too.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 11) {  // 防止用户输入部分号码，然后删除的情况
                    userParam.setInvitorUserID(null);
                    userParam.setInvitorUserPhone("");
                    CommonUtils.setViewVisible(invitorNameView, false);
                    CommonUtils.setViewVisible(invitorNameLabel, false);
                    CommonUtils.setViewVisible(invitorStoreLabel, false);
                    CommonUtils.setViewVisible(invitorStoreView, false);
                }
            }
        });
    }

    /**
     * Clearing the field also clears the static savedPhone. While the button shows a countdown
     * instead of its default text, edits leave it alone, so a running countdown such as "45s" is
     * not disabled by typing.
     */
    private void onPhoneTextChanged(Object s) {
        if (CommonUtils.isBlank(s.toString())) {
            savedPhone = "";
        }

        // 防止正在获取验证码的过程中被覆盖
        if (getCodeButton.getText().equals(getResources().getString(R.string.login_get_code_txt))) {
            // 判断文本中的内容是否满足11位，满足则启用验证码按钮
            if (!CommonUtils.isBlank(s.toString()) && s.toString().length() == 11) {
                // Stored here so the btn_code click can use the last valid 11-character number.
                invitorPhone = s.toString();
                enableCodeButton(); // 若满足条件则启用按钮
            } else {
                disableCodeButton();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the location request from checkLocationPermission; only the first
        // result, fine location, decides whether location is requested.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "已获取权限!");
                    requestLocation();
                } else {
                    // When a permission was denied permanently, the snackbar offers a route to app
                    // settings instead of asking again.
                    if (EasyPermissionsEx.somePermissionsPermanentlyDenied(this, locationPermissions)) {
                        EasyPermissionsEx.showAppSettingsSnackbar(this,
                                getString(R.string.msg_get_gps_permission_fail),
                                getString(R.string.app_go_to_settings),
                                1);
                    }
                }
                break;
            }
    }

    /**
     * 如果请求到定位权限，就去获取位置
     */
    private void requestLocation() {
        // The last known fix and later updates both go through saveLocation, so userParam holds
        // whichever position arrived last.
        LocationHelper.getInstance(getActivity()).requestLocation(new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                saveLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onLastKnownLocation(Location location) {
                saveLocation(location);
            }
        });
    }

    /**
     * Boxed and null until the first fix; until then userParam's coordinates are never set by this
     * class.
     */
    private Double longitude = null, latitude = null;    //  经度，纬度

    /**
     * 保存位置
     */
    private void saveLocation(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();

        userParam.setmLongitude(longitude);
        userParam.setmLatitude(latitude);
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the fragment is torn down so the listener no longer
        // writes into userParam.
        LocationHelper.getInstance(getActivity()).stopLocation();
        super.onDestroy();
    }

    @Override
    public void onInvitorLoaded(Object result) {
        // The result is cast without a check, so anything other than InvitorResults throws
        // ClassCastException.
        showInvitor((InvitorResults) result);
    }

    public void showInvitor(InvitorResults invitorResults) {
        CommonUtils.setViewVisible(invitorNameView, true);
        CommonUtils.setViewVisible(invitorNameLabel, true);
        CommonUtils.setViewVisible(invitorStoreLabel, true);
        CommonUtils.setViewVisible(invitorStoreView, true);

        // The inviter ID from the lookup is what userParam carries for registration; the phone
        // alone is not enough.
        userParam.setInvitorUserID(invitorResults.getObj().getInvitorid()); //  设置邀请员工ID

        invitorNameView.setText(invitorResults.getObj().getRealname());    // 显示邀请员工名字
        invitorStoreView.setText(invitorResults.getObj().getStorename());    // 显示邀请员工所在商户名称
    }

    @Override
    public void onInvitorFailed(InvitorResults invitorResults) {
        // On a failed lookup both inviter fields are cleared, so userParam carries no inviter, and
        // the server message is kept in invitorMsg.
        userParam.setInvitorUserID(null);
        userParam.setInvitorUserPhone("");

        invitorMsg = invitorResults.getMsg();
    }

    @Override
    public int getLayoutId() {
        // Same layout that onCreateView inflates directly.
        return R.layout.activity_create_normal_user;
    }

    @Override
    public Object newP() {
        return new AvatarApi();
    }

    @Override
    public void onSmsSuccess() {
    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onOtherResult(Object data) {
        // Uses the phone and password already copied into userParam by the submit click.
        loginWithPassword();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No pull-to-refresh on this screen.
        return null;
    }

    @Override
    public XStateController getStateController() {
        // Calling this has a side effect: each call inflates a fresh loading view and shows it, so
        // callers start the loading state just by fetching the controller.
        if (stateController != null) {
            View loadingView = View.inflate(context, R.layout.view_loading, null);
            stateController.showLoading(loadingView);
        }
        return stateController;
    }

    @Override
    public void onSubmitDone() {
        // Resets the code button after a submission: a field that is no longer 11 characters
        // leaves it disabled; otherwise the countdown is stopped and the default text restored so
        // a new code can be requested.
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            disableCodeButton();
        } else {
            enableCodeButton();
            getCodeButton.reset();
            getCodeButton.setText(getResources().getString(R.string.login_get_code_txt));
        }
    }

    @Override
    public void submitInvitor() {
        // Only ends the loading state shown by getStateController.
        if (stateController != null) {
            stateController.hideLoading();
        }
    }

    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; if it is off, OK opens the system location settings
        // and Cancel does nothing.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ConfirmDialog.show(getActivity(), getString(R.string.msg_notification_titile),
                    getString(R.string.msg_not_open_gps), getString(R.string.msg_cancel),
                    getString(R.string.msg_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
        }
    }

    private void doNothing() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 界面销毁时需要存储倒计时状态，保存手机号
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            savedPhone = phoneInput.getText().toString();
        } else {
            savedPhone = "";
        }

        // A running countdown text such as "45s" has its last character dropped, giving
        // countDownSeconds = 45 with the current time as start. Any non-default text must be
        // digits followed by one character, as the "%ds" format produces, or Integer.valueOf
        // throws NumberFormatException.
        String codeString = getCodeButton.getText().toString();
        if (codeString.equals(getResources().getString(R.string.login_get_code_txt))
                || TextUtils.isEmpty(codeString)) {
            countDownSeconds = 0;
            countDownStartTime = 0;
        } else {
            countDownSeconds = Integer.valueOf(codeString.substring(0, codeString.length() - 1));
            countDownStartTime = System.currentTimeMillis();
        }
        // Cancelling here stops the background submit-button checks once the views are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // requestVerifyCode sets phoneValid through enableCodeButton or disableCodeButton,
                // so it must run before the check below.
                requestVerifyCode();    //  点击获取验证码事件

                if (phoneValid) {
                    userParam.setUserPhone(invitorPhone);    //  必须先设置要发送验证码的手机号
                    sendSmsCode();
                }
                break;
            case R.id.iv_agree:
                doNothing();
                break;
            case R.id.tv_agreement:
                openPrivacyPolicy();
                break;
            case R.id.tv_useagreement:
                openUserAgreement();
                break;
            case R.id.btn_create_user:
                // 注册，参数校验
                userParam.setPwd(pwdInput.getText().toString());
                userParam.setUserPhone(phoneInput.getText().toString());
                userParam.setValicode(codeInput.getText().toString());

                if (CommonUtils.checkPhone(context, userParam.getUserPhone()) && CommonUtils.checkValidateCode(context, userParam.getValicode()) &&
                        CommonUtils.checkPassword(context, userParam.getPwd())) {
                    if (!agreed) {
                        CommonUtils.showToast(getString(R.string.reg_need_agree));
                        return;
                    }
                    register2();    //  注册
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both agreement links open in WebActivity with the same title resource; openUserAgreement
     * differs only in its query value.
     */
    private void openPrivacyPolicy() {
        // 点击隐私政策打开一个webview
        WebActivity.start(getActivity(), "http://live.service.example/html/privacy/index.html?navid=3", getString(R.string.xieyi_zhence));
    }

    private void openUserAgreement() {
        // 点击用户协议打开一个webview
        WebActivity.start(getActivity(), "http://live.service.example/html/privacy/index.html?navid=1", getString(R.string.xieyi_zhence));
    }

    /**
     * Written only by enableCodeButton and disableCodeButton; it gates sending the SMS code in
     * onClick.
     */
    private boolean phoneValid = false;

    /**
     * 校验手机号 并发送验证码
     */
    private void requestVerifyCode() {
        String phone = phoneInput.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            getCodeButton.setEnableCountDown(true);    //  启动倒计时
            enableCodeButton();
        } else {
            disableCodeButton();
            CommonUtils.showToast(getString(R.string.reg_msg_no_phone));
        }
    }

    /**
     * Static, so they are shared by every instance and outlive any single fragment within the
     * process.
     */
    private static int countDownSeconds = 0;
    private static long countDownStartTime = 0;
    private static String savedPhone = "";
    private Timer timer;

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

    /**
     * Null after onDestroyView has cancelled it.
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * Worked case: onDestroyView saved 45 seconds and the user returns 10 s later, so seconds = 10
     * and a 35000 ms countdown restarts; after 60 s the result is negative and nothing starts.
     * With nothing ever saved, countDownStartTime is 0, the elapsed time is huge and no countdown
     * runs.
     */
    private void restoreSavedState() {
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneInput.setText(savedPhone);
        }

        // 用户再次进入需要根据保存的信息恢复倒计时
        long currentTime = System.currentTimeMillis();
        long seconds = (currentTime - countDownStartTime) / 1000;
        if ((countDownSeconds - seconds) > 0) {
            getCodeButton.startCountDown((countDownSeconds - seconds) * 1000, 1000, "%ds");
        }
    }

    /**
     * Enabling and disabling always move phoneValid, the countdown flag, background and text
     * colour together.
     */
    private void enableCodeButton() {
        phoneValid = true;
        getCodeButton.setEnableCountDown(true);
        getCodeButton.setBackgroundResource(R.drawable.general_round_rectangle_enable_btn_bg);
        getCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void disableCodeButton() {
        phoneValid = false;
        getCodeButton.setEnableCountDown(false);
        getCodeButton.setBackgroundResource(R.drawable.general_round_rectangle_btn_bg);
        getCodeButton.setTextColor(getResources().getColor(R.color.login_code_btn_text));
    }
}
