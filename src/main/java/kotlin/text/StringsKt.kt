/*
 * Provides single-letter string helpers, each fixing some arguments of one standard text function:
 * character and suffix tests, indexOf with defaults, zero padding, a case-insensitive match
 * against "Infinity", bracket repetition, replacement by '/', splitting, prefix tests and
 * substring extraction around '$' or '.'.
 */
@file:JvmName("StringsKt")

package kotlin.text

fun String.a(char: Char) : Boolean {
    return StringsKt__StringsKt.contains(this, char, false)
}

fun String.b(): String {
    // Drops the first character; an empty string stays empty.
    return this.drop(n = 1)
}

fun CharSequence.c(char: Char): Boolean {
    return StringsKt__StringsKt.endsWith(this, char, false)
}

fun String.d(suffix: String): Boolean {
    return StringsKt__StringsJVMKt.endsWith(this, suffix, false)
}

// mask flags the arguments that take their default value
fun CharSequence.e(char: Char, startIndex: Int, mask: Int): Int {
    return StringsKt__StringsKt.`indexOf$default`(this, char, startIndex, false, mask, null)
}

fun String.f(length: Int): String {
    // Pads on the left with zeros up to length; e.g. "7".f(3) gives "007", and longer strings come
    // back unchanged.
    return StringsKt__StringsKt.padStart(this, length, '0')
}

fun String.g(otherOffset: Int, length: Int) : Boolean {
    // Compares length characters of this string, starting at otherOffset, with the start of
    // "Infinity", ignoring case; e.g. "-inf".g(1, 3) is true.
    return StringsKt__StringsJVMKt.regionMatches(this,otherOffset,"Infinity",0, length, true)
}

fun Int.h(): String {
    // Repeats "[]" this many times, e.g. 2 gives "[][]"; a negative count throws
    // IllegalArgumentException.
    return StringsKt__StringsJVMKt.repeat("[]", this)
}

fun String.i(oldChar: Char): String {
    return StringsKt__StringsJVMKt.replace(this, oldChar, '/', false)
}

fun String.j(oldValue: String): String {
    return StringsKt__StringsJVMKt.replace(this, oldValue, "/", false)
}

fun String.k(vararg char: Char): List<String> {
    // A limit of 0 means no limit, so every delimiter splits and empty pieces are kept.
    return StringsKt__StringsKt.split(this, char, false, 0)
}

fun String.l(vararg string: String): List<String> {
    return StringsKt__StringsKt.split(this, string, false, 0)
}

fun CharSequence.m(): Boolean {
    return StringsKt__StringsKt.startsWith(this, '-', false)
}

fun String.n(prefix: String): Boolean {
    return StringsKt__StringsJVMKt.startsWith(this, prefix, false)
}

fun String.o(): String {
    // When there is no '$', the whole string is returned.
    return StringsKt__StringsKt.substringAfter(this, '$', this)
}

fun String.p(delimiter: String): String {
    return StringsKt__StringsKt.substringAfter(this, delimiter, this)
}

fun String.q(): String {
    // Returns an empty string when there is no '.', whereas r returns the whole string; both turn
    // "a.b.C" into "C".
    return StringsKt__StringsKt.substringAfterLast(this, '.', "")
}

fun String.r(): String {
    return StringsKt__StringsKt.substringAfterLast(this, '.', this)
}

fun String.s(): String {
    // For example, "a.b.c" gives "a.b".
    return StringsKt__StringsKt.substringBeforeLast(this, ".", this)
}

fun String.t(): CharSequence {
    return StringsKt__StringsKt.trim(this)
}

fun String.u(): String {
    // Uses the default "|" margin: each line loses its leading whitespace and the "|", and blank
    // first and last lines are dropped.
    return StringsKt__IndentKt.`trimMargin$default`(this, null, 1, null)
}
