/*
 * Compresses a Bitmap resource into a byte array resource, using the format in payload and the
 * quality field. The constructors put different objects in payload, so each method relies on the
 * matching constructor.
 */
package transcode;

import android.graphics.Bitmap;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public final class BitmapBytesTranscoder implements ResourceTranscoder {
    public final Object payload;
    public int quality;

    public BitmapBytesTranscoder(int i) {
        this.quality = i;
        this.payload = new HashMap<>();
    }

    /**
     * Treats quality as an index into a payload List, so it works only after the ArrayList
     * constructor; for example, index 2 of a 3-item list gives true.
     */
    public boolean hasNext() {
        return this.quality < ((List) this.payload).size();
    }

    public BitmapBytesTranscoder(ConnectionResult connectionResult, int i) {
        Preconditions.checkNotNull(connectionResult);
        this.payload = connectionResult;
        this.quality = i;
    }

    /**
     * JPEG at quality 100 is the only setup that gives transcode the CompressFormat it casts
     * payload to.
     */
    public BitmapBytesTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.payload = compressFormat;
        this.quality = 100;
    }

    public BitmapBytesTranscoder(ArrayList arrayList) {
        this.payload = arrayList;
    }

    @Override // transcode.ResourceTranscoder
    public Resource transcode(Resource resource, Options decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) this.payload, this.quality, byteArrayOutputStream);
        // The bitmap is recycled once its bytes are in the stream, since only the byte copy is
        // returned.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
