/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;

/**
 * PDF 字体：一个字体程序
 */
public class PdfFont {

    private final FontProgram fontProgram;

    PdfFont(final FontProgram fontProgram) {
        this.fontProgram = fontProgram;
    }

    public FontProgram getFontProgram() {
        return fontProgram;
    }
}
