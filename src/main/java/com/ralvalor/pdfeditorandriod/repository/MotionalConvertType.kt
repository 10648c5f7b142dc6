/*
 * Names fifteen conversion kinds: None, eight from PDF, five into PDF, and PDF compression; @Keep
 * preserves the names.
 */
package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

@Keep
internal enum class MotionalConvertType {
    None,
    PdfToDoc,
    PdfToDocx,
    PdfToRtf,
    PdfToTxt,
    PdfToXls,
    PdfToXlsx,
    PdfToPpt,
    PdfToPptx,
    WordToPdf,
    RtfToPdf,
    TxtToPdf,
    ExcelToPdf,
    PptToPdf,
    CompressPdf
}
