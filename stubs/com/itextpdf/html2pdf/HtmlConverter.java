/*
 * iText 的替身（stubs/）：只含本项目调用的成员。HTML 由 jsoup 解析、openhtmltopdf 排版，
 * 写入 PdfDocument 的 PDFBox 文档。
 */
package com.itextpdf.html2pdf;

import com.itextpdf.io.font.FontProgram;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder.FSFontUseCase;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder.FontStyle;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder.PageSizeUnits;
import com.openhtmltopdf.pdfboxout.PdfBoxRenderer;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;

/**
 * HTML 转 PDF
 */
public class HtmlConverter {

    public static void convertToPdf(final String html, final PdfDocument pdfDocument,
                                    final ConverterProperties properties) throws IOException {
        convert(Jsoup.parse(html), pdfDocument, properties);
    }

    public static void convertToPdf(final InputStream htmlStream, final PdfDocument pdfDocument,
                                    final ConverterProperties properties) throws IOException {
        convert(Jsoup.parse(htmlStream, null, ""), pdfDocument, properties);
    }

    /**
     * 以文档的默认页面尺寸排版，转换参数中的每个字体都用于全部文字，然后关闭文档
     */
    private static void convert(final Document html, final PdfDocument pdfDocument,
                                final ConverterProperties properties) throws IOException {
        PageSize pageSize = pdfDocument.getDefaultPageSize();
        PdfRendererBuilder builder = new PdfRendererBuilder()
                .withW3cDocument(new W3CDom().fromJsoup(html), "")
                .useDefaultPageSize((pageSize.getRight() - pageSize.getLeft()) / 72,
                        (pageSize.getTop() - pageSize.getBottom()) / 72, PageSizeUnits.INCHES)
                .usePDDocument(pdfDocument.getPdDocument());
        // Only the font provider is read from the converter properties, whereas iText's converter
        // also applies the other settings in the properties, such as the base URI.
        for (FontProgram font : properties.getFontProvider().getFonts()) {
            builder.useFont(font::openStream, font.getFamilyName(), font.getWeight(), FontStyle.NORMAL, true,
                    EnumSet.of(FSFontUseCase.FALLBACK_PRE));
        }
        try (PdfBoxRenderer renderer = builder.buildPdfRenderer()) {
            renderer.createPDFWithoutClosing();
            pdfDocument.close();
        }
    }
}
