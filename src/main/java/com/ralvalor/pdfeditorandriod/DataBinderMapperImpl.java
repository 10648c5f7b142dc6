/*
 * Turns a layout resource id and an inflated, tagged root view into the matching generated binding
 * object. A static SparseIntArray, filled once when the class loads, maps each layout resource id
 * to a small internal id. getDataBinder looks that id up, reads the view's tag, and sends ids
 * 1..50 to getFirstBlockDataBinder and ids 51..95 to its own switch. Most cases check the tag
 * against a fixed "layout/<name>_0" string, ask BindingAccess.mapBindings for an array of slots,
 * pass chosen slots to the binding constructor, then set dirty flags, clear a tag, call
 * BindingAccess.setRootTag and call invalidateAll. Other cases hand the view and component to a
 * two-argument constructor and do none of those steps here. getLayoutId and convertBrIdToString
 * answer from the static maps in LayoutPathMap and TagKeys, and collectDependencies returns four
 * other mappers.
 */
package com.ralvalor.pdfeditorandriod;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.kongzue.dialogx.util.views.BottomDialogScrollView;
import com.kongzue.dialogx.util.views.ProgressView;
import com.ralvalor.pdfeditorandriod.aichat.view.DotPollingView;
import com.ralvalor.pdfeditorandriod.databinding.ActivityBookmarkBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityCombinePdfBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityDocPreviewBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityFolderBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityImagePreviewBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityImportToPdfBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityMainBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBottomSearchBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderAnnotationBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderEditBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderDormeNoBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderSearchBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderSignerBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfSearchBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBotBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBotLargeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivitySelectFolderBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ActivityTrashBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogAskAiBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogCloseTipsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogCommunityTipsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressItemBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertItemBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertProgressBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogEditTextBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogExtractBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogImportBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogImportFromImagesBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogLanguageBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageItemBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogOnlineShareTipsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogPdfViewSettingsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogPermissionsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogSaveCopyBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogSignerBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.DialogTextBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentAnnotationBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentBookMarksBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentDirectoryBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentFilesBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBinding;
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding;
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentRecentBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.FragmentSettingsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationTitleBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemAskMorePopBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkTitleBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarksBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemCatalogBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemCheckableIamgeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemCombinePdfItemBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemDialogSignerBottomBinding;
import com.ralvalor.pdfeditorandriod.databinding.ItemDialogSignerBottomBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemDocumentsImportBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemEditModelBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemEditModelSelectBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemFeedbackFilesBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemFilesGridTypeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemFilesListTypeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemHomeTableImageBarBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemLanguageDialogBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemLastBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemLeftChatBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemMoreInfoBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemDormeNoBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemPasswordBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemPdfHeaderSignerBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemPdfHeaderSignerChildBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemPicToPdfBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemPopUpSortBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemRightChatBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSelectBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSelectFloatBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSerachPdfHeaderTypeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSerachPdfItemTypeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSettingsBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSignerColorCheckableIamgeBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.ItemSignerModelTitleBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.LayoutFontControlBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.PopwindowAskMoreBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.PopwindowPdfMoreBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesItemBindingImpl;
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectModelBindingImpl;
import com.ralvalor.pdfeditorandriod.view.CircleBarView;
import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;
import com.ralvalor.pdfeditorandriod.view.handwrite.PaintView;

import app.ui.constants.TagKeys;
import app.ui.constants.LayoutPathMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to internal ids from 1 to 95, then builds the matching binding for a
 * tagged root view. Internal ids 1..50 are handled in getFirstBlockDataBinder and 51..95 in
 * getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because getDataBinder treats 0 as "not mapped":
   * SparseIntArray.get returns 0 for an absent key, and only values above 0 reach a switch. Two
   * constants with the same value in one switch would be a duplicate case label and fail to
   * compile; with the same value in different blocks, both layouts would be sent to whichever
   * block the value falls in.
   */
  private static final int LAYOUT_ACTIVITYBOOKMARK = 1;

  private static final int LAYOUT_ACTIVITYCOMBINEPDF = 2;

  private static final int LAYOUT_ACTIVITYDOCPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFOLDER = 5;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYPDF = 8;

  private static final int LAYOUT_ACTIVITYPDFBOTTOMSEARCH = 9;

  private static final int LAYOUT_ACTIVITYPDFHEADER = 10;

  private static final int LAYOUT_ACTIVITYPDFHEADERANNOTATION = 11;

  private static final int LAYOUT_ACTIVITYPDFHEADEREDIT = 12;

  /**
   * This id selects the case that builds ActivityPdfHeaderDormeNoBindingImpl. The binding class
   * name does not follow the layout name activity_pdf_header_organize_page, so searching for the
   * class by layout name will not find that case.
   */
  private static final int LAYOUT_ACTIVITYPDFHEADERORGANIZEPAGE = 13;

  private static final int LAYOUT_ACTIVITYPDFHEADERSEARCH = 14;

  private static final int LAYOUT_ACTIVITYPDFHEADERSIGNER = 15;

  private static final int LAYOUT_ACTIVITYPDFSEARCH = 16;

  private static final int LAYOUT_ACTIVITYPICTOPDF = 17;

  private static final int LAYOUT_ACTIVITYSELECTFOLDER = 18;

  private static final int LAYOUT_ACTIVITYSIGNER = 19;

  private static final int LAYOUT_ACTIVITYTRASH = 20;

  private static final int LAYOUT_DIALOGASKAIBOTTOM = 21;

  private static final int LAYOUT_DIALOGCLOSETIPS = 22;

  private static final int LAYOUT_DIALOGCOMPRESS = 23;

  private static final int LAYOUT_DIALOGCOMPRESSITEM = 24;

  private static final int LAYOUT_DIALOGCONVERT = 25;

  private static final int LAYOUT_DIALOGCONVERTITEM = 26;

  private static final int LAYOUT_DIALOGCONVERTPROGRESS = 27;

  private static final int LAYOUT_DIALOGEDITTEXT = 28;

  private static final int LAYOUT_DIALOGEXTRACT = 29;

  private static final int LAYOUT_DIALOGIMPORT = 30;

  private static final int LAYOUT_DIALOGIMPORTFROMIMAGES = 31;

  private static final int LAYOUT_DIALOGLANGUAGE = 32;

  private static final int LAYOUT_DIALOGLISTBOTTOM = 33;

  private static final int LAYOUT_DIALOGMOREBOTTOM = 34;

  private static final int LAYOUT_DIALOGOCRLANGUAGE = 35;

  private static final int LAYOUT_DIALOGOCRLANGUAGEITEM = 36;

  private static final int LAYOUT_DIALOGPDFVIEWSETTINGS = 37;

  private static final int LAYOUT_DIALOGPERMISSIONS = 38;

  private static final int LAYOUT_DIALOGSAVECOPY = 39;

  private static final int LAYOUT_DIALOGSIGNERBOTTOM = 40;

  private static final int LAYOUT_DIALOGTEXT = 41;

  private static final int LAYOUT_FRAGMENTANNOTATION = 42;

  private static final int LAYOUT_FRAGMENTBOOKMARKS = 43;

  private static final int LAYOUT_FRAGMENTDIRECTORY = 44;

  private static final int LAYOUT_FRAGMENTFILES = 45;

  private static final int LAYOUT_FRAGMENTHEADER = 46;

  private static final int LAYOUT_FRAGMENTHEADERBOTTOM = 47;

  private static final int LAYOUT_FRAGMENTRECENT = 48;

  private static final int LAYOUT_FRAGMENTSETTINGS = 49;

  /**
   * Last id served by getFirstBlockDataBinder. Its case sits just before that switch's default, so
   * a new id in the first block must still be at most 50.
   */
  private static final int LAYOUT_ITEMANNOTATION = 50;

  /**
   * First id of the second block. Its case is the first one in the switch inside getDataBinder,
   * not in getFirstBlockDataBinder.
   */
  private static final int LAYOUT_ITEMANNOTATIONTITLE = 51;

  private static final int LAYOUT_ITEMASKMOREPOP = 52;

  private static final int LAYOUT_ITEMBOOKMARK = 53;

  private static final int LAYOUT_ITEMBOOKMARKTITLE = 54;

  private static final int LAYOUT_ITEMBOOKMARKS = 55;

  private static final int LAYOUT_ITEMCATALOG = 56;

  private static final int LAYOUT_ITEMCHECKABLEIAMGE = 57;

  private static final int LAYOUT_ITEMCOMBINEPDFITEM = 58;

  private static final int LAYOUT_ITEMDIALOGSIGNERBOTTOM = 59;

  private static final int LAYOUT_ITEMDOCUMENTSIMPORT = 60;

  private static final int LAYOUT_ITEMEDITMODEL = 61;

  private static final int LAYOUT_ITEMEDITMODELSELECT = 62;

  private static final int LAYOUT_ITEMFEEDBACKFILES = 63;

  private static final int LAYOUT_ITEMFILESGRIDTYPE = 64;

  private static final int LAYOUT_ITEMFILESLISTTYPE = 65;

  private static final int LAYOUT_ITEMHOMETABLEIMAGEBAR = 66;

  private static final int LAYOUT_ITEMLANGUAGEDIALOG = 67;

  private static final int LAYOUT_ITEMLAST = 68;

  private static final int LAYOUT_ITEMLEFTCHAT = 69;

  private static final int LAYOUT_ITEMMOREINFO = 70;

  /**
   * Paired with ItemDormeNoBindingImpl in the second-block switch. As with id 13, the binding
   * class name differs from the layout name item_organize_page.
   */
  private static final int LAYOUT_ITEMORGANIZEPAGE = 71;

  private static final int LAYOUT_ITEMPASSWORD = 72;

  private static final int LAYOUT_ITEMPDFHEADERSIGNER = 73;

  private static final int LAYOUT_ITEMPDFHEADERSIGNERCHILD = 74;

  private static final int LAYOUT_ITEMPICTOPDF = 75;

  private static final int LAYOUT_ITEMPOPUPSORT = 76;

  private static final int LAYOUT_ITEMRIGHTCHAT = 77;

  private static final int LAYOUT_ITEMSELECT = 78;

  private static final int LAYOUT_ITEMSELECTFLOAT = 79;

  private static final int LAYOUT_ITEMSERACHPDFHEADERTYPE = 80;

  private static final int LAYOUT_ITEMSERACHPDFITEMTYPE = 81;

  private static final int LAYOUT_ITEMSETTINGS = 82;

  private static final int LAYOUT_ITEMSIGNERCOLORCHECKABLEIAMGE = 83;

  private static final int LAYOUT_ITEMSIGNERMODELTITLE = 84;

  private static final int LAYOUT_LAYOUTFONTCONTROL = 85;

  private static final int LAYOUT_POPWINDOWASKMORE = 86;

  private static final int LAYOUT_POPWINDOWPDFMORE = 87;

  private static final int LAYOUT_POPWINDOWSELECTFILES = 88;

  private static final int LAYOUT_POPWINDOWSELECTFILESITEM = 89;

  private static final int LAYOUT_POPWINDOWSELECTMODEL = 90;

  /**
   * Ids 91..95 come after the popwindow ids rather than beside the other activity and dialog ids,
   * so the numbering is not alphabetical throughout. Their cases are the last five in the
   * second-block switch.
   */
  private static final int LAYOUT_ACTIVITYIMPORTTOPDF = 91;

  private static final int LAYOUT_ACTIVITYPICTOPDFBOT = 92;

  private static final int LAYOUT_ACTIVITYPICTOPDFBOTLARGE = 93;

  private static final int LAYOUT_DIALOGCOMMUNITYTIPS = 94;

  /**
   * 95 is the highest internal id. It matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_DIALOGONLINESHARETIPS = 95;

  /**
   * The capacity of 95 equals the number of put calls below, so filling the array needs no growth.
   * Adding a layout means a new constant, a put here and a case in the correct block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the lookup.
    // Keys are R.layout resource ids and values are the internal constants. SparseIntArray.put
    // replaces an existing mapping, so putting the same resource id twice would keep only the
    // later internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, LAYOUT_ACTIVITYBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combine_pdf, LAYOUT_ACTIVITYCOMBINEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_preview, LAYOUT_ACTIVITYDOCPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder, LAYOUT_ACTIVITYFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_bottom_search, LAYOUT_ACTIVITYPDFBOTTOMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header, LAYOUT_ACTIVITYPDFHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header_annotation, LAYOUT_ACTIVITYPDFHEADERANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header_edit, LAYOUT_ACTIVITYPDFHEADEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header_organize_page, LAYOUT_ACTIVITYPDFHEADERORGANIZEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header_search, LAYOUT_ACTIVITYPDFHEADERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_header_signer, LAYOUT_ACTIVITYPDFHEADERSIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_search, LAYOUT_ACTIVITYPDFSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_to_pdf, LAYOUT_ACTIVITYPICTOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_folder, LAYOUT_ACTIVITYSELECTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signer, LAYOUT_ACTIVITYSIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trash, LAYOUT_ACTIVITYTRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_ai_bottom, LAYOUT_DIALOGASKAIBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_tips, LAYOUT_DIALOGCLOSETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_compress, LAYOUT_DIALOGCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_compress_item, LAYOUT_DIALOGCOMPRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convert, LAYOUT_DIALOGCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convert_item, LAYOUT_DIALOGCONVERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convert_progress, LAYOUT_DIALOGCONVERTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extract, LAYOUT_DIALOGEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_import, LAYOUT_DIALOGIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_import_from_images, LAYOUT_DIALOGIMPORTFROMIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_bottom, LAYOUT_DIALOGLISTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_bottom, LAYOUT_DIALOGMOREBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ocr_language, LAYOUT_DIALOGOCRLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ocr_language_item, LAYOUT_DIALOGOCRLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_view_settings, LAYOUT_DIALOGPDFVIEWSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permissions, LAYOUT_DIALOGPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_copy, LAYOUT_DIALOGSAVECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signer_bottom, LAYOUT_DIALOGSIGNERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text, LAYOUT_DIALOGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_annotation, LAYOUT_FRAGMENTANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_marks, LAYOUT_FRAGMENTBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_directory, LAYOUT_FRAGMENTDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_files, LAYOUT_FRAGMENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header, LAYOUT_FRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_bottom, LAYOUT_FRAGMENTHEADERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    // Last put whose value falls in the first block. Every put from here on maps to an id of 51 or
    // more and is served by the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_annotation, LAYOUT_ITEMANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_annotation_title, LAYOUT_ITEMANNOTATIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ask_more_pop, LAYOUT_ITEMASKMOREPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark_title, LAYOUT_ITEMBOOKMARKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmarks, LAYOUT_ITEMBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog, LAYOUT_ITEMCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkable_iamge, LAYOUT_ITEMCHECKABLEIAMGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_combine_pdf_item, LAYOUT_ITEMCOMBINEPDFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_signer_bottom, LAYOUT_ITEMDIALOGSIGNERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_documents_import, LAYOUT_ITEMDOCUMENTSIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_model, LAYOUT_ITEMEDITMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_model_select, LAYOUT_ITEMEDITMODELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_files, LAYOUT_ITEMFEEDBACKFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files_grid_type, LAYOUT_ITEMFILESGRIDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files_list_type, LAYOUT_ITEMFILESLISTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_table_image_bar, LAYOUT_ITEMHOMETABLEIMAGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_dialog, LAYOUT_ITEMLANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last, LAYOUT_ITEMLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat, LAYOUT_ITEMLEFTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_info, LAYOUT_ITEMMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_organize_page, LAYOUT_ITEMORGANIZEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_password, LAYOUT_ITEMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_header_signer, LAYOUT_ITEMPDFHEADERSIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_header_signer_child, LAYOUT_ITEMPDFHEADERSIGNERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_to_pdf, LAYOUT_ITEMPICTOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_up_sort, LAYOUT_ITEMPOPUPSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat, LAYOUT_ITEMRIGHTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select, LAYOUT_ITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_float, LAYOUT_ITEMSELECTFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_serach_pdf_header_type, LAYOUT_ITEMSERACHPDFHEADERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_serach_pdf_item_type, LAYOUT_ITEMSERACHPDFITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signer_color_checkable_iamge, LAYOUT_ITEMSIGNERCOLORCHECKABLEIAMGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signer_model_title, LAYOUT_ITEMSIGNERMODELTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_font_control, LAYOUT_LAYOUTFONTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_ask_more, LAYOUT_POPWINDOWASKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_pdf_more, LAYOUT_POPWINDOWPDFMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_select_files, LAYOUT_POPWINDOWSELECTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_select_files_item, LAYOUT_POPWINDOWSELECTFILESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_select_model, LAYOUT_POPWINDOWSELECTMODEL);
    // These five entries come last in both the constants and the puts. The order of put calls does
    // not change lookups, because SparseIntArray keeps its keys sorted by resource id whatever the
    // insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_to_pdf, LAYOUT_ACTIVITYIMPORTTOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_to_pdf_bot, LAYOUT_ACTIVITYPICTOPDFBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_to_pdf_bot_large, LAYOUT_ACTIVITYPICTOPDFBOTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_tips, LAYOUT_DIALOGCOMMUNITYTIPS);
    // A layout resource with no put here makes INTERNAL_LAYOUT_ID_LOOKUP.get return 0 for it, and
    // getDataBinder then returns null for that layout without throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_online_share_tips, LAYOUT_DIALOGONLINESHARETIPS);
  }

  /**
   * Builds the binding for internal ids 1..50. The tag is the value getDataBinder read from the
   * view. Each case compares it with its own fixed string, and a mismatch throws
   * IllegalArgumentException. Ids outside 1..50 reach default and return null. Being public and
   * static, this method can be called with no mapper instance and without the null-tag check that
   * getDataBinder does first. A direct call with a null tag therefore ends in the
   * IllegalArgumentException, not the RuntimeException.
   */
  public static ViewDataBinding getFirstBlockDataBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYBOOKMARK: {
        // The comparison is written as literal.equals(tag), so a null tag compares false instead
        // of throwing NullPointerException, and a tag of any non-String type also compares false.
        // The trailing _0 is part of the expected string, so a tag with any other suffix is
        // rejected too.
        if ("layout/activity_bookmark_0".equals(tag)) {
          // Two-argument path: the view and component go straight to the constructor. This case
          // makes no mapBindings call and does no flag setting, untagging, setRootTag or
          // invalidateAll; any such setup is left to that constructor. The same holds for every
          // case in this file that returns new ...BindingImpl(view, component).
          return new ActivityBookmarkBindingImpl(view, component);
        }
        // The message is built by string concatenation, so a null tag prints as "null" and any
        // other object prints through its toString. Each case throws from inside its own braces,
        // so a failed match never falls through into the next case.
        throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMBINEPDF: {
        if ("layout/activity_combine_pdf_0".equals(tag)) {
          return new ActivityCombinePdfBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_combine_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCPREVIEW: {
        if ("layout/activity_doc_preview_0".equals(tag)) {
          // Slot count 1, with no includes table and no id table. Only index 0 exists; it is the
          // single constructor field and is cast to LinearLayout, so this layout's root must be a
          // LinearLayout or the cast throws ClassCastException.
          Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
          ActivityDocPreviewBindingImpl binding = new ActivityDocPreviewBindingImpl(component, view,
              (LinearLayout) bindings[0]);
          // -1L has all 64 bits set in two's complement, so every dirty flag kept in mDirtyFlags
          // is raised before the first invalidateAll.
          binding.mDirtyFlags = -1L;
          // Clears the "layout/activity_doc_preview_0" string from the view's tag slot; after
          // View.setTag(null), getTag() on that view returns null until something sets it again.
          // In this case bindings[0] is also a constructor argument, and the untag goes through
          // getRoot().
          binding.getRoot().setTag(null);
          // Called after the layout string is cleared and before invalidateAll, the same order
          // every full-setup case in this file keeps.
          BindingAccess.setRootTag(binding, view);
          // invalidateAll comes last, so it runs with the dirty flags, the tag changes and any
          // contained bindings already in place.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_doc_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLDER: {
        if ("layout/activity_folder_0".equals(tag)) {
          return new ActivityFolderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          // Same one-slot shape as activity_doc_preview, but index 0 is cast to ImageView, so the
          // root of this layout must be an ImageView.
          Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
          ActivityImagePreviewBindingImpl binding = new ActivityImagePreviewBindingImpl(component, view,
              (ImageView) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // Seven slots, 0..6, and every one is passed: 0 is the root ConstraintLayout, 1 a
          // ViewPager2, 2 and 4 plain Views, and 3, 5 and 6 RecyclerViews. The argument order
          // follows the constructor's parameter order, not slot order, so a new view must be
          // inserted at the matching parameter position.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null,
              ActivityMainBindingImpl.sViewsWithIds);
          ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (RecyclerView) bindings[5],
              (RecyclerView) bindings[6], (ViewPager2) bindings[1], (View) bindings[2], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDF: {
        if ("layout/activity_pdf_0".equals(tag)) {
          return new ActivityPdfBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFBOTTOMSEARCH: {
        if ("layout/activity_pdf_bottom_search_0".equals(tag)) {
          return new ActivityPdfBottomSearchBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_bottom_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADER: {
        if ("layout/activity_pdf_header_0".equals(tag)) {
          return new ActivityPdfHeaderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADERANNOTATION: {
        if ("layout/activity_pdf_header_annotation_0".equals(tag)) {
          // One slot, cast to AnnotationMenu from the annotation tool package. The root of this
          // layout is that menu view itself, with no wrapping container.
          Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
          ActivityPdfHeaderAnnotationBindingImpl binding = new ActivityPdfHeaderAnnotationBindingImpl(component,
              view, (AnnotationMenu) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header_annotation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADEREDIT: {
        if ("layout/activity_pdf_header_edit_0".equals(tag)) {
          return new ActivityPdfHeaderEditBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADERORGANIZEPAGE: {
        if ("layout/activity_pdf_header_organize_page_0".equals(tag)) {
          // Layout activity_pdf_header_organize_page is built by
          // ActivityPdfHeaderDormeNoBindingImpl through the two-argument path, so none of the flag
          // or tag steps appear here.
          return new ActivityPdfHeaderDormeNoBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header_organize_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADERSEARCH: {
        if ("layout/activity_pdf_header_search_0".equals(tag)) {
          return new ActivityPdfHeaderSearchBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHEADERSIGNER: {
        if ("layout/activity_pdf_header_signer_0".equals(tag)) {
          return new ActivityPdfHeaderSignerBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_header_signer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFSEARCH: {
        if ("layout/activity_pdf_search_0".equals(tag)) {
          return new ActivityPdfSearchBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTOPDF: {
        if ("layout/activity_pic_to_pdf_0".equals(tag)) {
          // Five slots; 0, 1, 3 and 4 are passed and slot 2 is not. Slot 3 comes first in the
          // argument list and slot 0 second, and both are ConstraintLayouts, so swapping them
          // would still compile but would bind the wrong views.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              ActivityPicToPdfBindingImpl.sViewsWithIds);
          ActivityPicToPdfBindingImpl binding = new ActivityPicToPdfBindingImpl(component, view,
              (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1],
              (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_pic_to_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTFOLDER: {
        if ("layout/activity_select_folder_0".equals(tag)) {
          return new ActivitySelectFolderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_select_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNER: {
        if ("layout/activity_signer_0".equals(tag)) {
          // Thirteen slots; 1..4 and 6..12 reach the constructor, eleven in all, and slot 5 does
          // not. The argument types include a PaintView at slot 11 and a SwitchCompat at slot 6,
          // and slots 2, 4, 7 and 9 are four TextViews in a row, where a wrong order would compile
          // unnoticed.
          Object[] bindings = BindingAccess.mapBindings(component, view, 13, null,
              ActivitySignerBindingImpl.sViewsWithIds);
          ActivitySignerBindingImpl binding = new ActivitySignerBindingImpl(component, view,
              (ConstraintLayout) bindings[1], (EditText) bindings[10], (ImageView) bindings[12],
              (RecyclerView) bindings[8], (RecyclerView) bindings[3], (PaintView) bindings[11],
              (SwitchCompat) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4],
              (TextView) bindings[9]);
          // The root is not one of the constructor's fields here, so it is untagged through
          // bindings[0] rather than through getRoot().
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_signer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRASH: {
        if ("layout/activity_trash_0".equals(tag)) {
          // Five slots; 1..4 are passed in the order 2, 1, 4, 3. Slot 0 is not a constructor
          // field, so it is cast to ConstraintLayout only for the untag below.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              ActivityTrashBindingImpl.sViewsWithIds);
          ActivityTrashBindingImpl binding = new ActivityTrashBindingImpl(component, view,
              (ConstraintLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[4],
              (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_trash is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGASKAIBOTTOM: {
        if ("layout/dialog_ask_ai_bottom_0".equals(tag)) {
          // Nineteen slots, with fourteen passed: 0..4, 6..12, 16 and 18. Slots 5, 13, 14, 15 and
          // 17 never reach the constructor. Slot 0 is passed as the second argument, which is why
          // the untag goes through getRoot() instead of a cast of bindings[0].
          Object[] bindings = BindingAccess.mapBindings(component, view, 19, null,
              DialogAskAiBottomBindingImpl.sViewsWithIds);
          DialogAskAiBottomBindingImpl binding = new DialogAskAiBottomBindingImpl(component, view,
              (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (EditText) bindings[7],
              (Group) bindings[9], (Group) bindings[6], (Group) bindings[12], (LinearLayout) bindings[1],
              (RecyclerView) bindings[3], (TextView) bindings[18], (TextView) bindings[11],
              (TextView) bindings[10], (View) bindings[16], (View) bindings[2], (View) bindings[8]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_ask_ai_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOSETIPS: {
        if ("layout/dialog_close_tips_0".equals(tag)) {
          // Six slots; 1..5 are all passed, with slot 0 cast to ConstraintLayout for the untag.
          // The four TextViews come from slots 4, 3, 5 and 1 in that order, so their position in
          // the list, not the slot number, decides which field each fills.
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null,
              DialogCloseTipsBindingImpl.sViewsWithIds);
          DialogCloseTipsBindingImpl binding = new DialogCloseTipsBindingImpl(component, view,
              (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1],
              (View) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_close_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMPRESS: {
        if ("layout/dialog_compress_0".equals(tag)) {
          // Five slots; 1, 3 and 4 are passed and 2 is not. The root is cast to LinearLayout, not
          // ConstraintLayout, so this layout's root type must stay a LinearLayout.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogCompressBindingImpl.sViewsWithIds);
          DialogCompressBindingImpl binding = new DialogCompressBindingImpl(component, view,
              (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_compress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMPRESSITEM: {
        if ("layout/dialog_compress_item_0".equals(tag)) {
          // 4 slots, indices 0..3 all passed. Index 0 is both root and field, so getRoot() is the
          // one untagged.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
              DialogCompressItemBindingImpl.sViewsWithIds);
          DialogCompressItemBindingImpl binding = new DialogCompressItemBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_compress_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONVERT: {
        if ("layout/dialog_convert_0".equals(tag)) {
          // Same slot shape as dialog_compress: five slots, RecyclerView from 3 and TextViews from
          // 1 and 4, with a LinearLayout root. The two cases differ only in tag string and binding
          // class.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogConvertBindingImpl.sViewsWithIds);
          DialogConvertBindingImpl binding = new DialogConvertBindingImpl(component, view,
              (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONVERTITEM: {
        if ("layout/dialog_convert_item_0".equals(tag)) {
          // Three slots, all passed; index 0 is both root and a constructor field, so the untag
          // below uses getRoot().
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
              DialogConvertItemBindingImpl.sViewsWithIds);
          DialogConvertItemBindingImpl binding = new DialogConvertItemBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (TextView) bindings[1], (View) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_convert_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONVERTPROGRESS: {
        if ("layout/dialog_convert_progress_0".equals(tag)) {
          // Five slots, 1..4 all passed, with a ProgressView from the dialogx library at slot 2. A
          // different view type at that position in the layout would make the cast throw.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogConvertProgressBindingImpl.sViewsWithIds);
          DialogConvertProgressBindingImpl binding = new DialogConvertProgressBindingImpl(component, view,
              (ProgressView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_convert_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITTEXT: {
        if ("layout/dialog_edit_text_0".equals(tag)) {
          // Seven slots; 1..6 are all passed, in the order 3, 5, 6, 1, 2, 4. Four TextViews follow
          // the EditText in that order.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null,
              DialogEditTextBindingImpl.sViewsWithIds);
          DialogEditTextBindingImpl binding = new DialogEditTextBindingImpl(component, view,
              (EditText) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1],
              (TextView) bindings[2], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXTRACT: {
        if ("layout/dialog_extract_0".equals(tag)) {
          // Eight slots, but only 3, 5, 6 and 7 are passed, all as TextViews; slots 1, 2 and 4 do
          // not reach the constructor. The root is a LinearLayout.
          Object[] bindings = BindingAccess.mapBindings(component, view, 8, null,
              DialogExtractBindingImpl.sViewsWithIds);
          DialogExtractBindingImpl binding = new DialogExtractBindingImpl(component, view,
              (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_extract is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPORT: {
        if ("layout/dialog_import_0".equals(tag)) {
          // 8 slots. Only 2, 4 and 7 are passed, and the root is a BottomDialogScrollView.
          Object[] bindings = BindingAccess.mapBindings(component, view, 8, null,
              DialogImportBindingImpl.sViewsWithIds);
          // Slot 4 comes before slot 2 in the argument list; both are ConstraintLayouts, so
          // swapping them would compile and bind the wrong views.
          DialogImportBindingImpl binding = new DialogImportBindingImpl(component, view,
              (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[2], (RecyclerView) bindings[7]);
          binding.mDirtyFlags = -1L;
          ((BottomDialogScrollView) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_import is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPORTFROMIMAGES: {
        if ("layout/dialog_import_from_images_0".equals(tag)) {
          // Five slots; the four TextViews are passed in reverse slot order, 4, 3, 2, 1.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogImportFromImagesBindingImpl.sViewsWithIds);
          DialogImportFromImagesBindingImpl binding = new DialogImportFromImagesBindingImpl(component, view,
              (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_import_from_images is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLANGUAGE: {
        if ("layout/dialog_language_0".equals(tag)) {
          // Two slots: the RecyclerView at 1 is the only field, and slot 0 is cast to
          // ConstraintLayout solely for the untag. dialog_list_bottom below has the same shape.
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
              DialogLanguageBindingImpl.sViewsWithIds);
          DialogLanguageBindingImpl binding = new DialogLanguageBindingImpl(component, view,
              (RecyclerView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLISTBOTTOM: {
        if ("layout/dialog_list_bottom_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
              DialogListBottomBindingImpl.sViewsWithIds);
          DialogListBottomBindingImpl binding = new DialogListBottomBindingImpl(component, view,
              (RecyclerView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_list_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOREBOTTOM: {
        if ("layout/dialog_more_bottom_0".equals(tag)) {
          // Seventeen slots. Fourteen are passed, 1..11 and 14..16; slots 12 and 13 are not. Slot
          // 3 is an EllipsizingTextView, and five RecyclerViews from 7, 8, 9, 14 and 16 follow one
          // another. The root at 0 is a FrameLayout.
          Object[] bindings = BindingAccess.mapBindings(component, view, 17, null,
              DialogMoreBottomBindingImpl.sViewsWithIds);
          DialogMoreBottomBindingImpl binding = new DialogMoreBottomBindingImpl(component, view,
              (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[11], (LinearLayout) bindings[1],
              (LinearLayout) bindings[10], (RecyclerView) bindings[7], (RecyclerView) bindings[8],
              (RecyclerView) bindings[9], (RecyclerView) bindings[14], (RecyclerView) bindings[16],
              (EllipsizingTextView) bindings[3], (TextView) bindings[15], (TextView) bindings[5],
              (View) bindings[6], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_more_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOCRLANGUAGE: {
        if ("layout/dialog_ocr_language_0".equals(tag)) {
          // Five slots; 2, 3 and 4 are passed and slot 1 is not. The root is a LinearLayout.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogOcrLanguageBindingImpl.sViewsWithIds);
          DialogOcrLanguageBindingImpl binding = new DialogOcrLanguageBindingImpl(component, view,
              (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_ocr_language is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOCRLANGUAGEITEM: {
        if ("layout/dialog_ocr_language_item_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
              DialogOcrLanguageItemBindingImpl.sViewsWithIds);
          DialogOcrLanguageItemBindingImpl binding = new DialogOcrLanguageItemBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (TextView) bindings[2], (View) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_ocr_language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPDFVIEWSETTINGS: {
        if ("layout/dialog_pdf_view_settings_0".equals(tag)) {
          // Ten slots; 2..9 are all passed and slot 1 is not. Two CheckableImageViews come from 4
          // and 2, and an AppCompatSeekBar from 7; the argument order is 4, 2, 6, 8, 9, 7, 5, 3.
          Object[] bindings = BindingAccess.mapBindings(component, view, 10, null,
              DialogPdfViewSettingsBindingImpl.sViewsWithIds);
          DialogPdfViewSettingsBindingImpl binding = new DialogPdfViewSettingsBindingImpl(component, view,
              (CheckableImageView) bindings[4], (CheckableImageView) bindings[2], (View) bindings[6],
              (View) bindings[8], (RecyclerView) bindings[9], (AppCompatSeekBar) bindings[7],
              (TextView) bindings[5], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_pdf_view_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONS: {
        if ("layout/dialog_permissions_0".equals(tag)) {
          // Five slots; four TextViews from 3, 4, 1 and 2 fill the constructor in that order.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogPermissionsBindingImpl.sViewsWithIds);
          DialogPermissionsBindingImpl binding = new DialogPermissionsBindingImpl(component, view,
              (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVECOPY: {
        if ("layout/dialog_save_copy_0".equals(tag)) {
          // Seven slots; 3, 4, 5 and 6 are passed and 1 and 2 are not.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null,
              DialogSaveCopyBindingImpl.sViewsWithIds);
          DialogSaveCopyBindingImpl binding = new DialogSaveCopyBindingImpl(component, view,
              (EditText) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_save_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNERBOTTOM: {
        if ("layout/dialog_signer_bottom_0".equals(tag)) {
          // The includes table is passed here instead of null, and slot 2 then holds a binding
          // object rather than a view: it is cast to ItemDialogSignerBottomBinding. A layout
          // change that makes slot 2 a plain view would make that cast throw.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, DialogSignerBottomBindingImpl.sIncludes,
              DialogSignerBottomBindingImpl.sViewsWithIds);
          // Seven slots, with 2, 3, 4 and 6 passed to the constructor; slots 0 and 1 are used only
          // for the untag steps below, and slot 5 is not used at all.
          DialogSignerBottomBindingImpl binding = new DialogSignerBottomBindingImpl(component, view,
              (ItemDialogSignerBottomBinding) bindings[2], (RecyclerView) bindings[6], (TextView) bindings[3],
              (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          // Links the included binding, which the constructor stored as includeItem from
          // bindings[2], to this binding. The next two steps untag both bindings[0] and
          // bindings[1], although only the former is the root.
          BindingAccess.setContainedBinding(binding, binding.includeItem);
          ((LinearLayout) bindings[0]).setTag(null);
          ((ConstraintLayout) bindings[1]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_signer_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXT: {
        if ("layout/dialog_text_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              DialogTextBindingImpl.sViewsWithIds);
          // Five slots; four TextViews from 2, 3, 1 and 4, in that order.
          DialogTextBindingImpl binding = new DialogTextBindingImpl(component, view,
              (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNOTATION: {
        if ("layout/fragment_annotation_0".equals(tag)) {
          // One slot, cast to RecyclerView; the list itself is the root, so getRoot() is what the
          // untag clears.
          Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
          FragmentAnnotationBindingImpl binding = new FragmentAnnotationBindingImpl(component, view,
              (RecyclerView) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_annotation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKMARKS: {
        if ("layout/fragment_book_marks_0".equals(tag)) {
          // Four slots; 2 and 1 are passed and 3 is not.
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
              FragmentBookMarksBindingImpl.sViewsWithIds);
          FragmentBookMarksBindingImpl binding = new FragmentBookMarksBindingImpl(component, view,
              (ConstraintLayout) bindings[2], (RecyclerView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_book_marks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIRECTORY: {
        if ("layout/fragment_directory_0".equals(tag)) {
          // Three slots; RecyclerView from 2 and TextView from 1.
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
              FragmentDirectoryBindingImpl.sViewsWithIds);
          FragmentDirectoryBindingImpl binding = new FragmentDirectoryBindingImpl(component, view,
              (RecyclerView) bindings[2], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_directory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILES: {
        if ("layout/fragment_files_0".equals(tag)) {
          // Nine slots with includes. Slot 1 is cast to FragmentHeaderBinding, a binding object,
          // and 2, 6, 7 and 8 are views; 3, 4 and 5 are not passed.
          Object[] bindings = BindingAccess.mapBindings(component, view, 9, FragmentFilesBindingImpl.sIncludes,
              FragmentFilesBindingImpl.sViewsWithIds);
          FragmentFilesBindingImpl binding = new FragmentFilesBindingImpl(component, view,
              (CardView) bindings[2], (FragmentHeaderBinding) bindings[1], (RecyclerView) bindings[7],
              (View) bindings[8], (View) bindings[6]);
          binding.mDirtyFlags = -1L;
          // Runs after the constructor and before the untag and invalidateAll, so the contained
          // header binding is linked by the time the first full invalidation is requested.
          BindingAccess.setContainedBinding(binding, binding.header);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_files is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADER: {
        if ("layout/fragment_header_0".equals(tag)) {
          // Five slots with includes. Slot 1 holds a FragmentHeaderBottomBinding rather than a
          // view, and 3 and 4 are views; slot 2 is not passed.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, FragmentHeaderBindingImpl.sIncludes,
              FragmentHeaderBindingImpl.sViewsWithIds);
          FragmentHeaderBindingImpl binding = new FragmentHeaderBindingImpl(component, view,
              (EditText) bindings[3], (FragmentHeaderBottomBinding) bindings[1], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          // Links the included bottom binding before the first invalidateAll.
          BindingAccess.setContainedBinding(binding, binding.bottom);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADERBOTTOM: {
        if ("layout/fragment_header_bottom_0".equals(tag)) {
          // Fourteen slots; eleven are passed, 2..8 and 10..13, and slots 1 and 9 are not. After
          // four TextViews come seven plain Views from 2, 4, 6, 10, 11, 12 and 13; any reordering
          // among them compiles and binds the wrong views.
          Object[] bindings = BindingAccess.mapBindings(component, view, 14, null,
              FragmentHeaderBottomBindingImpl.sViewsWithIds);
          FragmentHeaderBottomBindingImpl binding = new FragmentHeaderBottomBindingImpl(component, view,
              (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5],
              (View) bindings[2], (View) bindings[4], (View) bindings[6], (View) bindings[10],
              (View) bindings[11], (View) bindings[12], (View) bindings[13]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_header_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENT: {
        if ("layout/fragment_recent_0".equals(tag)) {
          // Three slots with includes: slot 1 is a FragmentHeaderBinding and slot 2 a
          // RecyclerView. The setContainedBinding call that follows keeps the same position in the
          // steps as in fragment_files.
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, FragmentRecentBindingImpl.sIncludes,
              FragmentRecentBindingImpl.sViewsWithIds);
          FragmentRecentBindingImpl binding = new FragmentRecentBindingImpl(component, view,
              (FragmentHeaderBinding) bindings[1], (RecyclerView) bindings[2]);
          binding.mDirtyFlags = -1L;
          BindingAccess.setContainedBinding(binding, binding.header);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          // Eight slots; 3..7 are passed and 1 and 2 are not. The first argument is the
          // FrameLayout at slot 7.
          Object[] bindings = BindingAccess.mapBindings(component, view, 8, null,
              FragmentSettingsBindingImpl.sViewsWithIds);
          FragmentSettingsBindingImpl binding = new FragmentSettingsBindingImpl(component, view,
              (FrameLayout) bindings[7], (RecyclerView) bindings[3], (TextView) bindings[5], (View) bindings[4],
              (View) bindings[6]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANNOTATION: {
        if ("layout/item_annotation_0".equals(tag)) {
          // Five slots, all passed, with the root at 0 as the second argument. ImageViews from 4
          // and 2 take the first and third positions.
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
              ItemAnnotationBindingImpl.sViewsWithIds);
          ItemAnnotationBindingImpl binding = new ItemAnnotationBindingImpl(component, view,
              (ImageView) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[2],
              (TextView) bindings[3], (View) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_annotation is invalid. Received: " + tag);
      }
      // Reached for any id with no case here, including 0 and 51..95 when this method is called
      // directly. getDataBinder returns this null unchanged.
      default:
        return null;
    }
  }

  /**
   * Entry point for a single root view. The layoutId is translated through the lookup; an unmapped
   * id yields 0 and the method returns null without reading the view. For a mapped id, a view with
   * no tag throws RuntimeException, a tag that does not equal the expected string throws
   * IllegalArgumentException, and otherwise a new binding is returned. For example, internal id 7
   * goes to getFirstBlockDataBinder and id 78 to the switch here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get(key) returns 0 when the key is absent, which is why no constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids go on; 0 from an absent key skips straight to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read once, as the plain tag slot rather than a keyed tag, and the same value is
      // used in whichever case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here, before dispatch, with a RuntimeException, not the
        // IllegalArgumentException the cases throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked numbers: id 50 gives (50 - 1) / 50 = 0 and goes to getFirstBlockDataBinder. Id 51
      // gives 50 / 50 = 1 and is handled by the switch below. The highest id, 95, gives 94 / 50 =
      // 1. If a constant is renumbered across the 50/51 boundary, its case must move to the other
      // block or it returns null.
      if (block == 0) {
        return getFirstBlockDataBinder(component, view, localizedLayoutId, tag);
      }
      // With 95 as the highest constant, block is only ever 0 or 1. An id of 101 or more would
      // give block 2, skip both branches and return null.
      if (block == 1) {
        // Holds cases for ids 51..95 only. A case for an id of 50 or less placed here would never
        // be reached, since such ids go to the first block before this switch.
        switch(localizedLayoutId) {
          case  LAYOUT_ITEMANNOTATIONTITLE: {
            if ("layout/item_annotation_title_0".equals(tag)) {
              // Four slots, all passed; the root at 0 leads, then TextViews from 3 and 2 and an
              // ImageView from 1.
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemAnnotationTitleBindingImpl.sViewsWithIds);
              ItemAnnotationTitleBindingImpl binding = new ItemAnnotationTitleBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2],
                  (ImageView) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_annotation_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMASKMOREPOP: {
            if ("layout/item_ask_more_pop_0".equals(tag)) {
              // Three slots, all passed; the same ConstraintLayout, TextView, View shape appears
              // in item_language_dialog and item_edit_model, apart from slot order.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemAskMorePopBindingImpl.sViewsWithIds);
              ItemAskMorePopBindingImpl binding = new ItemAskMorePopBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[2], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_ask_more_pop is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBOOKMARK: {
            if ("layout/item_bookmark_0".equals(tag)) {
              // Nine slots; only 0, 2, 3, 6 and 8 are passed, and 1, 4, 5 and 7 are not.
              Object[] bindings = BindingAccess.mapBindings(component, view, 9, null,
                  ItemBookmarkBindingImpl.sViewsWithIds);
              ItemBookmarkBindingImpl binding = new ItemBookmarkBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (EditText) bindings[3], (Group) bindings[8],
                  (TextView) bindings[2], (TextView) bindings[6]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBOOKMARKTITLE: {
            if ("layout/item_bookmark_title_0".equals(tag)) {
              // Ten slots; 0, 2, 3, 4, 7 and 9 are passed, and 1, 5, 6 and 8 are not. The shape is
              // item_bookmark's plus an ImageView from slot 2.
              Object[] bindings = BindingAccess.mapBindings(component, view, 10, null,
                  ItemBookmarkTitleBindingImpl.sViewsWithIds);
              ItemBookmarkTitleBindingImpl binding = new ItemBookmarkTitleBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (EditText) bindings[4], (Group) bindings[9],
                  (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[7]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_bookmark_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBOOKMARKS: {
            if ("layout/item_bookmarks_0".equals(tag)) {
              // Three slots, all passed; two plain Views from 1 and 2 follow the root.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemBookmarksBindingImpl.sViewsWithIds);
              ItemBookmarksBindingImpl binding = new ItemBookmarksBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (View) bindings[1], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_bookmarks is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCATALOG: {
            if ("layout/item_catalog_0".equals(tag)) {
              // Five slots; 0, 2, 3 and 4 are passed and slot 1 is not.
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                  ItemCatalogBindingImpl.sViewsWithIds);
              ItemCatalogBindingImpl binding = new ItemCatalogBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3],
                  (ImageView) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_catalog is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHECKABLEIAMGE: {
            if ("layout/item_checkable_iamge_0".equals(tag)) {
              // Two slots; the CheckableImageView at 1 is the only field, and slot 0 is cast to
              // ConstraintLayout just for the untag.
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                  ItemCheckableIamgeBindingImpl.sViewsWithIds);
              ItemCheckableIamgeBindingImpl binding = new ItemCheckableIamgeBindingImpl(component, view,
                  (CheckableImageView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_checkable_iamge is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCOMBINEPDFITEM: {
            if ("layout/item_combine_pdf_item_0".equals(tag)) {
              // Six slots; 1..4 are passed and slot 5 is not.
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null,
                  ItemCombinePdfItemBindingImpl.sViewsWithIds);
              ItemCombinePdfItemBindingImpl binding = new ItemCombinePdfItemBindingImpl(component, view,
                  (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_combine_pdf_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDIALOGSIGNERBOTTOM: {
            if ("layout/item_dialog_signer_bottom_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemDialogSignerBottomBindingImpl.sViewsWithIds);
              // Four slots, all passed. This is the class whose binding another layout reaches
              // through slot 2 in the dialog_signer_bottom case.
              ItemDialogSignerBottomBindingImpl binding = new ItemDialogSignerBottomBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                  (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_dialog_signer_bottom is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDOCUMENTSIMPORT: {
            if ("layout/item_documents_import_0".equals(tag)) {
              // Four slots; three TextViews passed in reverse slot order, 3, 2, 1.
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemDocumentsImportBindingImpl.sViewsWithIds);
              ItemDocumentsImportBindingImpl binding = new ItemDocumentsImportBindingImpl(component, view,
                  (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_documents_import is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEDITMODEL: {
            if ("layout/item_edit_model_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemEditModelBindingImpl.sViewsWithIds);
              ItemEditModelBindingImpl binding = new ItemEditModelBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[1], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_edit_model is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEDITMODELSELECT: {
            if ("layout/item_edit_model_select_0".equals(tag)) {
              // Two slots; the TextView at 1 is the only field.
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                  ItemEditModelSelectBindingImpl.sViewsWithIds);
              ItemEditModelSelectBindingImpl binding = new ItemEditModelSelectBindingImpl(component, view,
                  (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_edit_model_select is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFEEDBACKFILES: {
            if ("layout/item_feedback_files_0".equals(tag)) {
              // Three slots, but only the TextView at 1 is passed; slot 2 is not used.
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemFeedbackFilesBindingImpl.sViewsWithIds);
              ItemFeedbackFilesBindingImpl binding = new ItemFeedbackFilesBindingImpl(component, view,
                  (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_feedback_files is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFILESGRIDTYPE: {
            if ("layout/item_files_grid_type_0".equals(tag)) {
              // Ten slots; 1..7 are passed and 8 and 9 are not. A CircleBarView from 7 and an
              // EllipsizingTextView from 2 are among the fields.
              Object[] bindings = BindingAccess.mapBindings(component, view, 10, null,
                  ItemFilesGridTypeBindingImpl.sViewsWithIds);
              ItemFilesGridTypeBindingImpl binding = new ItemFilesGridTypeBindingImpl(component, view,
                  (CircleBarView) bindings[7], (ImageView) bindings[6], (Group) bindings[5],
                  (ImageView) bindings[1], (TextView) bindings[4], (EllipsizingTextView) bindings[2],
                  (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_files_grid_type is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFILESLISTTYPE: {
            if ("layout/item_files_list_type_0".equals(tag)) {
              // Eleven slots; 1..8 are passed and 9 and 10 are not. Compared with the grid case,
              // slot 2 is a plain TextView instead of an EllipsizingTextView, and there is an
              // extra View from slot 6.
              Object[] bindings = BindingAccess.mapBindings(component, view, 11, null,
                  ItemFilesListTypeBindingImpl.sViewsWithIds);
              ItemFilesListTypeBindingImpl binding = new ItemFilesListTypeBindingImpl(component, view,
                  (CircleBarView) bindings[8], (ImageView) bindings[7], (Group) bindings[5],
                  (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[6],
                  (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_files_list_type is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHOMETABLEIMAGEBAR: {
            if ("layout/item_home_table_image_bar_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemHomeTableImageBarBindingImpl.sViewsWithIds);
              // Four slots; ImageViews from 2 and 1, then a TextView from 3.
              ItemHomeTableImageBarBindingImpl binding = new ItemHomeTableImageBarBindingImpl(component, view,
                  (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_home_table_image_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLANGUAGEDIALOG: {
            if ("layout/item_language_dialog_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemLanguageDialogBindingImpl.sViewsWithIds);
              ItemLanguageDialogBindingImpl binding = new ItemLanguageDialogBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[1], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_language_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLAST: {
            if ("layout/item_last_0".equals(tag)) {
              // One slot with no id table; slot 0 is used only for the untag below and is not
              // passed to the constructor.
              Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
              // The third constructor argument is the literal 0 rather than a slot from bindings.
              ItemLastBindingImpl binding = new ItemLastBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_last is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLEFTCHAT: {
            if ("layout/item_left_chat_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 14, null,
                  ItemLeftChatBindingImpl.sViewsWithIds);
              // Fourteen slots; 0, 1, 3, 4 and 6..13 are passed, and 2 and 5 are not. Slot 3 is a
              // DotPollingView. Seven TextViews from 11, 4, 12, 6, 7, 8 and 9 sit in a row, so
              // their order here decides which field gets which view.
              ItemLeftChatBindingImpl binding = new ItemLeftChatBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (ImageView) bindings[1], (DotPollingView) bindings[3],
                  (Group) bindings[10], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[12],
                  (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                  (View) bindings[13]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_left_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMOREINFO: {
            if ("layout/item_more_info_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemMoreInfoBindingImpl.sViewsWithIds);
              // Three slots; two TextViews from 1 and 2, with a LinearLayout root.
              ItemMoreInfoBindingImpl binding = new ItemMoreInfoBindingImpl(component, view,
                  (TextView) bindings[1], (TextView) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_more_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMORGANIZEPAGE: {
            if ("layout/item_organize_page_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                  ItemDormeNoBindingImpl.sViewsWithIds);
              // Layout item_organize_page is built by ItemDormeNoBindingImpl. Five slots, 1..4 all
              // passed, starting with a FrameLayout from slot 1.
              ItemDormeNoBindingImpl binding = new ItemDormeNoBindingImpl(component, view,
                  (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_organize_page is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPASSWORD: {
            if ("layout/item_password_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null,
                  ItemPasswordBindingImpl.sViewsWithIds);
              // Six slots; 3, 4 and 5 are passed and 1 and 2 are not.
              ItemPasswordBindingImpl binding = new ItemPasswordBindingImpl(component, view,
                  (EditText) bindings[3], (TextView) bindings[5], (View) bindings[4]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_password is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPDFHEADERSIGNER: {
            if ("layout/item_pdf_header_signer_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemPdfHeaderSignerBindingImpl.sViewsWithIds);
              // Three slots, all passed; the two Views come from 2 then 1.
              ItemPdfHeaderSignerBindingImpl binding = new ItemPdfHeaderSignerBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (View) bindings[2], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_pdf_header_signer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPDFHEADERSIGNERCHILD: {
            if ("layout/item_pdf_header_signer_child_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemPdfHeaderSignerChildBindingImpl.sViewsWithIds);
              // Four slots; only 0 and 2 are passed, and 1 and 3 are not.
              ItemPdfHeaderSignerChildBindingImpl binding = new ItemPdfHeaderSignerChildBindingImpl(component,
                  view, (ConstraintLayout) bindings[0], (ImageView) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_pdf_header_signer_child is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPICTOPDF: {
            if ("layout/item_pic_to_pdf_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                  ItemPicToPdfBindingImpl.sViewsWithIds);
              // Five slots; 0, 2, 3 and 4 are passed and slot 1 is not.
              ItemPicToPdfBindingImpl binding = new ItemPicToPdfBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[4],
                  (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_pic_to_pdf is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPOPUPSORT: {
            if ("layout/item_pop_up_sort_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  ItemPopUpSortBindingImpl.sViewsWithIds);
              // Four slots; TextView from 2, then Views from 1 and 3.
              ItemPopUpSortBindingImpl binding = new ItemPopUpSortBindingImpl(component, view,
                  (TextView) bindings[2], (View) bindings[1], (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_pop_up_sort is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRIGHTCHAT: {
            if ("layout/item_right_chat_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemRightChatBindingImpl.sViewsWithIds);
              ItemRightChatBindingImpl binding = new ItemRightChatBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_right_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSELECT: {
            if ("layout/item_select_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemSelectBindingImpl.sViewsWithIds);
              // Three slots; ImageView from 2 and TextView from 1. item_select_float below has the
              // same slot numbers with a View in place of the ImageView.
              ItemSelectBindingImpl binding = new ItemSelectBindingImpl(component, view,
                  (ImageView) bindings[2], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_select is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSELECTFLOAT: {
            if ("layout/item_select_float_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemSelectFloatBindingImpl.sViewsWithIds);
              ItemSelectFloatBindingImpl binding = new ItemSelectFloatBindingImpl(component, view,
                  (TextView) bindings[2], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_select_float is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSERACHPDFHEADERTYPE: {
            if ("layout/item_serach_pdf_header_type_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemSerachPdfHeaderTypeBindingImpl.sViewsWithIds);
              // Three slots, all passed; the two TextViews come from 2 then 1.
              ItemSerachPdfHeaderTypeBindingImpl binding = new ItemSerachPdfHeaderTypeBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_serach_pdf_header_type is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSERACHPDFITEMTYPE: {
            if ("layout/item_serach_pdf_item_type_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                  ItemSerachPdfItemTypeBindingImpl.sViewsWithIds);
              ItemSerachPdfItemTypeBindingImpl binding = new ItemSerachPdfItemTypeBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_serach_pdf_item_type is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSETTINGS: {
            if ("layout/item_settings_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  ItemSettingsBindingImpl.sViewsWithIds);
              // Three slots; a TextView from 1 and a LinearLayout from 2, with the
              // ConstraintLayout root untagged through slot 0.
              ItemSettingsBindingImpl binding = new ItemSettingsBindingImpl(component, view,
                  (TextView) bindings[1], (LinearLayout) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSIGNERCOLORCHECKABLEIAMGE: {
            if ("layout/item_signer_color_checkable_iamge_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                  ItemSignerColorCheckableIamgeBindingImpl.sViewsWithIds);
              ItemSignerColorCheckableIamgeBindingImpl binding = new ItemSignerColorCheckableIamgeBindingImpl(
                  component, view, (CheckableImageView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_signer_color_checkable_iamge is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSIGNERMODELTITLE: {
            if ("layout/item_signer_model_title_0".equals(tag)) {
              // One slot, cast to TextView; the text view is the whole layout and is both root and
              // sole field.
              Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
              ItemSignerModelTitleBindingImpl binding = new ItemSignerModelTitleBindingImpl(component, view,
                  (TextView) bindings[0]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for item_signer_model_title is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFONTCONTROL: {
            if ("layout/layout_font_control_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 6, null,
                  LayoutFontControlBindingImpl.sViewsWithIds);
              // Six slots, all passed. The ConstraintLayout from slot 1 comes before the root
              // ConstraintLayout at 0; both have the same type, so swapping them compiles and
              // binds the wrong views.
              LayoutFontControlBindingImpl binding = new LayoutFontControlBindingImpl(component, view,
                  (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[5],
                  (TextView) bindings[3], (View) bindings[2], (View) bindings[4]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_font_control is invalid. Received: " + tag);
          }
          case  LAYOUT_POPWINDOWASKMORE: {
            if ("layout/popwindow_ask_more_0".equals(tag)) {
              // One slot holding a RecyclerView that is the root itself.
              Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
              PopwindowAskMoreBindingImpl binding = new PopwindowAskMoreBindingImpl(component, view,
                  (RecyclerView) bindings[0]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for popwindow_ask_more is invalid. Received: " + tag);
          }
          case  LAYOUT_POPWINDOWPDFMORE: {
            if ("layout/popwindow_pdf_more_0".equals(tag)) {
              // Four slots; RecyclerView from 3, EllipsizingTextView from 1, TextView from 2.
              Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                  PopwindowPdfMoreBindingImpl.sViewsWithIds);
              PopwindowPdfMoreBindingImpl binding = new PopwindowPdfMoreBindingImpl(component, view,
                  (RecyclerView) bindings[3], (EllipsizingTextView) bindings[1], (TextView) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for popwindow_pdf_more is invalid. Received: " + tag);
          }
          case  LAYOUT_POPWINDOWSELECTFILES: {
            if ("layout/popwindow_select_files_0".equals(tag)) {
              // Two slots; the root at 0 is a FrameLayout and the RecyclerView at 1 is the only
              // field.
              Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                  PopwindowSelectFilesBindingImpl.sViewsWithIds);
              PopwindowSelectFilesBindingImpl binding = new PopwindowSelectFilesBindingImpl(component, view,
                  (RecyclerView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for popwindow_select_files is invalid. Received: " + tag);
          }
          case  LAYOUT_POPWINDOWSELECTFILESITEM: {
            if ("layout/popwindow_select_files_item_0".equals(tag)) {
              Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                  PopwindowSelectFilesItemBindingImpl.sViewsWithIds);
              PopwindowSelectFilesItemBindingImpl binding = new PopwindowSelectFilesItemBindingImpl(component,
                  view, (TextView) bindings[1], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for popwindow_select_files_item is invalid. Received: " + tag);
          }
          case  LAYOUT_POPWINDOWSELECTMODEL: {
            if ("layout/popwindow_select_model_0".equals(tag)) {
              // Ten slots, but only 2, 5 and 9 are passed; 1, 3, 4, 6, 7 and 8 are not used. The
              // root is a LinearLayout.
              Object[] bindings = BindingAccess.mapBindings(component, view, 10, null,
                  PopwindowSelectModelBindingImpl.sViewsWithIds);
              PopwindowSelectModelBindingImpl binding = new PopwindowSelectModelBindingImpl(component, view,
                  (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[2], (RecyclerView) bindings[9]);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for popwindow_select_model is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYIMPORTTOPDF: {
            if ("layout/activity_import_to_pdf_0".equals(tag)) {
              // Same slot shape as activity_pic_to_pdf: ConstraintLayouts from 3 and 0, a
              // RecyclerView from 1 and a TextView from 4.
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                  ActivityImportToPdfBindingImpl.sViewsWithIds);
              ActivityImportToPdfBindingImpl binding = new ActivityImportToPdfBindingImpl(component, view,
                  (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1],
                  (TextView) bindings[4]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for activity_import_to_pdf is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPICTOPDFBOT: {
            if ("layout/activity_pic_to_pdf_bot_0".equals(tag)) {
              // Eleven slots; 0 and 2..8 are passed, and 1, 9 and 10 are not.
              Object[] bindings = BindingAccess.mapBindings(component, view, 11, null,
                  ActivityPicToPdfBotBindingImpl.sViewsWithIds);
              ActivityPicToPdfBotBindingImpl binding = new ActivityPicToPdfBotBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                  (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3],
                  (View) bindings[8]);
              binding.mDirtyFlags = -1L;
              binding.getRoot().setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for activity_pic_to_pdf_bot is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPICTOPDFBOTLARGE: {
            if ("layout/activity_pic_to_pdf_bot_large_0".equals(tag)) {
              // Twelve slots; 3..9 are passed, and 1, 2, 10 and 11 are not. The root at 0 is not a
              // field, so it is cast for the untag.
              Object[] bindings = BindingAccess.mapBindings(component, view, 12, null,
                  ActivityPicToPdfBotLargeBindingImpl.sViewsWithIds);
              ActivityPicToPdfBotLargeBindingImpl binding = new ActivityPicToPdfBotLargeBindingImpl(component, view,
                  (LinearLayout) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[3],
                  (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (View) bindings[9]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for activity_pic_to_pdf_bot_large is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMUNITYTIPS: {
            if ("layout/dialog_community_tips_0".equals(tag)) {
              // Seven slots; only 6 and 1 are passed, and 2..5 are not used.
              Object[] bindings = BindingAccess.mapBindings(component, view, 7, null,
                  DialogCommunityTipsBindingImpl.sViewsWithIds);
              DialogCommunityTipsBindingImpl binding = new DialogCommunityTipsBindingImpl(component, view,
                  (RecyclerView) bindings[6], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for dialog_community_tips is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGONLINESHARETIPS: {
            if ("layout/dialog_online_share_tips_0".equals(tag)) {
              // Five slots; 4 and 1 are passed, 2 and 3 are not. The argument shape matches
              // dialog_community_tips: a RecyclerView first, then a View.
              Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                  DialogOnlineShareTipsBindingImpl.sViewsWithIds);
              DialogOnlineShareTipsBindingImpl binding = new DialogOnlineShareTipsBindingImpl(component, view,
                  (RecyclerView) bindings[4], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for dialog_online_share_tips is invalid. Received: " + tag);
          }
          // Breaking rather than returning sends any unmatched id to the shared return null at the
          // end.
          default:
            break;
        }
      }
    }
    // Reached for an unmapped layout id or a mapped id with no case in its block; neither path
    // throws.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. A null or empty array returns null at
   * once. For a mapped id, a views[0] with no tag throws RuntimeException. Every other input
   * returns null, since no branch here builds a binding, and only views[0] is inspected.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null check is on the left of ||, so views.length is never read on a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a tag string, such as the "layout/<name>_0" strings compared above, in
   * LayoutPathMap.layoutPaths. A null tag gives 0 before any lookup, and a null result from get
   * also gives 0, the same value the lookup array uses for "not mapped". The cast to Integer
   * throws ClassCastException if a stored value has another type.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutPathMap.layoutPaths.get(tag);
    // tmpVal is unboxed only after the null check, so a missing entry cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in TagKeys.tagNames with no fallback; unlike getLayoutId
   * there is no default value, so whatever get returns for an unknown id, null included, reaches
   * the caller. The cast to String throws ClassCastException if a stored value has another type.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) TagKeys.tagNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call. The capacity of 4 matches the four add calls, so filling it
   * needs no growth.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the base adapters mapper from androidx data binding; the next three come
    // from the other packages named on each line. The list order is the order of these calls, and
    // nothing here sorts the list or removes duplicates.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velnolix.basekt.DataBinderMapperImpl());
    result.add(new com.velnolix.google.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }
}
