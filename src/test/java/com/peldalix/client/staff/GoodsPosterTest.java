/*
 * Checks a beautician's QR-code screen: the goods list, the store and goods poster dialogs, saving
 * images to the gallery and sharing. setUp signs in user 42 of store 7 and loads the beauty card
 * through BeautyPresenter. The screen's header and posters show that card's store name, address
 * and sign. Item 0 of the list is the header with the store poster button, and the goods start at
 * item 1. A goods row shows a poster button only when its poster URL is not empty.
 */
package com.peldalix.client.staff;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.dbmodel.QRcodeBean;
import com.peldalix.client.presenter.BeautyPresenter;
import com.peldalix.client.ui.beautycode.Get_beautyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsPosterTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // a beautician: the 我的 tab has 我的二维码
        Screens.signIn("{\"id\":42,\"storeid\":7,\"mobile\":\"13900000000\",\"realname\":\"王老师\",\"isadmin\":0,\"code\":\"MR01\",\"fgViprules\":0,\"fgVipgoods\":0,\"loginToken\":\"tk\"}");
        // the main screen loads the beautician's card once signed in
        backend.answer("/api/v4/beauty_code/get_beauty", "{\"code\":\"1\",\"data\":{\"user_name\":\"王老师\",\"user_img\":\"\",\"store_name\":\"南山店\","
                + "\"address\":\"南山路1号\",\"mobile\":\"13900000000\",\"sign\":\"S07\",\"qrcode\":\"http://img/store_qr.png\",\"poster\":\"http://img/store_poster.png\"}}");
        // The card is loaded up front, so its store name, sign and address are in place before the
        // screen reads them.
        new BeautyPresenter().loadBeauty("42");
        Screens.settle();
    }

    @Test
    public void goodsPosterIsSavedToTheGalleryAndShared() throws Exception {
        backend.answer("/api/v4/beauty_code/get_goods", "{\"code\":\"1\",\"data\":[{\"goods_title\":\"玫瑰精华\",\"goods_img\":\"\",\"goods_price\":\"199.00\","
                + "\"goods_qrcode\":\"http://img/goods_qr.png\",\"poster\":\"http://img/goods_poster.png\"}]}");
        // The screen is reached through the personal-center menu. It asks for goods for user 42 in
        // store 7.
        Get_beautyListActivity screen = Screens.open(Get_beautyListActivity.class, PersonalCenter.open().tapMenu("我的二维码", Get_beautyListActivity.class));
        Map<String, String> asked = Screens.form(backend.last("/api/v4/beauty_code/get_goods"));
        assertEquals("42", asked.get("user_id"));
        assertEquals("7", asked.get("store_id"));
        String texts = Screens.texts(screen);
        assertTrue(texts.contains("王老师\n门店编号：S07\n当前门店：南山店"));
        assertTrue(texts.contains("玫瑰精华\n199.00"));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 1 is the first goods row, because position 0 is the header.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goods_hb_bt).performClick();
        Screens.settle();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("玫瑰精华", ((TextView) poster.findViewById(R.id.tv_store_name)).getText().toString());
        // The goods poster shows the goods title and the beautician's mobile number, where the
        // store poster would show the store and address.
        assertEquals("专属美容师：13900000000", ((TextView) poster.findViewById(R.id.tv_adress)).getText().toString());
        poster.findViewById(R.id.sava_photo).performClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
        // Saving writes one file into the app's folder under public Pictures, and the last
        // broadcast is a media-scanner scan request.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "peldalix").listFiles();
        assertEquals(1, saved.length);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        poster.findViewById(R.id.share).performClick();
        // The share button opens a second dialog with the WeChat option visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).isShown());
    }

    @Test
    public void storePosterShowsTheStoreAndAGoodsQrCodeIsSavedOnce() throws Exception {
        backend.answer("/api/v4/beauty_code/get_goods", "{\"code\":\"1\",\"data\":[{\"goods_title\":\"玫瑰精华\",\"goods_img\":\"\",\"goods_price\":\"199.00\","
                + "\"goods_qrcode\":\"http://img/goods_qr.png\",\"poster\":\"\"}]}");
        Get_beautyListActivity screen = Screens.open(Get_beautyListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        View goods = list.findViewHolderForAdapterPosition(1).itemView;
        // Because this goods row's poster is empty, its poster button is gone.
        assertEquals(View.GONE, goods.findViewById(R.id.goods_hb_bt).getVisibility());

        header.findViewById(R.id.bt_code_hb).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("南山店", ((TextView) poster.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("南山路1号", ((TextView) poster.findViewById(R.id.tv_adress)).getText().toString());
        poster.dismiss();

        goods.findViewById(R.id.goods_qrcode_bt).performClick();
        Screens.settle();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("玫瑰精华", ((TextView) code.findViewById(R.id.store_name)).getText().toString());
        code.findViewById(R.id.sava_photo).performClick();
        code.findViewById(R.id.sava_photo).performClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "peldalix").listFiles();
        // Saving the goods QR code twice still leaves one file.
        assertEquals(1, saved.length);
        // The first QRcodeBean row in LitePal holds that file's path.
        assertEquals(saved[0].getAbsolutePath(), LitePal.findFirst(QRcodeBean.class).localpath);
    }
}
