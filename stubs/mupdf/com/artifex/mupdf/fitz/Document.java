package com.artifex.mupdf.fitz;

import android.app.ActivityThread;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. A PDF read whole into PDFBox; one that needs a password stays closed. */
public class Document {
    transient PDDocument pdf;
    private int lockedPageCount;

    public static Document openDocument(SeekableInputStream stream, String magic) {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(ActivityThread.currentApplication());
        }
        Document document = new Document();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = stream.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            try {
                document.pdf = PDDocument.load(bytes.toByteArray());
            } catch (InvalidPasswordException e) {
                // the page tree's counts are not encrypted: the root's is the greatest
                Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
                while (count.find()) {
                    document.lockedPageCount = Math.max(document.lockedPageCount, Integer.parseInt(count.group(1)));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return document;
    }

    public void layout(float width, float height, float em) {
        // PDF pages have a fixed layout
    }

    public int countPages() {
        return pdf == null ? lockedPageCount : pdf.getNumberOfPages();
    }

    public boolean isReflowable() {
        return false;
    }

    public boolean needsPassword() {
        return pdf == null;
    }

    public Page loadPage(int number) {
        return new Page(this, number);
    }

    public boolean isPDF() {
        return true;
    }

    public PDFDocument asPDF() {
        return new PDFDocument(pdf.getVersion());
    }

    /** "info:Author" and the like: the document information entry. */
    public String getMetaData(String key) {
        return pdf.getDocumentInformation().getCustomMetadataValue(key.replace("info:", ""));
    }

    public void destroy() {
        try {
            if (pdf != null) {
                pdf.close();
            }
        } catch (IOException ignored) {
        }
    }
}
