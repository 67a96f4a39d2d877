/*
 * Overrides b to return a b_2 built from what scope.e yields for the d_2 class, together with one
 * c_2 instance that is stored in the static field c_2.b and created on first use under a class
 * lock. The companion adds two static helpers, one that checks parameters and one that maps
 * values.
 */
package app.bridge

import f5.b_2
import f5.c_2
import f5.d_2
import kotlin.jvm.internal.Intrinsics
import q4.e
import q4.v_2

class ServiceFactory : e {
    override fun b(scope: v_2): Any {
        val set = scope.e(d_2::class.java)
        // 双重检查加锁获取单例
        var instance = c_2.b
        if (instance == null) {
            synchronized(c_2::class.java) {
                instance = c_2.b
                // The second read inside the lock keeps two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = c_2()
                    c_2.b = instance
                }
            }
        }
        return b_2(set, instance)
    }

    companion object {
        /**
         * 校验参数非空后返回字符序列的长度
         */
        @JvmStatic
        fun lengthOf(
            sequence: CharSequence?,
            sequenceName: String,
            function: Function1<*, *>?,
            functionName: String
        ): Int {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.length
        }

        /**
         * 1 到 3 返回 false，4 和 5 返回 true，其余值抛出异常
         */
        @JvmStatic
        fun isFourOrFive(value: Int): Boolean {
            // For example, 3 gives false, 5 gives true, and 0 or 6 throws.
            return when (value) {
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }
        }
    }
}
