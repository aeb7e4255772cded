/*
 * Holds the options for one font: a font program string, an encoding, an iText embedding strategy
 * and a cache flag. Instances come from the public no-argument constructor or the static of(...)
 * overloads, which call the protected constructors. Each setter returns the same object so calls
 * can be chained. Fields a constructor does not receive keep their initial values.
 */
package top.solvezo.pdf;

import com.itextpdf.kernel.font.PdfFontFactory;

import java.io.Serializable;

/**
 * FontSetting
 *
 * @description : 字体设置
 */
public class FontSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fontProgram;  // 字体名（字符串），ttf，类路径等
    /**
     * Starts as the empty string, not null, so constructors and of() overloads without an encoding
     * argument leave it empty rather than unset.
     */
    private String encoding = ""; // 编码格式（默认是{@linkplain com.itextpdf.io.font.PdfEncodings#WINANSI}）
    private PdfFontFactory.EmbeddingStrategy embeddingStrategy = PdfFontFactory.EmbeddingStrategy.PREFER_EMBEDDED; // 处理字体的嵌入
    /**
     * Defaults to true; no constructor or factory takes this flag, so only setCached changes it.
     */
    private boolean cached = true; // 是否缓存相同字体（默认是true）

    public FontSetting() {
    }

    /**
     * Protected, so code outside this package and its subclasses builds instances through the
     * of(...) factories; unset fields keep their declared defaults.
     */
    protected FontSetting(String fontProgram) {
        this.fontProgram = fontProgram;
    }

    protected FontSetting(String fontProgram, String encoding) {
        this.fontProgram = fontProgram;
        this.encoding = encoding;
    }

    protected FontSetting(String fontProgram, PdfFontFactory.EmbeddingStrategy embeddingStrategy) {
        this.fontProgram = fontProgram;
        this.embeddingStrategy = embeddingStrategy;
    }

    protected FontSetting(String fontProgram, String encoding, PdfFontFactory.EmbeddingStrategy embeddingStrategy) {
        this.fontProgram = fontProgram;
        this.encoding = encoding;
        this.embeddingStrategy = embeddingStrategy;
    }

    public static FontSetting of() {
        return new FontSetting();
    }

    public static FontSetting of(String fontProgram) {
        return new FontSetting(fontProgram);
    }

    public static FontSetting of(String fontProgram, String encoding) {
        return new FontSetting(fontProgram, encoding);
    }

    public static FontSetting of(String fontProgram, PdfFontFactory.EmbeddingStrategy embeddingStrategy) {
        return new FontSetting(fontProgram, embeddingStrategy);
    }

    /**
     * The fullest factory; only the cached flag stays at its default of true.
     */
    public static FontSetting of(String fontProgram, String encoding, PdfFontFactory.EmbeddingStrategy embeddingStrategy) {
        return new FontSetting(fontProgram, encoding, embeddingStrategy);
    }

    public String getFontProgram() {
        return fontProgram;
    }

    /**
     * Each setter assigns its field and returns this, as in FontSetting.of(path).setCached(false).
     */
    public FontSetting setFontProgram(String fontProgram) {
        this.fontProgram = fontProgram;
        return this;
    }

    public String getEncoding() {
        return encoding;
    }

    public FontSetting setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public PdfFontFactory.EmbeddingStrategy getEmbeddingStrategy() {
        return embeddingStrategy;
    }

    public FontSetting setEmbeddingStrategy(PdfFontFactory.EmbeddingStrategy embeddingStrategy) {
        this.embeddingStrategy = embeddingStrategy;
        return this;
    }

    public boolean getCached() {
        return cached;
    }

    public FontSetting setCached(boolean cached) {
        this.cached = cached;
        return this;
    }
}
