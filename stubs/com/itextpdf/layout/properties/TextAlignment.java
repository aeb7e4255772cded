/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.layout.properties;

/**
 * 文字对齐：x 为文字的左边、中点或右边
 */
public enum TextAlignment {
    /**
     * iText also has JUSTIFIED and JUSTIFIED_ALL.
     */
    LEFT,
    CENTER,
    RIGHT
}
