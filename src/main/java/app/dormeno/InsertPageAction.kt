/*
 * Undo step for an inserted page: posts a mode-0 PageOrganizeTask on the background thread for
 * position plus one.
 */
package app.dormeno

import app.pdf.load.BackgroundThread

class InsertPageAction(
    val owner: DormeNoMode,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        (position+1).run {
            BackgroundThread.post(PageOrganizeTask(owner, this,0))

        }
    }

}
