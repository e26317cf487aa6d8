/*
 * Gives every screen test the same helpers. backend() readies BackendStandIn, and signIn() writes
 * a login into SharedPrefsUtil and into the App and MainActivity user fields. open() builds an
 * activity and settles it, while texts(), form() and networkChange() read back what a screen
 * showed, sent or started. settle() must follow any step that starts requests or posts work,
 * because Robolectric's main looper runs only when told to and replies arrive on other threads.
 */
package testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.services.HXService;
import com.peldalix.client.ui.maintab.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the backend stand-in, a signed-in user, opening a screen and letting it settle. */
public final class Screens {

    private Screens() {
    }

    /** The backend stand-in on its default data, with no answers or requests left from another test. */
    public static BackendStandIn backend() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.reset();
        return backend;
    }

    /** Lets background requests finish and the main thread run what they posted, and the screen's timers. */
    public static void settle() {
        // Twenty rounds of a 30 ms sleep and 200 ms of looper time give about 0.6 s of real time
        // for background threads and 4 s of main-thread clock, so a delay longer than that stays
        // pending.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the sleep cleared; the loop still goes on
                // running the looper.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Saves a login as LoginActivity does after a successful login, and marks this version as seen. */
    public static LoginResults.ObjBean signIn(String objJson) {
        // The JSON is parsed and written back out with Gson, so the saved text holds only the
        // fields ObjBean knows, in Gson's form.
        LoginResults.ObjBean user = new Gson().fromJson(objJson, LoginResults.ObjBean.class);
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(user));
        SharedPrefsUtil.putValue("userID", user.getMobile());
        SharedPrefsUtil.putValue("lastVersion", String.valueOf(VersionUtil.getVersionCode(RuntimeEnvironment.getApplication())));
        App.getInstance().loginBean = user;
        // App.currentUser keeps only the id, store and the two VIP flags, taken from the same
        // parsed login.
        App.currentUser = new UserInfo(user.getId(), user.getStoreid(), user.getFgViprules(), user.getFgVipgoods());
        MainActivity.currentUser = user;
        return user;
    }

    /** A customer of store 7. */
    public static LoginResults.ObjBean signInCustomer() {
        return signIn("{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\",\"realname\":\"小美\",\"isadmin\":0,\"code\":\"\",\"fgViprules\":0,\"fgVipgoods\":0,\"loginToken\":\"tk\"}");
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume into view; settle then lets
        // what those steps started finish before the test looks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        // The default intent carries no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Sends the system's connectivity broadcast and returns the HXService start it led to, or null. */
    public static Intent networkChange() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers the broadcast reached, so any service start they make is queued
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Each read removes a start from the queue, so starts of other services are discarded and
        // a later call sees only newer ones.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // Implicit starts have no component and are skipped.
            if (started.getComponent() != null && HXService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** The texts the screen shows, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is hidden itself or through an ancestor adds nothing from its whole subtree;
        // texts come out depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The fields of a url-encoded form the app sent. */
    public static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        // clone() reads a copy, so the recorded body stays whole and form can be called on the
        // same request again.
        String body = request.getBody().clone().readUtf8();
        // For uid=42&status=3 this gives uid 42 and status 3 in the order sent; an empty body
        // gives an empty map, and a repeated name keeps its last value.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            // Limit 2 keeps any further = in the value, and a pair with no = gets an empty value.
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }
}
