/*
 * Binds FileTable rows into list or grid holders through one RecyclerView adapter, filling the
 * icon or thumbnail, title, subtitle and starred marker, and the visibility of the select,
 * progress, more and mask views. bindItem fills text and images, then hands visibility to
 * updateItemState, and both end in setupItemBg, so all three read the same shared flags:
 * selectMode, relativeDates and inTrash. Changing relativeDates through setRelativeDates rebinds
 * every row, while selectMode and inTrash take effect only when rows are next bound. Attached rows
 * with watchAnimation set get a one-time highlight, which is stored on the view and cancelled on
 * detach.
 */
package app.files

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import app.callbacks.ActionDispatcher
import app.docs.FileStorage
import app.activity.ActivityHolder
import app.thumbnail.FileImageModel
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3 as getColor
import app.util3.getDrawable
import app.util3.ResourceUtils.getString
import util.hide
import util.invisible
import util.show
import util.showIf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.CircleBarView

import java.text.DateFormat

/**
 * debugEnabled gates the attach-time highlight; with it false, onViewAttachedToWindow does nothing
 * beyond the base call.
 */
class FileListAdapter(
    items: List<FileTable> = mutableListOf(),
    val debugEnabled: Boolean = false
) : BaseMultiItemAdapter<FileTable>(items) {

    /**
     * Medium date and medium time style in the current locale, used for every date shown in
     * subtitles.
     */
    val dateFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getCurrentLocale())
    /**
     * When true, rows with no ongoing worker action show the select checkbox and hide the more
     * group, as read in updateItemState.
     */
    var selectMode: Boolean = false
    /**
     * Controls both subtitle and background: true gives a date-only subtitle and a rounded 10dp
     * background, while false gives size plus date and a flat colour. Change it through
     * setRelativeDates so that rows are rebound.
     */
    @JvmField
    var relativeDates: Boolean = true
    /**
     * When true, every row shows its mask and hides select, progress and more, whatever its worker
     * state.
     */
    var inTrash: Boolean = false

    init {
        addItemType(0, ListFilesAdapter(this))
        addItemType(1, GridFilesAdapter(this))
        // Type 0 rows use ListFilesAdapter and type 1 rows use GridFilesAdapter; onItemViewType
        // receives the listener that maps each position to one of these keys.
        onItemViewType(ActionDispatcher(17, this))
    }
    
    fun replaceItems(list: MutableList<FileTable>) {
        items = list
    }

    fun currentItems() = items

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs only with debugEnabled, and the row must still have watchAnimation set, so a row
        // flashes at most once until that flag is set again.
        if (debugEnabled) {
            LogUtils.debug("holder.bindingAdapterPosition 1    ${holder.bindingAdapterPosition}", null)
            // A holder that is not bound to a valid index in items (such as a removed row) is skipped.
            val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
            if (!item.watchAnimation) {
                return
            }
            when (holder) {
                is ListFileViewHolder -> {
                    val view = holder.binding.root
                    // Matches the selected look of setupItemBg: a rounded drawable with a 1dp
                    // stroke when relativeDates is true, otherwise the plain selection colour.
                    val backgroundDrawable: Drawable = if (relativeDates) {
                        val builder = DrawableCreator.Builder().setCornersRadius(dpToPx(10f))
                        builder.setSolidColor(getColor(R.color.base_root_background_select_item))
                        builder.setStrokeWidth(dpToPx(1f))
                        builder.setStrokeColor(getColor(R.color.line_color_1577e9))
                        builder.build()
                    } else {
                        getDrawable(R.color.base_root_background_select_item)!!
                    }
                    // Keyframes 0,1,1,1,0 split 1500 ms into four 375 ms steps under the linear
                    // interpolator: fade in for 375 ms, hold at full for 750 ms, then fade out for
                    // 375 ms.
                    ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 0f).apply {
                        duration = 1500
                        interpolator = LinearInterpolator()
                        addListener(CornerBackgroundAnimatorListener(view, this@FileListAdapter))
                        // Alpha is the value times 255, so a value of 0.5 gives 127, and the
                        // background is reassigned on every frame.
                        addUpdateListener { backgroundDrawable.alpha = ((it.animatedValue as Float) * 255).toInt(); view.background = backgroundDrawable }
                        // Kept in the view tag so that onViewDetachedFromWindow can cancel it if
                        // the row scrolls away mid-flash.
                        view.setTag(R.id.tag_animation, this)
                        start()
                        LogUtils.debug("holder.bindingAdapterPosition    ${holder.bindingAdapterPosition}", null)
                        // Cleared at once, so reattaching the same row during or after this
                        // animation does not start another one.
                        item.watchAnimation = false
                        // The coroutine is launched only when a current scope exists; with none,
                        // only the in-memory flag is cleared.
                        ActivityHolder.currentScope()?.let { scope ->
                            scope.launch(block = TableActionContinuation(item))
                        }
                    }
                }
                
                is GridFileViewHolder -> {
                    val view = holder.binding.root
                    val backgroundDrawable: Drawable = if (relativeDates) {
                        val builder = DrawableCreator.Builder().setCornersRadius(dpToPx(10f))
                        builder.setSolidColor(getColor(R.color.base_root_background_select_item))
                        builder.setStrokeWidth(dpToPx(1f))
                        builder.setStrokeColor(getColor(R.color.line_color_1577e9))
                        builder.build()
                    } else {
                        getDrawable(R.color.base_root_background_select_item)!!
                    }
                    ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 0f).apply {
                        duration = 1500
                        interpolator = LinearInterpolator()
                        addListener(CornerBackgroundAnimatorListener(view, this@FileListAdapter))
                        addUpdateListener { backgroundDrawable.alpha = ((it.animatedValue as Float) * 255).toInt(); view.background = backgroundDrawable }
                        view.setTag(R.id.tag_animation, this)
                        start()
                        LogUtils.debug("holder.bindingAdapterPosition    ${holder.bindingAdapterPosition}", null)
                        item.watchAnimation = false
                        ActivityHolder.currentScope()?.let { scope ->
                            scope.launch(block = TableActionContinuation(item))
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Exceptions from cancelling are swallowed, so a detach does not throw. The tag is
        // cleared, so a later detach of the reused holder finds nothing to cancel.
        runCatching {
            when (holder) {
                is ListFileViewHolder -> {
                    val view = holder.binding.root
                    val animator = view.getTag(R.id.tag_animation) as? ValueAnimator
                    animator?.cancel()
                    view.setTag(R.id.tag_animation, null)
                }
                
                is GridFileViewHolder -> {
                    val view = holder.binding.root
                    val animator = view.getTag(R.id.tag_animation) as? ValueAnimator
                    animator?.cancel()
                    view.setTag(R.id.tag_animation, null)
                }
            }
        }
    }

    /**
     * Every current row whose id matches an entity is replaced through set. The scan takes rows
     * times entities steps, and if entities repeats an id, the last match wins.
     */
    fun updateItems(entities: List<FileTable>) {
        for ((i, currentItem) in items.withIndex()) {
            for (item in entities) {
                if (currentItem.id == item.id) {
                    set(i, item)
                }
            }
        }
    }

    /**
     * For each entity, removes the first current row with the same id. Ids with no match are
     * ignored, and the entity's other fields are not used.
     */
    fun refreshMatching(entities: List<FileTable>) {
        entities.forEach { newItem ->
            items.firstOrNull { it.id == newItem.id }?.let { current ->
                remove(current)
            }
        }
    }

    /**
     * Replaces every row whose id equals entity.id, not only the first one.
     */
    fun updateItem(entity: FileTable) {
        for ((i, currentItem) in items.withIndex()) {
            if (currentItem.id == entity.id) {
                set(i, entity)
            }
        }
    }

    /**
     * Rebinds all rows only when the value actually changes, because both subtitles and
     * backgrounds depend on it.
     */
    fun setRelativeDates(value: Boolean) {
        if (relativeDates != value) {
            relativeDates = value
            notifyDataSetChanged()
        } else {
            relativeDates = value
        }
    }

    // Shows either the failed label or the action progress in the subtitle
    fun updateWorkerState(item: FileTable, tvSub: TextView, cvProgress: CircleBarView, gpMore: Group) {
        // State -1 is the failed case: the subtitle becomes the failed label, followed by the date
        // when relativeDates is false.
        if (item.workerAction?.state == -1) {
            val failed = getString(R.string.action_failed)
            val text = if (relativeDates) {
                failed
            } else {
                "$failed ${dateFormat.format(item.time)}"
            }
            val builder = SpannableStringBuilder(text)
            // The label always starts the text, so start is 0 and the colour span covers only the
            // label; a 6-character label gives a span from 0 to 6 and leaves the date uncoloured.
            val start = text.indexOf(failed)
            builder.setSpan(
                ForegroundColorSpan(getColor(R.color.annotate_color_1)),
                start,
                failed.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvSub.text = builder
            cvProgress.hide()
            gpMore.show()
        } else {
            tvSub.text = if (relativeDates) {
                dateFormat.format(item.time)
            } else {
                "${FileStorage.formatSize(item.size ?: 0L)} ${dateFormat.format(item.time)}"
            }
            cvProgress.progressNum = item.workerAction?.progress ?: 0
            cvProgress.show()
            gpMore.hide()
        }
    }

    fun bindItem(
        container: View,
        cvSelect: ImageView,
        ivImage: ImageView,
        tvTitle: TextView,
        tvSub: TextView,
        vwStarred: View,
        gpMore: Group,
        vwMask: View?,
        cvProgress: CircleBarView?,
        item: FileTable?
    ) {
        // Rows with a fixed icon resource are drawn from that icon, and rows without one get a
        // thumbnail and worker state. A null item binds nothing.
        if (item != null && item.icon != null) {
            var ic = item.icon

            tvTitle.text = item.name

            if (item.size != null) {
                // the trash icon reflects whether the trash is empty
                if (ic == R.mipmap.ic_trash || ic == R.mipmap.ic_trash_empty) {
                    // Here size is an item count: 0 gives the empty trash icon, and any other
                    // count gives the full one.
                    ic = if (item.size != 0L) R.mipmap.ic_trash else R.mipmap.ic_trash_empty
                }
                // Counts below 2 use the singular string, so 0 and 1 read as item and 2 reads as
                // items.
                val text = if ((item.size ?: 0L) < 2L) {
                    "${item.size ?: 0L} ${getString(R.string.item)}"
                } else {
                    "${item.size ?: 0L} ${getString(R.string.items)}"
                }
                tvSub.text = text
            } else {
                // With no count, the subtitle is cleared and a full trash icon falls back to the
                // empty one.
                tvSub.text = ""
                if (ic == R.mipmap.ic_trash) {
                    ic = R.mipmap.ic_trash_empty
                }
            }

            // The icon is a resource id, so only the decoded resource is disk cached, and the
            // memory cache stays on.
            ic?.let { iconRes ->
                Glide.with(ivImage)
                    .load(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .transform()
                    .into(ivImage)
            }

            vwStarred.invisible()

            updateItemState(item, container, cvSelect, gpMore, vwMask, cvProgress)
        } else if (item != null) {
            updateItemState(item, container, cvSelect, gpMore, vwMask, cvProgress)

            Glide.with(ivImage).load(FileImageModel(item)).into(ivImage)

            tvTitle.text = item.name

            // Folders show their item count as the subtitle, with the failed label in front when
            // the worker state is -1.
            if (item.isFolder) {
                if (item.workerAction?.state == -1) {
                    val failed = getString(R.string.action_failed)

                    val string = "$failed " + if ((item.size ?: 0L) < 2L) {
                        "${item.size ?: 0L} ${getString(R.string.item)}"
                    } else {
                        "${item.size ?: 0L} ${getString(R.string.items)}"
                    }

                    val builder = SpannableStringBuilder(string)
                    val start = string.indexOf(failed)
                    builder.setSpan(
                        ForegroundColorSpan(getColor(R.color.annotate_color_1)),
                        start,
                        failed.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvSub.text = builder
                } else {
                    val string = if ((item.size ?: 0L) < 2L) {
                        "${item.size ?: 0L} ${getString(R.string.item)}"
                    } else {
                        "${item.size ?: 0L} ${getString(R.string.items)}"
                    }
                    tvSub.text = string
                    // A folder in the failed state keeps whatever progress the view already had,
                    // because only this branch writes it.
                    cvProgress?.progressNum = item.workerAction?.progress ?: 0
                }
            } else {
                // Files follow the same text rules as updateWorkerState: the failed label or the
                // date when relativeDates is true, and size plus date otherwise.
                if (item.workerAction?.state == -1) {
                    val failed = getString(R.string.action_failed)

                    val text = if (relativeDates) {
                        failed
                    } else {
                        "$failed ${dateFormat.format(item.time)}"
                    }

                    val builder = SpannableStringBuilder(text)
                    val start = text.indexOf(failed)
                    builder.setSpan(
                        ForegroundColorSpan(getColor(R.color.annotate_color_1)),
                        start,
                        failed.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvSub.text = builder
                } else {
                    tvSub.text = if (relativeDates) {
                        dateFormat.format(item.time)
                    } else {
                        "${FileStorage.formatSize(item.size ?: 0L)} ${
                            dateFormat.format(
                                item.time
                            )
                        }"
                    }
                    cvProgress?.progressNum = item.workerAction?.progress ?: 0
                }
            }

            vwStarred.showIf(item.isStarred)
        }

        // Runs after either branch, so trash rows, which updateItemState leaves without a
        // background, still get one here.
        item?.let { setupItemBg(container, it) }
    }

    /**
     * Visibility follows a fixed priority: inTrash first, then fixed-icon rows, then an ongoing or
     * failed worker action, and then select mode.
     */
    fun updateItemState(
        item: FileTable,
        container: View,
        cvSelect: ImageView,
        gpMore: Group,
        vwMask: View?,
        cvProgress: CircleBarView?
    ) {
        if (inTrash) {
            vwMask?.show() ?: Unit
            gpMore.hide()
            cvSelect.hide()
            cvProgress?.hide() ?: Unit
        } else {
            vwMask?.hide() ?: Unit
            if (item.icon != null) {
                gpMore.hide()
                cvSelect.hide()
                cvProgress?.hide() ?: Unit
            } else {
                val action = item.workerAction
                // Any worker state other than 4 counts as ongoing or failed, so the checkbox is
                // hidden even in select mode; state 4 is treated like no action.
                if (action != null && action.state != 4) {
                    cvSelect.hide()

                    if (item.workerAction?.state == -1) {
                        cvProgress?.hide() ?: Unit
                        gpMore.show()
                    } else {
                        cvProgress?.show() ?: Unit
                        gpMore.hide()
                    }
                } else {
                    // Checkbox and more group exclude each other: select mode shows the checkbox
                    // mirroring item.select, and normal mode shows more.
                    cvSelect.showIf(selectMode)
                    cvSelect.setSelected(item.select)

                    gpMore.showIf(!selectMode)

                    cvProgress?.hide() ?: Unit
                }
            }

            // Skipped when inTrash, so callers other than bindItem leave the background of trash
            // rows unchanged.
            setupItemBg(container, item)
        }
    }

    private fun setupItemBg(container: View, item: FileTable) {
        // Selected rows use the selection colour, with a 1dp stroke in rounded mode. Unselected
        // rows get white in rounded mode and no background otherwise.
        if (relativeDates) {
            val builder = DrawableCreator.Builder().setCornersRadius(dpToPx(10f))
            if (item.select) {
                builder.setSolidColor(getColor(R.color.base_root_background_select_item))
                builder.setStrokeWidth(dpToPx(1f))
                builder.setStrokeColor(getColor(R.color.line_color_1577e9))
            } else {
                builder.setSolidColor(getColor(R.color.base_root_background_white))
            }
            container.background = builder.build()
        } else {
            if (item.select) {
                container.setBackgroundResource(R.color.base_root_background_select_item)
            } else {
                container.background = null
            }
        }
    }
}
