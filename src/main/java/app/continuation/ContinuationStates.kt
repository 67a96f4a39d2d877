/*
 * Holds the shared sentinel symbols that ContinuationState compares by identity, plus a
 * three-argument function that always returns null.
 */
package app.continuation

import k7.Symbol

object ContinuationStates {
    @JvmField
    val stateReg = Symbol("STATE_REG")
    @JvmField
    val stateCompleted = Symbol("STATE_COMPLETED")
    @JvmField
    val stateCancelled = Symbol("STATE_CANCELLED")

    val noOpFunction3: (Any?, Any?, Any?) -> Any?

    init {
        noOpFunction3 = { _: Any?, _: Any?, _: Any? ->
            null
        }
    }
}
