/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 */
package com.itextpdf.io.font;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * TrueType/OpenType 字体程序：字体文件的内容、字体族名和粗细
 */
public class FontProgram {

    private final byte[] data;
    private final String familyName;
    private final int weight;
    private final Map<PDDocument, PDFont> loaded = new WeakHashMap<>();

    /**
     * @param data 字体文件内容
     * @throws IOException 不是 TrueType/OpenType 字体时
     */
    public FontProgram(final byte[] data) throws IOException {
        this.data = data;
        try (TrueTypeFont ttf = new TTFParser().parse(new RandomAccessReadBuffer(data))) {
            this.familyName = ttf.getNaming().getFontFamily();
            this.weight = ttf.getOS2Windows() == null ? 400 : ttf.getOS2Windows().getWeightClass();
        }
    }

    public InputStream openStream() {
        return new ByteArrayInputStream(data);
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * 在文档中嵌入（子集化）该字体，每个文档只嵌入一次
     *
     * @param document PDFBox 文档
     * @return 文档中的字体
     * @throws IOException 字体无法载入时
     */
    public synchronized PDFont load(final PDDocument document) throws IOException {
        // Unlike iText's FontProgram, this caches one embedded subset font per PDFBox document in
        // a weak map, so a font drawn on many pages is embedded once.
        PDFont font = loaded.get(document);
        if (font == null) {
            font = PDType0Font.load(document, openStream(), true);
            loaded.put(document, font);
        }
        return font;
    }
}
