/*
 * Registration form for the second tab of CreateUserActivity. It collects the user's phone, SMS
 * code and password plus an invitor phone and invitor code into one shared UserParamter, then
 * submits it through base-class calls. Results come back through the overridden callbacks. An
 * invitor lookup ends in showInvitor, which asks for the invitor SMS. A registration result leads
 * to loginWithPassword, and the login result stores credentials and opens profile editing. A
 * daemon Timer re-checks every field once a second and enables or disables the create button on
 * the UI thread. Static fields carry the typed phone and a running code countdown across view
 * recreation.
 */
package com.peldalix.client.ui.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.AvatarApi;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PhoneValidator;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.location.EasyPermissionsEx;
import com.peldalix.client.kit.location.LocationHelper;
import com.peldalix.client.kit.location.LocationListener;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.RegisterResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.ui.base.BaseUserFragment;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.XStateController;

import java.util.Timer;
import java.util.TimerTask;

public class BeautyUserFragment extends BaseUserFragment implements
        View.OnClickListener {


    /**
     * Asks for the user's own SMS code, and its text also serves as state. It equals the
     * login_get_code_txt string when idle and reads like "45s" while counting down.
     * onPhoneInputChanged and onDestroyView both depend on that format.
     */
    CountDownButton codeButton;

    ClearEditText phoneEditText;
    ClearEditText invitorPhoneEditText;
    ClearEditText invitorCodeEditText;
    ImageView checkImage;
    TextView agreementText;
    TextView userAgreementText;
    TextView invitorNameText;
    TextView invitorNameLabel;

    Button createButton;
    Unbinder butterKnifeUnbinder;

    private String logTag = "BeautyUserFragment";

    /**
     * Gates registration in onClick and in the once-a-second create-button check, and starts as
     * true.
     */
    private boolean agreed = true;
    /**
     * Holds the last 11-character phone text seen by onPhoneInputChanged. The code-button click
     * sends this value, not a fresh read of the field.
     */
    private String phone = "";
    /**
     * These are static so they outlive the view and the fragment instance: onDestroyView writes
     * them and restoreCachedState reads them when a new view is built. savedCountdown is the
     * remaining seconds and savedCountdownTime the wall-clock millis at saving. Both are 0 when no
     * countdown was running.
     */
    private static String savedPhone = "";
    private static int savedCountdown = 0;
    private static long savedCountdownTime = 0;




    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Both are null until a location fix arrives, after which saveLocation copies them into
     * userParamter.
     */
    private Double longitude = null;
    private Double latitude = null;
    private UserParamter userParamter; // 用户页面所有参数
    /**
     * Created in initData2 and cancelled and nulled in onDestroyView. It is also exposed through
     * getRefreshTimer so the host activity can cancel it.
     */
    private Timer refreshTimer;
    @Override
    public void onInvitorLoaded(Object result) {
            showInvitor((InvitorResults) result);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_create_beauty_user, parent, false);
        // Order matters: bindViews must run before bindEvent and initData2, which use the found
        // views. ButterKnife.bind comes last, so btnTimea and the two invitation-name labels stay
        // null until then, which is why disableCodeButton checks btnTimea for null.
        bindViews(rootView);
        bindEvent();
        initData2();
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initData2() {
        // A new parameter object is built for each view, and operation type 1 and registration
        // source 2 are set once here. This class never changes them afterwards.
        userParamter = new UserParamter();
        userParamter.setOperTypeID(1);
        userParamter.setRegsource(2);
        // Must follow bindViews, because it writes into phoneEditText and codeButton.
        restoreCachedState();
        checkLocationPermission();
        // 每秒刷新一次注册按钮的可用状态
        refreshTimer  = new Timer(true);
        // Delay 0 and period 1000 ms. run() executes on the timer's background thread, so
        // updateSubmitButton has to post its button change to the UI thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSubmitButton();
            }
        },0,1000);
    }

    /**
     * Starts location at once when both permissions are held. Otherwise it asks with a rationale,
     * and the flow continues in onRequestPermissionsResult under request code 1.
     */
    private void checkLocationPermission(){
        if (EasyPermissionsEx.hasPermissions(getActivity(), locationPermissions)) {
            startLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissionsEx.requestPermissionsWithRationale(getActivity(),getString(R.string.msg_need_open_location_permission),
                    1, locationPermissions);
        }
    }

    private ClearEditText codeEditText;
    private ClearEditText pwdEditText;
    private XStateController stateController;

    /**
     * Finds views by id in the inflated layout; only the state controller needs an explicit cast.
     */
    private void bindViews(View rootView) {
        stateController = (XStateController) rootView.findViewById(R.id.contentLayout_home);
        invitorNameText = rootView.findViewById(R.id.tv_invitation_name);
        invitorNameLabel = rootView.findViewById(R.id.tv_invitation_name_label);
        codeButton = rootView.findViewById(R.id.tv_getcode);
        phoneEditText = rootView.findViewById(R.id.phoneEditText);
        invitorPhoneEditText = rootView.findViewById(R.id.cet_invitation);
        invitorCodeEditText = rootView.findViewById(R.id.cet_invitation_code);
        codeEditText = rootView.findViewById(R.id.cet_code);
        pwdEditText = rootView.findViewById(R.id.cet_pwd);
        checkImage = rootView.findViewById(R.id.iv_checkbox);
        agreementText = rootView.findViewById(R.id.tv_agreement);
        userAgreementText = rootView.findViewById(R.id.tv_useagreement);
        createButton = rootView.findViewById(R.id.btn_create_user);
    }

    /**
     * Factory used by CreateUserActivity. It takes no arguments, so every instance starts from
     * field defaults plus whatever the static caches hold.
     */
    public static BeautyUserFragment initRefresh() {
        return new BeautyUserFragment();
    }

    @Override
    public void bindEvent() {
        codeButton.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        createButton.setOnClickListener(this);

        // Both onTextChanged and afterTextChanged call onPhoneInputChanged, so each edit runs it
        // twice with the same text.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPhoneInputChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneInputChanged(s);
            }
        });

        invitorPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leaves btnTimea as it was when the invitor text is blank or a countdown is
                // running. Otherwise both numbers must be exactly 11 characters: 11 and 11 enables
                // it with white text, while 10 and 11 disables it and sets the disabled text
                // colour.
                if (!CommonUtils.isBlank(s.toString()) && !btnTimea.isCountingDown() ) {
                    if(s.toString().length() == 11 && phoneEditText.getText().toString().trim().length() == 11 ){
                        btnTimea.setEnabled(true);
                        btnTimea.setTextColor(Color.WHITE);
                    } else {
                        btnTimea.setTextColor(0xffababab);
                        btnTimea.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any invitor length other than 11 hides all four name views, so a shown invitor
                // name never stays beside an edited number.
                if(s.toString().length() != 11) {
                    CommonUtils.setViewVisible(invitorNameText, false);
                    CommonUtils.setViewVisible(invitorNameLabel, false);
                    CommonUtils.setViewVisible(tvInvitationNamea, false);
                    CommonUtils.setViewVisible(tvInvitationNameLabela, false);
                }
            }
        });

    }

    /**
     * Blank input does nothing. Exactly 11 characters stores the invitor phone and calls
     * bindInvitor. Any other length clears the stored invitor phone and hides the four name views.
     * Its only caller is the btnTimea click, which passes trimmed text.
     */
    private void onInvitorPhoneChanged(String phone) {
        if (!CommonUtils.isBlank(phone.toString())) {
            if(phone.toString().length() == 11) {
                userParamter.setInvitorUserPhone(phone.toString());
                bindInvitor();
            } else {
                userParamter.setInvitorUserPhone(null);
                CommonUtils.setViewVisible(invitorNameText, false);
                CommonUtils.setViewVisible(invitorNameLabel, false);
                CommonUtils.setViewVisible(tvInvitationNamea, false);
                CommonUtils.setViewVisible(tvInvitationNameLabela, false);
            }
        }
    }


    /**
     * Clearing the field also clears savedPhone. The code button is only restyled while its text
     * equals the idle label, so a running countdown is never touched. For example, an 11-character
     * entry stores the phone and enables the button, while a 4-character entry disables it.
     */
    private void onPhoneInputChanged(Object phone) {
        if (CommonUtils.isBlank(phone.toString())) {
            savedPhone = "";
        }

        if (codeButton.getText().equals(getResources().getString(R.string.login_get_code_txt))) {
            if (!CommonUtils.isBlank(phone.toString()) && phone.toString().length() == 11) {
                this.phone = phone.toString();
                enableCodeButton();
            } else {
                disableCodeButton();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_beauty_user;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.tv_getcode:
                // validatePhone also turns countdown on for codeButton. The invitor phone is set
                // to null first, so during sendInvitorSms userParamter carries only the user's own
                // phone.
                if(validatePhone()) {
                    userParamter.setUserPhone(phone);
                    userParamter.setInvitorUserPhone(null);
                    sendInvitorSms();
                }
                break;
            case R.id.iv_checkbox:
                toggleAgreement();
                break;

            case R.id.tv_agreement:
                openPrivacyPolicy();
                break;

            case R.id.tv_useagreement:
                openUserAgreement();
                break;
            case R.id.btn_create_user:
                // All five fields are copied into userParamter on every attempt. Only the first
                // missing one is reported, in the order phone, password, code, invitor phone,
                // invitor code, which differs from the order of the combined check.
                if (agreed) {
                    userParamter.setPwd(pwdEditText.getText().toString());
                    userParamter.setUserPhone(phoneEditText.getText().toString());
                    userParamter.setValicode(codeEditText.getText().toString());
                    userParamter.setInvitorUserPhone(invitorPhoneEditText.getText().toString());
                    userParamter.setInvValicode(invitorCodeEditText.getText().toString());
                    if (CommonUtils.isBlank(userParamter.getUserPhone())
                            || CommonUtils.isBlank(userParamter.getValicode())
                            || CommonUtils.isBlank(userParamter.getPwd())
                            || CommonUtils.isBlank(userParamter.getInvitorUserPhone())
                            || CommonUtils.isBlank(userParamter.getInvValicode())) {
                        if (CommonUtils.isBlank(userParamter.getUserPhone())) {
                            CommonUtils.showToast(getString(R.string.reg_msg_no_phone));
                        } else if (CommonUtils.isBlank(userParamter.getPwd())) {
                            CommonUtils.showToast(getString(R.string.reg_msg_no_pwd));
                        } else if (CommonUtils.isBlank(userParamter.getValicode())) {
                            CommonUtils.showToast(getString(R.string.reg_msg_no_code));
                        } else if (CommonUtils.isBlank(userParamter.getInvitorUserPhone())) {
                            CommonUtils.showToast(getString(R.string.reg_msg_no_invitormobile));
                        } else if (CommonUtils.isBlank(userParamter.getInvValicode())) {
                            CommonUtils.showToast(getString(R.string.reg_msg_no_invitorcode));
                        }
                    } else {
                        // Registration only proceeds when CommonUtils.checkPassword returns true
                        // for the entered password.
                        if (CommonUtils.checkPassword(context, userParamter.getPwd())) {
                            registerWithInvitor();
                        }
                    }
                } else {
                    CommonUtils.showToast(getString(R.string.reg_need_agree));
                }
                break;
            default:
                break;
        }

    }

    /**
     * The two agreement pages differ only in a query parameter and share one title string.
     */
    private void openPrivacyPolicy() {
        CommonUtils.openWebView(getActivity(),getString(R.string.xieyi_zhence),"http://live.example/html/privacy/index.html?navid=3");
    }

    private void openUserAgreement() {
        CommonUtils.openWebView(getActivity(),getString(R.string.xieyi_zhence),"http://live.example/html/privacy/index.html?navid=1");
    }

    private void toggleAgreement() {

    }

    /**
     * Trims before validating, unlike the raw length checks in the watchers. On success it enables
     * countdown and restyles the button; on failure it disables the button and shows the no-phone
     * toast.
     */
    private boolean validatePhone() {
        boolean flag;

        if(PhoneValidator.isValidPhone(phoneEditText.getText().toString().trim())) {
            codeButton.setEnableCountDown(true);
            enableCodeButton();
            flag = true;
        } else {
            disableCodeButton();
            CommonUtils.showToast(getString(R.string.reg_msg_no_phone));
            flag = false;
        }

        return flag;
    }

    /**
     * Restores the phone text, then resumes any countdown. For example, savedCountdown 60 with 15
     * 900 ms elapsed gives 60 - 15 = 45 because of integer division, so a 45 000 ms countdown
     * ticking every 1000 ms starts. With nothing saved, savedCountdownTime is 0, so elapsed is the
     * full epoch time, the result is negative and nothing starts.
     */
    private void restoreCachedState() {
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneEditText.setText(savedPhone);
        }

        long countdownCache = System.currentTimeMillis() - savedCountdownTime;
        long countdown = savedCountdown - (countdownCache / 1000);

        if (countdown > 0) {
            codeButton.startCountDown(countdown * 1000, 1000, "%ds");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the current phone text, or an empty string, for the next view to restore.
        if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
            savedPhone = phoneEditText.getText().toString();
        } else {
            savedPhone = "";
        }

        // 保存剩余倒计时秒数（按钮文字形如 "60s"），以便重建视图后恢复
        String countdownText = codeButton.getText().toString();
        // Idle label or empty text means no countdown. Otherwise the last character is stripped,
        // so "45s" becomes 45. Text of any other shape makes Integer.valueOf throw
        // NumberFormatException.
        if (countdownText.equals(getResources().getString(R.string.login_get_code_txt))
                || TextUtils.isEmpty(countdownText)) {
            savedCountdown = 0;
            savedCountdownTime = 0;
        } else {
            savedCountdown = Integer.valueOf(countdownText.substring(0, countdownText.length() - 1));
            savedCountdownTime = System.currentTimeMillis();
        }


        // Cancelled with the view because the timer task reads these views. Nulling it lets
        // getRefreshTimer report null afterwards.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Nulls the three ButterKnife fields; a second unbind throws IllegalStateException.
        butterKnifeUnbinder.unbind();
    }

    /**
     * Only changes codeButton's background and text colour; it never calls setEnabled.
     */
    private void enableCodeButton() {
        codeButton.setBackgroundResource(R.drawable.general_round_rectangle_enable_btn_bg);
        codeButton.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * Does nothing while btnTimea is null or the fragment is detached. Besides restyling
     * codeButton it also disables btnTimea.
     */
    private void disableCodeButton() {
        if(btnTimea != null) {
            if (isAdded()) {
                codeButton.setBackgroundResource(R.drawable.general_round_rectangle_btn_bg);
                codeButton.setTextColor(getResources().getColor(R.color.login_code_btn_text));
                btnTimea.setEnabled(false);
                btnTimea.setTextColor(0xffababab);
            }
        }
    }

    @Override
    public void onSmsSuccess() {
    }

    @Override
    public UserParamter getUserParam() {
        return userParamter;
    }

    @Override
    public Object newP() {
        return new AvatarApi();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * Installs a freshly inflated loading view on every call before returning the controller. The
     * controller may be null if the layout lacks that id.
     */
    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    /**
     * Switches the state controller back to its content; onLoginResult calls this before leaving
     * the screen.
     */
    @Override
    public void submitInvitor() {
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public void onRegisterSuccess() {

    }

    /**
     * Only grantResults[0] is checked, so granting the first permission alone starts location. On
     * denial, the settings snackbar appears only when some permission was permanently denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(logTag,"已获取权限!");
                    startLocation();
                } else {
                    if (EasyPermissionsEx.somePermissionsPermanentlyDenied(this, locationPermissions)) {
                        EasyPermissionsEx.showAppSettingsSnackbar(this, getString(R.string.msg_get_gps_permission_fail),
                                getString(R.string.app_go_to_settings), 1);
                    }
                }
                break;
        }
    }

    /**
     * A fresh fix and the last known location both go to saveLocation, so whichever arrives later
     * overwrites the other.
     */
    private void startLocation(){
        LocationHelper.getInstance(getActivity()).requestLocation(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                saveLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onLastKnownLocation(Location lastKnownLocation) {
                saveLocation(lastKnownLocation);
            }
        });
    }

    /**
     * Dereferences location directly, so a null location throws NullPointerException.
     */
    private void saveLocation(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        userParamter.setmLongitude(longitude);
        userParamter.setmLatitude(latitude);;
    }

    @Override
    public void onDestroy() {
        // Stops the shared helper's updates before super.onDestroy, while getActivity() still
        // returns the host.
        LocationHelper.getInstance(getActivity()).stopLocation();
        super.onDestroy();
    }

    /**
     * Shows the four name views and stores the invitor id and both current phone numbers. It then
     * fills in the real name and store name and calls sendInvitorSms. A successful lookup
     * therefore leads straight to the invitor SMS request, and results.getObj() must be non-null.
     */
    public void showInvitor(InvitorResults results) {
        CommonUtils.setViewVisible(invitorNameText, true);
        CommonUtils.setViewVisible(invitorNameLabel, true);
        CommonUtils.setViewVisible(tvInvitationNameLabela, true);
        CommonUtils.setViewVisible(tvInvitationNamea, true);
        userParamter.setInvitorUserID(results.getObj().getInvitorid());
        userParamter.setInvitorUserPhone(invitorPhoneEditText.getText().toString());
        userParamter.setUserPhone(phoneEditText.getText().toString());
        invitorNameText.setText(results.getObj().getRealname());
        tvInvitationNamea.setText(results.getObj().getStorename());
        sendInvitorSms();
    }

    @Override
    public void onInvitorFailed(InvitorResults results) {
        // Only clears the invitor id; the name views and the stored invitor phone are left
        // unchanged.
        userParamter.setInvitorUserID(null);
    }

    @Override
    public void onRegisterResult(Object result) {
        // intValue() throws if getUid() is null. The new id is stored before loginWithPassword is
        // called.
        int uid = ((RegisterResults) result).getObj().getUid().intValue();
        userParamter.setUserID(uid);
        loginWithPassword();
    }

    /**
     * Filled in by BeautyUserFragment_ViewBinding at the end of onCreateView and nulled by its
     * unbind in onDestroyView. They are package-private so that class can assign them.
     */
    @BindView(R.id.btn_timea)
    CountDownButton btnTimea;
    @BindView(R.id.tv_invitation_name_labela)
    TextView tvInvitationNameLabela;
    @BindView(R.id.tv_invitation_namea)
    TextView tvInvitationNamea;

    /**
     * The isEnabled check means a lookup only starts when the watcher has enabled the button, that
     * is, when both numbers are 11 characters and no countdown is running. It then turns countdown
     * on and passes the trimmed invitor phone to onInvitorPhoneChanged.
     */
    @OnClick(R.id.btn_timea)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_timea: {
                if(btnTimea.isEnabled()) {
                    btnTimea.setEnableCountDown(true);
                    onInvitorPhoneChanged(invitorPhoneEditText.getText().toString().trim());
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onLoginResult(LoginResults results) {
        super.onLoginResult(results);
        LoginResults.ObjBean bean = results.getObj();
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(bean));
        SharedPrefsUtil.putValue("userPwd", userParamter.getPwd());
        SharedPrefsUtil.putValue("userID", userParamter.getUserPhone());
        App.getInstance().loginBean = bean;
        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(),
                App.getInstance().loginBean.getStoreid(),
                App.getInstance().loginBean.getFgViprules(),
                App.getInstance().loginBean.getFgVipgoods());
        submitInvitor();
        EditUserInfoActivity.launchWithType(context,App.currentUser.getUid());
        context.finish();
    }

    /**
     * Runs on the timer thread once a second. The button is enabled only when phone and invitor
     * phone are each exactly 11 trimmed characters, code, password and invitor code are non-empty,
     * and agreed is true. A 10-character phone keeps it disabled. isAdded() guards getActivity(),
     * which returns null once the fragment is detached.
     */
    private void updateSubmitButton() {
        if(phoneEditText.getText().toString().trim().length() == 11
                && codeEditText.getText().toString().trim().length() != 0
                && pwdEditText.getText().toString().trim().length() != 0
                && invitorPhoneEditText.getText().toString().trim().length() == 11
                && agreed
                && invitorCodeEditText.getText().toString().trim().length() != 0) {
            if(isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createButton.setEnabled(true);
                    }
                });
            }
        } else {
            if(isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createButton.setEnabled(false);
                    }
                });
            }
        }

    }


    /**
     * Lets CreateUserActivity cancel the timer on destroy; returns null after onDestroyView.
     */
    public Timer getRefreshTimer() {
        return refreshTimer;
    }
}
