/*
 * Draws a page header from a HeaderSetting each time iText passes this handler a document event
 * for a page. It skips any page whose 1-based number appears in the excluded pages. For other
 * pages it draws on the page's last content stream, measuring from the top edge: an optional upper
 * grey rule, then left, centre and right text slots on one baseline, then an optional lower rule.
 * Every slot's text is formatted with the current page number and the page count at that moment,
 * using one font and one font size.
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
import top.solvezo.pdf.HeaderSetting;
import top.solvezo.pdf.handle.InternalPdfHandle;

public class HeaderEventHandler extends AbstractPdfDocumentEventHandler {

    /**
     * Holds the settings passed in at construction; each event reads its texts, flags, margin,
     * font size and excluded pages.
     */
    private HeaderSetting header;

    private HeaderEventHandler() {
        throw new IllegalStateException("Utility class");
    }

    public HeaderEventHandler(HeaderSetting headerSetting) {
        this.header = headerSetting;
    }

    @Override
    public void onAcceptedEvent(AbstractPdfDocumentEvent event) {
        PdfDocumentEvent docEvent = (PdfDocumentEvent) event;
        PdfDocument pdf = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        // The page number counts from 1 and drives both the exclusion check and the text
        // formatting.
        int pageNumber = pdf.getPageNumber(page);
        PdfFont pdfFont = null;
        try {
            pdfFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The page is excluded only when an equal Integer appears in the array.
        List<Integer> excludePages = Arrays.asList(header.getExcludePages());
        if (!excludePages.contains(pageNumber)) {
            Rectangle pageSize = page.getPageSize();
            // Appending to the last content stream draws the header over whatever the page already
            // holds.
            PdfCanvas pdfCanvas = new PdfCanvas(page.getLastContentStream(), page.getResources(), pdf);
            Canvas canvas = new Canvas(pdfCanvas, pageSize);
            // y counts upward from the bottom edge, so on a page whose top is 842 the text
            // baseline is at 817.
            float y = pageSize.getTop() - 25;

            // 顶部横线
            if (header.isLineTop()) {
                float x = pageSize.getLeft();
                // On that 842 page this rule sits at 831, above the text.
                float y1 = (pageSize.getTop() - 11);
                Paragraph p = new Paragraph();
                p.setHeight(1F);
                p.setBorderBottom(new SolidBorder(new DeviceRgb(120, 120, 120), 0.7F));
                canvas.showTextAligned(p, x, y1, TextAlignment.LEFT);
            }

            // 左侧文字
            if (RsString.isNotBlank(header.getTextLeft())) {
                float x = pageSize.getLeft();
                Paragraph p = new Paragraph(InternalPdfHandle.format(header.getTextLeft(), pageNumber, pdf.getNumberOfPages())).setFontSize(header.getFontSize())
                        .setFont(pdfFont);
                // Inset the left text from the page edge by the configured margin.
                p.setPaddingLeft(header.getMargin());
                canvas.showTextAligned(p, x, y, TextAlignment.LEFT);
            }
            // 中间文字
            if (RsString.isNotBlank(header.getTextCenter())) {
                // Midpoint between the left and right edges; unlike the side slots it has no
                // padding.
                float x = (pageSize.getLeft() + pageSize.getRight()) / 2;
                Paragraph p = new Paragraph(InternalPdfHandle.format(header.getTextCenter(), pageNumber, pdf.getNumberOfPages())).setFontSize(header.getFontSize())
                        .setFont(pdfFont);
                canvas.showTextAligned(p, x, y, TextAlignment.CENTER);
            }
            // 右侧文字
            if (RsString.isNotBlank(header.getTextRight())) {
                float x = pageSize.getRight();
                Paragraph p = new Paragraph(InternalPdfHandle.format(header.getTextRight(), pageNumber, pdf.getNumberOfPages())).setFontSize(header.getFontSize())
                        .setFont(pdfFont);
                // Right-aligned text ends at the right edge less the margin padding.
                p.setPaddingRight(header.getMargin());
                canvas.showTextAligned(p, x, y, TextAlignment.RIGHT);
            }

            // 底部横线
            if (header.isLineBottom()) {
                float x = pageSize.getLeft();
                // On an 842 page this rule sits at 812, just under the 817 baseline, so the two
                // rules frame the text.
                float y1 = (pageSize.getTop() - 30);
                Paragraph p = new Paragraph();
                p.setHeight(1F);
                p.setBorderBottom(new SolidBorder(new DeviceRgb(120, 120, 120), 0.7F));
                canvas.showTextAligned(p, x, y1, TextAlignment.LEFT);
            }
            // Closes the layout canvas after the header parts are drawn.
            canvas.close();
        }
    }
}
