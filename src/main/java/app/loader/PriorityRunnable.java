/*
 * Wraps a runnable so that the thread running it first drops to Android's background priority.
 */
package app.loader;

import android.os.Process;

public final class PriorityRunnable implements Runnable{

    private final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The lower priority applies to the calling thread and stays in effect after run returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
