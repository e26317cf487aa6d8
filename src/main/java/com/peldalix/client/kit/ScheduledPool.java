/*
 * Two threads serve every task here, so two long tasks running at once hold back all others; the
 * pool starts when the class is first used.
 */
package com.peldalix.client.kit;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One scheduler shared by the screens that poll or wait in the background (live status polling,
 * reconnect timeouts). Its tasks run off the main thread.
 */
public class ScheduledPool {

    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
}
