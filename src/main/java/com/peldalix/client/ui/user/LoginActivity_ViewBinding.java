/*
 * Connects LoginActivity's view fields to the views under a layout root and later clears them. The
 * constructor looks up each id in source, checks the view's type and assigns it to the target
 * field, naming that field in the error raised for a missing or mismatched view. unbind nulls
 * every field and then the target reference, so a second call throws IllegalStateException. Fields
 * here must match LoginActivity's @BindView declarations by name, id and type.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released.
     */
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so source must contain all eighteen ids; the first absent or
        // wrong-typed view throws and later fields stay unset.
        target.ctNav = Utils.findRequiredViewAsType(source, R.id.ct_nav, "field 'ctNav'", CustomTitlebar.class);
        target.cetUser = Utils.findRequiredViewAsType(source, R.id.cet_user, "field 'cetUser'", ClearEditText.class);
        target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditText.class);
        target.btnForget = Utils.findRequiredViewAsType(source, R.id.btn_forget, "field 'btnForget'", TextView.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
        target.mLooperViewPager = Utils.findRequiredViewAsType(source, R.id.iv_looper, "field 'mLooperViewPager'", LoopViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.lpv_point, "field 'indicator'", CircleIndicator.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rlInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_input_layout, "field 'rlInputLayout'", RelativeLayout.class);
        target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RelativeLayout.class);
        target.ivBannerDefault = Utils.findRequiredViewAsType(source, R.id.iv_banner_default, "field 'ivBannerDefault'", ImageView.class);
        target.edt_phone_bg = Utils.findRequiredViewAsType(source, R.id.edt_phone_bg, "field 'edt_phone_bg'", LinearLayout.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        // Bound as CountDownButton, so the layout view must be that class or a subclass.
        target.btn_time = Utils.findRequiredViewAsType(source, R.id.btn_time, "field 'btn_time'", CountDownButton.class);
        target.btn_wxlogin = Utils.findRequiredViewAsType(source, R.id.btn_wxlogin, "field 'btn_wxlogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first so the check and the clearing act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctNav = null;
        target.cetUser = null;
        target.cetPwd = null;
        target.btnForget = null;
        target.btnCreate = null;
        target.btnLogin = null;
        target.code_login = null;
        target.mLooperViewPager = null;
        target.indicator = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.rlInputLayout = null;
        target.rlContentLayout = null;
        target.ivBannerDefault = null;
        target.edt_phone_bg = null;
        target.edt_phone = null;
        target.btn_time = null;
        target.btn_wxlogin = null;

        // Clearing target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
