// Stand-in for LibreOffice's cursor and selection overlay (org.caldavan.overlay.DocumentOverlayView): draws nothing.
package org.caldavan.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View

class DocumentOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs)
