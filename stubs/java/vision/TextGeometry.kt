// Stands in for ML Kit's package-private text geometry helper (com.google.mlkit.vision.text.internal.zza), reached by reflection.
package vision

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.internal.mlkit_vision_text_common.zzf

object TextGeometry {
    private val helper = Class.forName("com.google.mlkit.vision.text.internal.zza")

    private fun call(name: String, type: Class<*>, arg: Any?) =
        helper.getDeclaredMethod(name, type).apply { isAccessible = true }.invoke(null, arg)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun cornerPoints(box: zzf) = call("zzb", zzf::class.java, box) as List<Point>

    @JvmStatic fun boundingRect(points: List<Point>) = call("zza", List::class.java, points) as Rect
}
