/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 在 PdfCanvas 上的一块区域内放置段落
 */
public class Canvas {

    private final PdfCanvas pdfCanvas;
    private final Rectangle rootArea;

    public Canvas(final PdfCanvas pdfCanvas, final Rectangle rootArea) {
        this.pdfCanvas = pdfCanvas;
        this.rootArea = rootArea;
    }

    /**
     * 放置一行文字：x 按对齐方式为文字的左边（加左内边距）、中点或右边（减右内边距），文字底边在 y；
     * 段落有下边框时，在 y 处从 x 画线到区域右边
     */
    public Canvas showTextAligned(final Paragraph p, final float x, final float y, final TextAlignment textAlign) {
        PDPageContentStream cs = pdfCanvas.getContentStream();
        try {
            if (!p.getText().isEmpty()) {
                // The Helvetica fallback makes PDFBox throw IllegalArgumentException for
                // characters outside its encoding, such as Chinese, where iText does not throw.
                PDFont font = p.getFont() == null ? new PDType1Font(Standard14Fonts.FontName.HELVETICA)
                        : p.getFont().getFontProgram().load(pdfCanvas.getDocument().getPdDocument());
                float size = p.getFontSize();
                float width = font.getStringWidth(p.getText()) / 1000 * size;
                float left = x + p.getPaddingLeft();
                if (textAlign == TextAlignment.CENTER) {
                    left = x - width / 2;
                } else if (textAlign == TextAlignment.RIGHT) {
                    left = x - p.getPaddingRight() - width;
                }
                float[] color = p.getFontColor().getColorValue();
                cs.setNonStrokingColor(color[0], color[1], color[2]);
                cs.beginText();
                cs.setFont(font, size);
                cs.newLineAtOffset(left, y - font.getFontDescriptor().getDescent() / 1000 * size);
                cs.showText(p.getText());
                cs.endText();
            }
            SolidBorder border = p.getBorderBottom();
            if (border != null) {
                float[] rgb = border.getColor().getColorValue();
                cs.setStrokingColor(rgb[0], rgb[1], rgb[2]);
                cs.setLineWidth(border.getWidth());
                // The line runs from x to the root area's right edge whatever the alignment,
                // whereas iText draws a bottom border under the paragraph's own box.
                cs.moveTo(x, y);
                cs.lineTo(rootArea.getRight(), y);
                cs.stroke();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public void close() {
        try {
            pdfCanvas.getContentStream().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
