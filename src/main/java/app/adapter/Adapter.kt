/*
 * Bundles several small single-method interfaces into one class, where the constructor's kind
 * number picks which branch of supply, equals and create(container) runs. The other overrides
 * ignore kind and always do the same thing. encode writes a GIF resource's raw bytes to a file,
 * create builds a SHA-256 digest wrapper, and the remaining factories each return a new object per
 * call. The companion holds a volatile instance slot and a helper that draws a drawable into a
 * padded bitmap.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.base2.AppContext
import buffer.BufferHolder
import com.google.android.gms.internal.measurement.b5
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.ca_2
import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.na_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.qa_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.t9_2
import com.google.android.gms.internal.measurement.ta
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.z7_2
import com.google.android.gms.internal.measurement.z9_2
import com.google.gson.internal.ObjectConstructor
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import app.db.dao.ComponentContainer
import app.task2.ComponentFactory
import digest.DigestWrapper
import edit.EditMode
import engine.Resource
import flags.FlagSupplier
import gif.GifDrawable
import holder.Holder
import inject.Provider
import load.DecodeOptions
import load.EncodeStrategy
import load.ResourceEncoder
import metrics.Metrics
import pool.ResultSink
import service.ContextService
import service.ServiceConfig
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque

/**
 * Shared implementation of several small interfaces; [kind] selects the role an instance plays.
 */
class Adapter(@JvmField val kind: Int) : ResourceEncoder, EditMode, FlagSupplier, ObjectConstructor<Any>,
    ComponentFactory, ResultSink, Provider {

    /**
     * Both arguments are ignored and kind is always 3, so supply falls through to its else branch.
     */
    constructor(b: b5, manager: FragmentManager) : this(3)

    // Reads the measurement flag that belongs to this instance's kind.
    override fun supply(): Any? = when (kind) {
        // In each branch the first statement only does get() and the casts, and its value is
        // dropped; a mismatched type throws ClassCastException. The branch's result is the second
        // expression.
        4 -> {
            da_2.o.get() as ca_2 as fa_2
            fa_2.j.a() as Boolean
        }
        5 -> {
            h8_2.o.get() as g8_2 as j8_2
            j8_2.c.a() as Boolean
        }
        6 -> {
            t8_2.o.get() as s8_2 as v8_2
            v8_2.a.a() as Boolean
        }
        7 -> {
            g9_2.o.get() as j9_2 as i9_2
            i9_2.a.a() as Boolean
        }
        8 -> {
            // toInt keeps only the low 32 bits of the Long, so 4294967297L comes back as 1.
            w7_2.o.get() as z7_2 as y7_2
            (y7_2.p.a() as Long).toInt()
        }
        9 -> {
            w7_2.o.get() as z7_2 as y7_2
            // Unlike kinds 8, 12 and 13, kind 9 returns the Long unconverted.
            y7_2.B.a() as Long
        }
        10 -> {
            c8_2.o.get() as f8_2 as e8_2
            e8_2.c.a() as Boolean
        }
        11 -> {
            x9_2.o.get() as w9_2 as z9_2
            z9_2.a.a() as Boolean
        }
        12 -> {
            w7_2.o.get() as z7_2 as y7_2
            (y7_2.q.a() as Long).toInt()
        }
        13 -> {
            w7_2.o.get() as z7_2 as y7_2
            (y7_2.n.a() as Long).toInt()
        }
        14 -> {
            w7_2.o.get() as z7_2 as y7_2
            // Kind 14 is the only branch that can return a String, and it may return null.
            y7_2.j.a() as String?
        }
        15 -> {
            w7_2.o.get() as z7_2 as y7_2
            y7_2.z.a() as Boolean
        }
        16 -> {
            qa_2.o.get() as ta as sa_2
            sa_2.a.a() as Boolean
        }
        17 -> {
            ka_2.o.get() as na_2 as ma_2
            ma_2.b.a() as Boolean
        }
        else -> {
            // Every kind not listed above lands here, including 3 from the secondary constructor
            // and 22 and 24.
            r9_2.o.get() as q9_2 as t9_2
            t9_2.a.a() as Boolean
        }
    }

    override fun encode(data: Any, file: File, options: DecodeOptions): Boolean {
        // A value that is not a Resource holding a GifDrawable throws ClassCastException, which
        // the catch below does not handle.
        val drawable = (data as Resource).get() as GifDrawable
        val success: Boolean
        success = try {
            // asReadOnlyBuffer gives a separate view with its own position, so writing does not
            // move the decoder's buffer.
            BufferHolder.toFile(drawable.state.frameLoader.gifDecoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the failure is logged only when warnings are enabled for
            // this tag; either way the caller just gets false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return success
    }

    override fun create(): Any {
        try {
            // Each call returns a new wrapper around a new digest; a missing algorithm becomes an
            // unchecked RuntimeException.
            return DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * SOURCE fits encode, which writes the GIF's original bytes instead of re-encoding its frames.
     */
    override fun getEncodeStrategy(options: DecodeOptions): EncodeStrategy = EncodeStrategy.SOURCE

    override fun equals(other: Any?): Boolean = when (kind) {
        // For kind 22, any View counts as equal, whatever its identity or state.
        22 -> other is View
        else -> super.equals(other)
    }

    /**
     * Returns a new Holder(0) on every call.
     */
    override fun get(): Any = Holder(0)

    override fun create(container: ComponentContainer): Any = when (kind) {
        24 -> {
            // The ServiceConfig lookup result is not used, and the nullable cast lets it be
            // missing.
            container.get(ServiceConfig::class.java) as ServiceConfig?
            Metrics(0)
        }
        else -> ContextService(container.get(Context::class.java) as Context)
    }

    /**
     * Returns a new, empty deque each time, so no state is shared between callers.
     */
    override fun construct(): Any = ArrayDeque<Any>()

    companion object {
        // Volatile makes a write to this field from one thread visible to reads on other threads.
        @Volatile
        @JvmField
        var instance: Adapter? = null

        // Draws the drawable onto a bitmap with the stamp dialog's padding on every side.
        @JvmStatic
        fun createStampBitmap(resId: Int): Bitmap {
            StampBottomDialog.stamps
            // The !! throws a NullPointerException if getDrawable returns null for resId.
            val drawable: Drawable = ContextCompat.getDrawable(AppContext.get(), resId)!!
            val intrinsicWidth = drawable.intrinsicWidth
            val padding = StampBottomDialog.padding
            val doublePadding = padding * 2
            // For example, with padding 10 and a 100x80 drawable, the bitmap is 120x100.
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth + doublePadding, drawable.intrinsicHeight + doublePadding,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The insets keep the drawable at its intrinsic size; in the example above the bounds
            // are (10, 10, 110, 90).
            drawable.setBounds(padding, padding, canvas.width - padding, canvas.height - padding)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
