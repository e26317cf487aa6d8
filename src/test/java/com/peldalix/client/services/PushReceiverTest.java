/*
 * Tests that JPush-style broadcasts reach the app's receiver. Each broadcast should post exactly
 * one NoticeRichBean on the default EventBus, and only NOTIFICATION_OPENED should also start
 * NoticeActivity. The test instance subscribes between setup and teardown and collects every
 * posted bean in a list.
 */
package com.peldalix.client.services;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldalix.client.model.busbean.NoticeRichBean;
import com.peldalix.client.ui.salesmanage.NoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the broadcasts JPush sends to the app's package reach the manifest's MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so the list size counts only the posts made
     * during that test.
     */
    private final List<NoticeRichBean> posted = new ArrayList<>();

    @Subscribe
    public void onNotice(NoticeRichBean bean) {
        posted.add(bean);
    }

    @Before
    public void listen() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        // Registration happens after sign-in and is undone in stop, so the shared default bus does
        // not keep delivering to instances from finished tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    private void push(String action, String extra) {
        // The app's package is added as the category so the broadcast matches a receiver filtered
        // on it. Idling the main looper runs the receiver and its post before the asserts.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedNotificationRefreshesTheBadgeAndOpensTheNotices() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"1\"}");

        assertEquals(1, posted.size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), opened.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the start would fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals("{\"type\":\"1\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        NoticeActivity notices = Screens.open(NoticeActivity.class, opened);
        assertTrue(Screens.texts(notices).contains("系统通知"));
    }

    @Test
    public void everyOtherPushOnlyRefreshesTheBadge() {
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"1\"}");
        // Empty extras still lead to a post; the three pushes together give three beans and no
        // started screen.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "");
        push("cn.jpush.android.intent.REGISTRATION", "");

        assertEquals(3, posted.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOpenedNotificationWithoutItsExtrasStillOpensTheNotices() {
        // A null extra must still post the bean and open the notices.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", null);

        assertEquals(1, posted.size());
        assertEquals(NoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
