/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.kernel.colors;

/**
 * RGB 颜色，分量 0-255
 */
public class DeviceRgb {

    private final float[] colorValue;

    public DeviceRgb(final int red, final int green, final int blue) {
        this.colorValue = new float[]{red / 255f, green / 255f, blue / 255f};
    }

    /**
     * @return 0-1 之间的 r、g、b 分量
     */
    public float[] getColorValue() {
        return colorValue.clone();
    }
}
