// Stand-in for LibreOffice's document view (org.mozilla.gecko.gfx.LayerView, the engine's tile renderer): shows a part's text.
package org.mozilla.gecko.gfx

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.widget.TextView

class LayerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        movementMethod = ScrollingMovementMethod.getInstance()
    }
}
