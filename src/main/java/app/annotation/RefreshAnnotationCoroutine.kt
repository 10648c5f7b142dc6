/*
 * Redraws the adapter's last item, if there is one, and marks the host dirty.
 */
package app.annotation

class RefreshAnnotationCoroutine(
    private val host: AnnotationFragment
) {
    operator fun invoke(result: Any?) {
        val adapter = host.annotationAdapter
        if (adapter.itemCount > 0) {
            adapter.notifyItemChanged(adapter.itemCount - 1)
        }
        host.dirty = true
    }
}
