/*
 * Describes one search result row. itemHover is derived from type only at construction, so
 * copy(type = ...) keeps the old hover value unless itemHover is passed too.
 */
package app.pdf.model

import app.font.model.SearchText

data class PdfSearchBean(@kotlin.jvm.JvmField val page: Int? = null,
                         @kotlin.jvm.JvmField val size: Int? = null,
                         @kotlin.jvm.JvmField val searchText: SearchText? = null,
                         @kotlin.jvm.JvmField val type: Int,
                         @kotlin.jvm.JvmField var isSelect: Boolean = false,
                         // Only entries of type 0 get the hover state.
                         @kotlin.jvm.JvmField val itemHover: Boolean = type == 0)
