/*
 * Ranking screen that requests the ranking list for the saved login user through HomePresenter2.
 * It fills a square header with the top three entries, a block with the user's own rank, and a
 * list fragment held in a one-page ViewPager. In each result, the last entry is the user's own
 * rank and the earlier entries form the leaderboard. Successful results are cached as JSON under
 * "Ranking_listResults" and replayed when a load returns null. The header's light image rotates as
 * the app bar collapses, and the title bar shows the current month.
 */
package com.peldalix.client.ui.share;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gcssloop.widget.RCRelativeLayout;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StatusBarUtil;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.Ranking_listResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.CustomTitlebarv1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PshareRankingListActivyty extends XActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.maincollapsing)
    CollapsingToolbarLayout maincollapsing;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.top_pan)
    LinearLayout topPan;
    @BindView(R.id.bg_list_light)
    ImageView bgListLight;
    @BindView(R.id.nav)
    CustomTitlebarv1 nav;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.picture_1)
    ImageView picture1;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.picture_2)
    ImageView picture2;
    @BindView(R.id.pic_2)
    RCRelativeLayout pic2;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.picture_3)
    ImageView picture3;
    @BindView(R.id.pic_3)
    RCRelativeLayout pic3;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.yeji2)
    TextView yeji2;
    @BindView(R.id.yeji1)
    TextView yeji1;
    @BindView(R.id.yeji3)
    TextView yeji3;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.imagehead)
    ImageView imagehead;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.scores)
    TextView scores;

    TabLayoutFragmentAdapter pagerAdapter;
    PshareRanklistRecycleFragment rankFragment;
    /**
     * Holds only rankFragment, so the pager has exactly one page.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Parsed from the saved login data in initData; its id is the key for the ranking request.
     */
    LoginResults.ObjBean loginUser;

    @Override
    public void initData(Bundle savedInstanceState) {


        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);

        ViewGroup.LayoutParams lyParams = topPan.getLayoutParams();
        // Setting the header's height to the screen width makes it square on any device.
        lyParams.height = App.displayMetrics.widthPixels;
        topPan.setLayoutParams(lyParams);


        RelativeLayout.LayoutParams abParams = (RelativeLayout.LayoutParams) bgListLight.getLayoutParams();
        // A negative top margin of the x180 dimension pulls the light image upward, so part of it
        // sits above its normal position.
        abParams.setMargins(0, (int) -getResources().getDimension(R.dimen.x180), 0, 0);
        bgListLight.setLayoutParams(abParams);


        StatusBarUtil.setStatusBarColor(this, 0, nav);
        StatusBarUtil.setStatusBarColor(this, 0, toolbar);

        rankFragment = new PshareRanklistRecycleFragment();

        fragments.add(rankFragment);

        // The adapter is built only once per instance; an existing one is kept.
        if (pagerAdapter == null) {

            pagerAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(),
                    fragments, null);
        }

        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(1);

        appbar.addOnOffsetChangedListener(offsetListener);


        bindDate();

        loadRankingData();


        nav.setAction(new CustomTitlebarv1.OnActionListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.fram_back:
                        finish();
                        break;
                }
            }
        });

        StatusBarUtil.setStatusBarColor(this, 0, nav);

    }

    private void loadRankingData() {

        // Sends the user id as a string and asks for page 1; the result arrives in baseCallback.
        HomePresenter2.loadRankingList("" + loginUser.getId(), 1, this, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pshare_ranking_list_activyty;
    }

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            Log.d("PshareRanking", "verticalOffset==" + verticalOffset);

            // The offset is zero when the bar is fully expanded and grows more negative as it
            // collapses, so negating it and dividing by ten gives degrees. Integer division
            // truncates: an offset of -255 gives 25 degrees.
            bgListLight.setRotation(-verticalOffset / 10);
        }
    };

    @Override
    public Object newP() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses these bound view fields, so binding must happen before it runs.
        ButterKnife.bind(PshareRankingListActivyty.this);
    }

    @Override
    public void baseCallback(Object obj, int code) {
        super.baseCallback(obj, code);
        // A null result counts as a failure: a network toast is shown, then the last cached result
        // is replayed. If nothing is cached or parsing fails, the views stay as they were.
        if (obj != null) {

            bindResults((Ranking_listResults) obj);
        } else {
            CommonUtils.showToast(getString(R.string.network_anomalies));
            try {
                bindResults(JsonUtil.fromJson2(SharedPrefsUtil.getString("Ranking_listResults", ""), Ranking_listResults.class));
            } catch (Exception e) {


            }
        }
    }

    /**
     * Order matters: the top three and the user's own rank are bound before the list. With fewer
     * than three entries, bindTopThree leaves the missing places unset.
     */
    private void bindResults(Ranking_listResults results) {
        bindTopThree(results);

        bindMyRank(results);

        // Needs at least two entries, one leaderboard row plus the user's own. subList drops the
        // last entry, so five entries show the first four in the list. Caching happens only in
        // this case, so a result with a single entry is displayed but never saved.
        if (results.getData().size() - 1 > 0) {
            rankFragment.showRanklist(results.getData().subList(0, results.getData().size() - 1));
            SharedPrefsUtil.putValue("Ranking_listResults", JsonUtil.toJson(results));
        }

    }

    private void bindTopThree(Ranking_listResults results) {

        // Each place is filled only if the list reaches it. With two entries, the first and second
        // places are set and the third is left untouched. The count includes the user's own last
        // entry, so with three or fewer entries the user also appears among these places.
        int count = results.getData().size();
        if (count > 0) {
            yeji1.setText(results.getData().get(0).getScores() + "");
            textView1.setText(results.getData().get(0).getName());
            ILFactory.getLoader().loadNet(picture1, results.getData().get(0).getHead_img(), App.loadingOptions);
        }
        if (count > 1) {
            yeji2.setText(results.getData().get(1).getScores() + "");
            textView2.setText(results.getData().get(1).getName());
            ILFactory.getLoader().loadNet(picture2, results.getData().get(1).getHead_img(), App.loadingOptions);
        }
        if (count > 2) {
            yeji3.setText(results.getData().get(2).getScores() + "");
            textView3.setText(results.getData().get(2).getName());
            ILFactory.getLoader().loadNet(picture3, results.getData().get(2).getHead_img(), App.loadingOptions);
        }
    }

    private void bindDate() {

        // The formatted time is sliced by position, which expects the year in characters 0 to 3
        // and a two-digit month in characters 5 and 6.
        String nowTime = TimeFormatUtils.dateFormat.format(new Date());

        // A leading zero is dropped for the title, so month digits 03 become 3, while the
        // right-hand text keeps 03.
        String month = nowTime.substring(5, 6).equals("0") ? nowTime.substring(6, 7) : nowTime.substring(5, 7);
        String textMonth = month + "月";
        String date = nowTime.substring(0, 4) + "年" + nowTime.substring(5, 7) + "月";

        nav.setTilte(textMonth);
        nav.setTvRight(date);
    }


    private void bindMyRank(Ranking_listResults results) {

        // The last entry is the user's own rank; an empty list leaves it unset.
        int size = results.getData().size();
        if (size == 0) {
            return;
        }

        position.setText(results.getData().get(size - 1).getRanking() + "");
        userName.setText(results.getData().get(size - 1).getName());
        adress.setText(results.getData().get(size - 1).getLocation());
        ILFactory.getLoader().loadNet(imagehead, results.getData().get(size - 1).getHead_img(), App.loadingOptions);
        scores.setText(results.getData().get(size - 1).getScores() + "");
    }
}
