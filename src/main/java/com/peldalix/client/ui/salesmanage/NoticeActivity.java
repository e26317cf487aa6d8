/*
 * Shows a two-tab screen whose tabs are system notices and chat history. initData sets up the
 * immersive title bar and a back action. It then builds a list of two fragments, a NoticeFragment
 * and a ConversationFragment, and passes that list with the matching tab titles to TabPagerHelper,
 * which connects the tab strip to the view pager. No presenter is created for this screen.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.TabPagerHelper;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.PagerSlidingTabStrip;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeActivity extends XActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.home_tab_layout)
    PagerSlidingTabStrip home_tab_layout;

    @Override
    public void initData(Bundle savedInstanceState) {

        CommonUtils.setImmersiveBar(context,nav);

        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                // Only a click on the view with id left finishes the activity; the switch ignores
                // every other action id the title bar reports.
                switch (view.getId()){
                    case R.id.left:
                        finish();
                        break;
                }
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        NoticeFragment<Object> messagesNoticeFragment = new NoticeFragment<>();

        ConversationFragment conversationFragment = new ConversationFragment();

        // The position in this list must match the title list passed below: index 0
        // (NoticeFragment) takes the first title and index 1 (ConversationFragment) takes the
        // second, so reordering one list without the other mislabels the tabs.
        fragments.add(messagesNoticeFragment);
        fragments.add(conversationFragment);

        TabPagerHelper helper = new TabPagerHelper();
        // The helper receives the activity, both lists, the tab strip and the pager, so all bound
        // views must already be set before initData runs.
        helper.setupFragmentPager(NoticeActivity.this,
                Arrays.asList("系统通知", "聊天记录"),
                fragments,
                home_tab_layout, viewpager);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public Object newP() {
        return null;
    }
}
