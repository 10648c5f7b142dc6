/*
 * Wraps one untyped target object and exposes methods that each cast it to a single specific type,
 * so an instance only serves the methods matching the object it was built with, and any other
 * method throws ClassCastException. Most methods drive a native PDF annotation API through
 * PDFAnnotation or the shared AnnotationConstants.annotation, taking long handles where 0 means
 * "none" and returning a fixed fallback for it. Every method that reaches that API holds the lock
 * on TaskAwaitKt.class, so native annotation calls from different threads run one at a time and
 * multi-step edits are not interleaved. Edits usually end with generateAppearance on the same
 * handle. The remaining methods adapt the target to library callbacks: Glide transcoding, Gson
 * construction, dialog, colour picker, progress and activity-result handling.
 */
package app.annotation.bridge;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.colorpicker.ColorSelectListener;

import app.annotate.AnnotationItem;
import app.coroutine3.TaskAwaitKt;
import app.constants.AnnotationConstants;
import app.font.charset.PdfUtils;
import annotate2.AnnotateSettings;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import app.util3.LogUtils;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import touch.LruMap;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationMarkerPenView;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.kongzue.dialogx.util.views.ProgressView;
import com.ralvalor.pdf.core.annots.PDFAnnotation;

import android.os.RemoteException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class PdfAnnotationBridge implements ResourceTranscoder, ObjectConstructor, RemoteCall,
        SynchronizationGuard.CriticalSection, ActivityResultCallback, ColorSelectListener {
    /**
     * The only state; its runtime type decides which methods are usable, e.g. a PDFAnnotation for
     * the handle methods, a FullScreenDialog for refresh and updateActivityScale, a Class for
     * construct.
     */
    public Object target;

    public PdfAnnotationBridge(Object target) {
        this.target = target;
    }

    /**
     * Static, so it ignores target and reads from the shared AnnotationConstants.annotation under
     * the same lock as the instance methods. Returns boxed Long handles in page order, skipping
     * zero ones; a zero page or a non-positive count gives an empty list.
     */
    public static ArrayList addAnnotations_bridge(long pageHandle) {
        ArrayList arrayList;
        synchronized (TaskAwaitKt.class) {
            arrayList = new ArrayList();
            if (pageHandle != 0) {
                // touches PDFAnnotation so its class is initialized
                int defaultValue = PDFAnnotation.defaultValue;
                int annotationCount = AnnotationConstants.annotation.countAnnotationList(pageHandle);
                if (annotationCount > 0) {
                    for (int index = 0; index < annotationCount; index++) {
                        long annotationHandle = AnnotationConstants.annotation.getAnnotation(pageHandle, index);
                        if (annotationHandle != 0) {
                            arrayList.add(Long.valueOf(annotationHandle));
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns -1 for a zero handle; otherwise the native border width as is.
     */
    public int getBorderWidth(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return -1;
            }
            return ((PDFAnnotation) this.target).getBorderWidth(handle);
        }
    }

    /**
     * The caller's indices and values arrays go straight to the native call. The result is true
     * only when that call returns a positive number, and false for a zero handle.
     */
    public boolean getDestination(long handle, int[] indices, float[] values) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return false;
            }
            return ((PDFAnnotation) this.target).getDestination(handle, indices, values) > 0;
        }
    }

    public String getFilePath(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return null;
            }
            return ((PDFAnnotation) this.target).getFilePath(handle);
        }
    }

    /**
     * Builds one list of PointF per ink segment, e.g. a segment with 3 points gets a 6-float
     * buffer read as x0,y0,x1,y1,x2,y2, and point 2 comes from indices 4 and 5. A zero handle
     * gives an empty outer list.
     */
    public ArrayList getInkPoints(long handle) {
        synchronized (TaskAwaitKt.class) {
            ArrayList segments = new ArrayList();
            if (handle == 0) {
                return segments;
            }
            int segmentCount = ((PDFAnnotation) this.target).countInkPointsSegment(handle);
            for (int segment = 0; segment < segmentCount; segment++) {
                int pointCount = ((PDFAnnotation) this.target).countInkSegPoints(handle, segment);
                // Sized from the count just read so the native fill, told coords.length, cannot
                // exceed it; a count of 0 yields an empty point list for that segment.
                float[] coords = new float[pointCount * 2];
                ((PDFAnnotation) this.target).GetInkPointsSegment(handle, segment, coords, coords.length);
                ArrayList points = new ArrayList();
                for (int point = 0; point < pointCount; point++) {
                    int index = point * 2;
                    points.add(new PointF(coords[index], coords[index + 1]));
                }
                segments.add(points);
            }
            return segments;
        }
    }

    public boolean supportsAnimation_bridge() {
        return true;
    }

    public boolean isInkInRect(long handle, RectF rectF) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0 || rectF == null) {
                return false;
            }
            // Passed as left, bottom, right, top, the same order the native rect uses in
            // getAnnotationRect.
            return ((PDFAnnotation) this.target).isInkPointsInRect(handle, rectF.left, rectF.bottom, rectF.right, rectF.top) > 0;
        }
    }

    /**
     * The shift is applied natively, then the appearance is regenerated so it matches the new
     * position.
     */
    public void moveAnnotation(long handle, float f, float f2) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0) {
                ((PDFAnnotation) this.target).moveAnnotation(handle, f, f2);
                ((PDFAnnotation) this.target).generateAppearance(handle);
            }
        }
    }

    /**
     * The date is restamped only when isShowDateCurrent is true; the opacity change and appearance
     * regeneration happen either way.
     */
    public void updateOpacity(long annotHandle, float alpha, boolean isShowDateCurrent) {
        synchronized (TaskAwaitKt.class) {
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setOpacity(annotHandle, alpha);
                if (isShowDateCurrent) {
                    ((PDFAnnotation) this.target).setDate(annotHandle, PdfUtils.createPdfDate(), 1);
                }
                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    public void updateColor(int color, long annotHandle) {
        synchronized (TaskAwaitKt.class) {
            // Splits the ARGB int into red, green and blue bytes and drops alpha; e.g. 0xFF336699
            // passes 0x33, 0x66, 0x99 to combineRgb.
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setColor(annotHandle, PdfUtils.combineRgb(
                        (color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff));
                ((PDFAnnotation) this.target).setDate(annotHandle, PdfUtils.createPdfDate(), 1);
                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * Fills a freshly created annotation whose handle is carried in annotateSettings.createdAt:
     * name, author from path, date from content and flags, colour from height, points from
     * points/size/state, and opacity from scale. It differs from addShape only in the fixed border
     * width of 2 and in line start and end style 1.
     */
    public void addAnnotByAnnotateSettings_bridge(AnnotateSettings annotateSettings) {
        synchronized (TaskAwaitKt.class) {
            long annotHandle = annotateSettings.createdAt;
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setAnnotationName(annotHandle, annotateSettings.name);
                ((PDFAnnotation) this.target).setAuthor(annotHandle, annotateSettings.path);
                ((PDFAnnotation) this.target).setDate(annotHandle, annotateSettings.content, annotateSettings.flags);
                int rgb = PdfUtils.combineRgb(
                        (annotateSettings.height >> 16) & 0xff,
                        (annotateSettings.height >> 8) & 0xff,
                        annotateSettings.height & 0xff);
                ((PDFAnnotation) this.target).setAnnotationFlags(annotHandle, 4);
                ((PDFAnnotation) this.target).setColor(annotHandle, rgb);
                ((PDFAnnotation) this.target).setPoints(annotHandle, annotateSettings.points, annotateSettings.size, annotateSettings.state);
                ((PDFAnnotation) this.target).setAnnotationSubType(annotHandle, annotateSettings.state);
                ((PDFAnnotation) this.target).setBorderWidth(annotHandle, 2);
                ((PDFAnnotation) this.target).setBorderStyle(annotHandle, 1);
                ((PDFAnnotation) this.target).setOpacity(annotHandle, annotateSettings.scale);
                ((PDFAnnotation) this.target).setAnnotateID(annotHandle, "");
                ((PDFAnnotation) this.target).setPrivateData(annotHandle, "id", String.valueOf(System.currentTimeMillis()));

                ((PDFAnnotation) this.target).setLineEndingStyle(annotHandle, 1);
                ((PDFAnnotation) this.target).setLineStartingStyle(annotHandle, 1);

                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * The comparison must run before setContents, since afterwards old and new contents would
     * always match; the "update" mark is set only on a real change, while the date and appearance
     * are refreshed regardless.
     */
    public void updateContents(long handle, String contents) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0) {
                if (!((PDFAnnotation) this.target).getContents(handle).equals(contents)) {
                    markUpdated(handle);
                }
                ((PDFAnnotation) this.target).setContents(handle, contents, 0);
                ((PDFAnnotation) this.target).setDate(handle, PdfUtils.createPdfDate(), 1);
                ((PDFAnnotation) this.target).generateAppearance(handle);
            }
        }
    }

    /**
     * Same steps as addAnnotByAnnotateSettings_bridge, but the border width comes from annot.width
     * and both line ends use style 2.
     */
    public void addShape(AnnotateSettings annot) {
        synchronized (TaskAwaitKt.class) {
            long annotHandle = annot.createdAt;
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setAnnotationName(annotHandle, annot.name);
                ((PDFAnnotation) this.target).setAuthor(annotHandle, annot.path);
                ((PDFAnnotation) this.target).setDate(annotHandle, annot.content, annot.flags);
                int rgb = PdfUtils.combineRgb(
                        (annot.height >> 16) & 0xff,
                        (annot.height >> 8) & 0xff,
                        annot.height & 0xff);
                ((PDFAnnotation) this.target).setAnnotationFlags(annotHandle, 4);
                ((PDFAnnotation) this.target).setColor(annotHandle, rgb);
                ((PDFAnnotation) this.target).setPoints(annotHandle, annot.points, annot.size, annot.state);
                ((PDFAnnotation) this.target).setAnnotationSubType(annotHandle, annot.state);
                ((PDFAnnotation) this.target).setBorderWidth(annotHandle, annot.width);
                ((PDFAnnotation) this.target).setBorderStyle(annotHandle, 1);
                ((PDFAnnotation) this.target).setOpacity(annotHandle, annot.scale);
                ((PDFAnnotation) this.target).setAnnotateID(annotHandle, "");
                ((PDFAnnotation) this.target).setPrivateData(annotHandle, "id", String.valueOf(System.currentTimeMillis()));

                ((PDFAnnotation) this.target).setLineEndingStyle(annotHandle, 2);
                ((PDFAnnotation) this.target).setLineStartingStyle(annotHandle, 2);

                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * Flags the annotation through its private "update" entry; updateContents calls this when the
     * text actually changes.
     */
    public void markUpdated(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0) {
                ((PDFAnnotation) this.target).setPrivateData(handle, "update", "1");
            }
        }
    }

    /**
     * Rounds to the nearest whole width for non-negative input, e.g. 2.4 becomes 2 and 2.5 becomes
     * 3.
     */
    public void updateBorderWidth(long annotHandle, float width) {
        synchronized (TaskAwaitKt.class) {
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setBorderWidth(annotHandle, (int)(width + 0.5f));
                ((PDFAnnotation) this.target).setDate(annotHandle, PdfUtils.createPdfDate(), 1);
                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * Flattens each segment to interleaved x,y floats. The first segment goes through setPoints
     * with 0 as its last argument and later segments through appendInkPoints, so segment order is
     * kept. No appearance is generated here; refreshAppearance does that for the handle. A null or
     * empty list does nothing.
     */
    public void setInkPoints(long handle, ArrayList points) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0 && points != null && points.size() > 0) {
                for (int i = 0; i < points.size(); ++i) {
                    List pts = (List) points.get(i);
                    float[] fs = new float[pts.size() * 2];
                    for (int j = 0; j < pts.size(); ++j) {
                        fs[j + j] = ((PointF) pts.get(j)).x;
                        fs[j + j + 1] = ((PointF) pts.get(j)).y;
                    }
                    if (i == 0) {
                        ((PDFAnnotation) this.target).setPoints(handle, fs, pts.size(), 0);
                        continue;
                    }
                    ((PDFAnnotation) this.target).appendInkPoints(handle, fs, pts.size());
                }
            }
        }
    }

    /**
     * Like addShape, but height -1 passes -1 as the stroke colour instead of an RGB value,
     * rotation is passed as the fill colour, and border width 1, opacity 1.0 and line style 0 are
     * fixed.
     */
    public void addFilledShape(AnnotateSettings annot) {
        synchronized (TaskAwaitKt.class) {
            long annotHandle = annot.createdAt;
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).setAnnotationName(annotHandle, annot.name);
                ((PDFAnnotation) this.target).setAuthor(annotHandle, annot.path);
                ((PDFAnnotation) this.target).setDate(annotHandle, annot.content, annot.flags);
                if (annot.height != -1) {
                    ((PDFAnnotation) this.target).setColor(annotHandle, PdfUtils.combineRgb(
                            (annot.height >> 16) & 0xff,
                            (annot.height >> 8) & 0xff,
                            annot.height & 0xff));
                } else {
                    ((PDFAnnotation) this.target).setColor(annotHandle, -1);
                }
                ((PDFAnnotation) this.target).setAnnotationFlags(annotHandle, 4);
                ((PDFAnnotation) this.target).setFillColor(annotHandle, annot.rotation);
                ((PDFAnnotation) this.target).setPoints(annotHandle, annot.points, annot.size, annot.state);
                ((PDFAnnotation) this.target).setAnnotationSubType(annotHandle, annot.state);
                ((PDFAnnotation) this.target).setBorderWidth(annotHandle, 1);
                ((PDFAnnotation) this.target).setBorderStyle(annotHandle, 1);
                ((PDFAnnotation) this.target).setOpacity(annotHandle, 1.0F);
                ((PDFAnnotation) this.target).setAnnotationSubType(annotHandle, annot.state);
                ((PDFAnnotation) this.target).setAnnotateID(annotHandle, "");
                ((PDFAnnotation) this.target).setPrivateData(annotHandle, "id", String.valueOf(System.currentTimeMillis()));

                ((PDFAnnotation) this.target).setLineEndingStyle(annotHandle, 0);
                ((PDFAnnotation) this.target).setLineStartingStyle(annotHandle, 0);

                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * Returns 0 for a zero handle, otherwise whatever long the native startEditText gives.
     */
    public long startEditText(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return 0;
            }
            return ((PDFAnnotation) this.target).startEditText(handle);
        }
    }

    /**
     * Target must be a FullScreenDialog; forwards dy to its background view's y-change callback
     * without taking the annotation lock.
     */
    public void updateActivityScale(float dy) {
        ((FullScreenDialog) this.target).getDialogImpl().bkg.getOnYChanged().y(dy);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Fragment) this.target).startActivityForResult(intent, requestCode);
    }

    /**
     * The last entry of colorItems holds the custom colour, so the picked colour overwrites it, is
     * applied to the pen, and only that adapter row is redrawn. An empty colorItems list makes the
     * index -1 and throws.
     */
    @Override
    public void onColorSelected(int color) {
        AnnotationMarkerPenView penView = (AnnotationMarkerPenView) this.target;
        ((AnnotationItem) penView.colorItems.get(penView.colorItems.size() - 1)).color = color;
        penView.setColorCustom(color);
        penView.colorAdapter.notifyItemChanged(penView.colorItems.size() - 1);
    }

    /**
     * Invokes every method declared on the target's class whose parameters are exactly (String,
     * int, Throwable, byte[], Map), in whatever order getDeclaredMethods reports them. Failures
     * inside an invoked method surface as InvocationTargetException.
     */
    public void onResponse(String url, int code, Throwable e, byte[] body, Map header) throws Exception {
        for (Method m : this.target.getClass().getDeclaredMethods())
            if (java.util.Arrays.equals(m.getParameterTypes(), new Class[]{String.class, int.class, Throwable.class, byte[].class, Map.class})) {
                m.setAccessible(true);
                m.invoke(this.target, url, code, e, body, header);
            }
    }

    /**
     * A null input yields null; otherwise the target must be a Resources, used to wrap the bitmap
     * resource as a lazily built drawable.
     */
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        if (toTranscode == null) return null;
        return LazyBitmapDrawableResource.obtain((Resources) this.target, toTranscode);
    }

    @Override
    public void accept(Object status, Object out) throws RemoteException {
        // GMS installModules without a listener: the library's own package-private RemoteCall, by reflection.
        try {
            // Uses the class's first declared constructor, given null and the ApiFeatureRequest
            // target. Any reflection failure is rethrown as an unchecked RuntimeException rather
            // than a RemoteException.
            Constructor<?> call = Class.forName("com.google.android.gms.common.moduleinstall.internal.zao").getDeclaredConstructors()[0];
            call.setAccessible(true);
            ((RemoteCall) call.newInstance(null, (ApiFeatureRequest) this.target)).accept(status, out);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the event store's cleanUp as the guarded critical section and returns its result.
     */
    @Override
    public Object execute() {
        return ((SQLiteEventStore) this.target).cleanUp();
    }

    public void refresh() {
        FullScreenDialog dialogView = (FullScreenDialog) this.target;
        OnBackPressedListener eventFilter = dialogView.getOnBackPressedListener();
        if (eventFilter != null) {
            // A listener that returns false keeps the dialog open even when it is cancelable.
            if (eventFilter.onBackPressed(dialogView)) {
                dialogView.dismiss();
            }
        } else {
            // When a back listener is present, it alone decides whether the dialog is dismissed.
            if (dialogView.isCancelable()) {
                dialogView.dismiss();
            }
        }
    }

    /**
     * Both handles must be non-zero. Note the native argument order (annotHandle, version,
     * pageHandle). The appearance is generated for the handle the native add returns, not for
     * annotHandle.
     */
    public void addAnnotationByHandler(int version, long annotHandle, long pageHandle) {
        synchronized (TaskAwaitKt.class) {
            if (annotHandle == 0 || pageHandle == 0) {
                return;
            }
            int defaultValue = PDFAnnotation.defaultValue;
            long added = AnnotationConstants.annotation.AddAnnotationByHandler(annotHandle, version, pageHandle);
            ((PDFAnnotation) this.target).generateAppearance(added);
        }
    }

    /**
     * Writes the private currentRotateDegrees field directly, then invalidates so the view redraws
     * with the new angle. A missing field throws NoSuchFieldException to the caller.
     */
    public void onProgress(float progress) throws Exception {
        ProgressView temp = (ProgressView) this.target;
        Field rotation = ProgressView.class.getDeclaredField("currentRotateDegrees");
        rotation.setAccessible(true);
        rotation.setFloat(temp, progress);
        temp.invalidate();
    }

    /**
     * Adds count points from the interleaved x,y array to the existing ink, then regenerates the
     * appearance at once; setInkPoints instead replaces everything.
     */
    public void appendInkPoints(long annotHandle, float[] points, int count) {
        synchronized (TaskAwaitKt.class) {
            if (annotHandle != 0) {
                ((PDFAnnotation) this.target).appendInkPoints(annotHandle, points, count);
                ((PDFAnnotation) this.target).generateAppearance(annotHandle);
            }
        }
    }

    /**
     * Expects target to be a bridge whose own target is a TaskCompletionSource, as built by type code 7.
     */
    public void reset() {
        PdfAnnotationBridge temp = (PdfAnnotationBridge) this.target;
        ((TaskCompletionSource) temp.target).setResult(null);
    }

    /**
     * Does nothing unless both handles are non-zero.
     */
    public void removeAnnotation(long handle, long otherHandle) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0 && otherHandle != 0) {
                ((PDFAnnotation) this.target).removeAnnotation(handle, otherHandle);
            }
        }
    }

    /**
     * Target must be a Class. It is allocated without running any constructor, so fields keep
     * their default values; every failure is wrapped with a message suggesting an InstanceCreator,
     * TypeAdapter or no-args constructor.
     */
    @Override
    public Object construct() {
        Class<?> clazz = (Class<?>) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(clazz);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + clazz
                    + ". Registering an InstanceCreator"
                    + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Uses the same left, bottom, right, top argument order as isInkInRect; true only when the
     * native eraser reports a positive result, false for a zero handle or null rect.
     */
    public boolean eraseInRect(long handle, RectF rectF) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0 && rectF != null) {
                return ((PDFAnnotation) this.target).doEraser(handle, rectF.left, rectF.bottom, rectF.right, rectF.top) > 0;
            }
            return false;
        }
    }

    public void refreshAppearance(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle != 0) {
                ((PDFAnnotation) this.target).generateAppearance(handle);
            }
        }
    }

    /**
     * Target is a ThreadLocal, so each thread formats with its own SimpleDateFormat. The time zone
     * is reset to the current default on every call, so a changed device zone takes effect on the
     * next format.
     */
    public String formatDate(long time) {
        DateFormat format = (SimpleDateFormat) ((ThreadLocal) this.target).get();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Unpacks the result code and data Intent and hands both to the scanning activity held as
     * target.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        GmsDocumentScanningDelegateActivity activity = (GmsDocumentScanningDelegateActivity) this.target;
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        activity.onScanResult(resultCode, data);
    }

    /**
     * Like addAnnotations_bridge, but pairs each annotation with its native handler as
     * [annotation, handler], dropping annotations whose handler is 0.
     */
    public ArrayList<Long[]> getAnnotationHandlers(long pageHandle) {
        ArrayList<Long[]> arrayList;
        synchronized (TaskAwaitKt.class) {
            arrayList = new ArrayList<>();
            if (pageHandle != 0) {
                int defaultValue = PDFAnnotation.defaultValue;
                int annotationCount = AnnotationConstants.annotation.countAnnotationList(pageHandle);
                if (annotationCount > 0) {
                    for (int index = 0; index < annotationCount; index++) {
                        long annotation = AnnotationConstants.annotation.getAnnotation(pageHandle, index);
                        if (annotation != 0) {
                            long handler = ((PDFAnnotation) this.target).getAnnotationHandler(annotation);
                            if (handler != 0) {
                                arrayList.add(new Long[]{annotation, handler});
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads red from the lowest byte, green from the next and blue from the third; e.g. native
     * 0x00FF8000 becomes Color.rgb(0, 128, 255). Returns -1 for a zero handle.
     */
    public int getColor(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return -1;
            }
            int color = ((PDFAnnotation) this.target).getColor(handle);
            int red = color & 255;
            int green = color >> 8 & 255;
            int blue = color >> 16 & 255;
            LogUtils.debug(red + " " + green + " " + blue);
            return Color.rgb(red, green, blue);
        }
    }

    public String getContents(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return "";
            }
            return ((PDFAnnotation) this.target).getContents(handle);
        }
    }

    /**
     * Same native getContents call as getContents, plus a debug log line.
     */
    public String getPopupContents(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return "";
            }
            LogUtils.debug("能够获取到popup");
            return ((PDFAnnotation) this.target).getContents(handle);
        }
    }

    public long getAnnotationHandler(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return 0;
            }
            return ((PDFAnnotation) this.target).getAnnotationHandler(handle);
        }
    }

    public int getAnnotationIndex(long handle, long otherHandle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0 || otherHandle == 0) {
                return 0;
            }
            return ((PDFAnnotation) this.target).getAnnotationIndex(handle, otherHandle);
        }
    }

    /**
     * Returns -1 for a zero handle; otherwise the native opacity.
     */
    public float getOpacity(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return -1;
            }
            return ((PDFAnnotation) this.target).getOpacity(handle);
        }
    }

    /**
     * The native array is read as left, bottom, right, top; e.g. {10, 20, 110, 220} becomes
     * RectF(10, 220, 110, 20). A zero handle or a failed native call both give an empty RectF.
     */
    public RectF getAnnotationRect(long annotHandle) {
        synchronized (TaskAwaitKt.class) {
            float[] borderRect = new float[4];
            if (annotHandle == 0) {
                return new RectF();
            }
            try {
                ((PDFAnnotation) this.target).getAnnotationRect(annotHandle, borderRect);
                return new RectF(borderRect[0], borderRect[3], borderRect[2], borderRect[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return new RectF();
        }
    }

    public int getAnnotationSubType(long annotHandle) {
        synchronized (TaskAwaitKt.class) {
            if (annotHandle == 0) {
                return 0;
            } else {
                return ((PDFAnnotation) this.target).getAnnotationSubType(annotHandle);
            }
        }
    }

    public int getAnnotationType(long handle) {
        synchronized (TaskAwaitKt.class) {
            if (handle == 0) {
                return 0;
            }
            return ((PDFAnnotation) this.target).getAnnotationType(handle);
        }
    }

    /**
     * Picks the target from a numeric code; any code not listed, e.g. 0, gets an empty ArrayList.
     */
    public PdfAnnotationBridge(int typeCode) {
        super();
        switch (typeCode) {
            case 6:
                // The capacity is an eighth of the VM's maximum heap in bytes, e.g. 268435456
                // gives 33554432.
                int maxCache = (int) (Runtime.getRuntime().maxMemory() / 8);
                this.target = new LruMap(maxCache);
                break;
            case 7:
                // Nests a bridge built with code 8, whose target is a TaskCompletionSource. reset() depends
                // on exactly this shape.
                this.target = new PdfAnnotationBridge(8);
                break;
            case 8:
                this.target = new TaskCompletionSource();
                break;
            case 17:
                this.target = new Throttle(500L);
                break;
            case 21:
                int defaultValue = PDFAnnotation.defaultValue;
                // Reads PDFAnnotation.defaultValue first, as the other shared-annotation paths do,
                // then wraps the shared AnnotationConstants.annotation instance.
                this.target = AnnotationConstants.annotation;
                break;
            default:
                this.target = new ArrayList();
        }
    }

    /**
     * Leaves target null, so each method that casts it fails until target is assigned.
     */
    public PdfAnnotationBridge() {
    }
}
