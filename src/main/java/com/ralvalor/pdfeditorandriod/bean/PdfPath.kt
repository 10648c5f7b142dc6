/*
 * Parcelable pairing a PDF path with an optional password so both can be passed between Android
 * components.
 */
package com.ralvalor.pdfeditorandriod.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypedParcelCreator

@Keep
data class PdfPath(
    val filePath: String = "",
    val password: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the path and then the password in this fixed order, which the shared creator must
     * read back the same way; writeString also accepts the null password.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(password)
    }

    companion object {
        // Shared creator; 20 selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<PdfPath> = TypedParcelCreator(20) as Parcelable.Creator<PdfPath>
    }
}
