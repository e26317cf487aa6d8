/*
 * Boots the real App under Robolectric and checks the shared statics its onCreate fills in: the
 * framework context, the WeChat API, the permission helper and the network provider. It also
 * checks the order status table, the LitePal database and the avatar file copied in the
 * background.
 */
package com.peldalix.client;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.droidlover.xdroidmvp.AppInit;
import cn.droidlover.xdroidmvp.net.XApi;
import com.peldalix.client.model.dbmodel.SwithGoodsBean;

import org.litepal.LitePal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's Application starts whole under Robolectric and sets up what onCreate promises. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndSetsUpWhatOnCreatePromises() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();

        assertSame(app, AppInit.context);
        assertNotNull(App.wxApi);
        assertNotNull(App.permissionHelper);
        assertNotNull(XApi.getCommonProvider());
        // order status names are looked up by the string code
        assertEquals("全部", App.orderStatusNames.get("20"));
        assertEquals("已取消", App.orderStatusNames.get("-1"));
        // The Integer -1 misses while the String "-1" hits, so the map is keyed by String.
        assertNull(App.orderStatusNames.get(-1));
        // LitePal opened the database that assets/litepal.xml names
        assertTrue(LitePal.findAll(SwithGoodsBean.class).isEmpty());
        // the avatar asset is copied in the background
        for (int i = 0; i < 100 && App.localIconPath == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(new File(App.localIconPath).length() > 0);
        // Runs the main-looper tasks queued during startup, so a failure in any of them surfaces
        // inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
