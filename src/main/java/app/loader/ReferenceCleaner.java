package app.loader;

public final class ReferenceCleaner implements Runnable {

    private final ActiveResources owner;

    public ReferenceCleaner(ActiveResources owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (; ; ) {
            try {
                // Blocks until a tracked EngineResource is garbage collected, then drops its
                // entry.
                owner.cleanupActiveReference((ActiveResources.ResourceWeakReference) owner.resourceQueue.remove());
            } catch (InterruptedException e) {
                // An interrupt ends the thread; the flag stays set for its owner.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
