/*
 * Transcoder whose mode picks the behavior: mode 0, shared as IDENTITY, returns its input
 * unchanged, while any other mode turns an ImageWrapper's underlying decoder buffer into a
 * BytesResource. The backing array is reused where the checks allow it, and otherwise the bytes
 * are copied out.
 */
package transcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.bitmap.BitmapPool;

import app.decoder.ImageWrapper;

import util.BufferHolder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public final class BufferTranscoder implements ResourceTranscoder {
    public static final BufferTranscoder IDENTITY = new BufferTranscoder(0);
    public final int mode;

    public BufferTranscoder(int i) {
        this.mode = i;
    }

    // Mode 0 passes the resource through; any other mode copies the wrapped buffer into bytes.
    @Override // transcode.ResourceTranscoder
    public final Resource transcode(Resource resource, Options decodeOptions) {
        int i = this.mode;
        byte[] bArr = null;
        switch (i) {
            case 0:
                return resource;
            default:
                // Reading goes through a read-only view so that the decoder buffer's own position
                // and limit are not disturbed.
                ByteBuffer asReadOnlyBuffer = ((ImageWrapper) resource.get()).state.loader.decoder.buffer.asReadOnlyBuffer();
                AtomicReference atomicReference = BufferHolder.bufferRef;
                BitmapPool bitmapPool = null;
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    byte[] array = asReadOnlyBuffer.array();
                    int arrayOffset = asReadOnlyBuffer.arrayOffset();
                    int limit = asReadOnlyBuffer.limit();
                    // BitmapPool here only carries the backing array, its offset and the limit for
                    // the check below.
                    BitmapPool bitmapPool2 = new BitmapPool();
                    bitmapPool2.bitmaps = array;
                    bitmapPool2.lastIndex = arrayOffset;
                    bitmapPool2.maxSize = limit;
                    bitmapPool = bitmapPool2;
                }
                // The backing array is used directly only when it covers the whole buffer.
                if (bitmapPool != null && bitmapPool.lastIndex == 0) {
                    int length = ((byte[]) bitmapPool.bitmaps).length;
                    int i2 = bitmapPool.maxSize;
                    if (i2 == length) {
                        // For example, offset 0 and limit 4096 on a 4096-byte array return that
                        // array itself, shared with the buffer rather than copied.
                        bArr = asReadOnlyBuffer.array();
                    }
                }
                if (bArr == null) {
                    ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
                    // The copy is sized by limit and read from position 0, so a limit of 1024
                    // yields 1024 bytes whatever the current position is.
                    bArr = new byte[asReadOnlyBuffer2.limit()];
                    ((Buffer) asReadOnlyBuffer2).position(0);
                    asReadOnlyBuffer2.get(bArr);
                }
                return new BytesResource(bArr);
        }
    }
}
