/*
 * Registration record pairing a transcoder with the source class it accepts and the target class
 * it produces.
 */
package transcode;

public final class TranscoderEntry {
    public final Class fromClass;
    public final Class toClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
        this.fromClass = cls;
        this.toClass = cls2;
        this.transcoder = resourceTranscoder;
    }
}
