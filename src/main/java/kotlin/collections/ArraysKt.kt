/*
 * Provides thin extension wrappers: copyInto for object, Int, Short and Long arrays forwards to
 * the standard JVM array copy, e fills an IntArray with -1, and f appends an array to a builder
 * inside angle brackets.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

@SinceKotlin("1.3")
fun Array<Any>.copyInto(destination: Array<Any>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    // Copies source indices startIndex until endIndex into destination from destinationOffset;
    // e.g. startIndex 1, endIndex 3, offset 0 copies elements 1 and 2 into slots 0 and 1.
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun IntArray.copyInto(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun ShortArray.copyInto(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun LongArray.copyInto(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
}

fun IntArray.e() : Unit {
    this.fill(-1)
}

fun Array<out Any?>.f(builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    // Uses the default comma-and-space separator; e.g. [1, 2] appends <1, 2>, and an empty array
    // appends <>.
    joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}
