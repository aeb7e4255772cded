/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 在页面已有内容之后追加绘制的画布
 */
public class PdfCanvas {

    private final PdfDocument document;
    private final PDPageContentStream contentStream;

    /**
     * @param page      页面（PdfPage.getLastContentStream）
     * @param resources 页面资源；追加的内容流使用页面自身的资源
     * @param document  文档
     */
    public PdfCanvas(final PDPage page, final PDResources resources, final PdfDocument document) {
        this.document = document;
        try {
            // The resources argument is ignored, unlike in iText; the two true flags compress the
            // new stream and reset the graphics state.
            this.contentStream = new PDPageContentStream(document.getPdDocument(), page,
                    PDPageContentStream.AppendMode.APPEND, true, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PDPageContentStream getContentStream() {
        return contentStream;
    }
}
