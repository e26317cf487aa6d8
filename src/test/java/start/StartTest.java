/*
 * Drives the app the way a device would after launch: the manifest's launcher intent is built into
 * an activity, settled and recorded, and whatever that activity started next is opened the same
 * way, for at most six screens. settle() advances real time and the main looper's clock together
 * so network replies and splash timers can fire. record() writes each screen's texts and a drawing
 * of its window, using collectTexts() to walk the view tree.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity against the backend stand-in and its default data,
 * follows the app from screen to screen as it moves on by itself, and writes what each screen shows
 * (activity, visible texts, and a PNG) under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Relative to the working directory; files with the same name are overwritten on each run.
     */
    private static final File OUT = new File("target/start");

    @Test
    public void theAppStartsAndMovesOnFromItsLauncher() throws Exception {
        BackendStandIn.start();
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        // Stops after six screens even if the app keeps moving, or earlier when a screen starts
        // nothing and intent becomes null; with no launcher the loop never runs and the size check
        // below fails.
        for (int i = 0; intent != null && i < 6; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume into view, so its layout
            // is attached before settling.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            screens.add(type.getSimpleName());
            record(activity, i);
            // Only the first start the activity made is followed; any later ones stay unread.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(screens.size() > 1);
        // Moving on means at least two screens, with the last of another class than the first.
        assertNotEquals(screens.get(0), screens.get(screens.size() - 1));
    }

    /** Lets background requests finish and the main thread run what they posted, and the screen's timers. */
    private static void settle() throws InterruptedException {
        // Forty rounds of a 50 ms sleep and 250 ms of looper time give about 2 s of real time for
        // background threads and 10 s of main-thread clock for delayed posts.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void record(Activity activity, int index) throws Exception {
        // Index 3 gives a name starting 03-, so the files sort in the order the screens were
        // visited.
        String name = String.format("%02d-%s", index, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collectTexts(root, texts);
        try (FileWriter out = new FileWriter(new File(OUT, name + ".txt"))) {
            out.write(texts.toString());
        }
        // A window that has not been laid out has zero size, so a 480 by 800 bitmap is drawn
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
