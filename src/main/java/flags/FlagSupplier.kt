package flags

/** A value read on demand; PdfCoordinates and Adapter pick which one by their type. */
interface FlagSupplier {
    fun get(): Any?
}
