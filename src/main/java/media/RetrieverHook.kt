package media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException

/** Points a media retriever or extractor at the data source held by obj. */
interface RetrieverHook {
    fun initRetriever(retriever: MediaMetadataRetriever, obj: Any?)

    @Throws(IOException::class)
    fun initExtractor(extractor: MediaExtractor, obj: Any?)
}
