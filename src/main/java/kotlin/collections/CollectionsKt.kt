/*
 * Extension wrappers that each forward to one standard collection helper: bulk add from an
 * iterable or sequence, drop, filterNotNull, last, minOrNull, plus, toSet and predicate-based
 * retainAll, plus joinTo and joinToString shortcuts named f and g.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.EnumSet
import kotlin.sequences.Sequence

fun <T> MutableCollection<in T>.addAll(source: Iterable<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(this, source)
}

fun <T: Any> MutableCollection<in T>.addAll(source: Sequence<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(this, source)
}

@PublishedApi
internal fun Iterable<*>.c(): Int {
    // Gives the receiver's size when it is a Collection and 10 otherwise, which is useful for
    // presizing a result list.
    return CollectionsKt__IterablesKt.collectionSizeOrDefault(this, 10)
}

fun <T> List<T>.drop(n: Int): List<T> {
    return CollectionsKt___CollectionsKt.drop(this, n)
}

fun <T: Any> ArrayList<T?>.filterNotNull(): List<T> {
    return CollectionsKt___CollectionsKt.filterNotNull(this)
}

fun List<*>.f(builder: StringBuilder, separator: String): Appendable {
    // Appends the elements with the given separator and no prefix or postfix, and returns the same
    // builder; e.g. [a, b] with ";" appends a;b.
    return this.joinTo(buffer = builder, separator = separator)
}

// mask flags the arguments that take their default value
fun <T> Iterable<T>.g(separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): String {
    return CollectionsKt___CollectionsKt.`joinToString$default`(this, separator, prefix, postfix, 0, null, transform, mask, null)
}

fun <T> ArrayList<T>.last(): T {
    // Throws NoSuchElementException when the list is empty.
    return CollectionsKt___CollectionsKt.last(this)
}

@SinceKotlin("1.4")
fun <T:  Comparable<T>> ArrayList<T>.minOrNull(): T? {
    return CollectionsKt___CollectionsKt.minOrNull_3(this)
}

fun <T> List<T>.plus(elements: List<T>): List<T> {
    return CollectionsKt___CollectionsKt.plus(this, elements)
}

fun <T : Enum<T>> EnumSet<T>.retainAll(elements: (T) -> Boolean) {
    // Removes every element for which the predicate returns false.
    CollectionsKt__MutableCollectionsKt.retainAll(this, elements)
}

fun <T> List<T>.toSet(): Set<T> {
    return CollectionsKt___CollectionsKt.toSet(this)
}
