package com.ralvalor.pdfeditorandriod.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import app.decoder.BitmapImageDecoder

import rb.w_2

import app.thumbnail.FileEncoder
import app.thumbnail.FileImageModel
import app.thumbnail.LoaderFactory
import app.thumbnail.TempPicModel
import thumbnail.ThumbnailModel

/**
 * Adds the three thumbnail model types, a Bitmap decoder and a Bitmap encoder to Glide's registry.
 */
class FileImageModule : w_2() {
    override fun f(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        registry.l(
            FileImageModel::class.java,
            LoaderFactory(1),
        )
        registry.l(
            TempPicModel::class.java,
            LoaderFactory(2),
        )
        registry.l(
            ThumbnailModel::class.java,
            LoaderFactory(0),
        )
        registry.d(
            "Bitmap",
            Bitmap::class.java,
            Bitmap::class.java,
            BitmapImageDecoder(1),
        )

        // The Bitmap encoder is given Glide's own array pool, not a separate one.
        val arrayPool = glide.arrayPool
        registry.b(
            Bitmap::class.java,
            FileEncoder(arrayPool, 0),
        )
    }
}
