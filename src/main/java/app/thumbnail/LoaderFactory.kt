package app.thumbnail

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader as GlideModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import java.io.InputStream

class LoaderFactory<M : Any, D : Any>(private val model: Int) : ModelLoaderFactory<M, D> {
    override fun teardown() {}

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): GlideModelLoader<M, D> {
        // Models 0 to 2 get a ModelLoader of the same type. Any other value wraps the loader that
        // multiFactory supplies for GlideUrl to InputStream.
        return when (model) {
            0 -> {
                ModelLoader(0)
            }
            1 -> {
                ModelLoader(1)
            }
            2 -> {
                ModelLoader(2)
            }
            else -> {
                UrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
            }
        } as GlideModelLoader<M, D>
    }

}
