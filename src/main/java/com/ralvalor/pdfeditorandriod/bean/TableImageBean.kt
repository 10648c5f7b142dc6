/*
 * Parcelable bundle of a title integer and two icon integers, one of them for the selected state.
 */
package com.ralvalor.pdfeditorandriod.bean

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator

data class TableImageBean(
    @JvmField val title: Int,
    @JvmField val icon: Int,
    @JvmField val iconSelect: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes title, icon and then iconSelect; the shared creator must read them back in this exact
     * order, so reordering these calls would break unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(icon)
        dest.writeInt(iconSelect)
    }

    companion object {
        // Shared creator; 21 selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<TableImageBean> = TypedParcelCreator(21) as Parcelable.Creator<TableImageBean>
    }
}
