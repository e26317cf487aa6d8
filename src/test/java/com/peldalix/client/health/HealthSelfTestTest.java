/*
 * Walks through the health self-test. Sex, birthday and four measures lead to a healthCheck
 * request, and the result screen shows its answer as a BMI verdict with colours, weight labels,
 * advice and recommended articles. answerVerdict registers one fixed answer that differs only in
 * bmi_flag. The other tests check the toasts for empty fields, how the rulers turn scrolling into
 * values, and how each flag colours the BMI and picks the weight label.
 */
package com.peldalix.client.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.parameter.HealthCheckParameter;
import com.peldalix.client.ui.version243submeal.HealthActivity;
import com.peldalix.client.ui.version243submeal.HealthCheckActivity;
import com.peldalix.client.ui.version243submeal.SelectBrisdayActivity;
import com.peldalix.client.ui.version243submeal.SelectSixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthSelfTestTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every field except bmi_flag is fixed, so each case can find its colour and weight label in
     * the same answer.
     */
    private void answerVerdict(String flag) {
        backend.answer("/api/v3/Health/healthCheck", "{\"code\":\"1\",\"data\":{\"bmi\":\"22.5\",\"bmi_flag\":\"" + flag + "\","
                + "\"color_normal\":\"#00AA00\",\"color_fat\":\"#FFAA00\",\"color_obesity\":\"#FF0000\",\"color_ps\":\"#0000FF\","
                + "\"range_normal\":\"18.5~23.9\",\"wz_normal\":\"正常\",\"range_fat\":\"24~27.9\",\"wz_fat\":\"偏胖\","
                + "\"range_obesity\":\"≥28\",\"wz_obesity\":\"肥胖\",\"range_ps\":\"<18.5\",\"wz_ps\":\"偏瘦\",\"weight\":\"65kg\","
                + "\"weight_standard\":\"标准体重65kg\",\"weight_cosmetology\":\"美容体重58kg\",\"rate_waist_hip\":\"0.85\","
                + "\"rate_waist_hip_tips\":\"腰臀比适中\",\"content\":\"保持运动\",\"recommend\":[{\"article_id\":5,\"cover_img\":\"http://img/a.jpg\"}]}}");
    }

    @Test
    public void sexBirthdayAndMeasuresGiveTheVerdict() throws Exception {
        answerVerdict("正常");
        // Enters from the personal center's menu item, as a user would, rather than opening the
        // sex screen directly.
        SelectSixActivity six = Screens.open(SelectSixActivity.class, PersonalCenter.open().tapMenu("健康指数自测", SelectSixActivity.class));
        // Picking image_girl is what later sends sex as "0".
        six.findViewById(R.id.image_girl).performClick();
        SelectBrisdayActivity birthday = Screens.open(SelectBrisdayActivity.class, next(six));
        // The birthday is left at its starting value, and the request carries that value
        // unchanged.
        birthday.findViewById(R.id.btnNext).performClick();
        HealthCheckActivity check = Screens.open(HealthCheckActivity.class, next(birthday));
        // Three taps move past the first three pages without touching their rulers, so height and
        // weight go out at their starting 190.0 and 30.0.
        for (int i = 0; i < 3; i++) {
            check.findViewById(R.id.record).performClick();
            Screens.settle();
        }
        // On the last page the button reads "开始测试"; the fourth tap below sends the request and
        // opens the result.
        assertEquals("开始测试", ((TextView) check.findViewById(R.id.record)).getText().toString());
        ((EditText) check.getWaistFragment().getView().findViewById(R.id.edit_info)).setText("70");
        ((EditText) check.getHiplineFragment().getView().findViewById(R.id.edit_info)).setText("92");
        check.findViewById(R.id.record).performClick();
        HealthActivity health = Screens.open(HealthActivity.class, next(check));

        Map<String, String> sent = Screens.form(backend.last("/api/v3/Health/healthCheck"));
        assertEquals("42", sent.get("user_id"));
        assertEquals("7", sent.get("store_id"));
        assertEquals("0", sent.get("sex"));
        assertEquals("1990-01-01", sent.get("birthday"));
        assertEquals("190.0", sent.get("height"));
        assertEquals("30.0", sent.get("weight"));
        assertEquals("70", sent.get("waist"));
        assertEquals("92", sent.get("hipline"));
        String texts = Screens.texts(health);
        assertTrue(texts.contains("22.5\n正常\n"));
        assertTrue(texts.contains("0.85\n腰臀比适中\n保持运动"));
        ((android.view.ViewGroup) health.findViewById(R.id.scroll_container)).getChildAt(0).performClick(); // a recommended article
        Intent article = next(health);
        assertEquals(com.peldalix.client.ui.version243.PshareCommentsv1Activity.class.getName(), article.getComponent().getClassName());
        assertEquals("5", article.getStringExtra("actrile_id"));
    }

    @Test
    public void emptyWaistOrHiplineIsAskedForAndNothingOpens() {
        HealthCheckActivity check = Screens.open(HealthCheckActivity.class);
        ((android.support.v4.view.ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(3);
        Screens.settle();
        check.findViewById(R.id.record).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入腰围信息"));
        ((EditText) check.getWaistFragment().getView().findViewById(R.id.edit_info)).setText("70");
        check.findViewById(R.id.record).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入臀围信息"));
        assertEquals(null, next(check));
    }

    @Test
    public void rulersReadTheScroll() {
        HealthCheckActivity check = Screens.open(HealthCheckActivity.class);
        // weight: 30 kg plus one a ruler step (x30 = 10dp) scrolled to the right
        View weight = check.getWeightFragment().getView();
        // scrollTo moves the weight ruler's list directly, and ruler_record is read straight after
        // with no settle.
        weight.findViewById(R.id.listview).scrollTo(455, 0);
        assertEquals("75.5", ((TextView) weight.findViewById(R.id.ruler_record)).getText().toString());
        // height: 190 cm less one a step scrolled down the list
        ListView ruler = check.getHeightFragment().getView().findViewById(R.id.listview);
        for (int i = 0; i < 5; i++) {
            // Five steps of 50, 250 in all, bring the height from 190 down to 165.0, read through
            // getHeightValue rather than a view.
            ruler.scrollListBy(50);
            Screens.settle();
        }
        assertEquals("165.0", check.getHeightFragment().getHeightValue());
    }

    @Test
    public void verdictColoursTheBmiAndPlacesTheWeight() {
        // sex is set on the shared parameter by hand, since HealthActivity is opened here without
        // going through the selection screens.
        HealthCheckParameter.getInstance().sex = "1";
        String[][] cases = {{"偏胖", "#FFAA00", "showtext2"}, {"偏瘦", "#0000FF", "showtext0"}, {"肥胖", "#FF0000", "showtext3"}};
        for (String[] c : cases) {
            answerVerdict(c[0]);
            HealthActivity health = Screens.open(HealthActivity.class);
            // The flag is the assertion message, so a failure names its case. The BMI takes the
            // colour field matching the flag; for example, 偏胖 takes color_fat, #FFAA00.
            assertEquals(c[0], Color.parseColor(c[1]), ((TextView) health.findViewById(R.id.bmi)).getCurrentTextColor());
            // The weight label's id is looked up by name, for example showtext2 for 偏胖. That label
            // must be visible and show the answer's weight.
            int shown = health.getResources().getIdentifier(c[2], "id", health.getPackageName());
            TextView weight = health.findViewById(shown);
            assertEquals(c[0], View.VISIBLE, weight.getVisibility());
            assertEquals("65kg", weight.getText().toString());
        }
    }
}
