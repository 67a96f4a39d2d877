/*
 * Wraps a provider so its value is computed once, cached, and shared by all later get calls on any
 * thread. The cache field starts at a private sentinel, the first get fills it while holding the
 * instance lock and then drops the delegate, and later calls read only the volatile field.
 */
package util.scoped;

import provider.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A private sentinel, not null, marks "not yet computed", so a delegate that returns null is
     * cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so the null written after caching is seen by other threads; nothing reads it once
     * value is set.
     */
    public volatile Provider<T> provider;
    public volatile Object value;

    public ScopedProvider(ProviderFactory delegate) {
        this.value = UNINITIALIZED;
        this.provider = delegate;
    }

    public static Provider wrap(ProviderFactory delegate) {
        // Returning an existing ScopedProvider as is keeps a double wrap from adding a second
        // cache layer.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<>(delegate);
    }

    @Override
    public T get() {
        Object result = this.value;
        // Double-checked locking: the delegate is queried once and then released
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.value;
                if (result == UNINITIALIZED) {
                    // The delegate may call back into get on this thread, as the lock is
                    // reentrant, and so store a value before this line returns.
                    result = this.provider.get();
                    // If that nested call stored a different object, this throws; the same object,
                    // or no nested call, passes.
                    checkRecursion(this.value, result);
                    this.value = result;
                    // Dropping the delegate lets it be garbage collected; it is never needed
                    // again, as value is no longer the sentinel.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }

    public static void checkRecursion(Object currentValue, Object newValue) {
        // For example, a nested call caching A followed by an outer result of B throws, while A
        // and A passes.
        if (currentValue != UNINITIALIZED && currentValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentValue + " & " + newValue + ". This is likely due to a circular dependency.");
        }
    }
}
