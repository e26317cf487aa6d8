/*
 * Hosts the feedback screen by placing a new UserFeedbackFragment into its layout's container; it
 * has no presenter.
 */
package com.peldalix.client.ui.user;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.tencent.qcloud.timchat.R;

/**
 * @描述： 用户反馈页
 */

public class UserFeedBackActivity extends XActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                new UserFeedbackFragment()).commit();
    }

    @Override
    public int getLayoutId() {
        // Written out in full because the imported R belongs to another package.
        return com.peldalix.client.R.layout.activity_user_feed_back;
    }

    @Override
    public Object newP() {
        return null;
    }
}
