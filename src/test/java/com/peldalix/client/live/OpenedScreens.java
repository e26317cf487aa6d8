/*
 * Test rule that builds screens through Robolectric, records every controller and tears them down
 * after each test. open and main all go through controller, which runs the full setup and then
 * settles pending work. after walks the recorded controllers in opening order and drives each one
 * still alive through pause, stop and destroy.
 */
package com.peldalix.client.live;

import android.app.Activity;
import android.content.Intent;

import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.services.HXService;
import com.peldalix.client.ui.maintab.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;
import testing.Screens;

/**
 * Opens screens as Screens.open does and closes them when the test ends, as leaving them would: the
 * live screens stop their timers there (the host's like heartbeat, the room socket's ping, the
 * trailer's poll) and the chat drops its IM listener, which otherwise run on into later tests.
 */
public class OpenedScreens extends ExternalResource {

    /**
     * Every controller this rule built, in opening order; only these are closed by after.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume before pending work is
        // settled, so the returned screen is already showing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        Screens.settle();
        return controller;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Opens the main screen with the saved login, as the launcher leads there, and lets the system's
     * network broadcast reach it: the service it starts logs in again and signs in to IM.
     */
    public MainActivity main(BackendStandIn backend) {
        backend.answer("/api-app.shop.example/qunamei/login", "{\"code\":\"S_000001\",\"msg\":\"登录成功\",\"obj\":"
                + SharedPrefsUtil.getString("saveLoginUserData", "") + "}");
        MainActivity main = open(MainActivity.class);
        // The service is created and handed the network-change intent once, with flags 0 and start
        // id 1.
        Robolectric.buildService(HXService.class, Screens.networkChange()).create().startCommand(0, 1);
        Screens.settle();
        return main;
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> controller : opened) {
            // A screen the test already destroyed is skipped, so it is not taken through the
            // lifecycle a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        Screens.settle(); // what closing sends (e.g. the likes not yet sent) goes out within this test
    }
}
