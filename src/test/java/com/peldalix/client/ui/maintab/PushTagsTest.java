/*
 * Signs in with a chosen role, opens screens and reads the push state back from static fields on
 * JPushInterface through reflection. tagsOf is the shared step: it signs in, opens the main screen
 * and returns the tag set, so every test starts from a user whose alias and tags are in place. A
 * user id is stored in preferences before each test.
 */
package com.peldalix.client.ui.maintab;

import android.app.Application;
import android.widget.Switch;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.UserSession;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.ui.version243.Settingv242Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push alias and tags: the login screen stops push, the main screen resumes it and tags the user by role, logout and the settings switch clear them. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        Screens.backend();
        // The stored user id equals the account's mobile, which the alias is later expected to
        // match.
        SharedPrefsUtil.putValue("userID", "13800000000");
    }

    private static String alias() {
        return ReflectionHelpers.getStaticField(JPushInterface.class, "alias");
    }

    private static Set<String> tags() {
        return ReflectionHelpers.getStaticField(JPushInterface.class, "tags");
    }

    /**
     * Each call replaces the signed-in account; only isadmin and code change, and those two choose
     * the tag.
     */
    private Set<String> tagsOf(int isadmin, String code) {
        Screens.signIn("{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\",\"realname\":\"小美\",\"isadmin\":" + isadmin
                + ",\"code\":\"" + code + "\",\"fgViprules\":0,\"fgVipgoods\":0,\"loginToken\":\"tk\"}");
        Screens.open(MainActivity.class);
        return tags();
    }

    @Test
    public void theMainScreenResumesPushAndTagsTheUserByRole() {
        // Push is stopped first so the test shows the main screen turning it back on.
        JPushInterface.stopPush(app);
        // Worked cases: isadmin 1 gives peldalix0, isadmin 0 with code A1 gives peldalix1, and
        // isadmin 0 with code A gives peldalix2.
        assertEquals(Collections.singleton("peldalix0"), tagsOf(1, "A1"));
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("13800000000", alias());
        assertEquals(Collections.singleton("peldalix1"), tagsOf(0, "A1"));
        assertEquals(Collections.singleton("peldalix2"), tagsOf(0, "A"));
    }

    @Test
    public void theLoginScreenStopsPushAndLogoutClearsAliasAndTags() {
        tagsOf(0, "");

        // Logout alone clears alias and tags; stopping push is left to the login screen opened
        // next.
        new UserSession().logout2(app);
        assertNull(alias());
        assertTrue(tags().isEmpty());
        Screens.open(LoginActivity.class);
        assertTrue(JPushInterface.isPushStopped(app));
    }

    @Test
    public void theSettingsSwitchStopsPushWithItsAliasAndResumesIt() {
        tagsOf(0, "");
        Settingv242Activity settings = Screens.open(Settingv242Activity.class);
        Switch push = settings.findViewById(R.id.switch_bt);
        // The switch starts on because the main screen left push running.
        assertTrue(push.isChecked());

        push.performClick();
        assertTrue(JPushInterface.isPushStopped(app));
        assertNull(alias());
        assertTrue(tags().isEmpty());
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
