package testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * MainActivity starts Bugly, whose crash handler ends the process unless a handler was there before it.
 * The test JVM has one from the start, so a background thread that fails prints its error and the run goes on.
 */
public class KeepJvm extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}
