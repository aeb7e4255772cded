/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * PDF 页面
 */
public class PdfPage {

    final PDPage page;

    PdfPage(final PDPage page) {
        this.page = page;
    }

    public Rectangle getPageSize() {
        PDRectangle box = page.getMediaBox();
        return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
    }

    /**
     * @return 页面本身：PdfCanvas 在其内容之后追加绘制
     */
    public PDPage getLastContentStream() {
        // iText returns the page's last PdfStream here; this stub returns the PDPage itself.
        return page;
    }

    public PDResources getResources() {
        return page.getResources();
    }
}
