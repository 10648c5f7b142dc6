// Stand-in for the unidentified Event helper: dispose(handle) releases a dialog's handle.
package app.ui

import java.io.Closeable

object Event {
    fun dispose(handle: Closeable?) = handle?.close()
}
