/*
 * Draws a page footer from a FooterSetting each time iText passes this handler a document event
 * for a page. It finds the page's 1-based number and does nothing when that number is in the
 * setting's excluded pages. Otherwise it draws on the page's last content stream: an optional grey
 * rule, then left, centre and right text slots that share one baseline. Each slot's text goes
 * through InternalPdfHandle.format with the page number and the document's page count at that
 * moment.
 */
package top.solvezo.pdf.event;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.event.AbstractPdfDocumentEvent;
import com.itextpdf.kernel.pdf.event.AbstractPdfDocumentEventHandler;
import com.itextpdf.kernel.pdf.event.PdfDocumentEvent;
import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import top.solvezo.core.util.RsString;
import top.solvezo.pdf.FooterSetting;
import top.solvezo.pdf.handle.InternalPdfHandle;

public class FooterEventHandler extends AbstractPdfDocumentEventHandler {

    /**
     * Holds the settings passed in at construction; every event reads from it, so changes to that
     * object show on pages drawn later.
     */
    private FooterSetting footer;

    /**
     * Blocks creating the handler without settings; a reflective call throws at once.
     */
    private FooterEventHandler() {
        throw new IllegalStateException("Utility class");
    }

    public FooterEventHandler(FooterSetting footerSetting) {
        this.footer = footerSetting;
    }

    @Override
    public void onAcceptedEvent(AbstractPdfDocumentEvent event) {
        PdfDocumentEvent docEvent = (PdfDocumentEvent) event;
        PdfDocument pdf = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        // The page's position in the document, counted from 1; it is used both for the exclusion
        // check and for formatting the text.
        int pageNumber = pdf.getPageNumber(page);
        PdfFont pdfFont = null;
        try {
            // Creates a new font on every event, by font name and encoding.
            pdfFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // contains compares boxed Integers with equals, so an excluded entry of 3 matches page 3.
        List<Integer> excludePages = Arrays.asList(footer.getExcludePages());
        if (!excludePages.contains(pageNumber)) {
            Rectangle pageSize = page.getPageSize();
            // Appending to the last content stream means the footer is drawn after the page's
            // existing content, so it lies on top of it.
            PdfCanvas pdfCanvas = new PdfCanvas(page.getLastContentStream(), page.getResources(), pdf);
            Canvas canvas = new Canvas(pdfCanvas, pageSize);

            // PDF y grows upward from the bottom edge, so on a page whose bottom is 0 the text
            // baseline sits at 15.
            float y = pageSize.getBottom() + 15;
            // 顶部横线
            if (footer.isLineTop()) {
                float x = pageSize.getLeft();
                // With a bottom of 0 the rule sits at 29, which is 14 points above the text
                // baseline.
                float y1 = (pageSize.getBottom() + 29);
                Paragraph p = new Paragraph();
                p.setHeight(1F);
                p.setBorderBottom(new SolidBorder(new DeviceRgb(120, 120, 120), 0.7F));
                canvas.showTextAligned(p, x, y1, TextAlignment.LEFT);
            }
            // 左侧文字
            if (RsString.isNotBlank(footer.getTextLeft())) {
                float x = pageSize.getLeft();
                Paragraph p = new Paragraph(InternalPdfHandle.format(footer.getTextLeft(), pageNumber, pdf.getNumberOfPages())).setFontSize(footer.getFontSize())
                        .setFont(pdfFont);
                // The padding moves the text in from the left edge by the margin.
                p.setPaddingLeft(footer.getMargin());
                canvas.showTextAligned(p, x, y, TextAlignment.LEFT);
            }

            // 中间文字
            if (RsString.isNotBlank(footer.getTextCenter())) {
                // This is the horizontal midpoint, e.g. (0 + 595) / 2 = 297.5 on a page 595 wide;
                // the centred slot gets no margin padding.
                float x = (pageSize.getLeft() + pageSize.getRight()) / 2;
                Paragraph p = new Paragraph(InternalPdfHandle.format(footer.getTextCenter(), pageNumber, pdf.getNumberOfPages())).setFontSize(footer.getFontSize())
                        .setFont(pdfFont);
                canvas.showTextAligned(p, x, y, TextAlignment.CENTER);
            }

            // 右侧文字
            if (RsString.isNotBlank(footer.getTextRight())) {
                float x = pageSize.getRight();
                Paragraph p = new Paragraph(InternalPdfHandle.format(footer.getTextRight(), pageNumber, pdf.getNumberOfPages())).setFontSize(footer.getFontSize())
                        .setFont(pdfFont);
                // Right alignment anchors the text at the right edge, and the padding pulls it
                // back inward by the margin.
                p.setPaddingRight(footer.getMargin());
                canvas.showTextAligned(p, x, y, TextAlignment.RIGHT);
            }

            // Closes the layout canvas once all footer parts are drawn.
            canvas.close();
        }
    }
}
