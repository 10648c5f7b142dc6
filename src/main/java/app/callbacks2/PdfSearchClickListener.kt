/*
 * Handles clicks on the search screen: type 0 closes it, resetting the search view model only
 * while the activity is still registered in ActivityHolder, and any other type clears the query
 * field and restarts the search from its contents.
 */
package app.callbacks2

import android.view.View
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import app.activity.ActivityHolder
class PdfSearchClickListener(val activity: PdfSearchActivity, val type: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
         when(type)
         {
             0 -> {
                 if (ActivityHolder.activities?.contains(activity) == true) {
                     activity.searchViewModel.reset(false)
                 }
                 activity.searchFinished = true
                 activity.finish()
             }
             else ->{
                 activity.apply {
                     mDataBind.searchEdit.setText(null)
                     val searchQuery = mDataBind.searchEdit.text.toString()
                     searchViewModel.startSearch(searchQuery)
                 }
             }
         }
    }
}
