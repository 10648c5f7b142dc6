// Stand-in for the R8-merged helper b_2: B(end, start, fraction, base) interpolates from start towards end;
// x(a, b) starts a StringBuilder with a then b; c(list, n) is the n-th element from the end.
package androidx.activity.result

object b_2 {
    @JvmStatic
    fun B(end: Float, start: Float, fraction: Float, base: Float) = (end - start) * fraction + base

    @JvmStatic
    fun x(a: String?, b: String?): StringBuilder = StringBuilder().append(a).append(b)

    @JvmStatic
    fun c(list: List<*>, n: Int): Any? = list[list.size - n]
}
