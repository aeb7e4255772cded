/*
 * Gathers document-wide PDF options: page size, watermark text, a font file path, extra font
 * settings, and header and footer settings. Setters return the same instance for chaining.
 */
package top.solvezo.pdf;

import com.itextpdf.kernel.geom.PageSize;

import java.io.Serializable;
import java.util.List;

/**
 * PDF设置
 *
 * @description : PDF基本信息设置
 */
public class PdfSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the page size has a default, A4. Every other field stays null until its setter is
     * called, so readers must allow for a null header, footer, font list, watermark and font path.
     */
    private PageSize pageSize = PageSize.A4; // pdf页面尺寸（默认A4）
    private String waterMark; // 水印
    private String fontPath;  // 所使用字体文件路径
    private List<FontSetting> fonts; // 额外所使用的字体
    private HeaderSetting header; // Header设置
    private FooterSetting footer; // Footer设置

    public PdfSetting() {
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    public PdfSetting setPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public PdfSetting setWaterMark(String waterMark) {
        this.waterMark = waterMark;
        return this;
    }

    public String getFontPath() {
        return fontPath;
    }

    public PdfSetting setFontPath(String fontPath) {
        this.fontPath = fontPath;
        return this;
    }

    public List<FontSetting> getFonts() {
        return fonts;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getFonts.
     */
    public PdfSetting setFonts(List<FontSetting> fonts) {
        this.fonts = fonts;
        return this;
    }

    public HeaderSetting getHeader() {
        return header;
    }

    public PdfSetting setHeader(HeaderSetting header) {
        this.header = header;
        return this;
    }

    public FooterSetting getFooter() {
        return footer;
    }

    public PdfSetting setFooter(FooterSetting footer) {
        this.footer = footer;
        return this;
    }
}
