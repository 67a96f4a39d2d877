/*
 * Wraps a PlayListNameSort as a Comparator, narrowing its Number result to Int; any other result
 * type throws.
 */
package app.music.listeners

import java.util.Comparator

class PlayListNameComparator(sort: PlayListNameSort) : Comparator<Any> {
    val function: Function2<Any?, Any?, Any?> = sort

    override fun compare(obj1: Any, obj2: Any?): Int {
        return (function.invoke(obj1, obj2) as Number).toInt()
    }
}
