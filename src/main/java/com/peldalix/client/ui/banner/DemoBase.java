/*
 * Base for the chart demo activities: it gives subclasses twelve month labels and twenty-six
 * category labels for axes or legends, and on Back plays a slide-from-left transition.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.peldalix.client.R;

/**
 * Base class of the chart demo Activities.
 */
public abstract class DemoBase extends FragmentActivity {


    protected String[] monthLabels = new String[]{
            "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"
    };
    /**
     * 添加显示的文本信息
     */
    protected String[] categoryLabels = new String[]{
            "示例内衣 A", "示例内衣 B", "示例内衣 C", "示例内衣 D", "示例内衣 E", "示例内衣 F", "示例内衣 G", "示例内衣 H", "示例内衣 I", "示例内衣 J",
            "示例内衣 K", "示例内衣 L", "示例内衣 M", "示例内衣 N", "示例内衣 O", "示例内衣 P", "示例内衣 Q", "示例内衣 R", "示例内衣 S", "示例内衣 T",
            "示例内衣 U", "示例内衣 V", "示例内衣 W", "示例内衣 X", "示例内衣 Y", "示例内衣 Z"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Placed after super.onBackPressed, which normally finishes the activity, so the
        // transition applies to that exit.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

    }

}
