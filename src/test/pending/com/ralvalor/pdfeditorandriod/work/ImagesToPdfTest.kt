// Pending: a ToolWorkersTest case; Robolectric has no android.graphics.pdf.PdfDocument (its native document
// opens closed), so ConvertToPDFWorker's image path can't run on the JVM host yet.
    @Test
    fun imagesToPdfGivesOnePagePerImage() {
        val images = (1..3).map { i ->
            File(app.cacheDir, "img$i.png").also { f ->
                f.outputStream().use { Bitmap.createBitmap(40 * i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val (result, out) = run<ConvertToPDFWorker>(2, "isImages", images)
        assertEquals(ListenableWorker.Result.success(), result)
        PDDocument.load(out).use { assertEquals(3, it.numberOfPages) }
    }
