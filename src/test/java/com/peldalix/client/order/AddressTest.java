/*
 * Robolectric tests of adding and editing a delivery address. The first test starts at the
 * settlement screen with no saved address and fills the address form. It walks the province, city
 * and district levels with pick and saves. It then checks the request, the local LitePal store and
 * what settlement shows. The second test checks the form's refusals before any request, and that a
 * server refusal leaves the form open.
 */
package com.peldalix.client.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.adress.AddaddressParameterActivity;
import com.peldalix.client.ui.adress.RegionTwoActivity;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.widget.TitleLinebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.order.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a delivery address from the settlement screen, through the three region levels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddressTest {

    /**
     * One saved address with region ids 19, 1901 and 190106 and addressId 77; it is the address
     * list after saving in the first test and the address being edited in the second.
     */
    static final String SAVED = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[{\"addressId\":\"77\",\"consignee\":\"小美\",\"mobile\":\"13800000000\",\"province\":\"广东省\",\"city\":\"广州市\",\"district\":\"天河区\","
            + "\"provinceId\":19,\"cityId\":1901,\"districtId\":190106,\"address\":\"天河路1号\"}]}";

    /** Opens the region level the previous screen started and taps the row with this name. */
    static void pick(Intent started, String name) {
        // Scans only the rows the RecyclerView has laid out and taps the first whose name matches.
        // It settles so the next level can start; a missing name fails with the screen's texts.
        RegionTwoActivity level = Screens.open(RegionTwoActivity.class, started);
        RecyclerView rows = (RecyclerView) shown(level, R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.adress)).getText().toString().equals(name)) {
                rows.getChildAt(i).performClick();
                Screens.settle();
                return;
            }
        }
        throw new AssertionError(name + " not in " + Screens.texts(level));
    }

    @Test
    public void addsAnAddressThatTheSettlementScreenThenShows() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // The local address store is emptied, so the settlement screen shows no address and the
        // count checked after saving covers this address alone.
        LitePal.deleteAll(MemberaddressResults.ObjBean.class);
        // The settlement reply is SettlementTest's with canAddress set to 2 instead of 1.
        backend.answer("/api-app.shop.example/qunamei/storegoodsinfo", SettlementTest.SETTLEMENT.replace("\"canAddress\":1", "\"canAddress\":2"));
        backend.answer("/api/v4/cards/cashList", "{\"code\":\"1\",\"data\":{\"card_id\":[]}}");
        // No saved addresses at first; the reply is swapped for SAVED before the save, so the list
        // fetched after saving holds the new address.
        backend.answer("/api-app.shop.example/qunamei/memberaddress", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[]}");
        backend.answer("/api-app.shop.example/qunamei/regionprovince", "{\"code\":\"S_000001\",\"obj\":[{\"id\":19,\"name\":\"广东省\",\"level\":\"1\",\"parentId\":1}]}");
        // The city reply also holds 南宁市 under parent 20; pick chooses by name, so only 广州市 is
        // tapped.
        backend.answer("/api-app.shop.example/qunamei/regioncity", "{\"code\":\"S_000001\",\"obj\":[{\"id\":1901,\"name\":\"广州市\",\"level\":\"2\",\"parentId\":19},{\"id\":2001,\"name\":\"南宁市\",\"level\":\"2\",\"parentId\":20}]}");
        backend.answer("/api-app.shop.example/qunamei/regiondistrict", "{\"code\":\"S_000001\",\"obj\":[{\"id\":190106,\"name\":\"天河区\",\"level\":\"3\",\"parentId\":1901}]}");
        backend.answer("/api-app.shop.example/qunamei/newaddress", "{\"code\":\"S_000001\",\"msg\":\"保存成功\"}");

        // The cart holds one car id, 5, passed to settlement as its extra.
        SettlementParameter cart = new SettlementParameter();
        cart.setIdcar(new ArrayList<>(Arrays.asList(5)));
        SettlementActivity settlement = Screens.open(SettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("SettlementActivity", cart));
        // With no address the empty-address view is shown, and tapping it starts the address form.
        shown(settlement, R.id.adress_empty).performClick();
        Screens.settle();
        Intent add = shadowOf(settlement).getNextStartedActivity();
        assertEquals(AddaddressParameterActivity.class.getName(), add.getComponent().getClassName());

        AddaddressParameterActivity form = Screens.open(AddaddressParameterActivity.class, add);
        ((TitleLinebar) form.findViewById(R.id.name)).getrightEditText().setText("小美");
        ((TitleLinebar) form.findViewById(R.id.telpho)).getrightEditText().setText("13800000000");
        form.findViewById(R.id.address).performClick();
        // The province level is started by the form; the city and district levels are then taken
        // from the application's started intents.
        Intent province = shadowOf(form).getNextStartedActivity();
        pick(province, "广东省");
        pick(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "广州市");
        pick(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "天河区");
        // After the district, the form's address line shows the three names joined.
        assertEquals("广东省广州市天河区", ((TitleLinebar) form.findViewById(R.id.address)).getrighttextview().getText().toString());
        ((TitleLinebar) form.findViewById(R.id.addressdetail)).getrightEditText().setText("天河路1号");

        backend.answer("/api-app.shop.example/qunamei/memberaddress", SAVED);
        form.findViewById(R.id.tv_right).performClick();
        Screens.settle();

        // The save sends region ids, not names, and the signed-in user as uid.
        Map<String, String> sent = Screens.form(backend.last("/newaddress"));
        assertEquals("42", sent.get("uid"));
        assertEquals("小美", sent.get("consignee"));
        assertEquals("19", sent.get("province"));
        assertEquals("1901", sent.get("city"));
        assertEquals("190106", sent.get("district"));
        assertEquals("天河路1号", sent.get("address"));
        // The address from the refreshed list is kept locally: exactly one, id 77.
        List<MemberaddressResults.ObjBean> kept = LitePal.findAll(MemberaddressResults.ObjBean.class);
        assertEquals(1, kept.size());
        assertEquals("77", kept.get(0).getAddressId());
        // The form closes and settlement shows the new consignee and region.
        assertTrue(form.isFinishing());
        String shown = Screens.texts(settlement);
        assertTrue(shown, shown.contains("收货人：小美"));
        assertTrue(shown, shown.contains("广东省广州市天河区"));
    }

    @Test
    public void checksTheFormAndShowsTheServersRefusal() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // updateaddress answers with a refusal code and message, which the form shows as a toast.
        backend.answer("/api-app.shop.example/qunamei/updateaddress", "{\"code\":\"S_000002\",\"msg\":\"手机号已被使用\"}");

        // a new address: both fields blank, then no region
        AddaddressParameterActivity form = Screens.open(AddaddressParameterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddaddressParameterActivity.class).putExtra("REGIONTWOID", ""));
        // With name and mobile blank the form is refused before the region is checked; once both
        // are filled, the missing region is refused.
        form.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowToast.showedToast("请完善信息"));
        ((TitleLinebar) form.findViewById(R.id.name)).getrightEditText().setText("小美");
        ((TitleLinebar) form.findViewById(R.id.telpho)).getrightEditText().setText("13800000000");
        form.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowToast.showedToast("请选择地区"));
        Screens.settle();
        // Neither refusal sent a request.
        assertNull(backend.last("/newaddress"));

        // editing a saved one keeps its region but still needs a name; the server refuses and the form stays open
        MemberaddressResults.ObjBean saved = new Gson().fromJson(SAVED, MemberaddressResults.class).getObj().get(0);
        form = Screens.open(AddaddressParameterActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddaddressParameterActivity.class)
                .putExtra("data", saved).putExtra("REGIONTWOID", ""));
        ((TitleLinebar) form.findViewById(R.id.name)).getrightEditText().setText("");
        form.findViewById(R.id.tv_right).performClick();
        Screens.settle();
        // The latest toast is read rather than using showedToast, because 请完善信息 was already shown
        // earlier in this test and would match regardless.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/updateaddress"));
        ((TitleLinebar) form.findViewById(R.id.name)).getrightEditText().setText("小美");
        ((TitleLinebar) form.findViewById(R.id.telpho)).getrightEditText().setText("13900000000");
        form.findViewById(R.id.tv_right).performClick();
        Screens.settle();
        // The update carries the saved addressId and region ids with the new mobile.
        Map<String, String> sent = Screens.form(backend.last("/updateaddress"));
        assertEquals("77", sent.get("addressId"));
        assertEquals("13900000000", sent.get("mobile"));
        assertEquals("19", sent.get("province"));
        assertEquals("1901", sent.get("city"));
        assertEquals("190106", sent.get("district"));
        assertTrue(ShadowToast.showedToast("手机号已被使用"));
        // The refusal code keeps the form open.
        assertFalse(form.isFinishing());
    }
}
