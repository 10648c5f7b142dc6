/*
 * Base class for the PDF edit modes: it holds the bindings and context that every mode uses, fills
 * the font label and font sheet from the font under the caret, and animates bottom panels open and
 * closed. bindViews must run before the other members, because updateFontLabel and animateHeight
 * read the lateinit fields it sets and would otherwise throw. Running animators are kept in the
 * view's tag, which is where cancelAnimator finds them. Subclasses supply the mode, the tool name,
 * reset, and the action and selection handlers.
 */
package app.dormeno

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import app.util3.Logger2
import app.util3.ScreenUtils.dpToPxInt
import util.hide
import util.show
import app.util3.ViewUtils
import app.util3.LogUtils
import app.font.model.PdfFont
import kotlinx.coroutines.suspendCancellableCoroutine
import app.annotation.bridge.PdfAnnotationBridge
import app.pdf.ui2.EditModelUtil
import app.font.charset.EditMode
import app.font.charset.PdfUtils.chineseFontNames
import app.font.charset.PdfUtils.findFontCodePage
import java.util.Locale
import kotlin.coroutines.resume

abstract class PdfEditBase {
    lateinit var mDataBind: ActivityPdfBinding
    lateinit var headerBinding: ActivityPdfHeaderBinding
    lateinit var context: Context
    /**
     * Holds the last label text built by updateFontLabel; it stays null until a non-null font is
     * passed.
     */
    var fontInfo: String? = null
    lateinit var editModelUtil: EditModelUtil

    open fun bindViews(
        context: Context,
        dataBinding: ActivityPdfBinding,
        headerBinding: ActivityPdfHeaderBinding,
        editModelUtil: EditModelUtil
    ) {
        this.context = context
        this.mDataBind = dataBinding
        this.headerBinding = headerBinding
        this.editModelUtil = editModelUtil
    }

    open fun onConfigurationChanged(newConfig: Configuration) {

    }

    /**
     * A null font returns at once and leaves the label, fontInfo and the sheet unchanged.
     */
    fun updateFontLabel(currentFontInfo: PdfFont?) {
        if (currentFontInfo == null) return
        val fontFamily = currentFontInfo.familyName
        val faceName = currentFontInfo.faceName
        var baseFontName = currentFontInfo.baseFontName

        LogUtils.debug("currentFontInfo $currentFontInfo")
        // A non-negative code page picks a name from chineseFontNames and outranks every name
        // field; otherwise the base font name, face name and family name are tried in that order.
        val codePage = findFontCodePage(currentFontInfo)
        val chineseFonts = chineseFontNames

        when {
            codePage >= 0 -> fontInfo = String.format(
                Locale.getDefault(), "%s,%dpt",
                chineseFonts[codePage],
                Math.round(currentFontInfo.fontSize)
            )

            !TextUtils.isEmpty(baseFontName) -> {
                // A subset prefix is dropped by keeping the text after the last plus:
                // "ABCDEF+Arial" splits into ["ABCDEF", "Arial"], so a size of 11.6 gives the
                // label "Arial,12pt" after Math.round.
                if (baseFontName.contains("+")) {
                    val regex = "\\+".toRegex()
                    val parts = baseFontName.split(regex).dropLastWhile { it.isEmpty() }.toTypedArray()
                    baseFontName = parts[parts.size - 1]
                }
                fontInfo = String.format(
                    Locale.getDefault(), "%s,%dpt", baseFontName,
                    Math.round(currentFontInfo.fontSize)
                )
            }

            !TextUtils.isEmpty(faceName) -> {
                fontInfo = String.format(
                    Locale.getDefault(), "%s,%dpt", faceName,
                    Math.round(currentFontInfo.fontSize)
                )
            }

            else -> {
                fontInfo = String.format(
                    Locale.getDefault(), "%s,%dpt", fontFamily,
                    Math.round(currentFontInfo.fontSize)
                )
            }
        }

        mDataBind.layoutFontControl.tvFont.text = fontInfo
        mDataBind.layoutFontControl.root.show() // a paragraph is being edited: its font control on screen

        // The font sheet is synced only when editModelUtil has one; otherwise only the header
        // label changes.
        editModelUtil.fontView?.let { sheet ->
            val textElement = currentFontInfo

            sheet.currentColor = textElement.fontColor
            sheet.syncColorSelection(sheet.currentColor)

            // 同步字体类型按钮 - 传入文本元素的类型标志
            val isBold = currentFontInfo.caretBold > 0
            val isItalic = currentFontInfo.caretItalic > 0

            sheet.boldButton.setChecked(isBold)
            sheet.italicButton.setChecked(isItalic)
            Logger2.log(currentFontInfo.caretBold)
            Logger2.log(currentFontInfo.caretItalic)
            if (currentFontInfo.caretBold > 0) {
                sheet.boldButton.background = ContextCompat.getDrawable(context, R.drawable.bg_font_type_bold)
            } else {
                sheet.boldButton.background = ContextCompat.getDrawable(context, R.color.transparent)
            }

            if (currentFontInfo.caretItalic > 0) {
                sheet.italicButton.background = ContextCompat.getDrawable(context, R.drawable.bg_font_type_italic)
            } else {
                sheet.italicButton.background = ContextCompat.getDrawable(context, R.color.transparent)
            }
            // 同步字体信息
            val fontFamily = currentFontInfo.familyName
            val faceName = currentFontInfo.faceName
            var baseFontName = currentFontInfo.baseFontName

            // 查找字体CodePage
            val codePage = findFontCodePage(currentFontInfo)
            val chineseFonts = chineseFontNames

            // The name is chosen as for the header label, but only the code-page case adds the
            // point size; the other cases give the bare name.
            val displayName = when {
                codePage >= 0 -> {
                    String.format(
                        Locale.getDefault(), "%s,%dpt", chineseFonts[codePage],
                        Math.round(textElement.fontSize)
                    )
                }
                !TextUtils.isEmpty(baseFontName) -> {
                    // 提取基础字体名称
                    if (baseFontName.contains("+")) {
                        val parts = baseFontName.split(Regex("\\+")).dropLastWhile { it.isEmpty() }
                        baseFontName = parts[parts.size - 1] // 取最后一部分
                    }
                    String.format(Locale.getDefault(), "%s", baseFontName)
                }

                // 如果有字体名称，使用字体名称
                !TextUtils.isEmpty(faceName) -> String.format(Locale.getDefault(), "%s", faceName)
                // 否则使用字体族名称
                else -> String.format(Locale.getDefault(), "%s", fontFamily)
            }
            sheet.familyNameView.text = String.format(Locale.getDefault(), "%s", displayName)
            // The seek bar shows the offset above the sheet's base size, truncated toward zero:
            // size 18.7 with a base of 8 gives progress 10.
            val convertedValue = textElement.fontSize - sheet.baseFontSize


            val progress = convertedValue.toInt()

            // 设置 SeekBar
            sheet.fontSizeSeekBar.progress = progress

            sheet.colorPickerView.setSelectColor(sheet.currentColor)

            // Setting -1 clears the selection in the family list, and the full refresh redraws
            // every row.
            sheet.fontFamilyAdapter.selectedIndex = -1
            sheet.fontFamilyAdapter.notifyDataSetChanged()

            // 确保底部面板状态正确
            if (sheet.colorControlLayout.visibility == View.VISIBLE) {
                sheet.toggleColorPanel(false)
            } else if (sheet.familyControlLayout.visibility == View.VISIBLE) {
                sheet.toggleFamilyPanel(false)
            }

            // Font choices made in the sheet go to a PdfAnnotationBridge built on this mode.
            sheet.fontSelectListener = PdfAnnotationBridge(this)
        }
    }

    abstract val toolName: String

    /**
     * Opens a hidden view by growing it from the page bar's measured height to targetHeight (36dp
     * by default) over 300 ms. A view that is already visible is left as it is, and onDone is then
     * never passed on.
     */
    fun animateHeight(
        view: View, targetHeight: Int = 36.dpToPxInt(),
        onDone: (() -> Unit)? = null
    ) {
        if (!ViewUtils.isVisible(view)) {
            val bottomHeight = headerBinding.pageBar.measuredHeight
            LogUtils.log("bottomHeight  $bottomHeight  $targetHeight")
            val params = view.layoutParams
            params.height = bottomHeight
            view.layoutParams = params
            // The view is shown at the start height before the animation begins.
            view.show()
            // 动画
            val animator = ValueAnimator.ofInt(bottomHeight, targetHeight)
            animator.duration = 300
            animator.addUpdateListener {
                val v = it.animatedValue as Int
                val p = view.layoutParams
                p.height = v
                view.layoutParams = p
            }
            animator.addListener(
                AnimationEndListener(view, onDone, 0)
            )
            animator.start()
            // Storing the animator in the tag lets cancelAnimator stop it later; it replaces
            // whatever tag the view held before.
            view.tag = animator

        }


    }


    abstract val pdfMode: EditMode


    abstract fun reset()

    abstract suspend fun runAction(flag: Boolean): Boolean
    abstract fun handleSelection(
        currentEdit: PdfEditBase,
        onDone: (() -> Unit)?
    ): Boolean


    /**
     * Suspends until the view is hidden and returns true. With immediate, or with a view already
     * GONE, it resumes at once; otherwise the measured height animates to 0 over 300 ms and the
     * continuation goes to AnimationEndListener, which decides when to resume.
     */
    suspend fun hideViewAnimated(view: View, immediate: Boolean = false): Boolean =
        suspendCancellableCoroutine { cont ->
            // 处理取消操作
            cont.invokeOnCancellation {
                if (ViewUtils.isVisible(view)) {
                    view.hide()
                }
            }
            if (immediate) {
                view.hide()
                cont.resume(true)
            } else {
                // 正常动画模式，仅在视图未隐藏时执行
                if (view.visibility != View.GONE) {
                    val bottomHeight = view.measuredHeight
                    val targetHeight = 0

                    val animator = ValueAnimator.ofInt(bottomHeight, targetHeight)
                    animator.duration = 300

                    animator.addUpdateListener {
                        val v = it.animatedValue as Int
                        val p = view.layoutParams
                        p.height = v
                        view.layoutParams = p
                    }

                    animator.addListener(AnimationEndListener(view, cont, 1))

                    animator.start()
                    view.tag = animator
                } else {
                    cont.resume(true)
                }
            }
        }

    companion object {
        /**
         * cancel() runs before the listeners are removed, so they still receive the cancel and end
         * callbacks it fires. Clearing the tag makes a second call do nothing, and a tag that is
         * not a ValueAnimator is left untouched.
         */
        fun cancelAnimator(view: View) {
            val animator = view.tag as? ValueAnimator
            animator?.let {
                it.cancel()
                it.removeAllListeners()
                it.removeAllUpdateListeners()
                view.tag = null
            }
        }
    }
}
