/*
 * Pairs a coroutine context with a Throwable. Every CoroutineContext operation forwards to the
 * delegate, while cause is only kept as a public field on this object.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;

/**
 * Exception context.
 */
public final class ExceptionContext implements CoroutineContext {

    /**
     * The Cause.
     */
    @JvmField public final Throwable cause;
    public final CoroutineContext delegate;

    /**
     * Instantiates a new Exception context.
     *
     * @param delegate context delegate
     * @param cause exception cause
     */
    public ExceptionContext(CoroutineContext delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // fold and get see only the delegate's elements, so cause is never reachable as a context
        // element.
        return delegate.fold(initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Returns the delegate's combined context unwrapped, so cause is not carried into the
        // result.
        return delegate.plus(context);
    }
}
