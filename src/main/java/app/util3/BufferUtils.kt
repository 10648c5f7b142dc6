/*
 * Small helpers for buffer segments and singleton lists. trimOrEmpty detaches a segment and marks
 * it shared, and gives back Segment.EMPTY in place of a segment that holds no data.
 */
package app.util3

import buffer.Segment
import java.util.Collections

object BufferUtils {
  fun trimOrEmpty(segment: Segment): Segment {
    segment.unlink()
    segment.isShared = true
    return if (segment.size > 0) {
      segment
    } else Segment.EMPTY
  }

  fun newBuffer() = Segment(10)

  fun <T> toSingletonList(obj: T): List<T> = Collections.singletonList(obj)
}

/** The extension form that the file-list callers use. */
fun <T> T.toSingletonList(): List<T> = Collections.singletonList(this)
