package app.thumbnail

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import n.l_2
import t.s_2
import t.t_2

class ModelLoader(private val model: Int) : t_2 {

    /**
     * Type 1 accepts only FileImageModel and the other types only TempPicModel. A model of another
     * class makes the cast throw ClassCastException.
     */
    override fun b(model: Any): Boolean {
        return when (this.model) {
            0 -> {
                // Loader type 0 never accepts a model.
                kc_2.w(model)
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

    override fun a(model: Any, width: Int, height: Int, options: l_2): s_2 {
        return when (this.model) {
            // As in b, type 0 always ends in NullPointerException.
            0 -> {
                kc_2.w(model)
                throw NullPointerException()
            }
            1 -> {
                model as FileImageModel
                // These sizes reach the model's key only if keyBytes has not been read yet,
                // because it is computed once.
                model.width = width
                model.height = height
                s_2(model, FileThumbnailFetcher(model, width, height))
            }
            else -> {
                model as TempPicModel
                s_2(model, TempPicThumbnailFetcher(model, width))
            }
        }
    }

}
