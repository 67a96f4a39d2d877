/*
 * Starts a suspending two-argument function as a coroutine. It builds the coroutine without
 * interception, wraps it with the interceptor from the completion's context, and then resumes it
 * once with Unit through the cancellable resume path.
 */
package app.coroutine;

import coroutinebase.Completion;
import coroutinedispatch.CoroutineResumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter {
    /**
     * The receiver becomes the function's first argument, and the completion receives the
     * coroutine's final result or failure.
     */
    public static void startCoroutine(Function2 function, Completion receiver, Completion completion) {
        try {
            CoroutineResumer.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable e) {
            // A failure while starting is reported to the completion and rethrown
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }
}
