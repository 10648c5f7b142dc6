package app.ui.constants;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import com.ralvalor.pdfeditorandriod.R;

import java.util.HashMap;

/**
 * Table built once, when the class initialises, from 45 registration calls that cover 90 layouts
 * in all.
 */
public abstract class LayoutPathMap {
    /**
     * Raw HashMap, so nothing checks the types stored; it holds 90 entries once the static block
     * finishes.
     */
    public static final HashMap layoutPaths;

    static {
        // Capacity 90 equals the entry count, 45 calls times two layouts. HashMap rounds 90 up to
        // a table of 128, whose resize threshold at the default load factor of 0.75 is 96, so
        // filling it never rehashes. More than six further entries would make the table grow;
        // raise this number when adding layouts.
        HashMap paths = new HashMap(90);
        // Each call registers two layouts with their keys.
        kc_2.o(R.layout.activity_bookmark, paths, "layout/activity_bookmark_0", R.layout.activity_combine_pdf,
                "layout/activity_combine_pdf_0");
        // Argument order for every call: first id, the map, the first id's path, then the second
        // id and its path. Swapping two ids or two strings pairs a layout with the wrong path with
        // no compile error.
        kc_2.o(R.layout.activity_doc_preview, paths, "layout/activity_doc_preview_0", R.layout.activity_feedback,
                "layout/activity_feedback_0");
        kc_2.o(R.layout.activity_folder, paths, "layout/activity_folder_0", R.layout.activity_image_preview,
                "layout/activity_image_preview_0");
        kc_2.o(R.layout.activity_main, paths, "layout/activity_main_0", R.layout.activity_pdf,
                "layout/activity_pdf_0");
        kc_2.o(R.layout.activity_pdf_bottom_search, paths, "layout/activity_pdf_bottom_search_0",
                R.layout.activity_pdf_header, "layout/activity_pdf_header_0");
        kc_2.o(R.layout.activity_pdf_header_annotation, paths, "layout/activity_pdf_header_annotation_0",
                R.layout.activity_pdf_header_edit, "layout/activity_pdf_header_edit_0");
        kc_2.o(R.layout.activity_pdf_header_organize_page, paths, "layout/activity_pdf_header_organize_page_0",
                R.layout.activity_pdf_header_search, "layout/activity_pdf_header_search_0");
        kc_2.o(R.layout.activity_pdf_header_signer, paths, "layout/activity_pdf_header_signer_0",
                R.layout.activity_pdf_search, "layout/activity_pdf_search_0");
        kc_2.o(R.layout.activity_pic_to_pdf, paths, "layout/activity_pic_to_pdf_0", R.layout.activity_select_folder,
                "layout/activity_select_folder_0");
        kc_2.o(R.layout.activity_signer, paths, "layout/activity_signer_0", R.layout.activity_trash,
                "layout/activity_trash_0");
        // Entries run in alphabetical order of layout name across all calls; keeping that order
        // when inserting makes a gap or a duplicate easy to spot.
        kc_2.o(R.layout.dialog_ask_ai_bottom, paths, "layout/dialog_ask_ai_bottom_0", R.layout.dialog_close_tips,
                "layout/dialog_close_tips_0");
        kc_2.o(R.layout.dialog_compress, paths, "layout/dialog_compress_0", R.layout.dialog_compress_item,
                "layout/dialog_compress_item_0");
        kc_2.o(R.layout.dialog_convert, paths, "layout/dialog_convert_0", R.layout.dialog_convert_item,
                "layout/dialog_convert_item_0");
        kc_2.o(R.layout.dialog_convert_progress, paths, "layout/dialog_convert_progress_0", R.layout.dialog_edit_text,
                "layout/dialog_edit_text_0");
        kc_2.o(R.layout.dialog_extract, paths, "layout/dialog_extract_0", R.layout.dialog_import,
                "layout/dialog_import_0");
        kc_2.o(R.layout.dialog_import_from_images, paths, "layout/dialog_import_from_images_0",
                R.layout.dialog_language, "layout/dialog_language_0");
        kc_2.o(R.layout.dialog_list_bottom, paths, "layout/dialog_list_bottom_0", R.layout.dialog_more_bottom,
                "layout/dialog_more_bottom_0");
        kc_2.o(R.layout.dialog_ocr_language, paths, "layout/dialog_ocr_language_0", R.layout.dialog_ocr_language_item,
                "layout/dialog_ocr_language_item_0");
        kc_2.o(R.layout.dialog_pdf_view_settings, paths, "layout/dialog_pdf_view_settings_0",
                R.layout.dialog_permissions, "layout/dialog_permissions_0");
        kc_2.o(R.layout.dialog_save_copy, paths, "layout/dialog_save_copy_0", R.layout.dialog_signer_bottom,
                "layout/dialog_signer_bottom_0");
        kc_2.o(R.layout.dialog_text, paths, "layout/dialog_text_0", R.layout.fragment_annotation,
                "layout/fragment_annotation_0");
        kc_2.o(R.layout.fragment_book_marks, paths, "layout/fragment_book_marks_0", R.layout.fragment_directory,
                "layout/fragment_directory_0");
        kc_2.o(R.layout.fragment_files, paths, "layout/fragment_files_0", R.layout.fragment_header,
                "layout/fragment_header_0");
        kc_2.o(R.layout.fragment_header_bottom, paths, "layout/fragment_header_bottom_0", R.layout.fragment_recent,
                "layout/fragment_recent_0");
        kc_2.o(R.layout.fragment_settings, paths, "layout/fragment_settings_0", R.layout.item_annotation,
                "layout/item_annotation_0");
        kc_2.o(R.layout.item_annotation_title, paths, "layout/item_annotation_title_0", R.layout.item_ask_more_pop,
                "layout/item_ask_more_pop_0");
        kc_2.o(R.layout.item_bookmark, paths, "layout/item_bookmark_0", R.layout.item_bookmark_title,
                "layout/item_bookmark_title_0");
        kc_2.o(R.layout.item_bookmarks, paths, "layout/item_bookmarks_0", R.layout.item_catalog,
                "layout/item_catalog_0");
        // Path strings repeat the resource name exactly, misspellings such as "iamge" and "serach"
        // included, in the form "layout/<name>_0". Renaming a layout file means changing its
        // string too, or the two drift apart.
        kc_2.o(R.layout.item_checkable_iamge, paths, "layout/item_checkable_iamge_0", R.layout.item_combine_pdf_item,
                "layout/item_combine_pdf_item_0");
        kc_2.o(R.layout.item_dialog_signer_bottom, paths, "layout/item_dialog_signer_bottom_0",
                R.layout.item_documents_import, "layout/item_documents_import_0");
        kc_2.o(R.layout.item_edit_model, paths, "layout/item_edit_model_0", R.layout.item_edit_model_select,
                "layout/item_edit_model_select_0");
        kc_2.o(R.layout.item_feedback_files, paths, "layout/item_feedback_files_0", R.layout.item_files_grid_type,
                "layout/item_files_grid_type_0");
        kc_2.o(R.layout.item_files_list_type, paths, "layout/item_files_list_type_0",
                R.layout.item_home_table_image_bar, "layout/item_home_table_image_bar_0");
        kc_2.o(R.layout.item_language_dialog, paths, "layout/item_language_dialog_0", R.layout.item_last,
                "layout/item_last_0");
        kc_2.o(R.layout.item_left_chat, paths, "layout/item_left_chat_0", R.layout.item_more_info,
                "layout/item_more_info_0");
        kc_2.o(R.layout.item_organize_page, paths, "layout/item_organize_page_0", R.layout.item_password,
                "layout/item_password_0");
        kc_2.o(R.layout.item_pdf_header_signer, paths, "layout/item_pdf_header_signer_0",
                R.layout.item_pdf_header_signer_child, "layout/item_pdf_header_signer_child_0");
        kc_2.o(R.layout.item_pic_to_pdf, paths, "layout/item_pic_to_pdf_0", R.layout.item_pop_up_sort,
                "layout/item_pop_up_sort_0");
        kc_2.o(R.layout.item_right_chat, paths, "layout/item_right_chat_0", R.layout.item_select,
                "layout/item_select_0");
        kc_2.o(R.layout.item_select_float, paths, "layout/item_select_float_0", R.layout.item_serach_pdf_header_type,
                "layout/item_serach_pdf_header_type_0");
        kc_2.o(R.layout.item_serach_pdf_item_type, paths, "layout/item_serach_pdf_item_type_0", R.layout.item_settings,
                "layout/item_settings_0");
        kc_2.o(R.layout.item_signer_color_checkable_iamge, paths, "layout/item_signer_color_checkable_iamge_0",
                R.layout.item_signer_model_title, "layout/item_signer_model_title_0");
        kc_2.o(R.layout.layout_font_control, paths, "layout/layout_font_control_0", R.layout.popwindow_ask_more,
                "layout/popwindow_ask_more_0");
        kc_2.o(R.layout.popwindow_pdf_more, paths, "layout/popwindow_pdf_more_0", R.layout.popwindow_select_files,
                "layout/popwindow_select_files_0");
        kc_2.o(R.layout.popwindow_select_files_item, paths, "layout/popwindow_select_files_item_0",
                R.layout.popwindow_select_model, "layout/popwindow_select_model_0");
        // The field is assigned only after every call has run, and the JVM runs this block once
        // per class load, so readers of layoutPaths always see the finished table.
        layoutPaths = paths;
    }
}
