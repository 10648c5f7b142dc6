/*
 * Maps a caseIndex to a layout resource for list rows. Both invoke arguments are ignored, so every
 * call on one instance gives the same layout. Indices come in pairs that share a layout; for
 * example, 2 and 3 both give the convert item.
 */
package app.callbacks

import com.ralvalor.pdfeditorandriod.R
import kotlin.jvm.internal.Lambda

// Supplies the item layout for a list type; caseIndex selects the layout.
class ItemLayoutFactory(arity: Int, val caseIndex: Int) : Lambda<Int>(arity), Function2<Any?, Int, Int> {

  @Override
  override fun invoke(p1: Any?, p2: Int): Int {
    return when (caseIndex) {
      0 -> R.layout.dialog_compress_item
      1 -> R.layout.dialog_compress_item
      2 -> R.layout.dialog_convert_item
      3 -> R.layout.dialog_convert_item
      4 -> R.layout.item_more_info
      5 -> R.layout.item_more_info
      6 -> R.layout.item_more_info
      7 -> R.layout.item_more_info
      8 -> R.layout.dialog_ocr_language_item
      9 -> R.layout.dialog_ocr_language_item
      10 -> R.layout.item_bookmarks
      11 -> R.layout.item_bookmarks
      12 -> R.layout.item_pic_to_pdf
      13 -> R.layout.item_pic_to_pdf
      14 -> R.layout.item_ask_more_pop
      15 -> R.layout.item_ask_more_pop
      16 -> R.layout.item_annotation_title
      17 -> R.layout.item_annotation_title
      18 -> R.layout.item_annotation
      19 -> R.layout.item_annotation
      20 -> R.layout.item_bookmark_title
      21 -> R.layout.item_bookmark_title
      22 -> R.layout.item_bookmark
      23 -> R.layout.item_bookmark
      24 -> R.layout.item_language_dialog
      else -> {
        R.layout.item_language_dialog
      }
    }
  }
}
