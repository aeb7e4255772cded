/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * PDF 的写出目标：文件或输出流，文档关闭时写入并随之关闭
 */
public class PdfWriter {

    private final OutputStream outputStream;

    public PdfWriter(final String filename) throws IOException {
        this(new FileOutputStream(filename));
    }

    public PdfWriter(final File file) throws IOException {
        this(new FileOutputStream(file));
    }

    public PdfWriter(final OutputStream os) {
        this.outputStream = os;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * iText 的智能模式（合并时重用相同资源）；PDFBox 无此功能，设置只被接受
     */
    public PdfWriter setSmartMode(final boolean smartMode) {
        return this;
    }

    public void close() throws IOException {
        outputStream.close();
    }
}
