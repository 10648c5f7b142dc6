/*
 * An activity result contract that launches the given intent as is and shapes the result by
 * contractKind. Each kind returns null unless resultCode is -1 and an intent came back. Kind 0
 * gives a Pair of the original-enable flag and a Parcelable list, 1 gives path strings and 2 gives
 * the "signer" string. Any other kind gives a Pair stored as a Serializable extra. Callers must
 * cast the Any? result to match the kind they constructed.
 */
package app.pdfpicker

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class PdfPickContract(val contractKind: Int) :
    ActivityResultContract<Intent, Any?>() {

    /**
     * Every branch returns input itself, so contractKind has no effect on the launched intent.
     */
    override fun createIntent(context: Context, input: Intent): Intent = when (contractKind) {
        0 -> input
        1 -> input
        2 -> input
        else -> input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (contractKind) {
        // -1 is Activity.RESULT_OK, so canceled or failed results map to null.
        0 -> if (intent != null && resultCode == -1) {
            Pair(
                intent.getBooleanExtra("extra_result_original_enable", false),
                intent.getParcelableArrayListExtra<Parcelable>("extra_result_selection")
            )
        } else {
            null
        }

        1 -> if (intent != null && resultCode == -1) {
            intent.getStringArrayListExtra("extra_result_selection_path")
        } else {
            null
        }

        2 -> if (intent != null && resultCode == -1) {
            intent.getStringExtra("signer")
        } else {
            null
        }

        else -> {
            if (intent != null && resultCode == -1) {
                val extras = intent.extras
                if (extras == null) {
                    null
                } else {
                    // Missing extras, or a Serializable that is not a Pair, also yield null.
                    val tmp: Any? = extras.getSerializable("EXTRA_RESULT_SELECTION")
                    if (tmp is Pair<*, *>) {
                        tmp
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
    }
}
