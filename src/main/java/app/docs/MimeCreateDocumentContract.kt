package app.docs

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/** The create-document picker whose MIME type is set before each launch. */
class MimeCreateDocumentContract : ActivityResultContracts.CreateDocument("*/*") {
    var mimeType = "*/*"

    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, input).setType(mimeType)
}
