/*
 * Continuation that reports the empty coroutine context and discards any result it is resumed
 * with. It holds no state, so one static instance is shared.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
	
	public static final EmptyContinuation instance = new EmptyContinuation();

	public final static EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

	@Override
	public CoroutineContext getContext() {
	    return emptyContext;
	}

	@Override
	public void resumeWith(Object result) {
	}
}
