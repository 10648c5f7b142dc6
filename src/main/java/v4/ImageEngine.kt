// Stands in for an unidentified merged class that the first commit names only as v4.ImageEngine(kind). Only kind 1
// (PdfCoordinates' OCR line) is written: it builds an OCR element from an ML Kit zzr, as the older ML Kit's line did.
package v4

import app.ocr.model.SimpleTextElement
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import vision.TextGeometry

class ImageEngine(@JvmField val kind: Int) : zzu {
    override fun zza(obj: Any?): Any {
        val element = obj as zzr
        val points = TextGeometry.cornerPoints(element.zzb)
        return SimpleTextElement(element.zzd, TextGeometry.boundingRect(points), points, element.zzf)
    }
}
