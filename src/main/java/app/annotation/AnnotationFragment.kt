/*
 * Lists the open document's annotations and builds each list entry from a native annotation
 * handle. initData takes the document from the shared EditorViewModel, sets up the RecyclerView
 * adapter and starts AnnotationLoader on the IO dispatcher. A later "refreshAnno" event carrying a
 * page index starts AnnotationSyncAction for that page, which reads and replaces
 * annotationAdapter's models. That action calls the companion's createAnnotationInfo, which maps
 * an annotation's type code to an AnnotationTool and reads its contents, color and tag list. For
 * text markup types, createAnnotationInfo also recovers the covered page text through
 * getSelectedText.
 */
package app.annotation

import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.velnolix.basekt.base.KndBaseDbFragment
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.databinding.FragmentAnnotationBinding
import app.base2.AppContext
import app.base2.BaseApplication
import app.constants.AnnotationConstants
import app.core.InstanceHolder
import app.coroutine3.TaskAwaitKt
import app.document.EditorViewModel
import app.event2.MessageEvent
import app.font.charset.AnnotationTool
import app.log.GsonProvider
import decoration.SpacingDecoration
import com.drake.brv.BindingAdapter
import app.markup.EditStateHolder
import app.font.model.DocumentInfo
import app.util3.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * annotationAdapter is lateinit and assigned only in initData, so a refresh that reaches it before
 * initData has run fails with UninitializedPropertyAccessException.
 */
class AnnotationFragment : KndBaseDbFragment<FragmentAnnotationBinding>() {
    var document: DocumentInfo? = null
    lateinit var annotationAdapter: BindingAdapter
    var dirty = false
    /**
     * Taken from the application-wide ViewModelProvider rather than the fragment's own, so every
     * user of that provider gets the same EditorViewModel instance. This runs while the fragment
     * is constructed and throws NullPointerException when the application is not a
     * BaseApplication.
     */
    val viewModel: EditorViewModel = run {
        val application = AppContext.get() as? BaseApplication
            ?: throw NullPointerException("\u4f60Application\u6ca1\u6709\u7ee7\u627fBaseApplication\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        application.getViewModelProvider().get(EditorViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the PDF view is null, document stays null as well.
        val pdfView = viewModel.pdfView
        document = pdfView?.pdfFile?.document
        pdfView?.getCurrentPage()
        // Shares the same PDF view through EditStateHolder's singleton instance.
        EditStateHolder.instance.pdfView = viewModel.pdfView
        // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES. The flag is passed to
        // AnnotationSetupHandler.
        val isDarkMode = (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        binding!!.recyclerView.run {
            linear()
            addItemDecoration(SpacingDecoration(context).apply { setSpacing(1, true) })
            // This must be assigned before any sync runs, because AnnotationSyncAction reads and
            // replaces annotationAdapter.models.
            annotationAdapter = setup(AnnotationSetupHandler(this@AnnotationFragment, isDarkMode))
            // A null document closes the host activity, but execution continues and the loader
            // below is still launched.
            if (document == null) {
                activity?.finish()
            }
            // Loading runs on the IO dispatcher in the fragment's lifecycleScope, so it is
            // cancelled when that lifecycle ends. The coroutine's own scope is passed to the
            // loader.
            lifecycleScope.launch(Dispatchers.IO) { AnnotationLoader(this@AnnotationFragment).load(this) }
        }
    }

    /**
     * Acts only on "refreshAnno" events while a document is set. messageEvent.obj must be an Int
     * page index, or the cast throws.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (
            messageEvent.type == "refreshAnno"
            && this@AnnotationFragment.document != null
        ) {
            val pageIndex = messageEvent.obj as Int
            LogUtils.debug("refreshAnno $pageIndex", null)
            // Out-of-range pages are ignored. With pageCount 5, indexes 0 to 4 pass, while 5 or -1
            // return early.
            if (pageIndex < 0 || pageIndex >= this@AnnotationFragment.document!!.pageCount) return
            // Each accepted event launches its own sync coroutine, so several refreshes can run at
            // the same time.
            lifecycleScope.launch(Dispatchers.IO) { AnnotationSyncAction(this@AnnotationFragment, pageIndex).run(this) }
        }
    }

    companion object {
        /**
         * 根据标注句柄构建 AnnotationInfo 列表项。
         * 返回 null 表示该标注不支持，或是内容为空的文本标注。
         */
        fun createAnnotationInfo(
            key: Long, pageIndex: Int, documentInfo: DocumentInfo,
            annotationId: Long
        ): AnnotationInfo? {
            // Stays null for key 0, for type codes outside the handled set, and for type 3 entries
            // with no contents.
            var result: AnnotationInfo? = null
            if (key != 0L) {
                val annot = AnnotationConstants.annotation
                val type = annot.getAnnotationType(key)
                var annotationTool = AnnotationTool.none
                var annotationQuote = ""
                // Each handled type code picks a tool. Only code 10 (except subtype 6), code 11
                // and code 13 also get a quote of the page text under the annotation.
                when (type) {
                    1 -> {
                        annotationTool = AnnotationTool.note
                    }
                    3 -> {
                        annotationTool = AnnotationTool.text
                    }
                    9 -> {
                        val pdfAnnotation = AnnotationConstants.annotation
                        // Pencil requires an opacity of exactly 1f and a subtype other than 5. For
                        // example, opacity 0.5 or subtype 5 gives markerPen.
                        annotationTool = if ((pdfAnnotation.getOpacity(key) == 1f && pdfAnnotation.getAnnotationSubType(key) != 5)) AnnotationTool.pencil
                        else AnnotationTool.markerPen
                    }
                    10 -> {
                        // Subtype 6 becomes areaHighlight with no quote. Every other subtype of
                        // code 10 is a Highlight whose quote is read back from the page.
                        if (annot.getAnnotationSubType(key) == 6) {
                            annotationTool = AnnotationTool.areaHighlight
                            annotationQuote = ""
                        } else {
                            annotationTool = AnnotationTool.Highlight
                            annotationQuote = getSelectedText(documentInfo,pageIndex,key)
                        }
                    }
                    11 -> {
                        annotationTool = AnnotationTool.underline
                        annotationQuote = getSelectedText(documentInfo,pageIndex,key)
                    }
                    13 -> {
                        annotationTool = AnnotationTool.strikeout
                        annotationQuote = getSelectedText(documentInfo,pageIndex,key)
                    }
                    else -> {}
                }
                if (annotationTool != AnnotationTool.none) {
                    // 类型 3（文本框）的内容单独读取，且内容为空时不显示
                    val content =
                        if (type == 3) annot.getContents(key)
                        else annot.getContents(key)
                    // Entries of types other than 3 are kept even when their contents are null or
                    // empty.
                    if (type != 3 || !content.isNullOrEmpty()) {
                        // salt holds the annotation color, except for type 3, which always gets 0.
                        val st = if (type == 3) 0 else annot.getColor(key)
                        // The "annotation_tag" private data is read while holding the monitor of
                        // TaskAwaitKt's class object, so the read never overlaps another block
                        // synchronized on that object. An empty value becomes "".
                        val data = synchronized(TaskAwaitKt::class.java) {
                            if (key != 0L) {
                                val privateData = annot.getPrivateData(key, "annotation_tag")
                                if (!TextUtils.isEmpty(privateData)) privateData else ""
                            } else ""
                        }
                        LogUtils.debug(data, null)
                        // label is the tag string parsed by Gson as a JSON list of strings: an
                        // empty tag gives a null label, and malformed JSON throws
                        // JsonSyntaxException. avatar is always "0", and selected and hasAnim
                        // start out false.
                        result = AnnotationInfo(
                            annotationId = annotationId,
                            annotationKey = key,
                            pageIndex = pageIndex,
                            tool = annotationTool,
                            text = content,
                            avatar = "0",
                            salt = st,
                            label = GsonProvider.gson.fromJson(
                                data,
                                object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
                            ),
                            quote = annotationQuote,
                            selected = false,
                            hasAnim = false
                        )
                    }
                }
            }
            return result
        }

        /**
         * Rebuilds the text covered by a markup annotation. Its points are grouped four per
         * rectangle, each rectangle becomes a select cursor on the page, and the resulting texts
         * are joined with no separator. Returns "" when there are no points, when reading them
         * fails, when fewer than four points exist, or when the document is null.
         */
        fun getSelectedText(pdfDocument: DocumentInfo?, pageIndex: Int, key: Long): String {
            var selectedText = ""
            val pdfAnnotation = AnnotationConstants.annotation
            val countPoint = pdfAnnotation.getPointCounts(key)
            if (countPoint <= 0) return selectedText
            // Two floats are stored per point. For example, countPoint 8 gives 16 floats and count
            // 2 rectangles, while countPoint 3 gives count 0 and an empty result.
            val quadPoints = FloatArray(8 * countPoint / 4)
            if (pdfAnnotation.getPoints(key, quadPoints, quadPoints.size) <= 0) return selectedText
            val count = countPoint / 4
            val pdfRects: MutableList<RectF> = ArrayList()
            for (k in 0 until count) {
                val pdfRect = RectF()
                // Rectangle k takes left, top and right from floats 8k, 8k+1 and 8k+2, and bottom
                // from 8k+5. For k = 1 these are indexes 8, 9, 10 and 13.
                pdfRect.left = (quadPoints.get(8 * k))
                pdfRect.top = (quadPoints.get(8 * k + 1))
                pdfRect.right = (quadPoints.get(8 * k + 2))
                pdfRect.bottom = (quadPoints.get(8 * k + 5))
                pdfRects.add(pdfRect)
            }
            if (pdfRects.isNotEmpty() && pdfDocument != null) {
                val texts = StringBuilder()
                pdfRects.forEach {
                    val h = it.height()
                    LogUtils.debug("rectf $it $h", null)
                    val start = PointF(it.left, it.top)
                    val end = PointF(it.right, it.bottom)
                    LogUtils.debug("start $start end $end", null)
                    // The selection runs from the rectangle's left-top corner to its right-bottom
                    // corner on the given page.
                    val cursor = InstanceHolder.instance.getSelectCursor(pdfDocument, pageIndex, start, end)
                    LogUtils.debug("page $pageIndex", null)
                    LogUtils.debug("selectCursor ${cursor[0]} ${cursor[1]}", null)
                    texts.append(InstanceHolder.instance.getSelectedText(pdfDocument, pageIndex, cursor))
                }
                selectedText = texts.toString()
            }
            return selectedText
        }
    }
}
