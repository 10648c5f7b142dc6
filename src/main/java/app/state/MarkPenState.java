package app.state;

import java.util.HashMap;

import app.document2.DocumentHolder;
import app.engine.FontEngine;
import app.sync.SdkLock;

/**
 * Fonts added to a document, cached per document handle: standard fonts by name in primaryMap,
 * folder fonts by font handle in secondaryMap, so each is added to the document only once.
 */
public final class MarkPenState {
    public HashMap<Long, HashMap<String, Long>> primaryMap;
    public HashMap<Long, HashMap<Long, Long>> secondaryMap;

    public long loadStandardFont(long document, String name) {
        synchronized (SdkLock.class) {
            HashMap<String, Long> fonts = primaryMap.computeIfAbsent(document, k -> new HashMap<>());
            Long handle = fonts.get(name);
            if (handle == null || handle == 0L) {
                handle = DocumentHolder.document.addStdFont(document, name, 0);
                fonts.put(name, handle);
            }
            return handle;
        }
    }

    public long loadFont(long document, long font, int charset) {
        synchronized (SdkLock.class) {
            HashMap<Long, Long> fonts = secondaryMap.computeIfAbsent(document, k -> new HashMap<>());
            Long handle = fonts.get(font);
            if (handle == null || handle == 0L) {
                handle = DocumentHolder.document.addFolderFont(document, font, charset);
                fonts.put(font, handle);
            }
            return handle;
        }
    }

    /** A standard font's handle in the document, added on first use. */
    public long getFontHandle(long document, String name) {
        return loadStandardFont(document, name);
    }

    public long findFontByName(long document, String name) {
        return loadStandardFont(document, name);
    }

    /** A folder font's handle in the document, added on first use. */
    public long insertFont(long document, long font, int charset) {
        return loadFont(document, font, charset);
    }

    /** The engine's substitute for font in the charset, added to the document; 0 when there is none. */
    public long loadFallbackFont(int charset, long document, long font) {
        long subst = FontEngine.instance.findSubstFont(font, charset);
        return subst == 0L ? 0L : loadFont(document, subst, charset);
    }
}
