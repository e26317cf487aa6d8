/*
 * Robolectric tests of the social screens. Each test opens an activity against the backend answers
 * that setUp registers by path. It then drives the activity with taps, pager moves, menu items and
 * dialogs. Each test checks the form fields of the last request sent to a path, and the text left
 * on screen. The follow list screen picks its follows or fans tab from the intent flags, and
 * another user's page takes the user from an "id" extra. Tests that need other answers register
 * them before the screen opens.
 */
package com.peldalix.client.share;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.share.PshareRankingListActivyty;
import com.peldalix.client.ui.share.PshareVideoListFragment;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.ui.share.PsharelikeActivity;
import com.peldalix.client.ui.share.PsharelikeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follows and fans, another user's page (follow, report), the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SocialTest {

    /**
     * Two people. The first has relation_type 1 and shows as already followed. The second has
     * relation_type 0 and shows a "+关注" button. The follow test relies on this: tapping "+关注" must
     * send follower_id 88, and tapping "已关注" must send 77.
     */
    private static final String PEOPLE = "{\"code\":\"1\",\"data\":[{\"user_id\":77,\"user_name\":\"小丽\",\"address\":\"上海\",\"relation_type\":1},"
            + "{\"user_id\":88,\"user_name\":\"阿青\",\"address\":\"杭州\",\"relation_type\":0}]}";
    /**
     * The page owner's info. It has an empty replay_video list, so the page shows only the name,
     * the address and the follow and fan counts.
     */
    private static final String ANCHOR = "{\"code\":\"1\",\"data\":{\"name\":\"小丽\",\"address\":\"上海\",\"gz_num\":\"3\",\"fs_num\":\"5\",\"replay_video\":[]}}";

    private BackendStandIn backend;

    /**
     * Signs in the customer, whose id shows up as "42" in the requests. Registers a successful
     * answer (code "1") for every path the tests hit by default.
     */
    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api/follow/follow_list", PEOPLE);
        backend.answer("/api/follow/follow_user", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.answer("/api/find_content/anchor_info_own", ANCHOR);
        backend.answer("/live.shop.example/api/v4/video/get_collect_video", "{\"code\":\"1\",\"data\":[]}");
        backend.answer("/api/home/report", "{\"code\":\"1\"}");
    }

    /**
     * Returns the view of the PsharelikeFragment whose "type" argument equals type. A fragment
     * without that argument counts as "gz", so the follows tab matches even if it was created
     * without one. Throws AssertionError naming the type when no tab matches, so the test fails
     * with a clear message.
     */
    private static View tab(PsharelikeActivity likes, String type) {
        for (Fragment fragment : likes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PsharelikeFragment && type.equals(fragment.getArguments().getString("type", "gz"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Taps the "确定" button of the most recently shown dialog. Following, unfollowing and removing
     * a collected video all ask first, and they send their request only after this tap.
     */
    private static void confirm() {
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * The tab is passed through the intent flags rather than an extra: 0 opens follows and 1 opens
     * fans, as the fans intent checked at the end of the page test shows. "42" is the signed-in
     * user.
     */
    private PsharelikeActivity openMyFollows(int tab) {
        return Screens.open(PsharelikeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PsharelikeActivity.class)
                .setFlags(tab).putExtra("user_id", "42"));
    }

    @Test
    public void myFollowsAndFansAreListedAndFollowedOrUnfollowed() throws Exception {
        PsharelikeActivity likes = openMyFollows(0);
        Map<String, String> follows = Screens.form(backend.last("/follow_list"));
        assertEquals("42", follows.get("user_id"));
        assertEquals("gz", follows.get("type"));
        assertTrue(Screens.texts(likes).contains("关注\n粉丝"));
        assertTrue(Screens.texts(likes).contains("小丽\n上海\n已关注"));

        // Moving the pager to item 1 brings up the fans tab. That tab makes its own follow_list
        // request with type "fs", and settle lets the request finish before the check.
        likes.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        Screens.settle();
        assertEquals("fs", Screens.form(backend.last("/follow_list")).get("type"));
        Views.tap(tab(likes, "fs"), "+关注");
        confirm();
        Map<String, String> follow = Screens.form(backend.last("/follow_user"));
        assertEquals("42", follow.get("user_id"));
        assertEquals("88", follow.get("follower_id"));
        assertEquals("1", follow.get("relation_type"));
        // After the follow succeeds, the row no longer offers "+关注".
        assertTrue(Views.find(tab(likes, "fs"), "+关注") == null);

        likes.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(0);
        Screens.settle();
        Views.tap(tab(likes, "gz"), "已关注");
        confirm();
        Map<String, String> unfollow = Screens.form(backend.last("/follow_user"));
        assertEquals("77", unfollow.get("follower_id"));
        assertEquals("0", unfollow.get("relation_type"));
        // Unfollowing on the follows tab removes the row itself, not just its label.
        assertNull(Views.find(tab(likes, "gz"), "小丽"));
    }

    @Test
    public void anotherUsersPageIsFollowedAndReported() throws Exception {
        // The page is opened for user "77" with a "state" extra of 1. Its anchor info request must
        // carry that id as user_id.
        PsharecenterlistActivity page = Screens.open(PsharecenterlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsharecenterlistActivity.class).putExtra("id", "77").putExtra("state", 1));
        assertEquals("77", Screens.form(backend.last("/anchor_info_own")).get("user_id"));
        String texts = Screens.texts(page);
        assertTrue(texts, texts.contains("小丽"));
        assertTrue(texts.contains("+关注"));

        // On this page the follow button sends follow_user at once, with no confirm dialog, unlike
        // the list screen.
        Views.tap(page.findViewById(R.id.add_atention));
        Map<String, String> follow = Screens.form(backend.last("/follow_user"));
        assertEquals("77", follow.get("follower_id"));
        assertEquals("1", follow.get("relation_type"));
        assertTrue(Screens.texts(page).contains("已关注"));

        // Reporting starts from the options menu. Picking "广告信息" sends msg "2", with the viewed
        // user as reporter_id and the signed-in user as user_id.
        shadowOf(page).clickMenuItem(R.id.action_jubao);
        Screens.settle();
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告信息");
        Map<String, String> report = Screens.form(backend.last("/api/home/report"));
        assertEquals("42", report.get("user_id"));
        assertEquals("77", report.get("reporter_id"));
        assertEquals("2", report.get("msg"));
        assertTrue(ShadowToast.showedToast("感谢您的投诉，我们会尽快核实."));

        // The result is discarded. Only the intent read after the fans tap is checked.
        Views.lastStarted();
        Views.tap(page.findViewById(R.id.fensi));
        Intent fans = Views.lastStarted();
        assertEquals(PsharelikeActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("77", fans.getStringExtra("user_id"));
        // Flags 1 open the follow list screen on its fans tab, for the viewed user.
        assertEquals(1, fans.getFlags());
    }

    @Test
    public void theRankingShowsTheTopThreeTheListAndMyRank() throws Exception {
        // Three top entries plus the user's own row at rank 15, the only row with a location. The
        // test checks that both the top entries and the own row are shown.
        backend.answer("/api/find_content/ranking_list", "{\"code\":\"1\",\"data\":["
                + "{\"ranking\":\"1\",\"name\":\"小丽\",\"scores\":\"980\"},{\"ranking\":\"2\",\"name\":\"阿青\",\"scores\":\"870\"},"
                + "{\"ranking\":\"3\",\"name\":\"美美\",\"scores\":\"760\"},{\"ranking\":\"15\",\"name\":\"小美\",\"location\":\"北京\",\"scores\":\"120\"}]}");
        PshareRankingListActivyty ranking = Screens.open(PshareRankingListActivyty.class);
        assertEquals("42", Screens.form(backend.last("/ranking_list")).get("user_id"));
        String texts = Screens.texts(ranking);
        assertTrue(texts, texts.contains("小丽") && texts.contains("980") && texts.contains("美美"));
        assertTrue(texts.contains("15") && texts.contains("北京") && texts.contains("120"));
    }

    @Test
    public void aRankingOfFewerThanThreeShowsThemAndMyRank() throws Exception {
        // Only one top entry before the own row. The screen must still show both, without needing
        // three.
        backend.answer("/api/find_content/ranking_list", "{\"code\":\"1\",\"data\":["
                + "{\"ranking\":\"1\",\"name\":\"小丽\",\"scores\":\"980\"},{\"ranking\":\"15\",\"name\":\"小美\",\"location\":\"北京\",\"scores\":\"120\"}]}");
        PshareRankingListActivyty ranking = Screens.open(PshareRankingListActivyty.class);
        String texts = Screens.texts(ranking);
        assertTrue(texts, texts.contains("小丽") && texts.contains("980"));
        assertTrue(texts, texts.contains("北京") && texts.contains("120"));
    }

    @Test
    public void aPageRemembersTheFollowAndUnfollowsIt() throws Exception {
        // The page reads its follow state from shared preferences under "follow_user" plus the
        // user id. With "1" the page opens as followed, so a tap unfollows, sends relation_type
        // "0" and writes "0" back to the same key.
        SharedPrefsUtil.putValue("follow_user77", "1");
        PsharecenterlistActivity page = Screens.open(PsharecenterlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsharecenterlistActivity.class).putExtra("id", "77").putExtra("state", 1));
        assertTrue(Screens.texts(page).contains("已关注"));
        Views.tap(page.findViewById(R.id.add_atention));
        assertEquals("0", Screens.form(backend.last("/follow_user")).get("relation_type"));
        assertEquals("0", SharedPrefsUtil.getString("follow_user77", ""));
        assertTrue(Screens.texts(page).contains("+关注"));
    }

    @Test
    public void cancellingACollectedVideoShowsItsIconAsNotCollected() throws Exception {
        // One collected video, with is_collect "1". Removing it needs a del_collect_video answer
        // as well.
        backend.answer("/live.shop.example/api/v4/video/get_collect_video", "{\"code\":\"1\",\"data\":[{\"live_id\":\"9\",\"anchor_name\":\"小丽\",\"is_collect\":\"1\"}]}");
        backend.answer("/api/v4/video/del_collect_video", "{\"code\":\"1\",\"msg\":\"ok\"}");
        PsharecenterlistActivity page = Screens.open(PsharecenterlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsharecenterlistActivity.class).putExtra("id", "77").putExtra("state", 1));
        // The second pager page holds the video list.
        page.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        Screens.settle();
        View collected = null;
        // Keeps the view of the last PshareVideoListFragment found. It stays null if there is
        // none.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            collected = fragment instanceof PshareVideoListFragment ? fragment.getView() : collected;
        }
        ImageView star = (ImageView) Views.firstClickable(collected, ImageView.class);
        Views.tap(star);
        confirm();
        assertEquals("9", Screens.form(backend.last("/del_collect_video")).get("live_id"));
        // After the confirm, the star shows the drawable created from the not-collected resource.
        assertEquals(R.drawable.ic_live_voice_copy0, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchingTheFollowsPutsTheMatchesFirst() throws Exception {
        PsharelikeActivity likes = openMyFollows(0);
        // The list first keeps the order of the response. After a query, the matching person moves
        // ahead of the other.
        assertTrue(Screens.texts(likes).indexOf("小丽") < Screens.texts(likes).indexOf("阿青"));
        likes.<EditText>findViewById(R.id.query).setText("阿青");
        Screens.settle();
        assertTrue(Screens.texts(likes).indexOf("阿青") < Screens.texts(likes).indexOf("小丽"));
    }

    @Test
    public void whenTheRankingFailsTheLastOneShownStays() throws Exception {
        backend.answer("/api/find_content/ranking_list", "{\"code\":\"1\",\"data\":["
                + "{\"ranking\":\"1\",\"name\":\"小丽\",\"scores\":\"980\"},{\"ranking\":\"2\",\"name\":\"阿青\",\"scores\":\"870\"},"
                + "{\"ranking\":\"3\",\"name\":\"美美\",\"scores\":\"760\"},{\"ranking\":\"15\",\"name\":\"小美\",\"scores\":\"120\"}]}");
        // The first open loads the full ranking and then finishes. After backend.reset(), the
        // second open shows the network_anomalies toast but still lists the rows from the first
        // open.
        Screens.open(PshareRankingListActivyty.class).finish();
        backend.reset();
        PshareRankingListActivyty ranking = Screens.open(PshareRankingListActivyty.class);
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.network_anomalies)));
        assertTrue(Screens.texts(ranking).contains("美美"));
    }
}
