/*
 * Applies a seek bar's progress to this window's screen brightness on every change; touching the
 * bar starts and stops nothing.
 */
package app.callbacks

import android.view.Window
import android.widget.SeekBar
import com.ralvalor.pdfeditorandriod.view.dialog.PdfViewSettingsDialog

class BrightnessSeekBarListener(
    val dialog: PdfViewSettingsDialog,
    val window: Window
): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        window.attributes.apply {
            // Progress is divided by 255, so 255 gives full brightness and 128 about 0.5; the
            // attributes must be assigned back before the window applies them.
            screenBrightness = progress / 255f
            window.attributes = this
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
