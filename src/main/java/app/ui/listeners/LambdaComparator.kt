/*
 * Adapts a two-argument function to Comparator, passing both values unchanged.
 */
package app.ui.listeners

import java.util.Comparator

class LambdaComparator(val compareFunction: (o1: Any?, o2: Any?) -> Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareFunction(o1, o2)
    }
}
