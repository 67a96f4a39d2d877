/*
 * Wraps a two-argument compare function as a Comparator so that sortWith can take it.
 */
package app.music.listeners

import java.util.Comparator

class FunctionComparator(private val function: (Any?, Any?) -> Int): Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return function(p0, p1)
    }
}
