/*
 * Gathers unrelated hooks in one class: a flag reader keyed by variant, a component rewriter,
 * stdout logging, two lookups delegated to r4.e, and factories for fresh objects. Only a() reads
 * variant, so instances differ only in which value a() returns. The companion keeps two shared
 * nullable instances and a Date helper.
 */
package config

import android.content.Context
import app.task.w_2
import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.ja_2
import com.google.android.gms.internal.measurement.k8_2
import com.google.android.gms.internal.measurement.la_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.internal.measurement.pa_2
import com.google.android.gms.internal.measurement.r7_2
import com.google.android.gms.internal.measurement.ra
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.z9_2
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.m_2
import app.parcel.y_2
import java.io.PrintStream
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import r4.c
import app.task2.d_2
import app.task2.e
import pdf.geometry.h_2
import app.annotation.bridge.g_2

class ConfigFlagProvider(@JvmField val variant: Int) : ValueProvider, w_2, m_2, e, d_2, c, g_2 {

    /**
     * Variant is fixed at 0, which no case lists, so a() on such an instance takes the else
     * branch.
     */
    constructor(dependency: s6.b_2) : this(0) {
        y_2.i(dependency)
        ConcurrentHashMap<Any, Any>()
    }

    // Returns the flag value selected by variant
    override fun a(): Any? {
        // Each branch calls get() on its holder's o and drops the result, then reads and casts the
        // value: Long for 9 to 11, Double for 12, nullable String for 14, Boolean for the rest. A
        // value of another type makes the cast throw.
        return when (variant) {
            4 -> {
                da_2.o.get()
                fa_2.d.a() as Boolean
            }
            5 -> {
                ja_2.o.get()
                la_2.a.a() as Boolean
            }
            6 -> {
                t8_2.o.get()
                v8_2.b.a() as Boolean
            }
            7 -> {
                r7_2.o.get()
                s7_2.a.a() as Boolean
            }
            // Cases 8 and 13 narrow with toInt, which keeps only the low 32 bits, so 2147483648
            // comes back as -2147483648.
            8 -> {
                w7_2.o.get()
                (y7_2.Y.a() as Long).toInt()
            }
            9 -> {
                w7_2.o.get()
                y7_2.P.a() as Long
            }
            10 -> {
                w7_2.o.get()
                y7_2.b0.a() as Long
            }
            11 -> {
                w7_2.o.get()
                y7_2.D.a() as Long
            }
            12 -> {
                x9_2.o.get()
                z9_2.c.a() as Double
            }
            13 -> {
                w7_2.o.get()
                (y7_2.v.a() as Long).toInt()
            }
            14 -> {
                w7_2.o.get()
                y7_2.e0.a() as String?
            }
            15 -> {
                w7_2.o.get()
                y7_2.c.a() as Boolean
            }
            16 -> {
                pa_2.o.get()
                ra.a.a() as Boolean
            }
            17 -> {
                i8_2.o.get()
                k8_2.b.a() as Boolean
            }
            else -> {
                m9_2.o.get()
                o9_2.b.a() as Boolean
            }
        }
    }

    // Wraps every named component with a new factory, keeping its other fields
    override fun b(registrar: ComponentRegistrar): List<Any?> {
        // Output keeps input order and size, and components whose a is null pass through
        // unchanged.
        val list = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<s5.b_2>) {
            var current = component
            val name = current.a
            if (name != null) {
                // The factory gets the name and the original component, and fields b to e and g
                // are copied into the new s5.b_2 by position.
                val factory = aa.w_2(4, name, current)
                current = s5.b_2(name, current.b, current.c, current.d, current.e, factory, current.g)
            }
            list.add(current)
        }
        return list
    }

    override fun c(level: Level, message: String) {
        // Prints via the level's toString, e.g. [INFO] ready for Level.INFO and the message ready.
        System.out.println("[" + level + "] " + message)
    }

    override fun d(context: Context, name: String): Int {
        return r4.e.a(context, name)
    }

    override fun e(context: Context, name: String, flag: Boolean): Int {
        return r4.e.d(context, name, flag)
    }

    override fun i(container: n9.d_2): Any {
        // Ignores the container and returns a new h_2 on each call.
        return h_2()
    }

    override fun l(): Any {
        return ArrayList<Any?>()
    }

    override fun m(level: Level, message: String, throwable: Throwable) {
        val out: PrintStream = System.out
        // The trace follows on the same stream, so it stays right after its message line.
        out.println("[" + level + "] " + message)
        throwable.printStackTrace(out)
    }

    companion object {

        /**
         * Neither field is assigned in this class; only instance is volatile, so only its writes
         * are guaranteed visible to other threads.
         */
        @JvmField
        var fallbackInstance: ConfigFlagProvider? = null

        @JvmField
        @Volatile
        var instance: ConfigFlagProvider? = null

        @JvmStatic
        fun toMillis(value: Date): Long {
            return value.time
        }

    }
}
