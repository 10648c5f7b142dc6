/*
 * Implements several interfaces in one class, and the constructor's type picks the branch taken
 * inside a(), i() and l(). a() calls get() on the o field of one of several classes, then returns
 * a value read through another static field of that class as a Boolean, Long, Int or nullable
 * String. Most other methods cast their untyped arguments and delegate. The media readers take a
 * ParcelFileDescriptor as data source, and list arguments go to kc_2. The companion builds j_2
 * byte strings from hex or UTF-8 text.
 */
package app.heartbeat

import android.app.Activity
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import com.google.gson.internal.l_2
import com.google.gson.internal.m_2
import java.io.IOException
import java.util.ArrayList
import java.util.TreeSet
import p.i0_2
import rc.j_2
import v4.o_2
import v4.s_2

class ComponentProvider(
    val type: Int
) : s5.d_2,
    c0.f,
    c5.w_2,
    m_2,
    f7.f,
    k0.c,
    w.f0_2,
    y4.lg {
    /**
     * Types 8, 9 and 11 return the Long as is. Types 7 and 10 and the else branch narrow it with
     * toInt, keeping only the low 32 bits. Every value outside 3 to 16 lands in else.
     */
    override fun a(): Any? =
        when (type) {
            3 -> {
                da_2.o.get() as fa_2
                fa_2.h.a() as Boolean
            }

            4 -> {
                da_2.o.get() as fa_2
                fa_2.k.a() as Boolean
            }

            5 -> {
                l9_2.o.get() as n9_2
                n9_2.b.a() as Boolean
            }

            6 -> {
                v7_2.o.get() as x7_2
                x7_2.a.a() as Boolean
            }

            7 -> {
                w7_2.o.get() as y7_2
                (y7_2.S.a() as Long).toInt()
            }

            8 -> {
                w7_2.o.get() as y7_2
                y7_2.b.a() as Long
            }

            9 -> {
                w7_2.o.get() as y7_2
                y7_2.O.a() as Long
            }

            10 -> {
                w7_2.o.get() as y7_2
                (y7_2.r.a() as Long).toInt()
            }

            11 -> {
                w7_2.o.get() as y7_2
                y7_2.e.a() as Long
            }

            12 -> {
                z8_2.o.get() as b9_2
                b9_2.a.a() as Boolean
            }

            13 -> {
                w7_2.o.get() as y7_2
                y7_2.A.a() as String?
            }

            14 -> {
                w7_2.o.get() as y7_2
                y7_2.f.a() as String?
            }

            15 -> {
                s9_2.o.get() as u9_2
                u9_2.a.a() as Boolean
            }

            16 -> {
                ka_2.o.get() as ma_2
                ma_2.d.a() as Boolean
            }

            else -> {
                w7_2.o.get() as y7_2
                (y7_2.Z.a() as Long).toInt()
            }
        }

    /**
     * Casts the argument to zzvd, so any other type, or null, throws before x6.b_2 is built.
     */
    override fun b(o: Any?): Any {
        val line = o as zzvd
        return x6.b_2(line)
    }

    /**
     * Only tvCodeContent, position and config reach kc_2; dialog and tvCodeType are ignored, here
     * and in e.
     */
    override fun c(
        dialog: Activity,
        tvCodeType: ArrayList<*>,
        tvCodeContent: ArrayList<*>,
        position: Boolean,
        config: f7.e
    ) {
        kc_2.a(tvCodeContent, position, config)
    }

    override fun create(): Any = i0_2()

    override fun d(dialog: Activity) = Unit

    override fun e(
        dialog: Activity,
        tvCodeType: ArrayList<*>,
        tvCodeContent: ArrayList<*>,
        position: Boolean,
        config: f7.e
    ) {
        kc_2.c(tvCodeContent, position, config)
    }

    /**
     * descriptor must be a non-null ParcelFileDescriptor, otherwise the cast throws. Its raw
     * FileDescriptor becomes the retriever's data source.
     */
    override fun h(
        tag: MediaMetadataRetriever,
        descriptor: Any?
    ) = tag.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)

    /**
     * Type 1 wraps the s6.g_2 fetched from the container in a7.j_2. Every other type fetches it
     * too, then calls s_2.a with a new o_2 while holding the lock on the s_2 class, and returns
     * q6.a_2(0).
     */
    override fun i(container: n9.d_2): Any =
        when (type) {
            1 -> {
                val app = container.a(s6.g_2::class.java) as s6.g_2
                a7.j_2(app)
            }

            else -> {
                container.a(s6.g_2::class.java) as s6.g_2
                synchronized(s_2::class.java) {
                    // Builder validation: both required flags are always set here.
                    val setFlags = (1 or 2).toByte()
                    if (setFlags.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((setFlags.toInt() and 1) == 0) {
                            missing.append(" enableFirelog")
                        }
                        if ((setFlags.toInt() and 2) == 0) {
                            missing.append(" firelogEventType")
                        }
                        throw IllegalStateException("Missing required properties:" + missing.toString())
                    }
                    s_2.a(o_2())
                }
                q6.a_2(0)
            }
        }

    /**
     * Same as h, but for MediaExtractor, whose setDataSource is declared to throw IOException.
     */
    @Throws(IOException::class)
    override fun j(
        tag: MediaExtractor,
        descriptor: Any?
    ) = tag.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)

    /**
     * Type 18 gets a TreeSet with natural ordering, so its elements must be mutually Comparable.
     * Every other type gets an l_2 built with true.
     */
    override fun l(): Any = if (type == 18) TreeSet<Any>() else l_2<Any, Any>(true)

    companion object {
        // Each pair of characters makes one byte: the value sc.b_2.a gives for the first, shifted
        // left four bits, plus the value for the second. For example, if they give 1 and 15, the
        // byte is 16 + 15 = 31. An odd length fails require.
        @JvmStatic
        fun hexToBytes(str: String): j_2 {
            require(str.length % 2 == 0) { "Unexpected hex string: $str" }

            val result = ByteArray(str.length / 2)
            for (byteIndex in result.indices) {
                val charIndex = byteIndex * 2
                val d1 = sc.b_2.a(str[charIndex]) shl 4
                val d2 = sc.b_2.a(str[charIndex + 1])
                // toByte wraps sums above 127 to negative values; for example, 255 becomes -1.
                result[byteIndex] = (d1 + d2).toByte()
            }
            return j_2(result)
        }

        @JvmStatic
        fun stringToBytes(s: String): j_2 {
            val byteString = j_2(s.toByteArray(Charsets.UTF_8))
            byteString.p = s
            return byteString
        }
    }
}
