/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.html2pdf;

import com.itextpdf.layout.font.FontProvider;

/**
 * HTML 转换参数
 */
public class ConverterProperties {

    private FontProvider fontProvider;

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public ConverterProperties setFontProvider(final FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }
}
