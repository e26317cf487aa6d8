/*
 * Tests the return form and the return detail screen. detail(status) builds an orderdetail answer
 * for order 9003 that holds a reason and a remark; OrderListTest reuses it and edits it. intentFor
 * builds the GoodsModel extra that each screen reads. openForm signs in a customer and registers
 * the answers for reasons, detail and returngoods. pickSecondReason opens the reason menu and taps
 * its second entry. The tests check the returngoods form, the step to ComeBackDetailsActivity, the
 * admin's 4 → 5 answer, and that a rebind of the list keeps the chosen reason and remark.
 */
package com.peldalix.client.order;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.order.ComeBackApplyActivity;
import com.peldalix.client.ui.order.ComeBackDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.allShown;
import static com.peldalix.client.order.Views.confirm;
import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer applies for a return with a reason and a remark; the store's admin answers it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReturnTest {

    /**
     * Only the status varies. OrderListTest replaces on the text "periodno":0}] and on "sumprice",
     * so changing either breaks those tests.
     */
    static String detail(int status) {
        return "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"orderid\":9003,\"ordersn\":\"SN9003\",\"status\":" + status + ",\"createtime\":\"2024-05-02 09:00\","
                + "\"storename\":\"佩达丽思旗舰店\",\"tel\":\"020-1234\",\"address\":\"天河路1号\",\"sumprice\":22.0,\"return_reason\":\"尺码不合适\",\"return_content\":\"想换大一号\","
                + "\"goodsInfo\":[{\"goodname\":\"丝绒文胸\",\"description\":\"黑色 75B\",\"marketprice\":22.0,\"count\":1,\"periodno\":0}]}}";
    }

    /**
     * The extra key is the screen's simple class name, e.g. "ComeBackApplyActivity", so one helper
     * serves both screens.
     */
    static Intent intentFor(Class<?> screen, int status) {
        GoodsModel order = new GoodsModel();
        order.setOrderstatus(status);
        order.setIdorder("9003");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(screen.getSimpleName(), order);
    }

    /** The return form of order 9003, opened by a signed-in customer, with two reasons to pick from. */
    private static ComeBackApplyActivity openForm(BackendStandIn backend) {
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/returnreason", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[{\"id\":1,\"title\":\"质量问题\"},{\"id\":2,\"title\":\"尺码不合适\"}]}");
        backend.answer("/api-app.shop.example/qunamei/orderdetail", detail(3));
        backend.answer("/api-app.shop.example/qunamei/returngoods", "{\"code\":\"S_000001\",\"msg\":\"申请成功\"}");
        // The form is opened for status 3, matching the detail answer registered above.
        return Screens.open(ComeBackApplyActivity.class, intentFor(ComeBackApplyActivity.class, 3));
    }

    private static void pickSecondReason(ComeBackApplyActivity apply) {
        shown(apply, R.id.iv_comeback_bg).performClick();
        Screens.settle();
        // The menu lists the reasons in answer order, so index 1 is id 2, "尺码不合适".
        allShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_menu).get(1).performClick();
    }

    @Test
    public void appliesForAReturnAndTheAdminAgrees() throws Exception {
        BackendStandIn backend = Screens.backend();
        ComeBackApplyActivity apply = openForm(backend);
        String shown = Screens.texts(apply);
        assertTrue(shown, shown.contains("SN9003"));
        assertTrue(shown, shown.contains("已收货"));
        // The first reason's title is shown before any pick.
        assertTrue(shown, shown.contains("质量问题"));

        pickSecondReason(apply);
        ((EditText) shown(apply, R.id.et_comeback)).setText("想换大一号");
        apply.findViewById(R.id.btn_submit).performClick();
        confirm();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/returngoods"));
        assertEquals("9003", sent.get("orderid"));
        // reasonid is the id of the picked reason (2), not its position in the menu (1).
        assertEquals("2", sent.get("reasonid"));
        assertEquals("想换大一号", sent.get("content"));
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(ComeBackDetailsActivity.class.getName(), next.getComponent().getClassName());
        // After a successful submit, the form starts the return detail and finishes itself.
        assertTrue(apply.isFinishing());

        // the store's admin sees the request (status 4) and agrees: 4 → 5
        Screens.signIn("{\"id\":43,\"storeid\":7,\"mobile\":\"13900000000\",\"realname\":\"店长\",\"isadmin\":1,\"loginToken\":\"tk\"}");
        // Registering orderdetail again replaces the status-3 answer, so the detail loads with
        // status 4.
        backend.answer("/api-app.shop.example/qunamei/orderdetail", detail(4));
        backend.answer("/api-app.shop.example/qunamei/operateorder", "{\"code\":\"S_000001\",\"msg\":\"操作成功\"}");
        ComeBackDetailsActivity details = Screens.open(ComeBackDetailsActivity.class, intentFor(ComeBackDetailsActivity.class, 4));
        shown = Screens.texts(details);
        assertTrue(shown, shown.contains("退货已申请"));
        assertTrue(shown, shown.contains("尺码不合适"));
        assertTrue(shown, shown.contains("想换大一号"));

        // For the admin, btn_pay_tuihuo is the agree button. After the dialog it sends 4 → 5 for
        // 9003.
        details.findViewById(R.id.btn_pay_tuihuo).performClick();
        confirm();
        Screens.settle();
        Map<String, String> answer = Screens.form(backend.last("/operateorder"));
        assertEquals("9003", answer.get("orderid"));
        assertEquals("4", answer.get("initialstatu"));
        assertEquals("5", answer.get("orderstatu"));
    }

    @Test
    public void theChosenReasonAndTypedRemarkOutliveARebindOfTheForm() throws Exception {
        BackendStandIn backend = Screens.backend();
        ComeBackApplyActivity apply = openForm(backend);
        pickSecondReason(apply);
        ((EditText) shown(apply, R.id.et_comeback)).setText("颜色不喜欢");
        // the list binds its rows again (as on any data change), with the same order
        ((BaseAdapter) ((ListView) apply.findViewById(R.id.lv_data)).getAdapter()).notifyDataSetChanged();
        Screens.settle();
        // The picked reason and the typed remark must come through the rebind unchanged, not reset
        // to the first reason or an empty box.
        assertEquals("尺码不合适", ((TextView) shown(apply, R.id.tv_comeback)).getText().toString());
        assertEquals("颜色不喜欢", ((EditText) shown(apply, R.id.et_comeback)).getText().toString());

        apply.findViewById(R.id.btn_submit).performClick();
        confirm();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/returngoods"));
        // The submit sends the values chosen before the rebind: reason 2 and the typed remark.
        assertEquals("2", sent.get("reasonid"));
        assertEquals("颜色不喜欢", sent.get("content"));
    }
}
