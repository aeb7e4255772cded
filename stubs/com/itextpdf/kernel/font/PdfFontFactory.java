/*
 * iText 的替身（stubs/）：只含本项目调用的成员，实际工作交给 PDFBox。
 * STSongStd-Light（iText 中由 PDF 阅读器提供的中文字体）在此以 Debian 包
 * fonts-arphic-gbsn00lp 的宋体 gbsn00lp.ttf 代替，并嵌入 PDF。
 */
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名称创建字体：可读的字体文件或类路径资源
 */
public class PdfFontFactory {

    /**
     * 字体嵌入方式；字体总是嵌入（子集）
     */
    public enum EmbeddingStrategy {
        PREFER_EMBEDDED
    }

    private static final String ST_SONG = "STSongStd-Light";
    private static final String ST_SONG_FILE = "/usr/share/fonts/truetype/arphic-gbsn00lp/gbsn00lp.ttf";
    private static final Map<String, FontProgram> CACHE = new ConcurrentHashMap<>();

    public static PdfFont createFont(final String fontProgram, final String encoding) throws IOException {
        return createFont(fontProgram, encoding, EmbeddingStrategy.PREFER_EMBEDDED, true);
    }

    /**
     * The encoding and embedding strategy are ignored here, whereas iText uses them to pick the
     * font's encoding and whether it is embedded.
     */
    public static PdfFont createFont(final String fontProgram, final String encoding,
                                     final EmbeddingStrategy embeddingStrategy, final boolean cached) throws IOException {
        FontProgram program = cached ? CACHE.get(fontProgram) : null;
        if (program == null) {
            program = new FontProgram(read(ST_SONG.equals(fontProgram) ? ST_SONG_FILE : fontProgram));
            if (cached) {
                CACHE.put(fontProgram, program);
            }
        }
        return new PdfFont(program);
    }

    private static byte[] read(final String name) throws IOException {
        File file = new File(name);
        if (file.isFile() && file.canRead()) {
            return Files.readAllBytes(file.toPath());
        }
        try (InputStream in = PdfFontFactory.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("Font file " + name + " not found.");
            }
            return in.readAllBytes();
        }
    }
}
