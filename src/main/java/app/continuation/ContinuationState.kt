/*
 * Keeps a lock-free state machine in one volatile field, which can hold null, a ContinuationStates
 * sentinel, an Incomplete marker, a CancelledState, or an immutable list of waiters. Both
 * tryAddWaiter and cancel reread the field and retry compareAndSet, so a caller that loses a race
 * starts over from the new value. tryResume and invoke are thin adapters onto those two methods.
 * Appending builds a new list, because compareAndSet compares by identity.
 */
package app.continuation

import f7.CancelHandler
import f7.Incomplete
import f7.TrySelectDetails
import k7.Waiter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ContinuationState<R> : CancelHandler(), Cancellable, TrySelectDetails {
    /**
     * Must stay volatile, because AtomicReferenceFieldUpdater.newUpdater rejects non-volatile
     * fields.
     */
    @Volatile
    private var state: Any? = null

    /**
     * Returns 1 when select joins the waiter list, 2 when the state is cancelled, and 3 when it is
     * completed or a CancelledState; any other value, including the initial null, reaches error.
     */
    fun tryAddWaiter(select: Any?): Int {
        while (true) {
            val cur = state
            when {
                // the state is being changed; read it again
                cur is Incomplete -> {}
                cur == ContinuationStates.stateCompleted || cur is ContinuationState<*>.CancelledState -> return RESUME_CANCEL
                cur == ContinuationStates.stateCancelled -> return WAITER_CANCELLED
                // For example, stateReg plus waiter A becomes the one-element list [A].
                cur == ContinuationStates.stateReg -> {
                    val list = listOf(select)
                    if (stateUpdater.compareAndSet(this, cur, list)) {
                        return WAITER_ADDED
                    } else if (stateUpdater.get(this) === cur) {
                        continue
                    }
                }

                cur is List<*> -> {
                    val newList = cur as List<Any?> + select
                    if (stateUpdater.compareAndSet(this, cur, newList)) {
                        return WAITER_ADDED
                    } else if (stateUpdater.get(this) === cur) {
                        continue
                    }
                }

                else -> error("Unexpected state: $cur")
            }
        }
    }

    /**
     * Replaces every state except completion with stateCancelled, including a waiter list;
     * exception is not stored.
     */
    override fun cancel(exception: Throwable?) {
        while (true) {
            val curState = state
            if (curState === ContinuationStates.stateCompleted) return
            if (stateUpdater.compareAndSet(
                    this,
                    curState,
                    ContinuationStates.stateCancelled
                )
            ) {
                return
            }
            if (stateUpdater.get(this) === curState) continue
        }
    }

    override fun onCancellation(waiter: Waiter<*>, ordinal: Int) {

    }

    override val context: CoroutineContext?
        get() =null

    override fun invoke(cause: Any?) {
        cancel(cause as Throwable?)
    }

    /**
     * True only for WAITER_ADDED; idempotent is ignored.
     */
    override fun tryResume(indicator: Any?, idempotent: Any?): Boolean = tryAddWaiter(indicator) == WAITER_ADDED


    inner class CancelledState()

    companion object {
        private const val WAITER_ADDED = 1
        private const val WAITER_CANCELLED = 2
        private const val RESUME_CANCEL = 3

        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<ContinuationState<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ContinuationState::class.java,
                Any::class.java,
                ContinuationState<*>::state.name
            )

    }
}
