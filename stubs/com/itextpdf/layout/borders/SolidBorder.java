/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.layout.borders;

import com.itextpdf.kernel.colors.DeviceRgb;

/**
 * 实线边框
 */
public class SolidBorder {

    private final DeviceRgb color;
    private final float width;

    public SolidBorder(final DeviceRgb color, final float width) {
        this.color = color;
        this.width = width;
    }

    public DeviceRgb getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
