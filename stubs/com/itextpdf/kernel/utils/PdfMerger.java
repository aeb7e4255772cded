/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.utils;

import com.itextpdf.kernel.pdf.PdfDocument;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;

import java.io.IOException;

/**
 * 把其他文档的页面复制到目标文档
 */
public class PdfMerger {

    private final PdfDocument pdfDocument;
    private boolean closeSourceDocuments;

    public PdfMerger(final PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    /**
     * 复制 from 的第 fromPage 到 toPage 页（含）到目标文档末尾；页面被深拷贝，源文档随后可以关闭
     */
    public PdfMerger merge(final PdfDocument from, final int fromPage, final int toPage) throws IOException {
        PDDocument destination = pdfDocument.getPdDocument();
        PDFCloneUtility cloner = new PDFCloneUtility(destination) { };
        // Unlike iText's PdfMerger, only pages are copied, and outlines and tag structure are not
        // merged. The Parent entry is removed before cloning so that the source page tree is not
        // copied along.
        for (int i = fromPage - 1; i < toPage; i++) {
            PDPage page = from.getPdDocument().getPage(i);
            COSDictionary dictionary = new COSDictionary(page.getCOSObject());
            dictionary.removeItem(COSName.PARENT);
            PDPage copy = new PDPage(cloner.cloneForNewDocument(dictionary));
            copy.setMediaBox(page.getMediaBox());
            copy.setRotation(page.getRotation());
            PDResources resources = page.getResources();
            if (resources != null) {
                copy.setResources(new PDResources(cloner.cloneForNewDocument(resources.getCOSObject())));
            }
            destination.addPage(copy);
        }
        if (closeSourceDocuments) {
            from.close();
        }
        return this;
    }

    public PdfMerger setCloseSourceDocuments(final boolean closeSourceDocuments) {
        this.closeSourceDocuments = closeSourceDocuments;
        return this;
    }

    public void close() throws IOException {
        pdfDocument.close();
    }
}
