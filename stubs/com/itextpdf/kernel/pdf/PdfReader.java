/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * 读取 PDF 文件
 */
public class PdfReader {

    private final PDDocument document;

    /**
     * @param filename PDF 文件路径
     * @throws IOException 文件不存在或不是 PDF 时
     */
    public PdfReader(final String filename) throws IOException {
        this.document = Loader.loadPDF(new File(filename));
    }

    PDDocument getDocument() {
        return document;
    }
}
