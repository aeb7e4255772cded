/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.geom;

/**
 * 页面尺寸（单位：点）
 */
public class PageSize extends Rectangle {

    public static final PageSize A4 = new PageSize(595, 842);

    public PageSize(final float width, final float height) {
        super(0, 0, width, height);
    }
}
