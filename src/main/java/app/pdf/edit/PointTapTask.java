/*
 * Handles a tap on the PDF view in one of two ways, chosen by mode. Mode 0 finds the page under
 * the tap and asks the native layer for the object at that point; an image becomes the
 * controller's selection and a redraw is posted, and anything else clears the selection. Other
 * modes place the image file named by controller.text at the tap: it is decoded, converted to BGRA
 * bytes, added to the page, recorded for undo and then selected the same way. Both paths first set
 * the controller's pdfView, document and pageIndex, and the object lookup and insertion run under
 * SdkLock.
 */
package app.pdf.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import bridge.NativeBridge;
import com.ralvalor.pdf.core.pageobject.PageObject;
import com.ralvalor.pdf.view.PDFView;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.pdf.load.BackgroundThread;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;
import app.sync.SdkLock;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.font.model.RedoUndo;
import app.core.InstanceHolder;
import app.core.PdfCoreHolder;
import app.core.PdfDocumentManager;
import app.callbacks.DispatchRunnable;
import app.base2.AppContext;
import app.util3.Logger2;
import java.util.ArrayList;
import java.util.List;

public final class PointTapTask implements Runnable {
    public final int mode;
    public final EditSession controller;
    public final PDFView view;
    public final float offsetY;
    public final float offsetX;

    /**
     * Note the argument order: offsetY comes before offsetX.
     */
    public PointTapTask(EditSession controller, PDFView view, float offsetY, float offsetX, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.view = view;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    private final void selectAtPoint() {
        if (view != null && view.pdfFile != null) {
            controller.pdfView = view;
            // The absolute scroll offsets plus the tap offset give the tap's position along the
            // whole document; getPageAtOffset turns that into a page index at the current zoom,
            // using Y for vertical swiping and X otherwise.
            float curX = Math.abs(view.getCurrentXOffset());
            float curY = Math.abs(view.getCurrentYOffset());
            controller.document = view.pdfFile.document;
            if (view.swipeVertical) {
                controller.pageIndex = view.pdfFile.getPageAtOffset(curY + offsetY, view.getZoom());
            } else {
                controller.pageIndex = view.pdfFile.getPageAtOffset(curX + offsetX, view.getZoom());
            }
            view.setSelectPage(controller.pageIndex);
            PointF p = PdfCoordinates.toPdfPointWithMatrix(offsetX, offsetY, controller.pageIndex, view);
            // A null point means the tap could not be mapped onto the page, and nothing else
            // changes.
            if (p != null) {
                DocumentInfo document = controller.document;
                int pageIndex = controller.pageIndex;
                long pointPageObject = 0L;
                // native page objects are only touched under the shared lock
                synchronized (SdkLock.class) {
                    // A missing document, a negative page or a zero page pointer leaves
                    // pointPageObject at 0, which resets the selection below.
                    if (document != null && pageIndex >= 0) {
                        long pagePtr = InstanceHolder.instance.getPage(document, pageIndex, true).pageObject;
                        if (pagePtr != 0L) {
                            pointPageObject = ((PageObject) controller.objects.pageObject).getPageObject(pagePtr, p.x, p.y);
                        }
                    }
                }
                // Zero means no object lies under the point.
                if (pointPageObject != 0L) {
                    // The display matrix uses the page's shown size cast to int (as refreshBounds does), so fractions
                    // are dropped (595.3 x 841.9 becomes 595 x 841).
                    FloatSize size = view.pdfFile.getPageSize(controller.pageIndex);
                    long pageHandle = InstanceHolder.instance.createDisplayMatrix(controller.document, controller.pageIndex, (int) size.width, (int) size.height);
                    int type = NativeBridge.pageObject.getType(pointPageObject);
                    Logger2.log("deal: pointPageObject  type: "+type);
                    // 3 is an image object
                    if (type == 3) {
                        Logger2.log("deal: pointPageObject "+pointPageObject);
                        // The box is transformed through the display matrix just created, so
                        // selectionBounds matches the page's shown size.
                        controller.selectionBounds = controller.objects.getTransformedBBox(pointPageObject, pageHandle);
                        controller.objectId = pointPageObject;
                        // The redraw is posted to the view's thread only when
                        // BackgroundThread.ready is set; otherwise the selection is stored without
                        // a redraw.
                        if(BackgroundThread.ready){
                            view.post(new DispatchRunnable(20, controller, view));
                        }
                    } else {
                        controller.resetTransform();
                    }
                } else {
                    controller.resetTransform();
                }

            }
        }
    }

    @Override
    public final void run() {
        // Mode 0 selects an object; every other value places an image.
        switch (mode) {
            case 0://选中
                selectAtPoint();
                break;
            default: {
                if (view != null && view.pdfFile != null) {
                    controller.pdfView = view;
                    float curX = Math.abs(view.getCurrentXOffset());
                    float curY = Math.abs(view.getCurrentYOffset());
                    controller.document = view.pdfFile.document;
                    if (view.swipeVertical) {
                        controller.pageIndex = view.pdfFile.getPageAtOffset(curY + offsetY, view.getZoom());
                    } else {
                        controller.pageIndex = view.pdfFile.getPageAtOffset(curX + offsetX, view.getZoom());
                    }
                    view.setSelectPage(controller.pageIndex);
                    // Any previous selection is dropped before the new image is placed.
                    controller.resetTransform();
                    if(controller.text != null){
                        String[] paths = {controller.text};
                        // The file's existence is checked here and again inside addImage under the
                        // lock.
                        if(AppContext.fileExists(paths[0])){
                            addImage(offsetY, offsetX, paths, view);
                        }
                    }
                }
                break;
            }
        }
    }

    private void addImage(float offsetY, float offsetX, String[] paths, PDFView view) {
        Logger2.log("addImage "+paths[0]);
        if(view.pdfFile != null){
            controller.pdfView = view;
            float curX = Math.abs(view.getCurrentXOffset());
            float curY = Math.abs(view.getCurrentYOffset());
            controller.document = view.pdfFile.document;
            if (view.swipeVertical) {
                controller.pageIndex = view.pdfFile.getPageAtOffset(curY + offsetY, view.getZoom());
            } else {
                controller.pageIndex = view.pdfFile.getPageAtOffset(curX + offsetX, view.getZoom());
            }
            view.setSelectPage(controller.pageIndex);
            FloatSize sizeF = view.pdfFile.getPageSize(controller.pageIndex);
            float density = PdfUtils.getScreenDensityDpi(view.getContext());
            // This path maps the tap with toPdfPoint rather than the matrix version; the resulting
            // x and y become the image's centre below.
            PointF p = PdfCoordinates.toPdfPoint(offsetX,offsetY, controller.pageIndex, view);
            Logger2.log("获取到bitmap handX : "+offsetX+"   handY : "+offsetY+"   page : "+controller.pageIndex);
            Logger2.log("获取到bitmap PdfPoint : "+p.x+"   handY : "+p.y);
            DocumentInfo document = controller.document;
            PageLayout pdfFile = view.pdfFile;
            int pageIndex = controller.pageIndex;
            String path = paths[0];
            float x = p.x;
            float y = p.y;
            // controller.pageSize, when set, fixes the drawn size; otherwise it is derived from
            // the image size and the screen density.
            FloatSize fixedSize = controller.pageSize;
            long pageObject = 0L;
            // native page objects are only touched under the shared lock
            synchronized (SdkLock.class) {
                if (document != null && pdfFile != null && pageIndex >= 0) {
                    long pagePtr = InstanceHolder.instance.getPage(document, pageIndex, true).pageObject;
                    if (pagePtr != 0L && AppContext.fileExists(path)) {
                        List pageSizes = pdfFile.pageSizes;
                        // The page-size list must cover pageIndex; otherwise nothing is added and
                        // pageObject stays 0.
                        if (pageSizes != null && pageSizes.size() > pageIndex) {
                            FloatSize pageSize = (FloatSize) pdfFile.pageSizes.get(pageIndex);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first decode reads only the image's width and height, not its
                            // pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            int outHeight = options.outHeight;
                            int outWidth = options.outWidth;
                            Logger2.log("获取到bitmap outWidth：" + outWidth + " outHeight: " + outHeight);
                            // image size fitted into 80% of the page, only logged
                            float width = outWidth;
                            float maxWidth = pageSize.width * 0.8F;
                            FloatSize fitSize;
                            float height;
                            if (!(width > maxWidth) && !((height = outHeight) > pageSize.height * 0.8F)) {
                                fitSize = new FloatSize(width, height);
                            } else {
                                float imageHeight = outHeight;
                                float maxHeight = pageSize.height * 0.8F;
                                // Worked case: a 1000x500 image on a 595x842 page gives maxWidth
                                // 476 and ratio 2, so fitHeight is floor(238) = 238, under the
                                // height limit 673.6, and fitSize is 476x238.
                                float ratio = width / imageHeight;
                                float fitHeight = (float) Math.floor(maxWidth / ratio);
                                if (fitHeight > maxHeight) {
                                    maxWidth = (float) Math.floor(ratio * maxHeight);
                                } else {
                                    maxHeight = fitHeight;
                                }
                                fitSize = new FloatSize(maxWidth, maxHeight);
                            }
                            Logger2.log("获取到bitmap sizeF2/2 ：" + pageSize.width / 2.0F + " height: " + pageSize.height / 2.0F);
                            Logger2.log("获取到bitmap handX ：" + x + " handY: " + y);
                            Logger2.log("获取到bitmap sizeF1 ：" + fitSize.width + " height: " + fitSize.height);
                            float drawWidth;
                            float rawHeight;
                            if (fixedSize != null) {
                                drawWidth = (int) fixedSize.width;
                                rawHeight = fixedSize.height;
                            } else {
                                // The limits are 27 and 6 divided by density and multiplied by 72,
                                // truncated to int, so 972 and 216 at density 2.
                                int maxDrawWidth = (int) (27.0F / density * 72.0F);
                                int maxDrawHeight = (int) (6.0F / density * 72.0F);
                                int imageOutHeight = options.outHeight;
                                int imageOutWidth = options.outWidth;
                                // Images within both limits keep scale 1. Otherwise scale is the
                                // smaller of the two limit-to-image ratios, and it
                                // multiplies the image size. At density 2 a 2000x100 image gives
                                // 972/2000, so the draw size is about 972x48.
                                float scale = imageOutHeight <= maxDrawHeight && imageOutWidth <= maxDrawWidth ? 1
                                        : Math.min((float) maxDrawHeight / imageOutHeight,
                                        (float) maxDrawWidth / imageOutWidth);
                                drawWidth = (int) (options.outWidth * scale);
                                rawHeight = scale * options.outHeight;
                            }
                            // The height is truncated to a whole number, as the width already is.
                            float drawHeight = (int) rawHeight;
                            // The image is centred on the tap and clamped so left and top never go
                            // below zero; a tap at x 100 with width 300 gives left 0 rather than
                            // -50.
                            float left = Math.max(x - drawWidth / 2.0F, 0.0F);
                            float top = Math.max(y - drawHeight / 2.0F, 0.0F);
                            Logger2.log("获取到bitmap point ：" + left + " height: " + top);
                            Logger2.log("获取到bitmap pagePtr ：" + pagePtr);
                            Logger2.log("获取到bitmap path ：" + path);
                            options.inJustDecodeBounds = false;
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // The second decode loads the pixels, preferring ARGB_8888.
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            // A failed decode leaves pageObject at 0, so the selection is reset
                            // below.
                            if (bitmap != null) {
                            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
                            int[] pixels = new int[pixelCount];
                            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            // Four bytes per pixel, so a 100x50 bitmap gives 5000 pixels and 20000
                            // bytes.
                            int byteCount = pixelCount * 4;
                            byte[] bytes = new byte[byteCount];
                            int offset = 0;
                            // pixels are handed to the native side in BGRA order
                            for (int i = 0; i < pixelCount; i++) {
                                int color = pixels[i];
                                bytes[offset] = (byte) Color.blue(color);
                                bytes[offset + 1] = (byte) Color.green(color);
                                bytes[offset + 2] = (byte) Color.red(color);
                                bytes[offset + 3] = (byte) Color.alpha(color);
                                offset += 4;
                            }
                            // The first argument is 2 when the bitmap is ARGB_8888 and 1
                            // otherwise.
                            long pdfBitmap = PdfCoreHolder.pdfCore.newBitmapWithBytesSDK(bitmap.getConfig()
                                    != Bitmap.Config.ARGB_8888 ? 1 : 2, bitmap.getWidth(), bitmap.getHeight(), bytes);
                            Logger2.log("获取到bitmap pdfBitmap ：" + pdfBitmap + "  w  " + bitmap.getWidth()
                                    + "  h  " + bitmap.getHeight() + "   rgba  " + byteCount);
                            pageObject = ((PageObject) controller.objects.pageObject)
                                    .addImageBmp(pagePtr, pdfBitmap, left, top, drawWidth, drawHeight, 255.0F);
                            }
                        }
                    }
                }
            }
            // The auto-save flag is set even when nothing was added.
            AnnotationDefaults.autoSaveEnabled = true;
            PdfDocumentManager manager = InstanceHolder.instance;
            long pageHandle = manager.getPage(controller.document, controller.pageIndex, true).pageObject;
            Logger2.log("获取到bitmap pageObject "+pageObject);
            // Only a successfully added object on a valid page is marked changed, regenerated and
            // recorded with an ADD undo entry, whose pageId then comes from the clone.
            if (pageObject != 0L && pageHandle != 0L) {
                AnnotationDefaults.autoSaveEnabled = true;
                AnnotationDefaults.customColors.put(pageHandle, controller.pageIndex);
                manager.regenerateContent(controller.document, controller.pageIndex);
                RedoUndo undoRecord = controller.addUndoRecord(pageObject, pageHandle, UndoAction.ADD);
                undoRecord.pageId = controller.objects.clonePage(pageObject);
                // pageHandle is reused for the display matrix, built from the int-cast page size
                // as in the selection path.
                pageHandle = manager.createDisplayMatrix(controller.document, controller.pageIndex, (int) sizeF.width, (int) sizeF.height);
                int type = NativeBridge.pageObject.getType(pageObject);
                Logger2.log("deal: pointPageObject  type: "+type);
                // 3 is an image object
                if (type == 3) {
                    controller.selectionBounds = controller.objects.getTransformedBBox(pageObject, pageHandle);
                    controller.objectId = pageObject;
                    if(BackgroundThread.ready){
                        // Unlike the selection path, this posts a ViewActionTask that refreshes
                        // the editor.
                        view.post(new ViewActionTask(view, ViewActionTask.ACTION_REFRESH_EDITOR));
                    }
                } else {
                    controller.resetTransform();
                }
            } else {
                controller.resetTransform();
            }

        }
    }
}
