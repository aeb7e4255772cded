/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.borders.SolidBorder;

/**
 * 一行文字及其字体、字号、颜色、左右内边距和下边框
 */
public class Paragraph {

    private final String text;
    private PdfFont font;
    private float fontSize = 12;
    private DeviceRgb fontColor = new DeviceRgb(0, 0, 0);
    private float paddingLeft;
    private float paddingRight;
    private SolidBorder borderBottom;

    public Paragraph() {
        this("");
    }

    public Paragraph(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public PdfFont getFont() {
        return font;
    }

    public Paragraph setFont(final PdfFont font) {
        this.font = font;
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

    public Paragraph setFontSize(final float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public DeviceRgb getFontColor() {
        return fontColor;
    }

    public Paragraph setFontColor(final DeviceRgb fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public Paragraph setPaddingLeft(final float paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public Paragraph setPaddingRight(final float paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    /**
     * 段落高度；段落的底边总在 showTextAligned 的 y 处，高度不影响绘制
     */
    public Paragraph setHeight(final float height) {
        return this;
    }

    public SolidBorder getBorderBottom() {
        return borderBottom;
    }

    public Paragraph setBorderBottom(final SolidBorder borderBottom) {
        this.borderBottom = borderBottom;
        return this;
    }
}
