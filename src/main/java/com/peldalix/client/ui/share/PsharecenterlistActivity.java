/*
 * Shows a user's profile page: a collapsing header, two video-list fragments in a tabbed
 * ViewPager, and a follow toggle. initData reads the user id and a state flag from the launching
 * Intent. State 0 shows the live-stream entry and hides the follow box; any other value does the
 * reverse. The fragments report profile data through anchorListener, which stores it and calls
 * refreshHeader to fill the header. Tapping the live entry requests room info, and baseCallback
 * then either opens a choice dialog or starts streaming. EventBus events are registered in
 * onCreate and unregistered in onDestroy; while state is 0 they make the fragments reload.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.jzvd.JZVideoPlayer;

import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.StatusBarUtil;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.LoadingStateHelper;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Anchor_info_ownResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.Other_infoResults;
import com.peldalix.client.model.busbean.LiveCenterEventBean;
import com.peldalix.client.model.busbean.LiveCenterEventDElBean;
import com.peldalix.client.model.busbean.LiveCenterEventDElownBean;
import com.peldalix.client.ui.liveplay.RTCStreamingaActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceListActivity;
import com.peldalix.client.ui.share.examine.ExamineListActivity;
import com.peldalix.client.widget.PagerSlidingTabStrip;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ActionSheetDialog;
import com.peldalix.client.widget.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the page-change listener so the tab strip can report the selected page into
 * pageIndex, which decides which data refreshHeader shows.
 */
public class PsharecenterlistActivity extends XActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Profile data reported by a fragment through anchorListener. Until it arrives it is null, and
     * the follow-list and fan-list clicks are ignored.
     */
    Anchor_info_ownResults.DataBean anchorInfo;
    @BindView(R.id.maincollapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    List<Fragment> fragments = new ArrayList<>();
    PshareVideoListaFragment videoFragment;
    PshareVideoListFragment likeVideoFragment;
    TabLayoutFragmentAdapter adapter;
    @BindView(R.id.zhibo_layout)
    RelativeLayout zhiboLayout;
    /**
     * Starts at 2, but initData overwrites it from the Intent. When the extra is absent it becomes
     * 0.
     */
    public int state = 2;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.fensi)
    TextView fensi;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.bg_pic)
    ImageView bgPic;
    @BindView(R.id.textViewgz)
    TextView textViewgz;
    @BindView(R.id.textviewfs)
    TextView textviewfs;
    @BindView(R.id.add_atention)
    CheckBox addAtention;
    @BindView(R.id.rank_layout)
    RelativeLayout rankLayout;
    /**
     * Read by refreshHeader for pages other than 0. Nothing in this class assigns it, so that
     * branch does nothing while it is null.
     */
    Other_infoResults.DataBean otherInfo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.examine)
    RelativeLayout examine;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    /**
     * Index of the selected tab, kept current by onPageSelected. 0 means the first fragment.
     */
    int pageIndex = 0;
    /**
     * Last response handed to baseCallback, cast to BaseResults.
     */
    BaseResults result;

    AlertDialogBuilder actionDialog;

    RadioButton liveRadio;
    View copyroomView;
    LoadingStateHelper pageStateHelper;

    private LoginResults.ObjBean loginUser;
    private String userId;
    /**
     * Packs the extras "id" and "state" under the same keys that initData reads back.
     */
    public static void start(Context context, String userId,
                             int state) {
        context.startActivity(new Intent(context, PsharecenterlistActivity.class)
                .putExtra("id", userId)
                .putExtra("state",state));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bgPic.setImageResource(R.drawable.normal_photo_head);
        pageStateHelper = new LoadingStateHelper(contentLayout, this);
        // Restores the logged-in user from JSON stored in preferences. Its id is sent with follow
        // and report requests.
        loginUser= JSONUtil.fromJson(SharedPrefsUtil.getString("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);

        if (getIntent() != null) {

            // getIntExtra falls back to 0 here, so a launch without "state" gets the live-entry
            // layout rather than the field's default of 2.
            state = getIntent().getIntExtra("state", 0);
            userId = getIntent().getStringExtra("id");


        }
        StatusBarUtil.setTranslucent(this,0,toolbar);
        if (state == 0) {
            rankLayout.setVisibility(View.GONE);
            zhiboLayout.setVisibility(View.VISIBLE);
            // The expanded title's bottom margin uses one dimension when the live block is visible
            // and a different one otherwise.
            collapsing.setExpandedTitleMarginBottom((int) getResources().getDimension(R.dimen.y255));
            addAtention.setVisibility(View.GONE);
        } else {
            rankLayout.setVisibility(View.GONE);
            zhiboLayout.setVisibility(View.GONE);
            collapsing.setExpandedTitleMarginBottom((int) getResources().getDimension(R.dimen.y115));
            addAtention.setVisibility(View.VISIBLE);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        videoFragment = new PshareVideoListaFragment();
        fragments.add(videoFragment);

        likeVideoFragment = new PshareVideoListFragment();
        fragments.add(likeVideoFragment);

        // Tabs are added in the same order as the fragments list, so tab i labels page i.
        addTab("我的视频");
        addTab("我的收藏");
        // Runs after both tabs exist, so the strip binds to the pager with its full tab set.
        setupViewPager();
        // Every fragment gets the same profile id and type 1.
        for (Fragment fragment : fragments) {
            Bundle args = new Bundle();
            args.putString("id", userId);
            args.putInt("type", 1);
            fragment.setArguments(args);
        }
        // Both fragments report through the same listener, registered under different method
        // names.
        videoFragment.setCallback(anchorListener);
        likeVideoFragment.setListener(anchorListener);
        // Page changes from the strip arrive in onPageSelected, which tracks pageIndex.
        tabLayout.setOnPageChangeListener(this);
        setSupportActionBar(toolbar);

        // false restores the saved follow state from preferences without sending any request.
        updateFollowState(false);


    }
    /***
     * 设置ViewPager
     */
    private void setupViewPager() {


        // Builds the adapter only once; later calls reuse it with the same fragments list.
        if (adapter == null) {
            adapter = new TabLayoutFragmentAdapter(
                    getSupportFragmentManager(),
                    fragments, null);
        }
        viewpager.setAdapter(adapter);
        // With a limit of 2 and only two pages, both fragments stay attached while tabs are
        // switched.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewpager);
    }


    /***
     * 添加Tab
     *
     * @param title
     */
    private void addTab(String title) {
        // Inflated with no parent, so the view is attached only when the strip adds it.
        View mtab = LayoutInflater.from(this).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);//Tabitem布局
        TextView tvTabTitle = (TextView) mtab.findViewById(R.id.tab_title);
        tvTabTitle.setText(title);
        tabLayout.addTabView(mtab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_psharecenterlist;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; the three onEventMainThread methods receive the
        // posted events.
        EventBus.getDefault().register(this);


    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.share_menu;
    }

    @OnClick({R.id.guanzhu, R.id.textViewgz, R.id.fensi, R.id.textviewfs, R.id.zhibo_layout, R.id.advancelist, R.id.examine, R.id.rank_layout, R.id.add_atention, R.id.toolbar})
    public void onViewClicked(View view) {
        // Returns early on rapid repeat taps, on top of the debouncing in the generated binding.
        if (ClickThrottle.isFastClick()){
            return;
        }
        switch (view.getId()) {
            //关注
            case R.id.guanzhu:
            case R.id.textViewgz:
                // Profile data has not arrived yet, so the tap does nothing.
                if (anchorInfo == null) {
                    return;
                }
                Intent intent=new Intent(this,PsharelikeActivity.class);
                intent.putExtra("user_id", userId);

                startActivity(intent);
                break;
            //粉丝
            case R.id.fensi:
            case R.id.textviewfs:
                if (anchorInfo == null) {
                    return;
                }
                Intent fenintent=new Intent(this,PsharelikeActivity.class);
                 fenintent.putExtra("user_id", userId);

                 // Same target and extra as the follow-list launch; only the intent flags value
                 // differs.
                 fenintent.setFlags(1);
                startActivity(fenintent);
                break;
            //直播
            case R.id.zhibo_layout:

                // the result arrives in baseCallback
                ApiCalls.getUserCopyrooms(this, this);
                break;
            case R.id.advancelist:
                ActivityLauncher.launch(this, AdvanceListActivity.class);
                break;
            case R.id.examine:
                ActivityLauncher.launch(this, ExamineListActivity.class);
                break;
            case R.id.rank_layout:
                Intent detaIntent = new Intent(this, PshareRankingListActivyty.class);
                startActivity(detaIntent);
                break;
            case R.id.add_atention:
                // A CheckBox toggles before its click handler runs, so isChecked already holds the
                // new state here.
                updateFollowState(true);
                break;
        }
    }


    /**
     * With fromButton true, sends a follow (1) or unfollow (0) request and saves "1" or "0" under
     * "follow_user"+userId. With false, it reads that key (default "0") and sets the box to match.
     * Either way the text and color follow the state. For example, a stored "1" gives a checked
     * box showing the followed label.
     */
    private void updateFollowState(boolean fromButton){
        if (fromButton){
            if (!addAtention.isChecked()) {
                // Unchecked after the tap means the user is unfollowing, so 0 is sent and "0" is
                // saved.
                HomePresenter2.followUser(loginUser.getId() + "", userId, 0, null, null, 0);
                addAtention.setText("+关注");
                addAtention.setTextColor(getResources().getColor(R.color.colorPrimary));
                SharedPrefsUtil.putValue("follow_user" + userId, "0");
            }else {
                HomePresenter2.followUser(loginUser.getId() + "", userId, 1, null, null, 1);
                addAtention.setText("已关注");
                addAtention.setTextColor(getResources().getColor(R.color.text_black_38));
                SharedPrefsUtil.putValue("follow_user" + userId, "1");
            }
        }
        else {
            // restore the locally saved follow state
            if (SharedPrefsUtil.getString("follow_user" + userId, "0").equals("0")) {
                addAtention.setChecked(false);
            } else {
                addAtention.setChecked(true);
            }
            if (addAtention.isChecked()) {
                addAtention.setText("已关注");
                addAtention.setTextColor(getResources().getColor(R.color.text_black_38));
            } else {
                addAtention.setText("+关注");
                addAtention.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

    }

    /**
     * Always opens the streaming screen with role 1. HAS_COPYROOM is added only for 1, and 0 omits
     * it.
     */
    private void startLive(int hasCopyroom){
        Intent intent = new Intent(this, RTCStreamingaActivity.class);
        intent.putExtra("role", 1);
        if (hasCopyroom == 1){
            intent.putExtra("HAS_COPYROOM", 1);
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but does not return, so the call still falls through to
        // super.
        if (item.getItemId() ==  android.R.id.home) {
            finish();
        }
        if(item.getItemId()==R.id.action_jubao){
            // Reports the viewed profile, sending the logged-in user's id as the reporter.
            showReportDialog(this,"" + loginUser.getId(),userId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so refreshHeader knows which data set to display.
        pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shared by both fragments: keeps the latest profile data and redraws the header at once.
     */
    OnAnchorSelectedListener anchorListener = new OnAnchorSelectedListener() {
        @Override
        public void onAnchorSelected(Anchor_info_ownResults.DataBean data) {
            anchorInfo = data;
            refreshHeader();
        }
    };

    /**
     * With no ids, the generated binding attaches this to the root view, and clicks there run its
     * empty body.
     */
    @OnClick()
    public void onViewClicked() {

    }

    public interface OnAnchorSelectedListener {
        void onAnchorSelected(Anchor_info_ownResults.DataBean data);
    }

    /**
     * The same header image resource is passed for both loader options.
     */
    ILoader.Options avatarOptions = new ILoader.Options(R.mipmap.bg_user_header_img, R.mipmap.bg_user_header_img);

    /**
     * Page 0 fills the header from anchorInfo with follow and fan counts. Other pages put
     * otherInfo's article counts into the same two views. Only the page-0 branch hides the loading
     * state.
     */
    private void refreshHeader() {
        if (pageIndex == 0) {
            if (anchorInfo != null) {
                ILFactory.getLoader().loadNet(bgPic, anchorInfo.getImg_tx(), avatarOptions);
                collapsing.setTitle(anchorInfo.getName());
                guanzhu.setText(anchorInfo.getGz_num() + "");
                adress.setText(anchorInfo.getAddress());
                fensi.setText(anchorInfo.getFs_num() + "");

                name.setText(anchorInfo.getName());
            }
            // Runs even when anchorInfo is still null, so the loading view clears regardless.
            pageStateHelper.hideLoading();
        } else {
            if (otherInfo != null) {
                ILFactory.getLoader().loadNet(bgPic, otherInfo.getImg_tx(), avatarOptions);
                collapsing.setTitle(otherInfo.getName());
                guanzhu.setText(otherInfo.getArticle_num() + "");
                adress.setText(otherInfo.getAddress());
                fensi.setText(otherInfo.getArticle_collet_num() + "");
            }
        }

    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A non-cancelable sheet with five items, mapped in order to report types "1" through "5".
     * Each item sends the same two ids.
     */
    public static void showReportDialog(Context context, final String  userId, final String targetId){

        new ActionSheetDialog(context)
                .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("色情/暴力信息", ActionSheetDialog.ButtonColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                submitReport("1",userId,targetId);
            }
        }).addSheetItem("广告信息", ActionSheetDialog.ButtonColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                submitReport("2",userId,targetId);
            }
        })
                .addSheetItem("钓鱼/欺诈信息", ActionSheetDialog.ButtonColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        submitReport("3",userId,targetId);
                    }
                })
                .addSheetItem("诽谤造谣信息", ActionSheetDialog.ButtonColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        submitReport("4",userId,targetId);
                    }
                })
                .addSheetItem("其他", ActionSheetDialog.ButtonColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        submitReport("5",userId,targetId);
                    }
                })
                .show();

    }

    /**
     * Sends the report with no callback and shows the thank-you toast at once, without waiting for
     * the server.
     */
    private static void submitReport(String type,String userid,String mid){
        HomePresenter2.sendReport(userid+"",mid,type,null,0);
        CommonUtils.showToast("感谢您的投诉，我们会尽快核实.");
    }

    /**
     * Delivered on the main thread. Only in state 0 does it reload the second fragment's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCenterEventBean liveEventBean) {
        if (state == 0) {
            likeVideoFragment.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCenterEventDElBean liveEventDElBean) {
        if (state == 0) {
            likeVideoFragment.loadData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCenterEventDElownBean liveEventDElownBean) {
        // The own-deletion event reloads the first fragment's videos instead, again only in state
        // 0.
        if (state == 0) {
            videoFragment.loadVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must mirror the register in onCreate; otherwise the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void baseCallback(Object data, int type) {
        // Assumes every response here is a BaseResults. Code "1" asks the user to choose a live
        // type first; any other code starts a normal stream at once.
        result = (BaseResults) data;
        if (result.getCode().equals("1")){
            // code "1": let the user pick the live type first
            if (copyroomView == null){
                copyroomView = LayoutInflater.from(context).inflate(R.layout.dialog_item_has_copyroom, null);
                liveRadio = (RadioButton)copyroomView.findViewById(R.id.nomor_live);
                actionDialog = new AlertDialogBuilder(this).setCancelable(false);
                actionDialog.setTitle("请选择直播类型");

                actionDialog.setContentView(copyroomView, 10);
                actionDialog.setNegativeButton("取消", null);
                actionDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The normal-live radio starts without HAS_COPYROOM; any other choice
                        // passes 1.
                        if (liveRadio.isChecked()){
                            startLive(0);
                        }
                        else {
                            startLive(1);
                        }
                    }
                });
            }
            actionDialog.show();


        }
        else {
            startLive(0);
        }
    }
}
