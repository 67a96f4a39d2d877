/*
 * Runs a block with two continuations and turns its outcome into a return value: a direct
 * suspension passes straight through, and any other result goes through
 * continuation.processResult, whose state becomes a suspension, a rethrown exception or an
 * unwrapped value.
 */
package app.coroutine

import job.CompletionFailure
import job.CoroutineResults
import scope.Continuation2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * a safe invoke for calling block()
 */
object SafeInvoker {
    @JvmStatic
    fun invokeAndResume(continuation: Continuation2, target: Continuation2, block: (Continuation2, Continuation2) -> Any?): Any? {
        val result = try {
            // The arguments are passed as target first, then continuation.
            block(target, continuation)
        } catch (t: Throwable) {
            // A throw from block is wrapped rather than propagated, so processResult sees it
            // before it can be rethrown below.
            CompletionFailure(false, t)
        }
        // COROUTINE_SUSPENDED is returned as it is
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        return when (val state = continuation.processResult(result)) {
            CoroutineResults.SUSPENDED_MARKER -> COROUTINE_SUSPENDED
            is CompletionFailure -> throw state.exception
            else -> CoroutineResults.unwrapState(state)
        }
    }
}
