/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.layout.font;

import com.itextpdf.io.font.FontProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * HTML 转换所用的字体
 */
public class FontProvider {

    private final List<FontProgram> fonts = new ArrayList<>();

    /**
     * The encoding is ignored, unlike iText's FontProvider.
     */
    public boolean addFont(final FontProgram fontProgram, final String encoding) {
        return fonts.add(fontProgram);
    }

    public List<FontProgram> getFonts() {
        return fonts;
    }
}
