/*
 * Lists FileGroup pages in a draggable grid, and each row shows its 1-based page number and a
 * thumbnail produced off the main thread by DormeNoBindTask. When loadEnabled is false, binding
 * posts no work and shows a transparent image instead. An "index" payload refreshes only the
 * number, so moved rows can be renumbered without reloading their thumbnails. fitBitmap rotates,
 * scales and centers a bitmap into a fixed box.
 */
package com.ralvalor.pdfeditorandriod.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.recyclerview.widget.RecyclerView
import app.annotation.bridge.PdfAnnotationBridge
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ItemDormeNoBinding
import app.font.model.DocumentInfo
import drag.DraggableAdapter
import app.pdf.model.FileGroup
import app.files.DormeNoBindTask
import viewholder.BindingViewHolder
import app.pdf.load.BackgroundThread

class DormeNoAdapter constructor() : DataBindingAdapter<FileGroup, ItemDormeNoBinding>(),
    DraggableAdapter {

    var loadEnabled: Boolean = true

    companion object {
        /**
         * Rotates the bitmap, scales it to fit and centers it on a [fitWidth] x [fitHeight] bitmap.
         */
        @JvmStatic
        fun fitBitmap(bitmap: Bitmap, angle: Float, fitWidth: Int, fitHeight: Int): Bitmap {
            var thumbnail = bitmap
            val rotateMatrix = Matrix()
            rotateMatrix.postRotate(angle)
            // Rotates with filtering, and the result takes the bounding box of the rotated image,
            // so a 90 degree turn of 400x200 yields 200x400.
            thumbnail = Bitmap.createBitmap(
                thumbnail,
                0,
                0,
                thumbnail.width,
                thumbnail.height,
                rotateMatrix,
                true
            )
            // The scale is the smaller of the width and height ratios. For example, 400x200 fitted into 100x100
            // gives scale 0.25 and a 100x50 result.
            val scale =
                minOf(fitWidth * 1f / thumbnail.width, fitHeight * 1f / thumbnail.height)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            thumbnail = Bitmap.createBitmap(
                thumbnail, 0, 0, thumbnail.width, thumbnail.height,
                matrix, true
            )
            // The offsets center the scaled image. In the 400x200 example, the 100x50 result gets
            // dX 0 and dY 25, which leaves transparent bands above and below on the new ARGB_8888
            // bitmap.
            val dX = (fitWidth - thumbnail.width) / 2
            val dY = (fitHeight - thumbnail.height) / 2
            val bitmap = Bitmap.createBitmap(fitWidth, fitHeight, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawBitmap(thumbnail, dX.toFloat(), dY.toFloat(), null)
            return bitmap
        }
    }

    val thumbnailCache = PdfAnnotationBridge(6)
    var pageCallback: DocumentInfo? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: FileGroup?) {
        holder as BindingViewHolder
        item as FileGroup

        holder.binding as ItemDormeNoBinding

        // The number comes from the adapter position, so after a move it changes only when the row
        // is rebound, either fully or with the "index" payload.
        holder.binding.pageNumberText.text = (position + 1).toString()

        if (loadEnabled) {
            // A task holding the adapter, item and binding is posted on every full bind.
            BackgroundThread.post(DormeNoBindTask(this, item, holder.binding))
        } else {
            holder.binding.imageView.setImageResource(R.color.transparent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, item: FileGroup?, payloads: List<Any>) {
        holder as BindingViewHolder
        item as FileGroup?
        if (payloads.contains("index")) {
            holder.binding as ItemDormeNoBinding
            holder.binding.pageNumberText.text = (i + 1).toString()
        } else {
            super.onBindViewHolder(holder, i, item, payloads)
        }
    }

    fun getSelectedItems(): ArrayList<FileGroup> {
        // Returns a new list, in adapter order, of the items whose selected flag is set, and
        // returns an empty list when none are set.
        return items.filterTo(ArrayList()) {
            val fileGroup = (it as FileGroup)
            fileGroup.selected
        }
    }

}
