/*
 * Maps a string key to a generated layout resource id. Each key is "layout/", a layout's resource
 * name and the suffix "_0". Its value is the R.layout constant of that same name, stored as an
 * autoboxed Integer. The first read of layoutPaths loads the class and runs the puts below. A
 * caller then looks a key up with HashMap.get and gets either the Integer id or null.
 */
package app.ui.constants;

import com.ralvalor.pdfeditorandriod.R;

import java.util.HashMap;

/**
 * Table built once, when the class initialises: each binding layout's root tag to its layout id,
 * 95 layouts in all.
 */
public abstract class LayoutPathMap {
    /**
     * Raw HashMap, so nothing checks the types stored; it holds 95 entries once the static block
     * finishes.
     */
    public static final HashMap layoutPaths;

    static {
        // Capacity 95 equals the entry count. HashMap rounds 95 up to a table of 128, whose resize
        // threshold at the default load factor of 0.75 is 96, so filling it never rehashes. More
        // than one further entry would make the table grow; raise this number when adding layouts.
        HashMap paths = new HashMap(95);
        // Key and value come from the same name: activity_bookmark gives key
        // "layout/activity_bookmark_0" and value R.layout.activity_bookmark. A new entry built any
        // other way, say without the "_0" suffix, is still stored, but HashMap.get finds it only
        // with that exact string.
        paths.put("layout/activity_bookmark_0", R.layout.activity_bookmark);
        paths.put("layout/activity_combine_pdf_0", R.layout.activity_combine_pdf);
        paths.put("layout/activity_doc_preview_0", R.layout.activity_doc_preview);
        paths.put("layout/activity_feedback_0", R.layout.activity_feedback);
        paths.put("layout/activity_folder_0", R.layout.activity_folder);
        paths.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
        paths.put("layout/activity_import_to_pdf_0", R.layout.activity_import_to_pdf);
        // Worked lookup: get("layout/activity_main_0") compares whole strings, matches this entry
        // and returns R.layout.activity_main as an Integer, while get("layout/activity_main")
        // matches nothing and returns null; a caller that unboxes that null to int throws
        // NullPointerException.
        paths.put("layout/activity_main_0", R.layout.activity_main);
        // The nine keys from here to activity_pdf_search all start with layout/activity_pdf_; each
        // must stay distinct, since a put with a key already present replaces the earlier value,
        // leaves the map one entry short of 95 and raises no error.
        paths.put("layout/activity_pdf_0", R.layout.activity_pdf);
        paths.put("layout/activity_pdf_bottom_search_0", R.layout.activity_pdf_bottom_search);
        paths.put("layout/activity_pdf_header_0", R.layout.activity_pdf_header);
        paths.put("layout/activity_pdf_header_annotation_0", R.layout.activity_pdf_header_annotation);
        paths.put("layout/activity_pdf_header_edit_0", R.layout.activity_pdf_header_edit);
        paths.put("layout/activity_pdf_header_organize_page_0", R.layout.activity_pdf_header_organize_page);
        paths.put("layout/activity_pdf_header_search_0", R.layout.activity_pdf_header_search);
        paths.put("layout/activity_pdf_header_signer_0", R.layout.activity_pdf_header_signer);
        paths.put("layout/activity_pdf_search_0", R.layout.activity_pdf_search);
        paths.put("layout/activity_pic_to_pdf_0", R.layout.activity_pic_to_pdf);
        paths.put("layout/activity_pic_to_pdf_bot_0", R.layout.activity_pic_to_pdf_bot);
        paths.put("layout/activity_pic_to_pdf_bot_large_0", R.layout.activity_pic_to_pdf_bot_large);
        paths.put("layout/activity_select_folder_0", R.layout.activity_select_folder);
        paths.put("layout/activity_signer_0", R.layout.activity_signer);
        // This closes the 23 activity layouts; the 23 dialog, 8 fragment, 35 item, 1 layout and 5
        // popwindow entries below bring the total to 95, the figure the capacity was chosen for.
        paths.put("layout/activity_trash_0", R.layout.activity_trash);
        // Entries run in alphabetical order of layout name across all puts; keeping that order
        // when inserting makes a gap or a duplicate easy to spot.
        paths.put("layout/dialog_ask_ai_bottom_0", R.layout.dialog_ask_ai_bottom);
        paths.put("layout/dialog_close_tips_0", R.layout.dialog_close_tips);
        paths.put("layout/dialog_community_tips_0", R.layout.dialog_community_tips);
        // dialog_compress and dialog_compress_item are separate keys; a name that extends another
        // never collides with it, because get compares the full strings, suffix included.
        paths.put("layout/dialog_compress_0", R.layout.dialog_compress);
        paths.put("layout/dialog_compress_item_0", R.layout.dialog_compress_item);
        paths.put("layout/dialog_convert_0", R.layout.dialog_convert);
        paths.put("layout/dialog_convert_item_0", R.layout.dialog_convert_item);
        paths.put("layout/dialog_convert_progress_0", R.layout.dialog_convert_progress);
        paths.put("layout/dialog_edit_text_0", R.layout.dialog_edit_text);
        paths.put("layout/dialog_extract_0", R.layout.dialog_extract);
        paths.put("layout/dialog_import_0", R.layout.dialog_import);
        paths.put("layout/dialog_import_from_images_0", R.layout.dialog_import_from_images);
        paths.put("layout/dialog_language_0", R.layout.dialog_language);
        paths.put("layout/dialog_list_bottom_0", R.layout.dialog_list_bottom);
        paths.put("layout/dialog_more_bottom_0", R.layout.dialog_more_bottom);
        paths.put("layout/dialog_ocr_language_0", R.layout.dialog_ocr_language);
        paths.put("layout/dialog_ocr_language_item_0", R.layout.dialog_ocr_language_item);
        paths.put("layout/dialog_online_share_tips_0", R.layout.dialog_online_share_tips);
        paths.put("layout/dialog_pdf_view_settings_0", R.layout.dialog_pdf_view_settings);
        paths.put("layout/dialog_permissions_0", R.layout.dialog_permissions);
        paths.put("layout/dialog_save_copy_0", R.layout.dialog_save_copy);
        paths.put("layout/dialog_signer_bottom_0", R.layout.dialog_signer_bottom);
        paths.put("layout/dialog_text_0", R.layout.dialog_text);
        // The fragment layouts start here in the same alphabetical run, so fragment_header sits
        // before fragment_header_bottom, as a string sorts before any longer string it is a prefix
        // of.
        paths.put("layout/fragment_annotation_0", R.layout.fragment_annotation);
        paths.put("layout/fragment_book_marks_0", R.layout.fragment_book_marks);
        paths.put("layout/fragment_directory_0", R.layout.fragment_directory);
        paths.put("layout/fragment_files_0", R.layout.fragment_files);
        paths.put("layout/fragment_header_0", R.layout.fragment_header);
        paths.put("layout/fragment_header_bottom_0", R.layout.fragment_header_bottom);
        paths.put("layout/fragment_recent_0", R.layout.fragment_recent);
        paths.put("layout/fragment_settings_0", R.layout.fragment_settings);
        // The item layouts start here, the largest group at 35 entries; each key must spell the
        // name exactly as its R.layout constant does, since nothing checks that the two match.
        paths.put("layout/item_annotation_0", R.layout.item_annotation);
        paths.put("layout/item_annotation_title_0", R.layout.item_annotation_title);
        paths.put("layout/item_ask_more_pop_0", R.layout.item_ask_more_pop);
        paths.put("layout/item_bookmark_0", R.layout.item_bookmark);
        paths.put("layout/item_bookmark_title_0", R.layout.item_bookmark_title);
        paths.put("layout/item_bookmarks_0", R.layout.item_bookmarks);
        paths.put("layout/item_catalog_0", R.layout.item_catalog);
        paths.put("layout/item_checkable_iamge_0", R.layout.item_checkable_iamge);
        paths.put("layout/item_combine_pdf_item_0", R.layout.item_combine_pdf_item);
        paths.put("layout/item_dialog_signer_bottom_0", R.layout.item_dialog_signer_bottom);
        paths.put("layout/item_documents_import_0", R.layout.item_documents_import);
        paths.put("layout/item_edit_model_0", R.layout.item_edit_model);
        paths.put("layout/item_edit_model_select_0", R.layout.item_edit_model_select);
        paths.put("layout/item_feedback_files_0", R.layout.item_feedback_files);
        paths.put("layout/item_files_grid_type_0", R.layout.item_files_grid_type);
        paths.put("layout/item_files_list_type_0", R.layout.item_files_list_type);
        paths.put("layout/item_home_table_image_bar_0", R.layout.item_home_table_image_bar);
        paths.put("layout/item_language_dialog_0", R.layout.item_language_dialog);
        paths.put("layout/item_last_0", R.layout.item_last);
        paths.put("layout/item_left_chat_0", R.layout.item_left_chat);
        paths.put("layout/item_more_info_0", R.layout.item_more_info);
        paths.put("layout/item_organize_page_0", R.layout.item_organize_page);
        paths.put("layout/item_password_0", R.layout.item_password);
        paths.put("layout/item_pdf_header_signer_0", R.layout.item_pdf_header_signer);
        paths.put("layout/item_pdf_header_signer_child_0", R.layout.item_pdf_header_signer_child);
        paths.put("layout/item_pic_to_pdf_0", R.layout.item_pic_to_pdf);
        paths.put("layout/item_pop_up_sort_0", R.layout.item_pop_up_sort);
        paths.put("layout/item_right_chat_0", R.layout.item_right_chat);
        paths.put("layout/item_select_0", R.layout.item_select);
        paths.put("layout/item_select_float_0", R.layout.item_select_float);
        paths.put("layout/item_serach_pdf_header_type_0", R.layout.item_serach_pdf_header_type);
        paths.put("layout/item_serach_pdf_item_type_0", R.layout.item_serach_pdf_item_type);
        paths.put("layout/item_settings_0", R.layout.item_settings);
        paths.put("layout/item_signer_color_checkable_iamge_0", R.layout.item_signer_color_checkable_iamge);
        paths.put("layout/item_signer_model_title_0", R.layout.item_signer_model_title);
        // layout_font_control is the only name that itself starts with layout_, so its key reads
        // "layout/layout_font_control_0".
        paths.put("layout/layout_font_control_0", R.layout.layout_font_control);
        paths.put("layout/popwindow_ask_more_0", R.layout.popwindow_ask_more);
        paths.put("layout/popwindow_pdf_more_0", R.layout.popwindow_pdf_more);
        paths.put("layout/popwindow_select_files_0", R.layout.popwindow_select_files);
        paths.put("layout/popwindow_select_files_item_0", R.layout.popwindow_select_files_item);
        // Last of the 95 puts; after editing the list, layoutPaths.size() should equal the number
        // of put calls, and a smaller size means two keys matched.
        paths.put("layout/popwindow_select_model_0", R.layout.popwindow_select_model);
        // The field is assigned only after every put has run, and the JVM runs this block once
        // per class load, so readers of layoutPaths always see the finished table.
        layoutPaths = paths;
    }
}
