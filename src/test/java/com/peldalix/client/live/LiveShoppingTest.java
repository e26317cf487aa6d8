/*
 * Checks the goods panel of the live player for both room sources. A phone room (live_source 2)
 * asks livegoodslist by host and chat id; a computer room (live_source 1) asks goodslist by its
 * classify ids. Each test answers the goods request, taps more_goods and checks the request form
 * and the list in the goods fragment. It also checks the GoodsModel that opening an item hands to
 * GoodsDetailsActivity, which must carry the room's chat id as a number.
 */
package com.peldalix.client.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.liveplay.LiveGoodsActivity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveShoppingTest {

    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Two goods: the first has live prices and is shown at livePrice, the second has only
     * marketPrice. size 2 is the total shown in the title.
     */
    static final String GOODS = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"size\":2,\"goodlist\":["
            + "{\"idgood\":301,\"title\":\"蕾丝文胸\",\"marketPrice\":199.0,\"livePrice\":\"159\",\"liveLinePrice\":\"199\",\"liveHot\":1,\"thumb\":\"\"},"
            + "{\"idgood\":302,\"title\":\"塑身衣\",\"marketPrice\":299.0,\"thumb\":\"\"}]}}";

    @Test
    public void aViewerOpensTheRoomsGoodsAndAGoodsCarriesTheRoomsChatId() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/livegoodslist", GOODS);
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, LivePlayerTest.watch(LivePlayerTest.LIVE));

        activity.findViewById(R.id.more_goods).performClick();
        Screens.settle();
        Map<String, String> sent = Screens.form(backend.last("/qunamei/livegoodslist"));
        // uid is the host's user_id 77 from LIVE, not the viewer's, and the first page is asked.
        assertEquals("77", sent.get("uid"));
        assertEquals("1005", sent.get("chatId"));
        assertEquals("1", sent.get("pageno"));
        Fragment goods = activity.getSupportFragmentManager().findFragmentById(R.id.goods_fragment);
        // The count title sits outside the fragment's own view, so it is found from the root view.
        assertEquals("全部宝贝 2", ((TextView) goods.getView().getRootView().findViewById(R.id.count_title)).getText().toString());
        ListView list = (ListView) goods.getView().findViewById(R.id.lv_data);
        assertEquals(2, list.getAdapter().getCount());
        // livePrice 159 is shown with the currency sign and two decimals.
        assertEquals("￥159.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_price)).getText().toString());

        // Position 1 is the second item, 302. The detail screen receives the room's chat id 1005
        // parsed into the model's int field.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        GoodsModel model = (GoodsModel) detail.getSerializableExtra("GoodsDetailsActivity");
        assertEquals("302", model.getGoodsID());
        assertEquals(1005, model.chatid);
    }

    @Test
    public void aComputerRoomListsTheGoodsOfItsGroupsAndTheLiveGoodsScreenClosesOnBack() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/goodslist", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"goodlist\":["
                + "{\"idgood\":401,\"title\":\"睡衣\",\"description\":\"真丝\",\"marketprice\":128.50,\"imgpath\":\"\"}]}}");
        // live_source 1 marks a computer room, and classify_id [12,13] becomes the category filter
        // of the goods request.
        String pcRoom = LivePlayerTest.LIVE.replace("\"live_source\":2", "\"live_source\":1").replace("\"classify_id\":\"[]\"", "\"classify_id\":\"[12,13]\"");
        PLVideoTextureWrapActivity activity = screens.open(PLVideoTextureWrapActivity.class, LivePlayerTest.watch(pcRoom));

        activity.findViewById(R.id.more_goods).performClick();
        Screens.settle();
        // The body is read from a clone of the recorded buffer, because reading consumes it and
        // Screens.form must read it next. The repeated pcates key shows that each id is sent on
        // its own.
        String body = backend.last("/qunamei/goodslist").getBody().clone().readUtf8();
        assertTrue(body, body.contains("pcates=12&pcates=13"));
        Map<String, String> sent = Screens.form(backend.last("/qunamei/goodslist"));
        // Here uid is the viewer's 42 and Idstore 7 goes with it, while chatId is still the
        // room's.
        assertEquals("42", sent.get("uid"));
        assertEquals("7", sent.get("Idstore"));
        assertEquals("1005", sent.get("chatId"));
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.goods_fragment).getView().findViewById(R.id.lv_data);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        GoodsModel model = (GoodsModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("GoodsDetailsActivity");
        assertEquals("401", model.getGoodsID());
        // marketprice 128.50 reaches the model as the string 128.5.
        assertEquals("128.5", model.getGoodsPrice());
        assertEquals(1005, model.chatid);

        // Opened with no extras, LiveGoodsActivity still asks livegoodslist with 1005, the chat id
        // of the room opened above.
        LiveGoodsActivity goods = screens.open(LiveGoodsActivity.class);
        assertEquals("1005", Screens.form(backend.last("/qunamei/livegoodslist")).get("chatId"));
        goods.findViewById(R.id.iv_nav_left).performClick();
        assertTrue(goods.isFinishing());
    }
}
