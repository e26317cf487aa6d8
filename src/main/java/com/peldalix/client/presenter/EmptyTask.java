/*
 * A background task with nothing of its own to do; the step passed in, if any, runs when it runs.
 */
package com.peldalix.client.presenter;

public class EmptyTask implements Runnable {

    private final Runnable then;

    public EmptyTask(Runnable then) {
        this.then = then;
    }

    @Override
    public void run() {
        // A null step is allowed and makes run do nothing. The step runs on whatever thread calls
        // run.
        if (then != null) {
            then.run();
        }
    }
}
