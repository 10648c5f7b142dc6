package app.thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader as GlideModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData

class ModelLoader(private val model: Int) : GlideModelLoader<Any, Bitmap> {

    /**
     * Type 1 accepts only FileImageModel and the other types only TempPicModel. A model of another
     * class makes the cast throw ClassCastException.
     */
    override fun handles(model: Any): Boolean {
        return when (this.model) {
            0 -> {
                // Loader type 0 never accepts a model.
                requireNotNull(model)
                throw NullPointerException()
            }
            1 -> {
                model as FileImageModel
                true
            }
            else -> {
                model as TempPicModel
                true
            }
        }
    }

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): LoadData<Bitmap> {
        return when (this.model) {
            // As in b, type 0 always ends in NullPointerException.
            0 -> {
                requireNotNull(model)
                throw NullPointerException()
            }
            1 -> {
                model as FileImageModel
                // The sizes go into a copy that keys the data, so the request's model, already a
                // memory-cache key, keeps its hash and equality, and each size gets its own disk key.
                val sized = FileImageModel(model.file)
                sized.width = width
                sized.height = height
                LoadData(sized, FileThumbnailFetcher(model, width, height))
            }
            else -> {
                model as TempPicModel
                LoadData(model, TempPicThumbnailFetcher(model, width))
            }
        }
    }

}
