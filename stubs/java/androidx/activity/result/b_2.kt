// Stand-in for the R8-merged helper b_2: B(end, start, fraction, base) interpolates from start towards end.
package androidx.activity.result

object b_2 {
    @JvmStatic
    fun B(end: Float, start: Float, fraction: Float, base: Float) = (end - start) * fraction + base
}
