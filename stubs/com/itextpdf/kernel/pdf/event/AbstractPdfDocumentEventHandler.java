/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.pdf.event;

/**
 * 文档事件处理器
 */
public abstract class AbstractPdfDocumentEventHandler {

    public abstract void onAcceptedEvent(AbstractPdfDocumentEvent event);
}
