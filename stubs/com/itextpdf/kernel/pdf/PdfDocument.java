/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.event.AbstractPdfDocumentEventHandler;
import com.itextpdf.kernel.pdf.event.PdfDocumentEvent;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF 文档：写出的（由 PdfWriter 创建）或读入的（由 PdfReader 创建）
 */
public class PdfDocument {

    private final PDDocument document;
    private final PdfWriter writer;
    private final List<AbstractPdfDocumentEventHandler> endPageHandlers = new ArrayList<>();
    private PageSize defaultPageSize = PageSize.A4;
    private boolean closed;

    public PdfDocument(final PdfWriter writer) {
        this.document = new PDDocument();
        this.writer = writer;
    }

    public PdfDocument(final PdfReader reader) {
        this.document = reader.getDocument();
        this.writer = null;
    }

    public PDDocument getPdDocument() {
        return document;
    }

    public PageSize getDefaultPageSize() {
        return defaultPageSize;
    }

    public void setDefaultPageSize(final PageSize pageSize) {
        this.defaultPageSize = pageSize;
    }

    /**
     * 注册事件处理器；只有 END_PAGE 事件，在文档关闭时对每页触发
     */
    public void addEventHandler(final String type, final AbstractPdfDocumentEventHandler handler) {
        // Handlers for any other event type are dropped without an error, whereas iText keeps
        // handlers for every type it is given.
        if (PdfDocumentEvent.END_PAGE.equals(type)) {
            endPageHandlers.add(handler);
        }
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    public int getPageNumber(final PdfPage page) {
        return document.getPages().indexOf(page.page) + 1;
    }

    /**
     * 关闭文档：写出的文档先对每页按注册顺序运行 END_PAGE 处理器（此时总页数已知），
     * 再写入 PdfWriter 的目标；重复关闭不做任何事
     */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (writer != null) {
                for (int i = 0; i < getNumberOfPages(); i++) {
                    PdfDocumentEvent event = new PdfDocumentEvent(this, new PdfPage(document.getPage(i)));
                    for (AbstractPdfDocumentEventHandler handler : endPageHandlers) {
                        handler.onAcceptedEvent(event);
                    }
                }
                document.save(writer.getOutputStream());
                writer.close();
            }
        } finally {
            document.close();
        }
    }
}
