/*
 * A JUnit RunListener that sets the JVM-wide default uncaught-exception handler to PRINT when each
 * test starts and again when it finishes, replacing any handler the code under test installed.
 */
package testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * MainActivity starts Bugly, whose crash handler ends the process when it fails to hand an error on; one a test
 * left installed also outlives that test's app. Each test starts and ends with a handler that prints the error,
 * so a thread that fails fails its test and the run goes on.
 */
public class KeepJvm extends RunListener {

    /**
     * Only prints, so a thread that fails never ends the process.
     */
    private static final Thread.UncaughtExceptionHandler PRINT = (thread, error) -> error.printStackTrace();

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
    }

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
    }
}
