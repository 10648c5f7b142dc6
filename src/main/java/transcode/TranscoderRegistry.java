/*
 * Registry of conversion entries searched in insertion order, with every lookup synchronized on
 * the registry. Transcoder lookups read entries as TranscoderEntry and getEncoder reads them as
 * EncoderEntry, so one instance holds one kind.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;

import codec.ResourceEncoder;

import network.headers.EncoderEntry;

public final class TranscoderRegistry {
    public final ArrayList entries;

    public TranscoderRegistry(int i) {
        if (i != 1) {
            this.entries = new ArrayList();
        } else {
            this.entries = new ArrayList();
        }
    }

    public synchronized ArrayList getTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        // When the source already is the target type, only the target is returned and the entries
        // are not searched.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
            // Collects each distinct produced class; for example, an entry from Object to String
            // matches a request from Integer to CharSequence.
            if (transcoderEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.toClass) && !arrayList.contains(transcoderEntry.toClass)) {
                arrayList.add(transcoderEntry.toClass);
            }
        }
        return arrayList;
    }

    public synchronized ResourceTranscoder getTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            // No conversion is needed, so the pass-through IDENTITY is returned.
            return BufferTranscoder.IDENTITY;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
            if (transcoderEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.toClass)) {
                // The first matching entry wins, so registration order decides among overlapping
                // entries.
                return transcoderEntry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized ResourceEncoder getEncoder(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) this.entries.get(i);
            if (encoderEntry.dataClass.isAssignableFrom(cls)) {
                return encoderEntry.encoder;
            }
        }
        // Returns null when no entry's data class accepts cls.
        return null;
    }
}
