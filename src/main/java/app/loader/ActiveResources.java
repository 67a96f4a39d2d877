/*
 * Tracks resources currently in use by key, each held through a weak reference registered on one
 * shared queue. The constructor starts a single background thread running ReferenceCleaner, which
 * blocks on that queue and hands each collected reference to cleanupActiveReference. The map is
 * touched only while synchronized on this instance. When a reference was built cacheable and still
 * holds its underlying resource, cleanup wraps that resource in a new EngineResource and passes it
 * to the listener outside the lock.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.options.Key;
import util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActiveResources {

    /**
     * The constructor sets this to false, so new references keep no strong copy of the resource.
     */
    public final boolean isMemoryCacheable;

    @VisibleForTesting
    public final HashMap<Key, ResourceWeakReference> activeResources;

    public EngineResource.ResourceListener listener;

    public final ReferenceQueue<EngineResource<?>> resourceQueue;

    public final Executor executor;

    public ActiveResources() {
        this.executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory());
        activeResources = new HashMap<>();
        resourceQueue = new ReferenceQueue<>();
        isMemoryCacheable = false;

        // The cleaner loops on resourceQueue.remove() for the life of its thread, so it must be
        // started only after the queue is assigned above.
        executor.execute(new ReferenceCleaner(this));
    }

    /**
     * When an entry for the same key already exists, it is replaced. The old reference drops its
     * resource and is cleared, so the collector will not enqueue it for cleanup later.
     */
    public synchronized void activate(Key key, EngineResource<?> resource) {
        ResourceWeakReference toPut = new ResourceWeakReference(key, resource, resourceQueue, isMemoryCacheable);
        ResourceWeakReference removed = activeResources.put(key, toPut);
        if (removed != null) {
            removed.resource = null;
            removed.clear();
        }
    }

    /**
     * The entry is removed by key under the lock, and the listener is called after the lock is
     * released. A non-cacheable reference, or one whose resource was nulled, stops right after
     * removal.
     */
    public void cleanupActiveReference(@NonNull ResourceWeakReference ref) {
        Resource<?> resource;
        synchronized (this) {
            activeResources.remove(ref.key);
            if (!ref.isCacheable || (resource = ref.resource) == null) {
                return;
            }
        }
        // The listener must be set before any cacheable reference that still holds a resource
        // reaches this point.
        EngineResource<?> newResource = new EngineResource<>(resource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }

    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Key key;
        public final boolean isCacheable;

        @Nullable
        public Resource<?> resource;

        public ResourceWeakReference(
                @NonNull Key key,
                @NonNull EngineResource<?> referent,
                @NonNull ReferenceQueue<? super EngineResource<?>> queue,
                boolean isMemoryCacheable) {
            super(referent, queue);
            Preconditions.checkNotNull(key);
            this.key = key;
            Resource<?> resource;
            // A strong copy of the resource is kept only when both the referent and the owner
            // allow memory caching; otherwise the field is null.
            if (referent.isCacheable && isMemoryCacheable) {
                resource = referent.resource;
                Preconditions.checkNotNull(resource);
            } else {
                resource = null;
            }
            this.resource = resource;
            isCacheable = referent.isCacheable;
        }
    }
}
