/*
 * Missing class of the app, written from its one caller: MainActivity runs new EmptyTask(null) in
 * the background once its start-up is done. The task holds nothing to do; the argument is an
 * optional step run when it runs.
 */
package com.peldalix.client.presenter;

public class EmptyTask implements Runnable {

    private final Runnable then;

    public EmptyTask(Runnable then) {
        this.then = then;
    }

    @Override
    public void run() {
        if (then != null) {
            then.run();
        }
    }
}
