/*
 * Screen that offers several ways to reach support: an in-app customer-service chat through the
 * Udesk SDK, an IM chat with the user's assigned adviser or with a fixed account, and a phone
 * call. One click handler routes all four entries by view id. The phone path goes through a
 * two-button confirmation dialog, and its confirm listener checks the CALL_PHONE runtime
 * permission before dialing. initData fills the shown contact number and email from cached
 * consultation JSON.
 */
package com.peldalix.client.ui.maintab;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.ConsultationResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.dialog.ConfirmDialog;
import com.peldalix.client.widget.permissionhelper.PermissionHelper;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询在线 多合一
 */
public class AdvisoryOnlineActivity extends XActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.kf_ol)
    LinearLayout kfOl;
    @BindView(R.id.kf_call)
    LinearLayout kfCall;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.mail)
    TextView mail;
    /**
     * Parsed in initData from the JSON stored under the "saveLoginUserData" preference.
     */
    LoginResults.ObjBean loginUser;
    private PermissionHelper permissionChecker;
    /**
     * The same array is passed to lacksPermissions and to PermissionsActivity.launch, so the check
     * and the request cover the same set.
     */
    static final String[] callPermissions = {"android.permission.CALL_PHONE"};//拨打电话权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through
        // AdvisoryOnlineActivity_ViewBinding. Until this runs, the @BindView fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);//沉浸栏
        permissionChecker = new PermissionHelper(this);
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View v) {
                finish();
            }
        });
        // Any failure here is swallowed, such as a missing or malformed cached entry or a null
        // getData. The two text views then keep whatever the layout gave them.
        try {
            ConsultationResults cr = JSONUtil.fromJson(PreferencesUtil.get("ConsultationResults", ""), ConsultationResults.class);
            kefu.setText(cr.getData().getMobile());
            mail.setText(cr.getData().getEmail());
        } catch (Exception ignore) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advisory_online;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * kf_ol and kf_call are also bound fields, while mrs and xiaomi exist only as click targets.
     */
    @OnClick({R.id.kf_ol, R.id.mrs, R.id.xiaomi, R.id.kf_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kf_ol://客服
                startUdeskChat();//开启客服

                break;
            case R.id.mrs://我的顾问
                // nullToEmpty turns a missing adviser name into "", which sends it to the toast
                // branch instead of opening a chat.
                String tcName = StringFilter.nullToEmpty(MyUserInfoResults.getInstance().getObj().tcName);
                if (tcName.length()>0){
                    // The adviser's tcName serves as the peer identifier of a one-to-one (C2C)
                    // conversation.
                    ChatActivity.navToChat(context, MyUserInfoResults.getInstance().getObj().tcName, TIMConversationType.C2C);
                }else {
                    CommonUtils.showToast("暂未开放");

                }
                break;
            case R.id.xiaomi://小密

                // Opens a one-to-one conversation with a fixed peer account rather than one taken
                // from user data.
                ChatActivity.navToChat(context, "13900000000B", TIMConversationType.C2C);
                break;
            case R.id.kf_call:
                // Cancel gets emptyClickListener and confirm gets callClickListener, so dialing
                // only starts after the user confirms.
                ConfirmDialog.showTwoButtonDialog(context,
                        getString(R.string.msg_call_customer_services_titile),
                        getString(R.string.msg_call_customer_services_dialog_content),
                        getString(R.string.msg_cancel),
                        getString(R.string.msg_call),
                        emptyClickListener,
                        callClickListener);
                break;
            default:
                break;
        }
    }


    /**
     * 开启UDESK客服聊天
     */
    private void startUdeskChat() {
        // initApiKey runs before entryChat. The info map serves both as the default user info and
        // as the source of the token passed to entryChat.
        UdeskSDKManager.getInstance().initApiKey(context);
        Map<String, String> info = new HashMap<>();
        // The token comes from App.currentUser, while the name and phone on the next lines come
        // from MainActivity.currentUser, so both must be set before this runs.
        info.put("sdk_token", App.currentUser.getUid().toString());
        info.put("nick_name", MainActivity.currentUser.getRealname());
        info.put("cellphone", MainActivity.currentUser.getMobile());
        info.put("description", "描述信息");
        UdeskConfig udeskConfig = UdeskConfig.createDefualt();
        udeskConfig.defualtUserInfo = info;
        UdeskSDKManager.getInstance().entryChat(this, udeskConfig, info.get("sdk_token"));
    }

    /**
     * 请求拨打电话权限
     */
    private void requestCallPermission() {
        // Opens the permission request screen with request code 4 for the phone-call permission.
        PermissionsActivity.launch(this, 4, callPermissions);
    }

    /**
     * 取消按钮：不做任何操作
     */
    private final View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * 拨打按钮：缺少权限时先请求权限，否则直接拨打客服电话
     */
    private final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runtime permissions only exist from API 23. Below that, the permission is granted at
            // install, so the call is placed directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (permissionChecker.lacksPermissions(callPermissions)) {
                    requestCallPermission();
                } else {
                    // ACTION_CALL places the call without a dialer step, using the string resource
                    // parsed as the call URI.
                    Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.app_services_phone)));
                    startActivity(dialIntent);
                }
            } else {
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.app_services_phone)));
                startActivity(dialIntent);
            }
        }
    };
}
