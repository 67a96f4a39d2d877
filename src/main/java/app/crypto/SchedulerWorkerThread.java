/*
 * A worker thread owned by a SchedulerPool. It takes a permit from the pool and drains its
 * BlockingQueue of PrioritizedTask items, exiting after an idle wait of up to 30 seconds leaves
 * the queue still empty. stopWorker returns the permit, wakes waiters on the pool lock and clears
 * whichever pool slot, worker or network, refers to this thread.
 */
package app.crypto;

import android.os.Process;

import androidx.annotation.GuardedBy;

import java.util.concurrent.BlockingQueue;

public final class SchedulerWorkerThread extends Thread {
    public final BlockingQueue taskQueue;
    public final Object lifecycleLock;
    @GuardedBy("threadLifeCycleLock")
    public boolean running = false;
    public final SchedulerPool owner;

    public SchedulerWorkerThread(SchedulerPool schedulerPool, String str, BlockingQueue blockingQueue) {
        super();
        this.owner = schedulerPool;
        h2.g.h(blockingQueue);
        this.lifecycleLock = new Object();
        this.taskQueue = blockingQueue;
        setName(str);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // An interrupt while waiting for a permit is logged and the acquire is retried, so the
        // loop below never starts without a permit.
        boolean z = false;
        while (!z) {
            try {
                this.owner.permits.acquire();
                z = true;
            } catch (InterruptedException e) {
                SchedulerPool schedulerPool = this.owner;
                String threadName = String.valueOf(getName());
                schedulerPool.app.getLogger().error.log(e, threadName.concat(" was interrupted"));
            }
        }
        try {
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PrioritizedTask prioritizedTask = (PrioritizedTask) this.taskQueue.poll();
                if (prioritizedTask != null) {
                    // Tasks not marked highPriority run at priority 10. High-priority tasks get
                    // back the priority the thread started with, which undoes an earlier drop.
                    Process.setThreadPriority(true != prioritizedTask.highPriority ? 10 : threadPriority);
                    prioritizedTask.run();
                } else {
                    synchronized (this.lifecycleLock) {
                        // Re-checks under the lock so that a task arriving after poll() is run
                        // instead of waited past.
                        if (this.taskQueue.peek() == null) {
                            this.owner.getClass();
                            try {
                                this.lifecycleLock.wait(30000);
                            } catch (InterruptedException e2) {
                                SchedulerPool schedulerPool2 = this.owner;
                                String threadName2 = String.valueOf(getName());
                                schedulerPool2.app.getLogger().error.log(e2, threadName2.concat(" was interrupted"));
                            }
                        }
                    }
                    // The final empty check runs under owner.lock, the same lock stopWorker takes,
                    // so deciding to exit and clearing the pool slot happen in one critical
                    // section.
                    synchronized (this.owner.lock) {
                        if (this.taskQueue.peek() == null) {
                            stopWorker();
                            return;
                        }
                    }
                }
            }
        } finally {
            stopWorker();
        }
    }

    public final void stopWorker() {
        synchronized (this.owner.lock) {
            // running becomes true after the first call, so the stopWorker in finally that follows
            // the return above does not release a second permit.
            if (!this.running) {
                this.owner.permits.release();
                this.owner.lock.notifyAll();
                SchedulerPool schedulerPool = this.owner;
                if (this == schedulerPool.worker) {
                    schedulerPool.worker = null;
                } else if (this == schedulerPool.network) {
                    schedulerPool.network = null;
                } else {
                    schedulerPool.app.getLogger().warning.log("Current scheduler thread is neither worker nor network");
                }
                this.running = true;
            }
        }
    }
}
