package buffer

/** A piece of a linked buffer: [size] bytes used of its array, its neighbours, and whether another buffer shares it. */
class Segment(capacity: Int) {
    val data = ByteArray(capacity)
    var size = 0
    var isShared = false
    var prev: Segment? = null
    var next: Segment? = null

    /** Takes this segment out of its list, joining its neighbours. */
    fun unlink() {
        prev?.next = next
        next?.prev = prev
        prev = null
        next = null
    }

    companion object {
        @JvmField
        val EMPTY = Segment(0)
    }
}
