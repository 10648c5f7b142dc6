package selection

/** A list row with a selection state (BookMark). */
interface Checkable2 {
    fun getStatus(): Int
}
