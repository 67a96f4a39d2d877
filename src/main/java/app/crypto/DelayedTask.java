/*
 * A Runnable holding a delay and a start time for its StorageController; when run, it submits a
 * DelayedAction wrapping itself to the runtime's scheduler.
 */
package app.crypto;

public final class DelayedTask implements Runnable {
    public final long delayMillis;
    public final long startMillis;
    public final StorageController owner;

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.runtime.scheduler.get().execute(new DelayedAction(this));
    }

    public DelayedTask(StorageController storageController, long j, long j2) {
        this.owner = storageController;
        this.delayMillis = j;
        this.startMillis = j2;
    }
}
