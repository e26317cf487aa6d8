/*
 * Drives a verification scan screen: two scan buttons open CaptureActivity for a camera scan, and
 * a commit button submits the code. initData loads the logged-in user from shared preferences and
 * creates the permission helper, and the click handler and submitScan rely on both, so initData
 * must run before any click. Scans come back through onActivityResult, which fills query or query1
 * by request code. submitScan sends only the text of query, with the user id, to CommonPresenter,
 * and baseCallback shows the reply message as a toast.
 */
package com.peldalix.client.ui.salesmanage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.Upd_scoresResults;
import com.peldalix.client.ui.zxing.android.CaptureActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.peldalix.client.widget.permissionhelper.PermissionHelper;

/**
 * 核销扫码
 */

public class VerificationActivity extends XActivity {
    @BindView(R.id.search_one)
    ImageButton searchOne;
    @BindView(R.id.search_two)
    ImageButton searchTwo;

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.commit)
    Button         commit;
    @BindView(R.id.linear_gone)
    RelativeLayout linearGone;
    @BindView(R.id.query)
    EditText       query;
    @BindView(R.id.query1)
    EditText       query1;

    String scanResultOne = "81160147274006671123";
    String scanResultTwo = "320544763942";
    /**
     * Created in initData; onViewClicked uses it without a null check, so clicks assume initData
     * has already run.
     */
    private PermissionHelper permissionChecker;
    /**
     * May be null when no saved user is parsed, in which case submitScan sends an empty user id.
     */
    private LoginResults.ObjBean loginUser;
    static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    @Override
    public Object newP() {
        return createPresenter();
    }

    @OnClick({R.id.search_one, R.id.search_two, R.id.commit})
    public void onViewClicked(View view) {
        // 如果是快速点击，不执行动作
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Commit needs no camera, so it skips the permission check that both scan buttons go
        // through.
        if (view.getId() == R.id.commit) {
            submitScan();
        } else {

            if (!permissionChecker.lacksPermissions(cameraPermissions)) {
                // Have permission, do the thing!
                switch (view.getId()) {
                    case R.id.search_one:
                        // Request code 1 routes the scan result to query and code 2 routes it to
                        // query1, matching the cases in onActivityResult.
                        startActivityForResult(new Intent(VerificationActivity.this, CaptureActivity.class), 1);
                        break;
                    case R.id.search_two:
                        startActivityForResult(new Intent(VerificationActivity.this, CaptureActivity.class), 2);
                        break;
                    default:
                        break;
                }
                // Typing in query hides linearGone, the same panel a successful first scan hides;
                // this watcher is attached again on each permitted scan click.
                query.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        linearGone.setVisibility(View.GONE);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                // Ask for the permission
                requestCameraPermission();
            }

        }

    }

    private void submitScan() {
        String userId = "";
        if (loginUser != null) {
            // Concatenating with an empty string turns the numeric id into text.
            userId = loginUser.getId() + "";
        }

        ((CommonPresenter) getP()).updateScores(userId, "scan", null, query.getText().toString().trim(), this, 0);
    }

    //Android 运行时权限处理
    //照相机权限获取
    private void requestCameraPermission() {
        PermissionsActivity.startPermissionsActivity(this, 1, cameraPermissions);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored JSON string is parsed into the user bean, and a missing key is read as the
        // empty default.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        permissionChecker = new PermissionHelper(this);

        CommonUtils.setImmersiveBar(context, nav);
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                // Only the back icon closes the screen; other title bar actions are ignored.
                switch (view.getId()) {
                    case R.id.back_iv:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    public CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    public void baseCallback(Object data, int requestCode) {
        if (data != null) {
            switch (requestCode) {
                // Code 0 is the code submitScan hands to updateScores, so this toast shows the
                // reply to a submitted scan.
                case 0:
                    Upd_scoresResults updScoresResults = (Upd_scoresResults) data;
                    CommonUtils.showToast(updScoresResults.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan leaves both input fields and both stored scan results
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    scanResultOne = data.getStringExtra("codedContent");
                    query.setText(scanResultOne);
                    linearGone.setVisibility(View.GONE);
                    break;
                case 2:
                    scanResultTwo = data.getStringExtra("codedContent");
                    query1.setText(scanResultTwo);
                    break;
                default:
                    break;
            }

        }
    }
}
