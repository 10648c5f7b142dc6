package com.artifex.mupdf.fitz;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. A file read as a SeekableInputStream. */
public class FileStream implements SeekableInputStream {
    private final transient RandomAccessFile file;

    public FileStream(String path, String mode) throws FileNotFoundException {
        file = new RandomAccessFile(path, mode);
    }

    @Override
    public int read(byte[] buf) throws IOException {
        return file.read(buf);
    }

    public void close() throws IOException {
        file.close();
    }
}
