/*
 * Registers Glide components so the two thumbnail model classes load as Bitmaps. Bitmaps then pass
 * through a no-op decoder, and the resulting Bitmaps are written by FileEncoder, which shares
 * Glide's array pool.
 */
package com.ralvalor.pdfeditorandriod.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.module.AppGlideModule

import app.thumbnail.FileEncoder
import app.thumbnail.FileImageModel
import app.thumbnail.LoaderFactory
import app.thumbnail.TempPicModel

/**
 * Adds the thumbnail model types, a Bitmap decoder and a Bitmap encoder to Glide's registry.
 */
class FileImageModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // Each model class is mapped to Bitmap output through its own LoaderFactory, and the
        // factory argument differs per model.
        registry.append(
            FileImageModel::class.java,
            Bitmap::class.java,
            LoaderFactory(1),
        )
        registry.append(
            TempPicModel::class.java,
            Bitmap::class.java,
            LoaderFactory(2),
        )
        // UnitBitmapDecoder hands back the Bitmap it receives, so a loader that already yields a
        // Bitmap needs no further decoding.
        registry.append(
            "Bitmap",
            Bitmap::class.java,
            Bitmap::class.java,
            UnitBitmapDecoder(),
        )

        // The encoder receives Glide's shared array pool, so buffers are reused across encodes
        // instead of allocated per write.
        val arrayPool = glide.arrayPool
        registry.append(
            Bitmap::class.java,
            FileEncoder(arrayPool, 0),
        )
    }
}
