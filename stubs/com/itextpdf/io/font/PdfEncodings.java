/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.io.font;

/**
 * 字体编码名；字体总以 Identity-H 嵌入，编码名只被接受。
 */
public class PdfEncodings {

    public static final String IDENTITY_H = "Identity-H";
}
