/*
 * Holds page-header options: font size, margin, left, center and right texts, flags for a line
 * above and below, and page numbers to exclude. It has the same fields as the footer settings plus
 * a bottom-line flag, and every setter returns the same instance for chaining.
 */
package top.solvezo.pdf;

import java.io.Serializable;

/**
 * Header配置
 */

public class HeaderSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Size 9 and margin 25 are defaults; both line flags start false and all three text fields
     * start null.
     */
    private float fontSize = 9f;  // 页眉字体大小
    private float margin = 25f;  // 页眉边距
    private String textLeft;  // 左边文字
    private String textCenter;  // 中间文字
    private String textRight;  // 右边文字
    private boolean lineTop = false; // 上横线
    private boolean lineBottom = false; // 下横线
    /**
     * Empty array by default, so reading it needs no null check unless a caller has set null.
     */
    private Integer[] excludePages = new Integer[0]; // 要跳过的页，如果有

    public float getFontSize() {
        return fontSize;
    }

    public HeaderSetting setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public float getMargin() {
        return margin;
    }

    public HeaderSetting setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public HeaderSetting setTextLeft(String textLeft) {
        this.textLeft = textLeft;
        return this;
    }

    public String getTextCenter() {
        return textCenter;
    }

    public HeaderSetting setTextCenter(String textCenter) {
        this.textCenter = textCenter;
        return this;
    }

    public String getTextRight() {
        return textRight;
    }

    public HeaderSetting setTextRight(String textRight) {
        this.textRight = textRight;
        return this;
    }

    public boolean isLineTop() {
        return lineTop;
    }

    public HeaderSetting setLineTop(boolean lineTop) {
        this.lineTop = lineTop;
        return this;
    }

    public boolean isLineBottom() {
        return lineBottom;
    }

    public HeaderSetting setLineBottom(boolean lineBottom) {
        this.lineBottom = lineBottom;
        return this;
    }

    public Integer[] getExcludePages() {
        return excludePages;
    }

    /**
     * Keeps the given array reference without copying, so the caller and this object share one
     * array.
     */
    public HeaderSetting setExcludePages(Integer[] excludePages) {
        this.excludePages = excludePages;
        return this;
    }
}
