/*
 * Page event handler that stamps the text given to its constructor onto one page each time it
 * receives an event. The document and page come from the event. The text is drawn through a layout
 * Canvas opened over the page's content and resources, using STSongStd-Light with the UniGB-UCS2-H
 * encoding, and that canvas is closed before the call returns.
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
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;

import java.io.IOException;

/**
 * 水印：每页居中一次，大号浅灰色文字
 */
public class WaterMarkEventHandler extends AbstractPdfDocumentEventHandler {

    private String waterMark;

    /**
     * The only way to build a handler is with a watermark text, because the no-argument
     * constructor always throws.
     */
    private WaterMarkEventHandler() {
        throw new IllegalStateException("Utility class");
    }

    public WaterMarkEventHandler(final String waterMark) {
        this.waterMark = waterMark;
    }

    @Override
    public void onAcceptedEvent(final AbstractPdfDocumentEvent event) {
        // The event must be a PdfDocumentEvent; any other event type makes this cast throw
        // ClassCastException.
        PdfDocumentEvent docEvent = (PdfDocumentEvent) event;
        PdfDocument pdf = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        PdfFont pdfFont = null;
        try {
            // The font is requested again for every page; if loading fails, the error is printed
            // and drawing goes on with a null font.
            pdfFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Rectangle pageSize = page.getPageSize();
        PdfCanvas pdfCanvas = new PdfCanvas(page.getLastContentStream(), page.getResources(), pdf);
        Canvas canvas = new Canvas(pdfCanvas, pageSize);

        // The centre is taken from both edges, so it is also right for boxes that don't start at
        // zero: a 595 × 842 page at the origin gives (297.5, 421).
        float x = (pageSize.getLeft() + pageSize.getRight()) / 2;
        float y = (pageSize.getBottom() + pageSize.getTop()) / 2;
        Paragraph p = new Paragraph(waterMark).setFontSize(60F).setFont(pdfFont)
                .setFontColor(new DeviceRgb(220, 220, 220));
        canvas.showTextAligned(p, x, y, TextAlignment.CENTER);
        // Closing ends this page's canvas; the next event builds a new one on its own page.
        canvas.close();
    }
}
