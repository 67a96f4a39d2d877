/*
 * Bundles a key handler for Poly1305 keys with static helpers: coroutine builders (async, launch,
 * withContext), a table-driven length decoder and CRC-checked field parser over a BufferReader, a
 * flag-gated logger, and a Poly1305 MAC built from 26-bit limbs. The instance methods only cast
 * their argument and delegate to Poly1305Primitive or Releasable. The companion helpers share no
 * mutable state. The only fixed call order is inside tryReadField, whose reads must follow the
 * header layout. poly1305Mac relies on readLimb26, readLe32 and writeLe32 for every byte
 * conversion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crypto

import app.config.ConfigRegistry
import app.coroutine.CoroutineStarter
import app.coroutine.SafeInvoker
import app.coroutine.impl.CompletionFailure
import app.coroutine.impl.ContextElement
import app.coroutine.impl.ContextUtils
import app.coroutine.impl.CoroutineResults
import app.coroutine.impl.CoroutineScopeLike
import app.coroutine.impl.DeferredCoroutine
import app.coroutine.impl.DispatchedCoroutine
import app.coroutine.impl.Dispatchers
import app.coroutine.impl.LazyStandaloneCoroutine
import app.coroutine.impl.MergeContextFunction
import app.coroutine.impl.StandaloneCoroutine
import app.coroutine.impl.ThreadLocalCoroutine
import app.coroutine.scope.Scope
import app.coroutine.scope.ScopedCoroutine
import app.coroutine.scope.ThreadContextStore
import app.render.BufferReader
import app.render.CrcTables
import app.render.DebugFlags
import app.render.FieldSpec
import app.render.KeyFactory
import app.render.Logger
import app.render.PolyKey
import app.render.Poly1305Primitive
import app.render.PrimitiveWrapper
import app.render.Releasable
import app.render.ResultHolder
import app.render.TagFactoryBase
import java.security.GeneralSecurityException
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended

class Poly1305Provider : KeyTypeHandler, PrimitiveWrapper, KeyFactory {

    /**
     * The value read from Registry.keyTypes is discarded, so the getter returns only the current
     * configuration value.
     */
    override val provider: Any
        get() {
            Registry.keyTypes
            return ConfigRegistry.instance.current().value()
        }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: SerializedKey): Poly1305Primitive {
        // A key that is not a PolyKey fails the cast with ClassCastException, not
        // GeneralSecurityException.
        return Poly1305Primitive(key as PolyKey)
    }

    /**
     * The argument must be a Releasable, so null or any other type fails the cast before anything
     * is released.
     */
    override fun release(result: Any?) {
        (result as Releasable).releaseResources()
    }

    /**
     * default, fastAccess and defaultInstance are three separately constructed objects, so
     * identity checks between them are false.
     */
    companion object {
        @JvmField
        val default = Poly1305Provider()

        @JvmField
        val fastAccess = Poly1305Provider()

        @JvmField
        val tagFactory = TagFactoryBase()

        @JvmField
        val defaultInstance = Poly1305Provider()

        @JvmStatic
        fun async(
            scope: Scope,
            block: Function2<Any?, Continuation<Any?>, Any?>
        ): DeferredCoroutine<Any?> {
            val context = EmptyCoroutineContext
            // The scope's context is merged with an empty context, and then the default dispatcher
            // is added when no interceptor is present, so every deferred coroutine has one.
            val merged = ContextUtils.mergeContexts(scope.coroutineContext, context, true)
            val dispatcher = Dispatchers.defaultDispatcher
            val finalContext = if (merged !== dispatcher && merged[ContinuationInterceptor] == null)
                merged.plus(dispatcher) else merged
            val coroutine = DeferredCoroutine<Any?>(finalContext, true)
            // The start mode is fixed at 1, and the coroutine is both the receiver and the
            // completion for block.
            coroutine.start(1, coroutine, block)
            return coroutine
        }

        @JvmStatic
        fun launch(
            scope: CoroutineScopeLike,
            element: ContextElement?,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            flags: Int
        ): StandaloneCoroutine {
            var context: CoroutineContext? = element
            // Bit 1 of flags discards element entirely, and bit 2 picks start mode 1 over 0. For
            // example, flags = 3 gives an empty extra context and start = 1, while flags = 0 keeps
            // element and uses start = 0.
            if ((flags and 1) != 0) {
                context = EmptyCoroutineContext
            }
            val start = if ((flags and 2) != 0) 1 else 0
            var merged = ContextUtils.mergeContexts(scope.coroutineContext, context, true)
            val dispatcher = Dispatchers.defaultDispatcher
            if (merged !== dispatcher && merged[ContinuationInterceptor] == null) {
                merged = merged.plus(dispatcher)
            }
            val coroutine: StandaloneCoroutine = if (start == 2) {
                LazyStandaloneCoroutine(merged, block)
            } else {
                StandaloneCoroutine(merged, true)
            }
            coroutine.start(start, coroutine, block)
            return coroutine
        }

        @JvmStatic
        fun withContext(
            context: CoroutineContext,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            continuation: Continuation<Any?>
        ): Any? {
            val oldContext = continuation.context
            // If no element of context passes the copyable check, a plain plus suffices. Otherwise
            // mergeContexts with false is used to combine the contexts.
            val hasCopyable: Boolean = context.fold(false, MergeContextFunction.copyableCheck)
            val newContext = if (!hasCopyable) {
                oldContext.plus(context)
            } else {
                ContextUtils.mergeContexts(oldContext, context, false)
            }
            // This runs before any of the three start paths, so each path sees the same activity
            // check.
            ActiveChecks.ensureActive(newContext)
            val result: Any?
            if (newContext === oldContext) {
                val coroutine = ScopedCoroutine(continuation, newContext)
                result = CoroutineStarter.startUndispatched(coroutine, coroutine, block)
            } else {
                val key = ContinuationInterceptor
                // A different interceptor forces a dispatched start. The loop below then races the
                // block's completion for the decision field.
                if (newContext[key] != oldContext[key]) {
                    val coroutine = DispatchedCoroutine(continuation, newContext)
                    SafeInvoker.startCancellable(block, coroutine, coroutine)
                    val updater = DispatchedCoroutine.decisionUpdater
                    var suspended = false
                    // 0 = undecided, 1 = suspended, 2 = already resumed
                    while (true) {
                        // Seeing 2 means block already finished, so its state is returned
                        // directly. Seeing 1 here is an error, and winning the 0 to 1 swap means
                        // the caller must suspend.
                        val decision = updater.get(coroutine)
                        if (decision != 0) {
                            if (decision != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            break
                        }
                        if (DispatchedCoroutine.decisionUpdater.compareAndSet(coroutine, 0, 1)) {
                            suspended = true
                            break
                        }
                    }
                    if (suspended) {
                        result = COROUTINE_SUSPENDED
                    } else {
                        // The completed state is unboxed, and a CompletionFailure is turned back
                        // into its thrown cause instead of being returned.
                        result = CoroutineResults.unbox(coroutine.state())
                        if (result is CompletionFailure) {
                            throw result.cause
                        }
                    }
                } else {
                    // Same interceptor but other elements changed: thread context values are
                    // swapped in for the undispatched run and restored in finally, even if block
                    // throws.
                    val coroutine = ThreadLocalCoroutine(continuation, newContext)
                    val scopeContext = coroutine.scopeContext
                    val oldState = ThreadContextStore.update(scopeContext, null)
                    result = try {
                        CoroutineStarter.startUndispatched(coroutine, coroutine, block)
                    } finally {
                        ThreadContextStore.restore(scopeContext, oldState)
                    }
                }
            }
            // Only a suspended result is reported to the probe, and immediate results pass
            // straight through.
            if (result === COROUTINE_SUSPENDED) {
                probeCoroutineSuspended(continuation)
            }
            return result
        }

        @JvmStatic
        fun lengthForCode(code: Int, buffer: BufferReader): Int {
            // Worked values: code 1 gives 192, code 3 gives 0x240 shl 1 = 1152, code 8 gives 256,
            // and code 15 gives 0x100 shl 7 = 32768. Codes 6 and 7 consume 4 or 2 bytes from
            // buffer, and 0 or anything above 15 gives -1.
            return when (code) {
                1 -> 0xC0
                in 2..5 -> 0x240 shl (code - 2)
                6 -> buffer.readInt() + 1
                7 -> buffer.readShort().toInt() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 0x100 shl (code - 8)
                else -> -1
            }
        }

        @JvmStatic
        fun debugLog(me: String) {
            // The flag's value must be a Boolean, or the cast throws before anything is logged.
            if (DebugFlags.flag.value() as Boolean) {
                Logger.log(me)
            }
        }

        @JvmStatic
        fun poly1305Mac(key: ByteArray, msg: ByteArray): ByteArray {
            // Key bytes 0..15 become the clamped multiplier r as five 26-bit limbs, and bytes
            // 16..31 are added at the end, so key needs at least 32 bytes. An empty msg skips the
            // loop and yields just those last 16 key bytes.
            val mask = 0x3ffffffL
            // Limb k starts at bit 26k: byte 3 shift 2 is bit 26, byte 6 shift 4 is bit 52, byte 9
            // shift 6 is bit 78, and byte 12 shift 8 is bit 104.
            val r0 = readLimb26(0, 0, key)
            val r1 = readLimb26(3, 2, key) and 0x3ffff03L
            val r2 = readLimb26(6, 4, key) and 0x3ffc0ffL
            val r3 = readLimb26(9, 6, key) and 0x3f03fffL
            // Limb 4 keeps 20 bits, so r ends at bit 123 and the top nibble of key byte 15 is
            // cleared.
            val r4 = readLimb26(12, 8, key) and 0xfffffL
            // The 17th byte holds the pad bit of a full block, which readLimb26 cannot reach.
            val chunk = ByteArray(17)
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var offset = 0
            while (offset < msg.size) {
                val blockLen = minOf(16, msg.size - offset)
                System.arraycopy(msg, offset, chunk, 0, blockLen)
                // A 1 byte is placed right after the data. For a 5-byte tail, chunk[5] = 1 and
                // bytes 6..16 are zeroed, while a full block gets chunk[16] = 1, adding 2^128
                // through limb 4.
                chunk[blockLen] = 1.toByte()
                if (blockLen != 16) {
                    Arrays.fill(chunk, blockLen + 1, 17, 0.toByte())
                }
                // Because 2^130 is 5 modulo 2^130 - 5, product terms that spill past limb 4 wrap
                // back multiplied by 5.
                val s4 = r4 * 5L
                val s3 = r3 * 5L
                val s2 = r2 * 5L
                val s1 = r1 * 5L
                val t0 = readLimb26(0, 0, chunk) + h0
                val t1 = readLimb26(3, 2, chunk) + h1
                val t2 = readLimb26(6, 4, chunk) + h2
                val t3 = readLimb26(9, 6, chunk) + h3
                val t4 = h4 + (readLimb26(12, 8, chunk) or (chunk[16].toInt() shl 24).toLong())
                // Each dk is a column of the limb product modulo 2^130 - 5, with the carry of the
                // previous column chained in through shr 26.
                val d0 = s1 * t4 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
                val d1 = s2 * t4 + (t3 * s3 + (t2 * s4 + (t0 * r1 + t1 * r0))) + (d0 shr 26)
                val d2 = s3 * t4 + (t3 * s4 + (t0 * r2 + t1 * r1 + t2 * r0)) + (d1 shr 26)
                h2 = d2 and mask
                val d3 = t4 * s4 + (t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0) + (d2 shr 26)
                h3 = d3 and mask
                val d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0 + (d3 shr 26)
                h4 = d4 and mask
                // The carry out of limb 4 wraps to limb 0 times 5. Limb 1 can then slightly exceed
                // 26 bits, which the final carry pass below absorbs.
                val carry = (d4 shr 26) * 5L + (d0 and mask)
                h1 = (d1 and mask) + (carry shr 26)
                offset += 16
                h0 = carry and mask
            }
            // A full carry pass normalizes h. Then g = h + 5 - 2^130 is formed, with 0x4000000 on
            // limb 4 standing for 2^130.
            val c2 = h2 + (h1 shr 26)
            val f2 = c2 and mask
            val c3 = h3 + (c2 shr 26)
            val f3 = c3 and mask
            val c4 = h4 + (c3 shr 26)
            val f4 = c4 and mask
            val c0 = (c4 shr 26) * 5L + h0
            val f0 = c0 and mask
            val g0 = f0 + 5L
            val f1 = (h1 and mask) + (c0 shr 26)
            val g1 = f1 + (g0 shr 26)
            val g2 = (g1 shr 26) + f2
            val g3 = f3 + (g2 shr 26)
            val g4 = f4 + (g3 shr 26) - 0x4000000L
            // all ones when h + 5 - 2^130 is negative: keep h, otherwise take the reduced value
            val keepH = g4 shr 63
            val takeG = keepH.inv()
            // Each limb is chosen without branching by masking with keepH or takeG.
            val b1 = (f1 and keepH) or (g1 and mask and takeG)
            val b2 = (f2 and keepH) or (g2 and mask and takeG)
            val b3 = (f3 and keepH) or (g3 and mask and takeG)
            // The 130-bit value is repacked into 32-bit words, with b1 shl 26 putting b1's low 6
            // bits at the top of word 0 and b1 shr 6 carrying the rest into word 1. Each word then
            // gets the matching key word added.
            val w0 = readLe32(16, key) +
                    (((f0 and keepH) or (g0 and mask and takeG) or (b1 shl 26)) and 0xffffffffL)
            val w1 = readLe32(20, key) + (((b2 shl 20) or (b1 shr 6)) and 0xffffffffL)
            val w2 = readLe32(24, key) + (((b3 shl 14) or (b2 shr 12)) and 0xffffffffL)
            val w3 = readLe32(28, key) +
                    (((b3 shr 18) or (((f4 and keepH) or (g4 and takeG)) shl 8)) and 0xffffffffL)
            val out = ByteArray(16)
            writeLe32(w0 and 0xffffffffL, 0, out)
            // Carries move up through shr 32. The carry out of word 3 is dropped, so the tag is
            // the sum modulo 2^128.
            val o1 = w1 + (w0 shr 32)
            writeLe32(o1 and 0xffffffffL, 4, out)
            val o2 = w2 + (o1 shr 32)
            writeLe32(o2 and 0xffffffffL, 8, out)
            writeLe32((w3 + (o2 shr 32)) and 0xffffffffL, 12, out)
            return out
        }

        @JvmStatic
        fun tryReadField(
            buffer: BufferReader,
            spec: FieldSpec,
            lengthEncoding: Int,
            resultHolder: ResultHolder
        ): Boolean {
            // The buffer is never rewound, so on any false return position stays wherever the last
            // read left it.
            val fieldStart = buffer.position
            val header = buffer.readUnsignedInt()
            val typeByte = header ushr 16
            if (typeByte != lengthEncoding.toLong()) return false
            // Header bits 16 and up must equal lengthEncoding. Their low bit then decides whether
            // rawValue is stored as read or multiplied by spec.limit.
            val hasExtraFlag = (typeByte and 1L) == 1L
            val metadata1 = header shr 12
            val metadata2 = header shr 8
            val metadata3 = header shr 1
            val flag = header and 1L
            val encoding = ((header shr 4) and 0xFL).toInt()
            // Bits 4..7 must be channelCount - 1, so channelCount 1 needs encoding 0. Encodings
            // 8..10 are accepted only when channelCount is 2.
            if (encoding > 7) {
                if (encoding > 10) return false
                if (spec.channelCount != 2) return false
            } else {
                if (encoding != spec.channelCount - 1) return false
            }
            val typeSelector = (metadata3 and 0x7L).toInt()
            // Bits 1..3 give a type, where 0 matches any spec.typeCode.
            if (typeSelector != 0 && typeSelector != spec.typeCode) return false
            if (flag == 1L) return false
            // resultHolder.value is written before the length and verification checks, so it can
            // be set even when the method returns false.
            val rawValue = try {
                buffer.readLong()
            } catch (e: NumberFormatException) {
                return false
            }
            resultHolder.value = if (hasExtraFlag) rawValue else rawValue * spec.limit
            val extractedLength = (metadata1 and 0xFL).toInt()
            // Codes 6 and 7 read extra bytes here, and those bytes precede any verification value
            // in the buffer.
            val estimatedLength = lengthForCode(extractedLength, buffer)
            if (estimatedLength == -1 || estimatedLength > spec.limit) return false
            val expectedVerification = spec.expected
            val verificationCode = (metadata2 and 0xFL).toInt()
            // Code 12 compares an int times 1000, code 13 compares a short as is, and code 14
            // compares a short times 10 against spec.expected. Code 15 always fails, and any other
            // nonzero code must equal spec.expectedCheck.
            when (verificationCode) {
                0 -> { /* none */ }
                12 -> {
                    val val12 = buffer.readInt()
                    if (val12 * 1000 != expectedVerification) return false
                }
                in 13..14 -> {
                    val val13 = buffer.readShort().toInt()
                    val multiplied = if (verificationCode == 14) val13 * 10 else val13
                    if (multiplied != expectedVerification) return false
                }
                15 -> return false
                else -> {
                    if (verificationCode != spec.expectedCheck) return false
                }
            }
            val crcValue = buffer.readInt()
            val dataEnd = buffer.position - 1
            val dataArray = buffer.data
            var computedCrc = 0
            // Each byte's table lookup is indexed by the running value xor that byte. The loop
            // runs from fieldStart up to but not including dataEnd.
            for (i in fieldStart until dataEnd) {
                computedCrc = CrcTables.table[computedCrc xor (dataArray[i].toInt() and 0xFF)]
            }
            return crcValue == computedCrc
        }

        @JvmStatic
        fun readLimb26(i: Int, shift: Int, buf: ByteArray): Long {
            return (readLe32(i, buf) shr shift) and 0x3ffffffL
        }

        @JvmStatic
        fun readLe32(i: Int, buf: ByteArray): Long {
            return (buf[i].toLong() and 0xffL) or
                    ((buf[i + 1].toLong() and 0xffL) shl 8) or
                    ((buf[i + 2].toLong() and 0xffL) shl 16) or
                    ((buf[i + 3].toLong() and 0xffL) shl 24)
        }

        @JvmStatic
        fun writeLe32(value: Long, i: Int, buf: ByteArray) {
            // Only the low 32 bits are written, least significant byte first. Higher bits of value
            // are shifted out and ignored.
            var v = value
            for (k in 0 until 4) {
                buf[i + k] = (v and 0xffL).toByte()
                v = v shr 8
            }
        }
    }
}
