/*
 * Carries one of two payloads in shared untyped final fields, and kind records which constructor
 * filled them: a recognizer task with its model kind and input frame, or a named event with an
 * origin and a params Bundle. A kind-0 parcel becomes a SelectionManager through buildRequest,
 * which assembles inference, image and option info into a ResultBundle. A kind-1 parcel converts
 * to and from zzbf events. Only the method for the parcel's own kind works, since the others cast
 * fields to the wrong type.
 */
package app.event;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;

import builders.AnnotHandler10B;
import builders.LongValueSource;

import app.encoding.ImageFormatType;
import app.encoding.ImageInfo;
import app.encoding.ModelInfoBuilder;
import app.encoding.InferenceInfo;
import app.encoding.RequestFactory;
import app.encoding.TextBlockType;
import app.encoding.ResultBundle;
import app.encoding.ModelKind;
import app.encoding.RecognizerOptions;

import app.parcel.NullChecks;
import components.ComponentHolder;
import results.SelectionManager;
import json.TaggedWrapper;
import image.InputFrame;

public final class EventParcel implements RequestFactory {
    // 0: recognizer request source, 1: event with name, origin and params
    public final int kind;
    /**
     * Kind 0 stores the RecognizerTask here and kind 1 stores the event name.
     */
    public final Object primary;
    /**
     * Kind 0 stores the ModelKind here and kind 1 stores the origin string.
     */
    public final Object secondary;
    /**
     * Kind 0 stores the InputFrame here and kind 1 stores the params Bundle.
     */
    public final Object extras;
    public final long timestamp;

    public EventParcel(RecognizerTask recognizerTask, long timestamp, ModelKind modelKind, InputFrame frame) {
        this.kind = 0;
        this.primary = recognizerTask;
        this.timestamp = timestamp;
        this.secondary = modelKind;
        this.extras = frame;
    }

    public EventParcel(long timestamp, Bundle extras, String name, String origin) {
        this.kind = 1;
        this.primary = name;
        this.secondary = origin;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    /**
     * Passes event.q as the timestamp, event.o.f() as the extras, event.n as the name and event.p
     * as the origin, the same slots that toEvent reads back.
     */
    public static EventParcel fromEvent(zzbf event) {
        String n = event.n;
        Bundle bundle = event.o.f();
        return new EventParcel(event.q, bundle, n, event.p);
    }

    /**
     * Works only for kind 0. On a kind-1 parcel the first cast throws ClassCastException, because
     * primary holds a String.
     */
    @Override
    public SelectionManager buildRequest() {
        RecognizerTask recognizerTask = (RecognizerTask) this.primary;
        long timestamp = this.timestamp;
        ModelKind modelKind = (ModelKind) this.secondary;
        InputFrame frame = (InputFrame) this.extras;
        ModelInfoBuilder modelInfoBuilder = new ModelInfoBuilder();

        // Build AnnotHandler
        AnnotHandler10B annotHandler = new AnnotHandler10B(0);
        // Clears the sign bit so the stored timestamp is never negative; for example -1 becomes
        // Long.MAX_VALUE.
        annotHandler.timestamp = timestamp & Long.MAX_VALUE;
        annotHandler.modelKind = modelKind;
        // Reads the static flag when this method runs, so each request records its value at build
        // time.
        annotHandler.firstCall = RecognizerTask.firstCall;
        annotHandler.secondaryFlag = annotHandler.primaryFlag = Boolean.TRUE;
        modelInfoBuilder.inferenceInfo = new InferenceInfo(annotHandler);

        // Build ComponentHolder with format and bytes
        int format = frame.format;
        int allocationByteCount;
        // Only bitmap frames (format -1) report a real size. Formats that reach the final else,
        // such as 16, record zero bytes.
        if (format == -1) {
            Bitmap bitmap = frame.bitmap;
            NullChecks.checkNotNull(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else if (format == 17 || format == 842094169) { // ImageFormat.NV21 or YV12
            NullChecks.checkNotNull(null);
            throw null;
        } else if (format == 35) { // ImageFormat.YUV_420_888
            NullChecks.checkNotNull(null);
            throw null;
        } else {
            allocationByteCount = 0;
        }

        ComponentHolder componentHolder = new ComponentHolder(22, false);
        // Maps the format code to an ImageFormatType: -1 gives BITMAP, 16 gives NV16, and any code
        // not listed gives UNKNOWN_FORMAT.
        componentHolder.format = format != -1
                ? (format != 35
                        ? (format != 842094169
                                ? (format != 16
                                        ? (format != 17
                                                ? ImageFormatType.UNKNOWN_FORMAT
                                                : ImageFormatType.NV21)
                                        : ImageFormatType.NV16)
                                : ImageFormatType.YV12)
                        : ImageFormatType.YUV_420_888)
                : ImageFormatType.BITMAP;
        // Masking with Integer.MAX_VALUE keeps the recorded byte count non-negative.
        componentHolder.byteCount = allocationByteCount & Integer.MAX_VALUE;
        modelInfoBuilder.imageInfo = new ImageInfo(componentHolder);

        // Build RecognizerOptions
        TaggedWrapper taggedWrapper = new TaggedWrapper(28, false);
        taggedWrapper.value = OptionMapper.map(recognizerTask.options.getOptionCode());
        modelInfoBuilder.recognizerOptions = new RecognizerOptions(taggedWrapper);

        ResultBundle resultBundle = new ResultBundle(modelInfoBuilder);
        LongValueSource longValueSource = new LongValueSource(5);
        // Chooses the thick or thin block type from the task options, separately from the option
        // code mapped above.
        longValueSource.blockType = recognizerTask.options.isThick()
                ? TextBlockType.TYPE_THICK
                : TextBlockType.TYPE_THIN;
        longValueSource.resultBundle = resultBundle;
        return new SelectionManager(longValueSource, 0);
    }

    /**
     * Works only for kind 1. The Bundle copy constructor gives the event its own map, so later
     * puts on it leave this parcel's extras unchanged.
     */
    public zzbf toEvent() {
        Bundle extrasBundle = (Bundle) this.extras;
        Bundle bundle = new Bundle(extrasBundle);
        zzbe eventBundle = new zzbe(bundle);
        String secondaryValue = (String) this.secondary;
        long timestamp = this.timestamp;
        String primaryValue = (String) this.primary;
        return new zzbf(primaryValue, eventBundle, secondaryValue, timestamp);
    }

    @Override
    public String toString() {
        // Only kind 1 has a readable form built from its fields; kind 0 falls back to
        // Object.toString.
        switch (this.kind) {
            case 1:
                String s = String.valueOf((Bundle) this.extras);
                return "origin=" + ((String) this.secondary) + ",name=" + ((String) this.primary) + ",params=" + s;
            default:
                return super.toString();
        }
    }
}
