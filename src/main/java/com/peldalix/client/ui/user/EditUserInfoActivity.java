/*
 * Shows a form for editing the current user's profile and saves it. initData builds a UserParamter
 * for App.currentUser, seeds the three sex choices and calls loadUserInfo; onDataResult copies the
 * returned fields into the views. The title bar's right action copies the views back into
 * userParam, checks the ID card and email, and calls updateUserInfo; getUserParam exposes that
 * same object. Sex, birthday and region are picked through a bottom dialog, a DatePickerDialog and
 * RegionSelectActivity. exitPage either finishes or returns to MainActivity, depending on the int
 * extra read into sourceType at start.
 */
package com.peldalix.client.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.SexDialogAdapter;
import com.peldalix.client.db.DbCopyUtil;
import com.peldalix.client.db.RegionSelectActivity;
import com.peldalix.client.kit.CardNumberValidator;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.EmailUtil;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.SexModel;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.presenter.NoticePresenter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.MyEditText;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑用户信息
 */
public class EditUserInfoActivity extends BaseUserActivity<MyUserInfoResults> implements View.OnClickListener,
        CustomTitlebar.OnActionClickListener {

    /**
     * Public static, so code outside this class can reach the open sex dialog; it is replaced on
     * each showSexDialog call and nulled in onDestroy.
     */
    public static Dialog bottomDialog;
    /**
     * Extra key written by launchWithType and read back in initData.
     */
    private static String intentKey = "EditUserInfoActivity";

    private TextView birthdayView;
    /**
     * Stays 0 when the extra is absent, as with launch(); any other value makes exitPage go back
     * to MainActivity instead of finishing.
     */
    private Integer sourceType = null;

    /**
     * The list index equals the sex code (0, 1, 2); initData fills it in that order.
     */
    private List<SexModel> sexList = new ArrayList<>();
    /**
     * Public static together with sexView, so code outside this activity can set the chosen option
     * and its label; performAction sends its id only when it is non-null.
     */
    public static SexModel selectedSex = null;
    public static TextView sexView;

    private EditText edtName, edtMobile, edtQq, edtIdCard;
    private TextView addressView;

    /**
     * One request object, reused for every save and handed to the base class through getUserParam.
     */
    private UserParamter userParam;
    private CustomTitlebar titlebar;

    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.edt_adress_detail)
    MyEditText edtAdressDetail;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.switch_button)
    EaseSwitchButton switchButton;


    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        CommonUtils.setImmersiveBar(context, titlebar);
        /************************初始化数据**************************/
        sourceType = getIntent().getIntExtra(intentKey, 0);
        userParam = new UserParamter();
        // The user id is the only field filled here; every other field is copied from the views at
        // save time.
        userParam.setUserID(App.currentUser.getUid());

        // Order matters: onDataResult indexes this list by the server's sex code, so code 2 must
        // sit at index 2.
        sexList.add(new SexModel(0, "保密"));
        sexList.add(new SexModel(1, "男"));
        sexList.add(new SexModel(2, "女"));

        //获取个人信息
        loadUserInfo();
        bindEvent();

        new NoticePresenter(context, this).checkNotice("2");
    }

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        sexView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        addressView.setOnClickListener(this);
    }

    /**
     * Copies the profile into the form. The sex code is used directly as a list index, so it must
     * be 0 to 2. An empty birthday shows the "请选择" placeholder, which performAction turns back
     * into an empty string.
     */
    @Override
    public void onDataResult(MyUserInfoResults result) {
        edtName.setText(result.getObj().getName());
        selectedSex = sexList.get(result.getObj().getSex());
        sexView.setText(selectedSex.getSexStr());
        if (result.getObj().getBirthday().length() == 0) {
            birthdayView.setText("请选择");
        } else {
            birthdayView.setText(result.getObj().getBirthday());
        }
        edtMobile.setText(result.getObj().getMobile());
        edtQq.setText(result.getObj().getQq());
        edtIdCard.setText(result.getObj().getIdcard());
        edtAdressDetail.setText(result.getObj().getAddress());
        // A null email leaves the field's current text. An emailFlag of 0 closes the switch, and
        // any other value opens it.
        if (result.getObj().getEmail() != null) {
            edtEmail.setText(result.getObj().getEmail());
        }



        if (result.getObj().getEmailFlag() == 0) {
            switchButton.closeSwitch();
        } else {
            switchButton.openSwitch();
        }
    }


    @Override
    public void onBaseResult(BaseResults result) {
        // The saved name is published to App.appName from the input field, not from the reply,
        // before the page is left.
        App.appName = edtName.getText().toString();
        exitPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Drops rapid repeated taps, so one press gives one save.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                userParam.setName(edtName.getText().toString());
                // An empty ID card is allowed; only a non-empty invalid one stops the save. The
                // break leaves userParam holding the new name but nothing else from this pass.
                if (!(CardNumberValidator.isValidIdCard(edtIdCard.getText().toString().trim())) && edtIdCard.getText().toString().trim().length() != 0) {
                    CommonUtils.showToast("请输入正确的身份证");
                    break;
                }
                if (!CommonUtils.isNull(selectedSex)) {
                    userParam.setSex(selectedSex.getSexID());
                }
                // The placeholder text maps back to an empty birthday, mirroring how onDataResult
                // shows an empty one.
                if (birthdayView.getText().toString().equals("请选择")) {
                    userParam.setBirthday("");
                } else {
                    userParam.setBirthday(birthdayView.getText().toString());
                }

                userParam.setQq(edtQq.getText().toString());
                userParam.setUserPhone(edtMobile.getText().toString());
                userParam.setIdcard(edtIdCard.getText().toString());
                userParam.setAddress(edtAdressDetail.getTextRealString().toString());

                // There are three outcomes. A valid email saves. An invalid one with the switch on
                // shows an alert and saves nothing. An invalid or empty one with the switch off
                // still saves, sending the field text as it is.
                if (EmailUtil.isValidEmail(edtEmail.getText().toString())) {
                    fillEmailInfo();
                    updateUserInfo();
                } else {

                    //打开提示
                    if (switchButton.isSwitchOpen()) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("请输入正确的邮箱")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create().show();
                    } else {
                        fillEmailInfo();
                        updateUserInfo();
                    }
                }
                break;
            case R.id.iv_nav_left:
                exitPage();
                break;
            default:
                break;
        }

    }

    /**
     * Maps the switch to emailFlag 1 (on) or 0 (off), the same mapping onDataResult reads back.
     */
    private void fillEmailInfo() {
        if (switchButton.isSwitchOpen()) {
            userParam.setEmailFlag(1);
        } else {
            userParam.setEmailFlag(0);
        }
        userParam.setEmail(edtEmail.getText().toString());
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * Installs a freshly inflated loading view on every call before returning the controller.
     */
    @Override
    public XStateController getStateController() {
        if (contentLayout != null) {
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return contentLayout;
    }

    /**
     * Only switches the state controller back to its content; no data is fetched again.
     */
    @Override
    public void reload() {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex:
                showSexDialog();
                break;
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.edt_adress:
                // The region database is copied before RegionSelectActivity opens. Request code 1
                // is the one onActivityResult matches.
                DbCopyUtil.copyDatabase(EditUserInfoActivity.this, "region.db");
                Intent intent = new Intent(EditUserInfoActivity.this, RegionSelectActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
        }
    }

    /**
     * Opens at today's date. onDateSet receives a zero-based month, so it adds 1 and zero-pads
     * month and day to two digits: month index 8 and day 5 become "09" and "05".
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String M, d;
                if (month + 1 < 10) {
                    M = "0" + (month + 1);
                } else {
                    M = month + 1 + "";
                }
                if (dayOfMonth < 10) {
                    d = "0" + dayOfMonth;
                } else {
                    d = dayOfMonth + "";
                }
                birthdayView.setText(year + "-" + M + "-" + d);
            }
        }, year, month, day);
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resCode, Intent intent) {
        // Handles only request 1 with result code 200, joining province, city and area with single
        // spaces into one label.
        if (requestCode == 1 && resCode == 200) {
            String province = intent.getStringExtra("region_province");
            String city = intent.getStringExtra("region_city");
            String region = intent.getStringExtra("region_area");
            addressView.setText(province + " " + city + " " + region);
        }
    }

    private void showSexDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_content, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_menu);
        SexDialogAdapter adapter = new SexDialogAdapter(context, sexList);
        listView.setAdapter(adapter);
        bottomDialog.setContentView(contentView);
        // The height is computed rather than wrapped: the divider allowance plus one item height
        // per option and one more. Three options give maxHeight + 4 × perItemHeight.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        int perItemHeight = (int) context.getResources().getDimension(R.dimen.dialog_item_height);
        int maxHeight = (int) context.getResources().getDimension(R.dimen.dialog_max_divider_height);

        layoutParams.height = maxHeight + perItemHeight * (sexList.size() + 1);
        layoutParams.width = CommonUtils.getScreenWidth(context);
        contentView.setLayoutParams(layoutParams);
        // Bottom gravity with full screen width turns the dialog into a sheet along the bottom
        // edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Cancel only dismisses the dialog; selectedSex keeps whatever it held.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        titlebar = (CustomTitlebar) findViewById(R.id.ct_nav);
        edtName = (EditText) this.findViewById(R.id.edt_name);
        sexView = (TextView) this.findViewById(R.id.tv_sex);
        birthdayView = (TextView) this.findViewById(R.id.tv_birthday);
        edtMobile = (EditText) this.findViewById(R.id.edt_mobile);
        edtQq = (EditText) this.findViewById(R.id.edt_tencent);
        edtIdCard = (EditText) this.findViewById(R.id.edt_id_card);
        addressView = (TextView) this.findViewById(R.id.edt_adress);

    }

    @Override
    protected void onDestroy() {
        // Clears the statics only while they still hold this activity's views and dialog.
        if (sexView == findViewById(R.id.tv_sex)) {
            sexView = null;
            selectedSex = null;
            bottomDialog = null;
        }
        System.gc();
        super.onDestroy();
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(EditUserInfoActivity.class)
                .data(new Bundle())
                .launch();
    }


    /**
     * sourceCode is stored under intentKey; a non-zero code makes exitPage return to MainActivity.
     */
    public static void launchWithType(Activity activity, Integer sourceCode) {
        Router.newIntent(activity)
                .to(EditUserInfoActivity.class)
                .putInt(intentKey, sourceCode)
                .launch();
    }

    /**
     * With a non-zero source, this starts MainActivity, then posts a task 300 ms later that
     * selects tab index 4 and returns this screen's state view to content. With source 0, it just
     * finishes.
     */
    public void exitPage() {
        if (sourceType != 0) {
            MainActivity.launch(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.tabItems.setSelect(4);
                    reload();
                }
            }, 300);
        } else {
            context.finish();
        }
    }

    /**
     * Back goes through exitPage, so it takes the same source-dependent route as the nav arrow.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through EditUserInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Flips the switch it is given; fillEmailInfo reads the resulting state as emailFlag at save
     * time.
     */
    public void swithchbutton(View view){
        EaseSwitchButton switchButton = (EaseSwitchButton)view;

        if(switchButton.isSwitchOpen()){
            switchButton.closeSwitch();
        }else{
            switchButton.openSwitch();
        }
    }
}
