package app.ocr

import android.graphics.Bitmap

import app.util3.LogUtils
/**
 * OCR 识别协程
 *
 * @param processor OCR 文本提取器
 * @param index 当前切换的[脚本类型| Script Type]
 * @param bitmap OCR 区域图像
 * @param scaleWidth 目标宽度
 * @param scaleHeight 目标高度
 * @param onEnd OCR 识别结束回调
 */
internal suspend fun OcrRecognizeCoroutine(
  processor: OcrTextExtractor, index: Int,
  bitmap: Bitmap, scaleWidth: Float, scaleHeight: Float, onEnd: () -> Unit
): Result<Unit> {
  // Any exception, including one thrown by onEnd, becomes a failed Result instead of propagating.
  return runCatching {
    // Indexes outside 0..4 fall back to script type 0.
    processor.scriptType = if (index < 0 || index >= 5) 0 else index
    // Sizes are truncated, so 99.9 becomes 99. A size below 1 makes scaling throw.
    val image = Bitmap.createScaledBitmap(bitmap, scaleWidth.toInt(), scaleHeight.toInt(), false)
    LogUtils.debug("ocr ${processor.scriptType}  bitmap ${bitmap.width}  ", null)
    processor.runRecognition(image)
    LogUtils.debug("ocr end", null)
    processor.boundingBoxes
    onEnd()
  }
}
