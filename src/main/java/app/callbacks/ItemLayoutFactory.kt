package app.callbacks

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.R
import kotlin.jvm.internal.Lambda

// Supplies the item layout for a list type; caseIndex selects the layout.
class ItemLayoutFactory(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

  @Override
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Cases come in pairs that share one layout. For example 0 and 1 give dialog_compress_item.
    return when (caseIndex) {
      // p2 must be a Number or null, or the cast throws.
      0 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_compress_item)
      1 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_compress_item)
      2 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_convert_item)
      3 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_convert_item)
      4 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_more_info)
      5 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_more_info)
      6 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_more_info)
      7 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_more_info)
      8 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_ocr_language_item)
      9 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.dialog_ocr_language_item)
      10 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmarks)
      11 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmarks)
      12 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_pic_to_pdf)
      13 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_pic_to_pdf)
      14 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_ask_more_pop)
      15 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_ask_more_pop)
      16 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_annotation_title)
      17 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_annotation_title)
      18 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_annotation)
      19 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_annotation)
      20 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmark_title)
      21 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmark_title)
      22 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmark)
      23 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_bookmark)
      // Case 24 and every higher index share item_language_dialog.
      24 -> kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_language_dialog)
      else -> {
        kc_2.f(p2 as Number?, p1, "\$this\$null", R.layout.item_language_dialog)
      }
    }
  }
}
