/*
 * Wraps a single shared PDF core to open documents, cache per-page handles, render pages into
 * bitmaps, edit page order and rotation, map points through matrices, pick and measure text, and
 * write documents back out. Opening a document yields a DocumentInfo whose size field holds the
 * core's document handle, and page methods hand that handle to the core. Page handles are cached
 * in DocumentInfo.entries by index: getPage returns a cached entry or fills the slot through
 * createPage or createParsedPage. Calls into the core run while holding the global SdkLock
 * monitor. The entries list is locked by itself for cache reads and writes, and the methods here
 * never wait for SdkLock while holding an entries lock.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.ralvalor.pdf.core.base.BaseSDK;
import com.ralvalor.pdf.core.pdf.PDFCore;

import app.engine.FontEngine;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.font.model.FloatSize;
import app.font.model.PageMarkup;
import app.sync.SdkLock;
import app.base2.AppContext;
import app.util3.Logger2;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

/*
 *
 * 加载文档
 * 页面管理
 * */
public final class PdfDocumentManager {

    /**
     * Zero is used both as the empty handle every core call is checked against and as a plain
     * zero, such as the flags on success, a channel position or an array index.
     */
    public static final int NONE = 0;

    /**
     * Becomes the first slot of the options array given to the core on every render, ahead of the
     * two colours.
     */
    public int renderMode;

    /**
     * Taken from PdfCoreHolder, so every manager calls into the same core object, and SdkLock
     * serialises those calls across instances.
     */
    public final PDFCore pdfCore;
    /**
     * Screen density read once at construction; getPageSizes uses it to turn the core's page sizes
     * into pixels.
     */
    public final int screenDpi;

    /**
     * Fills the SDK bitmap before a page is drawn and is also passed as the second render option.
     */
    public int backgroundColor = Color.rgb(255, 255, 255);
    /**
     * Passed as the third render option after the background colour.
     */
    public int foregroundColor = Color.rgb(NONE, 0, 0);

    /** Tag of the document being opened, handed on by PdfLoadTask. */
    public String cacheName;

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    /**
     * The nullHandle local is not read again; the constructor only sets renderMode, picks up the
     * shared core and caches the display density.
     */
    public PdfDocumentManager() {
        renderMode = NONE;

        int nullHandle = PDFCore.NULL_HANDLE;
        pdfCore = PdfCoreHolder.pdfCore;
        screenDpi = AppContext.get().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Copies the file at outputFilePath over the content behind uri and returns true only when the
     * whole copy finishes; a missing file or any exception gives false.
     */
    public static boolean copyFileToUri(Uri uri, String outputFilePath) {

        File destFile = new File(outputFilePath);

        // The local is named destFile but it is the source of the copy; the target is the Uri.
        if (!destFile.exists()) {
            return false;
        }

        FileChannel inChannel = null, outChannel = null;
        ParcelFileDescriptor pFile = null;

        try {
            pFile = AppContext.get().getContentResolver().openFileDescriptor(uri, "rw");
            inChannel = new FileInputStream(destFile).getChannel();
            outChannel =
                new FileOutputStream(pFile.getFileDescriptor()).getChannel();
            // Position NONE means the transfer starts at byte 0 of the source file.
            inChannel.transferTo(NONE, inChannel.size(), outChannel);
            // Cutting the target to the source length stops bytes from an older, longer file from
            // staying at the end of the Uri content.
            outChannel.truncate(inChannel.size());
            inChannel.close();
            outChannel.close();
            return true;

        } catch (Exception e) {
            // copy failed; the channels are closed below
        } finally {
            // Closing a channel that is already closed has no effect, so these closes run without
            // harm after a successful copy and also clean up when an exception skipped the earlier
            // closes.
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (pFile != null) {
                try {
                    pFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an exception, since the success path returns from inside the try.
        return false;
    }

    /**
     * Returns the cache index whose pageInstance equals aPageObject, or -1 for a null document, an
     * empty cache or no match. loadAnnotations writes pageInstance, so this maps an annotation
     * list handle back to its page.
     */
    public static int findPageIndex(DocumentInfo aDocument, long aPageObject) {
        if (aDocument != null) {
            synchronized (aDocument.entries) {
                ArrayList<DocumentState> aPages = aDocument.entries;
                if (aPages.size() > NONE) {
                    for (int i = 0; i < aPages.size(); i++) {
                        if (aPages.get(i) != null) {
                            // Entries with pageInstance 0 are skipped, so passing 0 never matches
                            // a slot that has no annotation list.
                            if (aPages.get(i).pageInstance != NONE) {
                                if (aPages.get(i).pageInstance == aPageObject) {
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Fetches the page handle without parsing its content and stores it in the cache at
     * aPageIndex. A fresh DocumentState is returned even when the document handle is zero or the
     * index is negative, and in that case nothing is cached.
     */
    public final DocumentState createPage(DocumentInfo aDocument, int aPageIndex) {
        DocumentState pagePtr = new DocumentState();
        long pageSDK = NONE;

        if (aDocument != null) {
            if (aDocument.size != NONE && aPageIndex >= 0) {
                // The core call sits in its own SdkLock block, which is released before the
                // entries lock is taken below.
                synchronized (SdkLock.class) {
                    pageSDK = pdfCore.getPageDocument(aDocument.size, aPageIndex);
                }

                pagePtr.pageObject = pageSDK;
                synchronized (aDocument.entries) {
                    ArrayList<DocumentState> pages = aDocument.entries;
                    int pageCount = aDocument.entries.size();

                    // Pads the list with empty states so that set can reach the index. Example:
                    // with 2 cached entries and index 4, aAddCount = 4 - 2 + 1 = 3, the list grows
                    // to 5 and slot 4 is then replaced.
                    if (pageCount <= aPageIndex) {
                        int aAddCount = aPageIndex - pageCount + 1;
                        for (int i = 0; i < aAddCount; i++) {
                            pages.add(new DocumentState());
                        }
                    }
                    // The slot is overwritten even when getPageDocument returned zero, so a later
                    // getPage will not treat it as cached and will try again.
                    pages.set(aPageIndex, pagePtr);
                }
            }
        }

        return pagePtr;
    }

    /**
     * Frees a document handle such as one from openDocumentFrom* or extractPages; zero is ignored.
     */
    public final void releaseDocument(long aDocumentSDK) {
        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                pdfCore.releaseDocumentSDK(aDocumentSDK);
            }
        }
    }

    /**
     * Frees a matrix from createDisplayMatrix; zero is ignored. mapRect and reversePointByMatrix
     * already release the matrix they are given, so it must not be released again after those
     * calls.
     */
    public final void releaseMatrix(long aMatrixSDK) {
        synchronized (SdkLock.class) {
            if (aMatrixSDK != NONE) {
                pdfCore.releaseMatrix(aMatrixSDK);
            }
        }
    }

    /**
     * Draws page aPageIndex into aBitmap and returns true only when a page handle was found. The
     * page content is parsed on first use, a temporary SDK bitmap, matrix and render context are
     * built, and all three are released before returning. The x, y, width and height arguments
     * only shape the display matrix.
     */
    public final boolean renderPageToBitmap(DocumentInfo aDocument, Bitmap aBitmap, int aPageIndex, int aBitmapX, int aBitmapY, int aBitmapW, int aBitmapH) {
        boolean isRenderEnable = false;

        if (aDocument != null) {
            if (!aBitmap.isRecycled()) {

                if (aPageIndex >= NONE) {
                    // Going through getPage with parsing on means the page is cached and its
                    // content parsed before the render starts.
                    DocumentState page = getPage(aDocument, aPageIndex, true);
                    long docSDK = page.pageObject;
                    synchronized (SdkLock.class) {
                        if (docSDK != NONE) {
                            long s = System.currentTimeMillis();
                            // Parsing happens only when the core reports the page as not yet
                            // parsed, so repeated renders of one page skip this cost.
                            if (pdfCore.isParsedPage(docSDK) == NONE) {
                                pdfCore.parseContentPage(docSDK);
                            }
                            long e = System.currentTimeMillis();
                            Logger2.log("parseContentPage 时间 "+(e-s));
                            long pageSDK = docSDK;
                            long matrixSDK = pdfCore.newMatrixSDK();
                            // The pixel format argument is 2 for ARGB_8888 bitmaps and 1 for any
                            // other config; the SDK bitmap has the same width and height as
                            // aBitmap.
                            long bitmapSDK = pdfCore.newBitmapSDK(
                                aBitmap.getConfig() == Bitmap.Config.ARGB_8888 ? 2 : 1, aBitmap.getWidth(), aBitmap.getHeight());
                            // The SDK bitmap is cleared to backgroundColor before drawing, so any
                            // area the page does not cover keeps that colour.
                            pdfCore.clearBitmap(bitmapSDK, this.backgroundColor);
                            long s3 = System.currentTimeMillis();
                            Logger2.log("parseContentPage 时间 "+(s3-e));
                            // The bitmap window arguments go straight to getDisplayMatrixPage with
                            // 0 as the last argument; the same matrix is used to build the render
                            // context and to render.
                            pdfCore.getDisplayMatrixPage(pageSDK, matrixSDK, aBitmapX, aBitmapY, aBitmapW, aBitmapH, 0);
                            long s1 = System.currentTimeMillis();
                            Logger2.log("getDisplayMatrixPage 时间 "+(s1-s3));
                            long renderContextSDK = pdfCore.newRenderContextSDK();
                            pdfCore.createRenderContext(renderContextSDK, pageSDK, matrixSDK);
                            // Four option values are passed, and the trailing 4 in the render call
                            // is that array's length.
                            long[] renderOptions = new long[]{renderMode, backgroundColor, foregroundColor, 4};
                            long s2 = System.currentTimeMillis();
                            Logger2.log("createRenderContext 时间 "+(s2-s1));
                            pdfCore.renderPageRenderContext(renderContextSDK, bitmapSDK, matrixSDK, renderOptions, 4);

                            long e1 = System.currentTimeMillis();
                            Logger2.log("renderPageRenderContext 时间 "+(e1-s2)+"   "+aBitmap.getWidth()+"    "+aBitmap.getHeight());
                            pdfCore.getPixelsBitmap(aBitmap, bitmapSDK);
                            long s4 = System.currentTimeMillis();
                            Logger2.log("getPixelsBitmap 时间 "+(s4-e1));

                            // Releases run only after getPixelsBitmap has taken the rendered
                            // result for aBitmap; releasing earlier would leave nothing to copy.
                            pdfCore.releaseRenderContext(renderContextSDK);
                            pdfCore.releaseBitmap(bitmapSDK);
                            pdfCore.releaseMatrix(matrixSDK);
                            isRenderEnable = true;
                        }
                    }
                }
            }
        }

        return isRenderEnable;
    }

    /**
     * Adds aStep to the page's rotation value, keeps the result between 0 and 3, and records the
     * page handle against its index in AnnotationDefaults.customColors. A missing page or a
     * negative index does nothing.
     */
    public final void rotatePage(DocumentInfo document, int aPageIndex, int aStep) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                DocumentState page = getPage(document, aPageIndex, false);
                long pageSDK = page.pageObject;
                synchronized (SdkLock.class) {
                    if (pageSDK != NONE) {
                        int rotatePage = pdfCore.getRotatePage(pageSDK);
                        rotatePage += aStep;

                        // A single wrap keeps the value between 0 and 3 when the current value is
                        // in that range and aStep is between -4 and 4. Example: 3 + 1 = 4 becomes
                        // 0, and 0 - 1 = -1 becomes 3.
                        if (rotatePage >= 4) {
                            rotatePage -= 4;
                        } else if (rotatePage < 0) {
                            rotatePage += 4;
                        }
                        Logger2.log("rotateSelectPage: " + rotatePage);

                        pdfCore.rotatePage(pageSDK, rotatePage);
                        // The map entry ties the rotated page's handle to aPageIndex;
                        // exchangePages writes to the same map.
                        AnnotationDefaults.customColors.put(pageSDK, aPageIndex);
                    }
                }
            }
        }
    }

    /**
     * Writes the document to a temporary PDF under the cache directory, copies it over the Uri
     * with copyFileToUri and deletes the temporary file whether or not the copy worked. Returns
     * false when the handle is zero or either step fails.
     */
    public final boolean saveToUri(long aDocumentSDK, Uri aUri) {
        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                boolean isSave = false;

                long pdfCreateSDK = pdfCore.newPDFCreateSDK();
                // This save path passes 10 to initPdfCreate, while saveCopyToUri and saveToPath
                // pass 1; that number is the only difference in how the writer is set up.
                pdfCore.initPdfCreate(pdfCreateSDK, aDocumentSDK, 10);

                // The current milliseconds are put in the file name so that two saves do not
                // collide on one temporary file.
                String homeDir = AppContext.getCacheDirPath(AppContext.get()) + File.separator + "saveCache";
                AppContext.ensureDirectory(homeDir);
                String aPath = homeDir + File.separator + System.currentTimeMillis() + "saveCache.pdf";
                int success = pdfCore.createPDFFilePdfCreate(pdfCreateSDK, aPath, 0, 0);
                Logger2.log("saveDocument: pdfFilePdfCreate " + success);
                Logger2.log("saveDocument: path " + aUri.getPath());
                Logger2.log("saveDocument: savePath " + aPath);
                if (success > 0) {
                    // A positive result from createPDFFilePdfCreate is treated as success; zero or
                    // negative skips the copy.
                    if (copyFileToUri(aUri, aPath)) {
                        Logger2.log("saveDocument: 保存成功");
                        isSave = true;
                    } else {
                        Logger2.log("saveDocument: 保存失败，删除文件失败");
                    }
                } else {
                    Logger2.log("saveDocument: 保存失败");
                }

                // The writer is released and the temporary file removed on every path once the
                // handle is non-zero, so no temporary file is left behind in the cache.
                pdfCore.releasePDFCreate(pdfCreateSDK);
                AppContext.deleteFile(aPath);
                return isSave;
            }
        }
        return false;
    }

    /**
     * With a path, writes a sibling file named from the parent path, the current milliseconds and
     * the file name, deletes the original and renames the new file into its place. With no path it
     * falls back to saveToUri, and with neither it returns true without writing anything.
     */
    public final boolean saveWithRenameToPathOrUri(long aDocumentSDK, String aPath, Uri aUri) {
        // A null or empty path takes the Uri route even when the document handle is zero;
        // saveToUri then returns false.
        if (aPath == null || aPath.isEmpty()) {
            if (aUri != null) {
                return saveToUri(aDocumentSDK, aUri);
            }
            return true;
        }

        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                boolean isSave = false;

                long pdfCreateSDK = pdfCore.newPDFCreateSDK();
                pdfCore.initPdfCreate(pdfCreateSDK, aDocumentSDK, 10);

                String fileName = AppContext.getFileName(aPath);
                // Example of the pieces: for a file named doc.pdf the new file gets the parent
                // path, then the millis value, then doc.pdf, so it sits beside the original until
                // the rename.
                String aSavePath = AppContext.getParentPath(aPath) + System.currentTimeMillis() + fileName;

                int success = pdfCore.createPDFFilePdfCreate(pdfCreateSDK, aSavePath, 0, 0);
                Logger2.log("saveDocument: pdfFilePdfCreate " + success);
                Logger2.log("saveDocument: path " + aPath);
                Logger2.log("saveDocument: savePath " + aSavePath);
                if (success > 0) {
                    // The original must be deleted before renaming; if the delete fails the method
                    // returns false and the newly written file stays under its timestamped name.
                    if (AppContext.deleteFile(aPath)) {
                        boolean isRenameSuccess = new File(aSavePath).renameTo(new File(aPath));
                        if (isRenameSuccess) {
                            Logger2.log("saveDocument: 保存成功");
                            isSave = true;
                        } else {
                            Logger2.log("saveDocument: 保存失败，重命名失败");
                        }
                    } else {
                        Logger2.log("saveDocument: 保存失败，删除文件失败");
                    }
                } else {
                    Logger2.log("saveDocument: 保存失败");
                }

                pdfCore.releasePDFCreate(pdfCreateSDK);
                return isSave;
            }
        }
        return false;
    }

    /**
     * Works like saveToUri, with writer mode 1 and fewer log lines: it writes a temporary cache
     * file, copies it to the Uri and always deletes the temporary file afterwards.
     */
    public final boolean saveCopyToUri(long aDocumentSDK, Uri aUri) {
        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                boolean isSave = false;

                long pdfCreateSDK = pdfCore.newPDFCreateSDK();
                // Mode 1 here matches saveToPath; saveToUri and the rename and overwrite saves use
                // 10.
                pdfCore.initPdfCreate(pdfCreateSDK, aDocumentSDK, 1);

                String homeDir = AppContext.getCacheDirPath(AppContext.get()) + File.separator + "saveCache";
                AppContext.ensureDirectory(homeDir);
                String aPath = homeDir + File.separator + System.currentTimeMillis() + "saveCache.pdf";
                int success = pdfCore.createPDFFilePdfCreate(pdfCreateSDK, aPath, 0, 0);
                if (success > 0) {
                    if (copyFileToUri(aUri, aPath)) {
                        Logger2.log("saveDocument: 保存成功");
                        isSave = true;
                    } else {
                        Logger2.log("saveDocument: 保存失败，删除文件失败");
                    }
                } else {
                    Logger2.log("saveDocument: 保存失败");
                }

                pdfCore.releasePDFCreate(pdfCreateSDK);
                AppContext.deleteFile(aPath);
                return isSave;
            }
        }
        return false;
    }

    /**
     * Writes a timestamped sibling of docPath, deletes docPath and renames the new file onto it.
     * Returns true only when the write, the delete and the rename all succeed.
     */
    public final boolean saveToPath(long aDocumentSDK, String docPath) {
        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                boolean isSave = false;

                long pdfCreateSDK = pdfCore.newPDFCreateSDK();
                pdfCore.initPdfCreate(pdfCreateSDK, aDocumentSDK, 1);

                String fileName = AppContext.getFileName(docPath);
                // The temporary name follows the same parent + millis + file name pattern as
                // saveWithRenameToPathOrUri.
                String aPath = AppContext.getParentPath(docPath) + System.currentTimeMillis() + fileName;

                int success = pdfCore.createPDFFilePdfCreate(pdfCreateSDK, aPath, 0, 0);
                Logger2.log("saveDocument: pdfFilePdfCreate " + success);
                Logger2.log("saveDocument: path " + docPath);
                Logger2.log("saveDocument: savePath " + aPath);
                if (success > 0) {
                    // If the delete fails, the original is left as it was and the new file remains
                    // beside it under its timestamped name.
                    if (AppContext.deleteFile(docPath)) {
                        boolean isRenameSuccess = new File(aPath).renameTo(new File(docPath));
                        if (isRenameSuccess) {
                            Logger2.log("saveDocument: 保存成功");
                            isSave = true;
                        } else {
                            Logger2.log("saveDocument: 保存失败，重命名失败");
                        }
                    } else {
                        Logger2.log("saveDocument: 保存失败，删除文件失败");
                    }
                } else {
                    Logger2.log("saveDocument: 保存失败");
                }

                pdfCore.releasePDFCreate(pdfCreateSDK);

                return isSave;
            }
        }
        return false;
    }

    /**
     * Picks the mode 1 savers: saveCopyToUri when the path is null or empty and a Uri is given,
     * otherwise saveToPath. With neither it returns true without saving.
     */
    public final boolean saveToPathOrUri(long aDocumentSDK, String aPath, Uri aUri) {
        if (aPath == null || aPath.isEmpty()) {
            if (aUri != null) {
                return saveCopyToUri(aDocumentSDK, aUri);
            }
            return true;
        }

        return saveToPath(aDocumentSDK, aPath);
    }

    /**
     * Writes a timestamped sibling of aPath with writer mode 10 and renames it onto aPath without
     * deleting aPath first.
     */
    public final boolean saveOverwritePath(long aDocumentSDK, String aPath) {
        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                boolean isSave = false;

                long pdfCreateSDK = pdfCore.newPDFCreateSDK();
                pdfCore.initPdfCreate(pdfCreateSDK, aDocumentSDK, 10);
                String fileName = AppContext.getFileName(aPath);
                String aSavePath = AppContext.getParentPath(aPath) + System.currentTimeMillis() + fileName;
                int success = pdfCore.createPDFFilePdfCreate(pdfCreateSDK, aSavePath, 0, 0);
                // The rename runs before success is checked and its result is not read; the value
                // returned depends only on createPDFFilePdfCreate being positive.
                new File(aSavePath).renameTo(new File(aPath));
                Logger2.log("saveDocument: pdfFilePdfCreate " + success);

                if (success > 0) {
                    Logger2.log("saveDocument: 保存成功");
                    isSave = true;
                } else {
                    Logger2.log("saveDocument: 保存失败");
                }
                pdfCore.releasePDFCreate(pdfCreateSDK);

                return isSave;
            }
        }
        return false;
    }

    /**
     * Maps aSelectPoint through the inverse of aMatrixSDK and returns the result; a zero matrix
     * gives (0, 0).
     */
    public final PointF reversePointByMatrix(long aMatrixSDK, PointF aSelectPoint) {
        long reverseMatrixSDK;
        synchronized (SdkLock.class) {
            if (aMatrixSDK == NONE) {
                return (new PointF());
            }
            float[] point = new float[2];

            reverseMatrixSDK = pdfCore.newMatrixSDK();
            // The inverse is built into a new matrix so the caller's matrix is not changed by the
            // inversion.
            pdfCore.setReverseMatrix(reverseMatrixSDK, aMatrixSDK);

            pdfCore.transformPointByMatrix(reverseMatrixSDK, aSelectPoint.x, aSelectPoint.y, point);

            pdfCore.releaseMatrix(reverseMatrixSDK);
            // The caller's matrix is released as well, so the caller must not use or release
            // aMatrixSDK after this call.
            pdfCore.releaseMatrix(aMatrixSDK);

            return new PointF(point[0], point[1]);
        }
    }

    /**
     * Maps a point through aMatrixSDK, or through its inverse when aIsReverseMatrix is true.
     * Unlike reversePointByMatrix and mapRect, it does not release the caller's matrix.
     */
    public final PointF mapPoint(long aMatrixSDK, PointF aSelectPoint, boolean aIsReverseMatrix) {
        long matrixSDK;
        long reverseMatrixSDK = NONE;
        synchronized (SdkLock.class) {
            if (aMatrixSDK == NONE || aSelectPoint == null) {
                return (new PointF());
            }
            float[] point = new float[2];

            // Only the temporary inverse is created here, and it is released right after the
            // transform; the caller's matrix is used directly in the other branch.
            if (aIsReverseMatrix) {
                reverseMatrixSDK = pdfCore.newMatrixSDK();
                pdfCore.setReverseMatrix(reverseMatrixSDK, aMatrixSDK);
                matrixSDK = reverseMatrixSDK;
            } else {
                matrixSDK = aMatrixSDK;
            }

            pdfCore.transformPointByMatrix(matrixSDK, aSelectPoint.x, aSelectPoint.y, point);
            if (aIsReverseMatrix) {
                pdfCore.releaseMatrix(reverseMatrixSDK);
            }
            return new PointF(point[0], point[1]);
        }
    }

    /**
     * Maps a rectangle through aMatrixSDK, or through its inverse, and returns it; a zero matrix
     * or null rectangle gives an empty RectF. The caller's matrix is released before returning.
     */
    public final RectF mapRect(long aMatrixSDK, RectF aSelectRect, boolean aIsReverseMatrix) {
        long matrixSDK;
        long reverseMatrixSDK = NONE;
        synchronized (SdkLock.class) {
            if (aMatrixSDK == NONE || aSelectRect == null) {
                return (new RectF());
            }
            float[] rect = new float[4];

            if (aIsReverseMatrix) {
                reverseMatrixSDK = pdfCore.newMatrixSDK();
                pdfCore.setReverseMatrix(reverseMatrixSDK, aMatrixSDK);
                matrixSDK = reverseMatrixSDK;
            } else {
                matrixSDK = aMatrixSDK;
            }

            // The core takes the edges in left, right, top, bottom order, not in RectF's left,
            // top, right, bottom order.
            pdfCore.transformRectByMatrix(matrixSDK, aSelectRect.left, aSelectRect.right, aSelectRect.top, aSelectRect.bottom, rect);
            if (aIsReverseMatrix) {
                pdfCore.releaseMatrix(reverseMatrixSDK);
            }

            // This releases the matrix the caller passed in, even when it was used directly, so
            // one matrix serves one mapRect call.
            pdfCore.releaseMatrix(aMatrixSDK);
            // The output array comes back in the same left, right, top, bottom order, so slots 2
            // and 1 are swapped when building the RectF.
            return new RectF(rect[0], rect[2], rect[1], rect[3]);
        }
    }

    /**
     * Deletes one page through the page organizer, then drops the cached entry at that index when
     * one exists and reduces pageCount by one. Later cached entries shift down by one, matching
     * the document's new page order.
     */
    public final void deletePage(DocumentInfo aDocument, int aPageIndex) {
        synchronized (SdkLock.class) {
            if (aDocument != null) {
                if (aDocument.size != NONE
                    && aPageIndex >= 0) {
                    // A page organizer is fetched for each edit and released at the end of this
                    // method.
                    long pageOrganizerSDK = pdfCore.getPageOrganizer(aDocument.size);
                    Logger2.log("pageOrganizer " + pageOrganizerSDK);

                    if (pageOrganizerSDK != NONE) {
                        pdfCore.deletePagesPageOrganizer(pageOrganizerSDK, aPageIndex, 1);
                        // This is the one place where the entries lock is taken while SdkLock is
                        // held; no method here does the reverse, which keeps these two locks from
                        // waiting on each other.
                        synchronized (aDocument.entries) {
                            if (aPageIndex < aDocument.entries.size()) {
                                aDocument.entries.remove(aPageIndex);
                            }
                            aDocument.pageCount--;
                            Logger2.log("document " + aDocument.pageCount);
                        }
                    }
                    // Release is called even when the organizer handle is zero.
                    pdfCore.releasePageOrganizer(pageOrganizerSDK);
                }
            }
        }
    }

    /**
     * Swaps two pages in the document and records both page handles against their indices in
     * AnnotationDefaults.customColors. Negative indices or a zero organizer only log and release.
     */
    public final void exchangePages(DocumentInfo aDocument, int aLeftPageIndex, int aRightPageIndex) {
        synchronized (SdkLock.class) {
            if (aDocument != null) {
                if (aDocument.size != NONE) {
                    long pageOrganizerSDK = pdfCore.getPageOrganizer(aDocument.size);

                    if (pageOrganizerSDK != NONE && aLeftPageIndex >= NONE && aRightPageIndex >= NONE) {
                        Logger2.log("exchangePage: " + pageOrganizerSDK);
                        // Only the document is swapped; the cached entries are not moved by this
                        // call.
                        pdfCore.swapPagesPageOrganizer(pageOrganizerSDK, aLeftPageIndex, aRightPageIndex);

                        // getPage runs while SdkLock is held; if it must load a page, its inner
                        // SdkLock blocks re-enter the same monitor, since Java monitors are
                        // reentrant.
                        DocumentState leftPage = getPage(aDocument, aLeftPageIndex, true);
                        DocumentState rightPage = getPage(aDocument, aRightPageIndex, true);

                        HashMap<Long, Integer> customColors = AnnotationDefaults.customColors;
                        customColors.put(leftPage.pageObject, aLeftPageIndex);
                        customColors.put(rightPage.pageObject, aRightPageIndex);
                    } else {
                        Logger2.log("exchangePage: 未获取到");

                    }
                    pdfCore.releasePageOrganizer(pageOrganizerSDK);
                }
            }
        }
    }

    /**
     * Builds a new document handle, starts it as a blank document and lets the page organizer copy
     * the pages listed in aSelectIndexs into it. The caller receives the new handle and frees it
     * with releaseDocument; a zero input handle returns NONE.
     */
    public final long extractPages(long aDocumentSDK, int[] aSelectIndexs) {
        long extractPageContentSDK;

        synchronized (SdkLock.class) {
            if (aDocumentSDK != NONE) {
                long pageOrganizerSDK = pdfCore.getPageOrganizer(aDocumentSDK);

                extractPageContentSDK = pdfCore.newDocumentSDK();
                // The blank document is created with the arguments 500, 800 and 0 before pages are
                // extracted into it.
                pdfCore.newBlankDocument(extractPageContentSDK, 500, 800, 0);

                if (pageOrganizerSDK != NONE) {
                    // If no organizer is available, the blank document is still returned without
                    // the extracted pages.
                    pdfCore.extractPagesPageOrganizer(pageOrganizerSDK, aSelectIndexs, aSelectIndexs.length, extractPageContentSDK);
                }
                pdfCore.releasePageOrganizer(pageOrganizerSDK);
            } else {
                return NONE;
            }
        }
        return extractPageContentSDK;
    }

    /**
     * Loads and parses page aInsertIndex if needed, then asks the core to regenerate that page's
     * content; null documents, negative indices and missing pages do nothing.
     */
    public final void regenerateContent(DocumentInfo aDocument, int aInsertIndex) {
        if (aDocument != null) {
            if (aInsertIndex >= NONE) {
                DocumentState pageObject = getPage(aDocument, aInsertIndex, true);
                synchronized (SdkLock.class) {
                    if (pageObject.pageObject != NONE) {
                        Logger2.log("插入文字后刷新前");
                        pdfCore.generateContentPage(pageObject.pageObject);
                        Logger2.log("插入文字后刷新后");
                    }
                }
            }
        }
    }

    /**
     * Loads the annotation list for a page without parsing its content, stores the handle in the
     * page's pageInstance so findPageIndex can find it, and returns it; it returns NONE when there
     * is no page.
     */
    public final long loadAnnotations(DocumentInfo document, int aPageIndex) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                DocumentState page = getPage(document, aPageIndex, false);
                long pageSDK = page.pageObject;
                synchronized (SdkLock.class) {
                    if (pageSDK != NONE) {
                        // Each call replaces pageInstance with a fresh list handle from the core,
                        // so findPageIndex matches only the most recent one.
                        page.pageInstance = pdfCore.loadAnnotationList(pageSDK);
                        return page.pageInstance;
                    }
                }
            }
        }
        return NONE;
    }

    /**
     * Builds the bookmark subtree under outline: the first child, then each next sibling, and for
     * each one a recursive call fills its items. Each PageMarkup stores the title in text, the
     * destination floats in quads, the bookmark handle in timestamp, and the two page-and-zoom
     * ints in start and end.
     */
    public final ArrayList<PageMarkup> getBookmarks(DocumentInfo document, long outline) {
        synchronized (SdkLock.class) {
            ArrayList<PageMarkup> bookmarkList = new ArrayList<PageMarkup>();

            if (document != null) {
                if (document.size != NONE) {
                    long documentSDK = document.size;
                    long mainOutline = outline;
                    PageMarkup PageMarkup;
                    int[] pageAndZoom;
                    float[] dest;
                    String title;

                    // The tree handle is fetched again at each level of recursion; the recursive
                    // calls re-enter SdkLock, which this thread already holds.
                    long bookmarkTree = pdfCore.getBookmarkTreeDocument(documentSDK);
                    // 首个
                    outline = pdfCore.getFirstChildBookmarkTree(bookmarkTree, mainOutline);
                    if (outline != NONE) {

                        pageAndZoom = new int[2];
                        dest = new float[4];
                        title = pdfCore.getTitleUTF8Bookmark(outline);
                        Logger2.log("getBookmarkList: first" + title);
                        pdfCore.getDestInfoBookmark(outline, pageAndZoom, dest, documentSDK);
                        Logger2.log("getBookmarkList: pageAndZoom page: " + pageAndZoom[0] + " zoom: " + pageAndZoom[1]);
                        Logger2.log("getBookmarkList: dest: " + dest[0] + "  " + dest[1] + "  " + dest[2] + "  " + dest[3] + "  ");

                        PageMarkup = new PageMarkup();
                        PageMarkup.text = title;
                        PageMarkup.quads = dest;
                        PageMarkup.timestamp = outline;
                        PageMarkup.start = pageAndZoom[0];
                        PageMarkup.end = pageAndZoom[1];
                        // Recursion depth follows the nesting depth of the bookmark tree, since
                        // each child is fully expanded before its next sibling is read.
                        PageMarkup.items = getBookmarks(document, outline);

                        bookmarkList.add(PageMarkup);

                        long getNextBookmarkInstance;
                        String nextTitle;
                        // The loop walks siblings until the core returns zero; outline moves to
                        // each sibling so the next lookup starts from it.
                        do {
                            long lastBookmarkInstance = outline;
                            getNextBookmarkInstance = pdfCore.getNextSiblingBookmarkTree(bookmarkTree, lastBookmarkInstance);
                            if (getNextBookmarkInstance != NONE) {
                                pageAndZoom = new int[2];
                                dest = new float[4];
                                nextTitle = pdfCore.getTitleUTF8Bookmark(getNextBookmarkInstance);
                                Logger2.log("getBookmarkList: next" + nextTitle);
                                pdfCore.getDestInfoBookmark(getNextBookmarkInstance, pageAndZoom, dest, documentSDK);
                                Logger2.log("getBookmarkList: pageAndZoom page: " + pageAndZoom[0] + " zoom: " + pageAndZoom[1]);
                                Logger2.log("getBookmarkList: dest: " + dest[0] + "  " + dest[1] + "  " + dest[2] + "  " + dest[3] + "  ");

                                PageMarkup = new PageMarkup();
                                PageMarkup.text = nextTitle;
                                PageMarkup.quads = dest;
                                PageMarkup.timestamp = getNextBookmarkInstance;
                                PageMarkup.start = pageAndZoom[0];
                                PageMarkup.end = pageAndZoom[1];
                                PageMarkup.items = getBookmarks(document, getNextBookmarkInstance);
                                bookmarkList.add(PageMarkup);
                            }
                            outline = getNextBookmarkInstance;
                        } while (getNextBookmarkInstance != NONE);
                    }
                }
            }
            return bookmarkList;
        }
    }

    /**
     * Returns two points: the caret box's first corner (slots 0, 1) and second corner (slots 2,
     * 3), each mapped through aMatrixSDK. The list is empty when either handle is zero or the
     * index is negative.
     */
    public final ArrayList<PointF> getCaretRects(int aCharIndex, long aTextPageSDK, long aMatrixSDK) {
        synchronized (SdkLock.class) {
            if (aTextPageSDK != NONE && aMatrixSDK != NONE) {
                ArrayList<PointF> regionList = new ArrayList<PointF>();
                if (aCharIndex >= NONE) {
                    float[] caretBox = new float[4];
                    Logger2.log("caretInstance " + aCharIndex);
                    // The caret box is read from a text page that callers have already parsed;
                    // getTextRects parses it before calling here.
                    pdfCore.getCaretPositionPageText(aTextPageSDK, aCharIndex, caretBox);
                    Logger2.log("getCaretPosition: " + caretBox[0] + " : " + caretBox[1] + " : " + caretBox[2] + " : " + caretBox[3]);

                    float[] quad = new float[2];
                    float[] dest = new float[2];
                    // Each corner is mapped as a separate point, so the result is two points
                    // rather than one mapped rectangle.
                    pdfCore.transformPointByMatrix(aMatrixSDK, caretBox[0], caretBox[1], quad);
                    pdfCore.transformPointByMatrix(aMatrixSDK, caretBox[2], caretBox[3], dest);

                    regionList.add(new PointF(quad[0], quad[1]));
                    regionList.add(new PointF(dest[0], dest[1]));
                }
                return regionList;
            } else {
                return new ArrayList<PointF>();
            }
        }
    }

    /**
     * Returns the core's page count, or NONE for a null document or a zero handle, so 0 stands for
     * both an empty and an unopened document.
     */
    public final int getPageCount(DocumentInfo document) {
        synchronized (SdkLock.class) {
            if (document != null) {
                if (document.size != NONE) {
                    return pdfCore.getPageCountDocument(document.size);
                }
            }
            return NONE;
        }
    }

    /**
     * Loads and parses the page if needed and returns its width and height as the core reports
     * them; unlike getPageSizes, no dpi conversion is applied. Missing pages or negative indices
     * give 0 by 0.
     */
    public final FloatSize getPageSize(DocumentInfo document, int aPageIndex) {
        if (document != null) {
            if (aPageIndex < NONE) {
                return new FloatSize(NONE, NONE);
            }

            DocumentState page = getPage(document, aPageIndex, true);
            float width = NONE;
            float height = NONE;
            synchronized (SdkLock.class) {
                long pageSDK = page.pageObject;
                if (pageSDK != NONE) {
                    width = pdfCore.getWidthPage(pageSDK);
                    height = pdfCore.getHeightPage(page.pageObject);

                    return new FloatSize(width, height);
                }
            }
        }
        return new FloatSize(NONE, NONE);
    }

    /**
     * Same as getPageSize, but the page is loaded without parsing its content, which avoids the
     * parse cost when only dimensions are needed.
     */
    public final FloatSize getPageSizeUnparsed(DocumentInfo document, int aPageIndex) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                DocumentState page = getPage(document, aPageIndex, false);
                long pageSDK = page.pageObject;
                synchronized (SdkLock.class) {
                    if (pageSDK != NONE) {
                        float width = pdfCore.getWidthPage(pageSDK);
                        float height = pdfCore.getHeightPage(pageSDK);

                        return new FloatSize(width, height);
                    }
                }
            }
        }
        return new FloatSize(NONE, NONE);
    }

    /**
     * Returns the character index the core finds at aTapPoint on the page's text layer. NONE is
     * also returned for a missing page, so 0 can mean either the first character or no page.
     */
    public final int getCaretIndex(DocumentInfo document, int aPageIndex, PointF aTapPoint) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                DocumentState page = getPage(document, aPageIndex, true);
                long docSDK = page.pageObject;
                synchronized (SdkLock.class) {
                    if (docSDK != NONE) {

                        // The text page handle is created once per cached page and kept in
                        // currentPageObject; every text method here reuses it.
                        if (page.currentPageObject == NONE) {
                            page.currentPageObject = pdfCore.getPageTextPage(docSDK);
                        }
                        long aTextPageSDK = page.currentPageObject;

                        // Text parsing runs once per text page; later calls see it as parsed and
                        // skip it.
                        if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                            pdfCore.parseTextPageText(aTextPageSDK);
                        }

                        float pointX = aTapPoint.x;
                        float pointY = aTapPoint.y;
                        // The hit test uses a 10 by 10 area around the point, in the same units as
                        // aTapPoint.
                        float tapWidth = 10;
                        float tapHeight = 10;

                        return pdfCore.getCaretPageText(aTextPageSDK, pointX, pointY, tapWidth, tapHeight);
                    }
                }
            }
        }
        return NONE;
    }

    /**
     * Creates a display matrix for the whole page at the given width and height, with offset 0, 0,
     * after loading and parsing the page. The caller owns the returned handle; NONE means no page.
     */
    public final long createDisplayMatrix(DocumentInfo aDocument, int aPageIndex, int aPageWidth, int aPageHeight) {
        if (aDocument != null) {
            if (aPageIndex >= NONE) {
                DocumentState page = getPage(aDocument, aPageIndex, true);
                synchronized (SdkLock.class) {
                    long docSDK = page.pageObject;
                    if (docSDK != NONE) {
                        long matrixSDK = pdfCore.newMatrixSDK();
                        pdfCore.getDisplayMatrixPage(docSDK, matrixSDK, NONE, NONE, aPageWidth, aPageHeight, 0);
                        return matrixSDK;
                    }
                }
            }
        }
        return NONE;
    }

    /**
     * Returns the text between the two indices in aSelectionPair from the page's parsed text
     * layer, or "" for any missing input, any missing page or an empty result.
     */
    public final String getSelectedText(DocumentInfo aDocument, int aPageIndex, int[] aSelectionPair) {
        if (aDocument != null) {
            if (aSelectionPair != null && aSelectionPair.length == 2) {
                if (aPageIndex >= NONE) {
                    DocumentState page = getPage(aDocument, aPageIndex, true);
                    long docSDK = page.pageObject;
                    synchronized (SdkLock.class) {
                        if (docSDK != NONE) {
                            if (page.currentPageObject == NONE) {
                                page.currentPageObject = pdfCore.getPageTextPage(docSDK);
                            }
                            long aTextPageSDK = page.currentPageObject;

                            if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                                pdfCore.parseTextPageText(aTextPageSDK);
                            }

                            int start = aSelectionPair[NONE];
                            int end = aSelectionPair[1];
                            String selectCharsPageText = pdfCore.getSelectCharsPageText(aTextPageSDK, start, end);
                            // An empty or null result from the core falls through to the final ""
                            // return, so callers never get null.
                            if (!TextUtils.isEmpty(selectCharsPageText)) {
                                return selectCharsPageText;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Asks the core how many character boxes cover the range in aSelectionPair; the pair must have
     * exactly two entries. Returns NONE for any missing input.
     */
    public final int getSelectCharBoxCount(DocumentInfo document, int aPageIndex, int[] aSelectionPair) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                if (aSelectionPair != null && aSelectionPair.length == 2) {
                    DocumentState page = getPage(document, aPageIndex, true);
                    long pageSDK = page.pageObject;
                    synchronized (SdkLock.class) {
                        if (pageSDK != NONE) {
                            if (page.currentPageObject == NONE) {
                                page.currentPageObject = pdfCore.getPageTextPage(pageSDK);
                            }
                            long aTextPageSDK = page.currentPageObject;
                            if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                                pdfCore.parseTextPageText(aTextPageSDK);
                            }

                            int start = aSelectionPair[NONE];
                            int end = aSelectionPair[1];
                            return pdfCore.getSelectCharBoxCountPageText(aTextPageSDK, start, end);
                        }
                    }
                }
            }
        }
        return NONE;
    }

    /**
     * Fetches aSelectCharBoxCount boxes by index, from 0 to count - 1, from the page's text layer
     * and maps each through aMatrixSDK. No selection range is passed here, so the count is
     * expected to come from getSelectCharBoxCount on the same page. A count of zero or less, or a
     * zero matrix, gives an empty array.
     */
    public final RectF[] getSelectionRects(DocumentInfo document, int aPageIndex, long aMatrixSDK, int aSelectCharBoxCount) {
        if (document != null) {
            if (aPageIndex >= NONE) {
                if (!(aSelectCharBoxCount <= NONE || aMatrixSDK == NONE)) {
                    DocumentState page = getPage(document, aPageIndex, true);
                    long pageSDK = page.pageObject;
                    synchronized (SdkLock.class) {
                        if (pageSDK != NONE) {
                            if (page.currentPageObject == NONE) {
                                page.currentPageObject = pdfCore.getPageTextPage(pageSDK);
                            }
                            long aTextPageSDK = page.currentPageObject;
                            if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                                pdfCore.parseTextPageText(aTextPageSDK);
                            }

                            int selectCharBoxCount = aSelectCharBoxCount;
                            // The array has exactly the requested count; each slot is filled in
                            // the loop.
                            RectF[] rectArr = new RectF[selectCharBoxCount];
                            for (int i = NONE; i < selectCharBoxCount; i++) {
                                float[] pageTextSelectRegion = new float[4];
                                float[] documentRegion = new float[4];
                                pdfCore.getSelectCharBoxRectPageText(aTextPageSDK, i, pageTextSelectRegion);

                                // The box slots are fed in the order 0, 2, 1, 3 to fit the core's
                                // left, right, top, bottom argument order.
                                pdfCore.transformRectByMatrix(aMatrixSDK, pageTextSelectRegion[0], pageTextSelectRegion[2], pageTextSelectRegion[1], pageTextSelectRegion[3], documentRegion);
                                // Top and bottom are taken from output slots 3 and 2, the opposite
                                // of mapRect, so these rectangles come out with those two edges in
                                // the other order.
                                rectArr[i] = new RectF(documentRegion[0], documentRegion[3], documentRegion[1], documentRegion[2]);
                            }
                            return rectArr;
                        }
                    }
                }
            }
        }
        return new RectF[0];
    }

    /**
     * Makes sure the page's text layer exists and is parsed, then returns the two caret corner
     * points from getCaretRects for aCursorIndex. Any missing input gives an empty list.
     */
    public final ArrayList<PointF> getTextRects(DocumentInfo document, int aPageIndex, long aMatrixSDK, int aCursorIndex) {
        if (document != null) {
            if (aMatrixSDK != NONE) {
                if (aPageIndex >= NONE) {
                    DocumentState page = getPage(document, aPageIndex, true);
                    long aPageSDK = page.pageObject;
                    synchronized (SdkLock.class) {
                        if (aPageSDK != NONE) {
                            if (page.currentPageObject == NONE) {
                                page.currentPageObject = pdfCore.getPageTextPage(aPageSDK);
                            }
                            long aTextPageSDK = page.currentPageObject;
                            float[] matrix = new float[6];
                            pdfCore.getMatrix(aMatrixSDK, matrix);

                            if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                                pdfCore.parseTextPageText(aTextPageSDK);
                            }
                            // getCaretRects re-enters SdkLock, which this thread already holds.
                            return getCaretRects(aCursorIndex, aTextPageSDK, aMatrixSDK);
                        }
                    }
                }
            }
        }
        return new ArrayList<PointF>();
    }

    /**
     * Hit-tests the start and end points on the page's text layer and returns the two character
     * indices as a pair, in the same form getSelectedText and getSelectCharBoxCount expect. On any
     * missing input it returns {0, 0}.
     */
    public final int[] getSelectCursor(DocumentInfo document, int aPageIndex, PointF aStartPoint, PointF aEndPoint) {
        if (document != null) {
            if (aPageIndex >= NONE) {

                DocumentState page = getPage(document, aPageIndex, true);
                long aPageSDK = page.pageObject;
                synchronized (SdkLock.class) {
                    if (aPageSDK != NONE) {
                        // Unlike the other text methods, this one also checks the content parse
                        // itself before building the text layer.
                        if (pdfCore.isParsedPage(aPageSDK) == NONE) {
                            pdfCore.parseContentPage(aPageSDK);
                        }

                        if (page.currentPageObject == NONE) {
                            page.currentPageObject = pdfCore.getPageTextPage(aPageSDK);
                        }
                        long textPageSDK = page.currentPageObject;

                        if (pdfCore.isParsedPageText(textPageSDK) == NONE) {
                            long parseTextPageText = pdfCore.parseTextPageText(textPageSDK);
                            Logger2.log("getSelectCursor start parseTextPageText " + parseTextPageText);
                        }

                        float width = 10;
                        float height = 10;
                        // Both ends use the same 10 by 10 hit area; the indices are returned in
                        // tap order and are not sorted.
                        int aSelectCursor1 = pdfCore.getCaretPageText(textPageSDK, aStartPoint.x, aStartPoint.y, width, height);
                        int aSelectCursor2 = pdfCore.getCaretPageText(textPageSDK, aEndPoint.x, aEndPoint.y, width, height);
                        Logger2.log("getSelectCursor start " + aSelectCursor1 + " end " + aSelectCursor2);
                        return new int[]{aSelectCursor1, aSelectCursor2};
                    }
                }
            }
        }
        return new int[]{NONE, NONE};
    }

    /**
     * Returns the cached page state at aPageIndex when it has a non-zero page handle; otherwise it
     * loads the page through createParsedPage or createPage, which also store it in the cache. A
     * null document or a negative index returns a new, unfilled DocumentState.
     */
    public final DocumentState getPage(DocumentInfo aDocument, int aPageIndex, boolean aIsParsePage) {
        DocumentState pagePtr = new DocumentState();

        if (aDocument != null && aPageIndex >= NONE) {
            // The entries lock covers only the lookup and is released before loading, since
            // createPage and createParsedPage take SdkLock and then the entries lock themselves.
            synchronized (aDocument.entries) {
                ArrayList<DocumentState> searchPtr = aDocument.entries;
                if (aPageIndex < searchPtr.size()) {
                    DocumentState selectPage = (DocumentState) aDocument.entries.get(aPageIndex);
                    if (selectPage != null) {
                        // An empty slot left by padding, or one stored with a zero handle, fails
                        // this check and is loaded again.
                        if (selectPage.pageObject != NONE) {
                            return selectPage;
                        }
                    }
                }
            }

            // With aIsParsePage false, a cached page may still have unparsed content; callers that
            // render or read text pass true.
            if (aIsParsePage) {
                pagePtr = createParsedPage(aDocument, aPageIndex);
            } else {
                pagePtr = createPage(aDocument, aPageIndex);
            }
        }
        return pagePtr;
    }

    /**
     * Returns a text abstract from the page's text layer, limited by aWordLen and aLineLen; ""
     * when the page is missing or text parsing returns zero.
     */
    public final String getTextAbstract(DocumentInfo aDocument, int aPageIndex, int aWordLen, int aLineLen) {
        if (aPageIndex >= NONE) {
            DocumentState pageState = getPage(aDocument, aPageIndex, true);
            long pageSDK = pageState.pageObject;
            synchronized (SdkLock.class) {
                if (pageSDK != NONE) {
                    if (pageState.currentPageObject == NONE) {
                        pageState.currentPageObject = pdfCore.getPageTextPage(pageSDK);
                    }
                    long aTextPageSDK = pageState.currentPageObject;

                    if (pdfCore.isParsedPageText(aTextPageSDK) == NONE) {
                        long parseTextAbstractPageText = pdfCore.parseTextPageText(aTextPageSDK);
                        // A zero parse result on the first parse counts as no text, so the
                        // abstract call is skipped.
                        if (parseTextAbstractPageText == NONE) {
                            return "";
                        }
                    }
                    return pdfCore.getTextAbstractPageText(aTextPageSDK, aWordLen, aLineLen);
                }
            }
        }
        return "";
    }

    /**
     * Reads every page size in one core call and converts each width and height to pixels at
     * screenDpi. The arrays are sized from aPageCount, so it should match the document's page
     * count; a null document gives an empty list.
     */
    public final ArrayList<FloatSize> getPageSizes(DocumentInfo aDocument, int aPageCount) {
        float[] width = new float[aPageCount];
        float[] height = new float[aPageCount];

        synchronized (SdkLock.class) {
            ArrayList<FloatSize> pageSizeArrayList = new ArrayList<FloatSize>();
            if (aDocument == null) {
                return pageSizeArrayList;
            }
            // The core fills the width and height arrays, one slot per page, for aPageCount pages.
            pdfCore.EnumPageSizeDocument(aDocument.size, aPageCount, width, height);

            for (int i = NONE; i < aPageCount; i++) {
                // Conversion goes through PdfUtils.convertPointsToPixels with the density read in
                // the constructor.
                float pageWidth = PdfUtils.convertPointsToPixels(screenDpi, width[i]);
                float pageHeight = PdfUtils.convertPointsToPixels(screenDpi, height[i]);
                pageSizeArrayList.add(new FloatSize(pageWidth, pageHeight));
            }
            return pageSizeArrayList;
        }
    }

    /**
     * Loads the core with fileName and then points the font engine at the app's files directory,
     * or at "/fonts" when there is no files directory. Does nothing if pdfCore is null.
     */
    public final void loadPdf(String fileName) {
        if (pdfCore != null) {
            pdfCore.loadSDKPDF(fileName);
            // The files directory is looked up twice; the fallback applies only when the first
            // lookup returns null.
            String filesDir = AppContext.get().getFilesDir() != null ? AppContext.get().getFilesDir().getPath() : "/fonts";
            int result = BaseSDK.defaultValue;
            FontEngine.instance.setExtFontMapper(filesDir);
        }
    }

    /**
     * Creates a document handle, opens the Uri through a read-only descriptor and returns a
     * DocumentInfo. On result 0 it fills pageCount and uri with flags 0; codes 1 to 5 are copied
     * into flags, and any other code gives flags 6. On every non-zero result the handle is
     * released and size is set to NONE.
     */
    public final DocumentInfo openDocumentFromUri(Uri uri, String byteBuff) {
        synchronized (SdkLock.class) {
            DocumentInfo doc = new DocumentInfo();
            long documentSDK = pdfCore.newDocumentSDK();
            Logger2.log("newDocument " + documentSDK);
            doc.size = documentSDK;
            int opened = NONE;

            try {
                ParcelFileDescriptor parcelFileDescriptor = AppContext.get().getContentResolver().openFileDescriptor(uri, "r");
                // detachFd hands the raw descriptor to the core; the ParcelFileDescriptor no
                // longer owns it and is not closed here.
                int fd = parcelFileDescriptor.detachFd();

                opened = pdfCore.openDocumentFD(doc.size, fd, 0);
                // On result 3 with a non-empty byteBuff, the Uri is opened again, the string is
                // given to inputPasswordDocument and opening is retried on the fresh descriptor;
                // the retry's result replaces the first.
                if (opened == 3) {
                    if (!TextUtils.isEmpty(byteBuff)) {
                        ParcelFileDescriptor parcelFileDescriptor1 = AppContext.get().getContentResolver().openFileDescriptor(uri, "r");
                        int fd1 = parcelFileDescriptor1.detachFd();
                        pdfCore.inputPasswordDocument(doc.size, byteBuff);
                        opened = pdfCore.openDocumentFD(doc.size, fd1, 0);
                    }
                }
            } catch (Exception e) {
                // Unlike openDocumentFromPath, a failure to open the Uri is thrown as a
                // RuntimeException rather than turned into a flags code.
                throw new RuntimeException(e);
            }
            // Releasing before the switch frees the handle on every failure; the switch then
            // clears size so callers see NONE instead of a freed handle.
            if (opened != NONE) {
                releaseDocument(doc.size);
            }
            // Success keeps the open handle in size, and getPageCount, which re-enters SdkLock,
            // reads the count from it.
            switch (opened) {
                case 0:
                    doc.pageCount = getPageCount(doc);
                    doc.uri = uri;
                    doc.flags = NONE;
                    break;
                case 1:
                    doc.size = NONE;
                    doc.flags = 1;
                    break;
                case 2:
                    doc.size = NONE;
                    doc.flags = 2;
                    break;
                case 3:
                    doc.size = NONE;
                    doc.flags = 3;
                    break;
                case 4:
                    doc.size = NONE;
                    doc.flags = 4;
                    break;
                case 5:
                    doc.size = NONE;
                    doc.flags = 5;
                    break;
                default:
                    doc.size = NONE;
                    doc.flags = 6;
                    break;
            }
            return doc;
        }
    }

    /**
     * Works like openDocumentFromUri, but on a file path opened read-write. It stores the path in
     * name, reports a missing file as code 1, and turns exceptions into flags through the result
     * code instead of throwing.
     */
    public final DocumentInfo openDocumentFromPath(String aFilePath, String aPwd) {
        synchronized (SdkLock.class) {
            DocumentInfo tempDocument = new DocumentInfo();
            long newDocument = pdfCore.newDocumentSDK();
            tempDocument.size = newDocument;
            Logger2.log("newDocument " + newDocument);
            // Starting at -1 means an exception before the first open leaves a value the switch
            // sends to the default case, flags 6.
            int open = -1;
            try {
                File file = new File(aFilePath);

                if (!file.exists()) {

                    // A missing file is given code 1 without any call to the core; the handle is
                    // still released below.
                    open = 1;
                } else {
                    // Read-write mode is used here, while the Uri variant opens read-only.
                    ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
                    int fd = parcelFileDescriptor.detachFd();
                    open = pdfCore.openDocumentFD(tempDocument.size, fd, 0);

                    if (open == 3 && !TextUtils.isEmpty(aPwd)) {
                        ParcelFileDescriptor parcelFileDescriptor2 = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
                        int fd1 = parcelFileDescriptor2.detachFd();
                        pdfCore.inputPasswordDocument(tempDocument.size, aPwd);
                        open = pdfCore.openDocumentFD(tempDocument.size, fd1, 0);
                    }
                }
            } catch (Exception e) {
                // an unopened file is reported through the result code below
            }

            // As in the Uri variant, every non-zero result frees the new handle and the switch
            // then sets size to NONE.
            if (open != NONE) {
                releaseDocument(tempDocument.size);
            }
            switch (open) {
                case 0:
                    tempDocument.pageCount = getPageCount(tempDocument);
                    tempDocument.name = aFilePath;
                    tempDocument.flags = NONE;
                    break;
                case 1:
                    tempDocument.size = NONE;
                    tempDocument.flags = 1;
                    break;
                case 2:
                    tempDocument.size = NONE;
                    tempDocument.flags = 2;
                    break;
                case 3:
                    tempDocument.size = NONE;
                    tempDocument.flags = 3;
                    break;
                case 4:
                    tempDocument.size = NONE;
                    tempDocument.flags = 4;
                    break;
                case 5:
                    tempDocument.size = NONE;
                    tempDocument.flags = 5;
                    break;
                default:
                    tempDocument.size = NONE;
                    tempDocument.flags = 6;
                    break;
            }
            return tempDocument;
        }
    }

    /**
     * Same as createPage, but the page content is also parsed under the same SdkLock block when
     * the core reports it unparsed. The handle, which may be zero, is then stored in the cache
     * slot.
     */
    public final DocumentState createParsedPage(DocumentInfo aDocument, int aPageIndex) {
        DocumentState pagePtr = new DocumentState();
        long pageSDK = NONE;

        if (aDocument != null) {
            if (aDocument.size != NONE && aPageIndex >= NONE) {
                synchronized (SdkLock.class) {
                    // Loading and parsing share one SdkLock block, so no other core call runs
                    // between them.
                    pageSDK = pdfCore.getPageDocument(aDocument.size, aPageIndex);
                    if (pageSDK != NONE) {
                        if (pdfCore.isParsedPage(pageSDK) == NONE) {
                            pdfCore.parseContentPage(pageSDK);
                        }
                    }
                }

                pagePtr.pageObject = pageSDK;
                synchronized (aDocument.entries) {
                    ArrayList<DocumentState> pages = aDocument.entries;
                    int pageCount = aDocument.entries.size();

                    // Padding follows createPage: with 0 cached entries and index 2, three empty
                    // states are added and slot 2 is then replaced.
                    if (pageCount <= aPageIndex) {
                        int aAddCount = aPageIndex - pageCount + 1;
                        for (int i = 0; i < aAddCount; i++) {
                            pages.add(new DocumentState());
                        }
                    }
                    pages.set(aPageIndex, pagePtr);
                }
            }
        }

        return pagePtr;
    }
}
