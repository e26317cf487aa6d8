/*
 * Base for tab screens that needs two back presses within two seconds to exit. The first press
 * records the time and shows a toast, and a second press inside that window calls exitApp. For
 * example, presses at 0 and 1500 ms exit, while a second press at 2500 ms only restarts the
 * window.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.ui.base.BaseActivity;

public abstract class BaseTabActivity<P extends IPresent> extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
    private long lastBackPressTime = 0;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            VersionUtil.exitApp(context);
        }
    }
}
