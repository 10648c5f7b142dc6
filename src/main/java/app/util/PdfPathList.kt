package app.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvalor.pdfeditorandriod.bean.PdfPath

/** Reads the JSON that WorkerAction.pdfPath is stored as. */
fun String.toPdfPathList(): MutableList<PdfPath>? =
    Gson().fromJson(this, object : TypeToken<MutableList<PdfPath>>() {}.type)
