/*
 * Declares the JNI surface of the native pdfsdk library for documents, pages, bitmaps, rendering,
 * page merging and reordering, matrices, PDF creation, text selection and search, and bookmarks.
 * No method has a Java body: each call crosses into native code, and native objects are passed
 * around as opaque long handles that later calls consume. Results made of more than one value come
 * back through arrays the caller allocates.
 */
package com.ralvalor.pdf.core.pdf;

import android.graphics.Bitmap;

public class PDFCore {
    static {
        // Runs once when the class is initialized; if the library is missing, loadLibrary throws
        // UnsatisfiedLinkError and no native method here can be called.
        System.loadLibrary("pdfsdk");
    }

    /**
     * Declared for comparison against returned handles; nothing in this class reads it.
     */
    public static final int NULL_HANDLE = 0x0;

    public native int openDocumentFD(long docHandle, int fd, int length);
    public native int inputPasswordDocument(long docHandle, String password);
    public native int getPageCountDocument(long docHandle);
    /**
     * Being void, it can only hand back the size through the two arrays, so the caller must
     * allocate them before the call.
     */
    public native void EnumPageSizeDocument(long docHandle, int pageIndex, float[] width, float[] height);
    public native long getPageDocument(long docHandle, int pageIndex);
    public native long getPageOrganizer(long docHandle);
    public native void loadSDKPDF(String key);
    public native long newDocumentSDK();
    public native void releaseDocumentSDK(long docHandle);
    public native void generateContentPage(long pageHandle);
    public native void parseContentPage(long pageHandle);
    public native void closeDocument(long docHandle);
    public native int newBlankDocument(long docHandle, float width, float height, int pageCount);

    public native void rotatePage(long pageHandle, int rotation);
    public native int getRotatePage(long pageHandle);
    public native void releasePage(long pageHandle);

    public native float getWidthPage(long pageHandle);
    public native float getHeightPage(long pageHandle);
    /**
     * Returns nothing, so its result can only land in the native object behind matrixHandle.
     */
    public native void getDisplayMatrixPage(long pageHandle, long matrixHandle, int startX, int startY, int sizeX, int sizeY, int rotation);

    public native long newBitmapSDK(int width, int height, int format);
    public native long newBitmapWithBytesSDK(int width, int height, int format, byte[] bytes);
    /**
     * The only method here that takes an android.graphics.Bitmap, which is why the class imports
     * it; the other bitmap calls work on native handles.
     */
    public native long getPixelsBitmap(Bitmap out, long bitmapHandle);
    public native void clearBitmap(long bitmapHandle, long backGroundColor);
    public native void releaseBitmap(long bitmapHandle);

    public native long newRenderContextSDK();
    public native void renderPageRenderContext(long pageHandle, long bmpHandle, long matrixHandle, long[] annotationHandles, int flag);
    public native void createRenderContext(long pageRenderContextHandle, long pageHandle, long docHandle);
    public native void releaseRenderContext(long pageRenderContextHandle);
    public native long loadAnnotationList(long pageHandle);
    public native int isParsedPage(long pageHandle);

    public native long newPDFCombinerSDK();
    public native void setCombinerDpi(long pdfCombinerHandle, int dpiX, int dpiY);
    public native int startCombinerPDFCombinerFD(long pdfCombinerHandle, int fd, String filePath, String saveFileName, String SaveFilePath);
    public native int endCombinerPDFCombiner(long pdfCombinerHandle, int fd);
    public native long getDestDocPDFCombiner(long pdfCombinerHandle);

    public native void releasePageOrganizer(long pageOrganizerHandle);
    public native void insertBlankAtPageOrganizer(long pageOrganizerHandle, int pageIndex, float width, float height);
    /**
     * The page count travels beside the array instead of being read from its length.
     */
    public native void insertPagesFromPageOrganizer(long pageOrganizerHandle, int insertAt, long pdfDocHandle, int[] pages, int pageCount);
    public native void swapPagesPageOrganizer(long pageOrganizerHandle, int pageIndexA, int pageIndexB);
    public native void extractPagesPageOrganizer(long pageOrganizerHandle, int pages[], int pageCount, long newPDFDocHandle);
    public native void deletePagesPageOrganizer(long pageOrganizerHandle, int pageIndex, int pageCount);

    public native long newMatrixSDK();
    public native void setMatrix(long matrix, float sx, float sy, float cx, float cy, float tx, float ty);
    public native void getMatrix(long matrix, float[] values);
    public native void releaseMatrix(long matrixHandle);

    public native long newPDFCreateSDK();
    public native void initPdfCreate(long pdfDocument, long page, int dpi);
    public native void releasePDFCreate(long pdfCreateHandle);
    public native int createPDFFilePdfCreate(long pdfCreateHandle, String filePath, int quality, int conformance);

    public native void setReverseMatrix(long matrix, long reverseMatrix);
    /**
     * Output goes into the out array, since a native void call has no other way to return the
     * point.
     */
    public native void transformPointByMatrix(long matrix, float x, float y, float[] out);
    public native void transformRectByMatrix(long matrix, float x, float y, float w, float h, float[] out);
    public native int isParsedPageText(long pageTextHandle);
    public native int parseTextPageText(long pageTextHandle);

    public native long getPageTextPage(long handle);
    public native int getCaretPageText(long handle, float x, float y, float w, float h);
    public native int getCountCharsPageText(long handle);
    public native int getCaretPositionPageText(long handle, int caret, float[] out);
    public native int getSelectCharBoxCountPageText(long handle, int caretStart, int caretEnd);
    public native int getSelectCharBoxRectPageText(long handle, int rectIndex, float[] out);
    public native String getSelectCharsPageText(long handle, int caretStart, int caretEnd);
    public native String getTextAbstractPageText(long handle, int caretStart, int length);
    public native int searchFindFirstPageText(long handle, String str, int searchType, int caretStart);
    /**
     * Takes no query string, so it can only continue from search state that an earlier call left
     * on the native side of the handle.
     */
    public native int searchFindNextPageText(long handle);
    public native int getCurFindOrderPageText(long handle);
    public native int getMatchedTextRectCountPageText(long handle);
    public native void getMatchedTextRectPageText(long handle, int index, float[] out);

    public native int pointInTrailMark(long handle, float px, float py);
    public native long getBookmarkTreeDocument(long docHandle);
    /**
     * Traversal passes the tree handle with a node value and gets the next node back as a long.
     */
    public native long getFirstChildBookmarkTree(long treeHandle, long bean);
    public native long getNextSiblingBookmarkTree(long treeHandle, long bean);
    public native String getTitleUTF8Bookmark(long handle);
    /**
     * Void with array parameters, so the destination page and points can come back only through
     * pageIndex and points.
     */
    public native void getDestInfoBookmark(long handle, int pageIndex[], float points[], long docHandle);
}
