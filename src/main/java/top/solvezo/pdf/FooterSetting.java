/*
 * Holds page-footer options: font size, margin, left, center and right texts, a top-line flag and
 * page numbers to exclude. Every setter returns the same instance for chaining, and the text
 * fields stay null until set.
 */
package top.solvezo.pdf;

import java.io.Serializable;

/**
 * Footer配置
 */

public class FooterSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Size 9 and margin 25 apply until the setters replace them.
     */
    private float fontSize = 9f;
    private float margin = 25f;  // 页脚边距
    private String textLeft;  // 左边文字
    private String textCenter;  // 中间文字
    private String textRight;  // 右边文字
    private boolean lineTop = false; // 上横线
    /**
     * Starts as an empty array rather than null, but setExcludePages accepts any array, including
     * null.
     */
    private Integer[] excludePages = new Integer[0]; // 要跳过的页，如果有

    public float getFontSize() {
        return fontSize;
    }

    public FooterSetting setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public float getMargin() {
        return margin;
    }

    public FooterSetting setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public FooterSetting setTextLeft(String textLeft) {
        this.textLeft = textLeft;
        return this;
    }

    public String getTextCenter() {
        return textCenter;
    }

    public FooterSetting setTextCenter(String textCenter) {
        this.textCenter = textCenter;
        return this;
    }

    public String getTextRight() {
        return textRight;
    }

    public FooterSetting setTextRight(String textRight) {
        this.textRight = textRight;
        return this;
    }

    public boolean isLineTop() {
        return lineTop;
    }

    public FooterSetting setLineTop(boolean lineTop) {
        this.lineTop = lineTop;
        return this;
    }

    public Integer[] getExcludePages() {
        return excludePages;
    }

    /**
     * Stores the caller's array itself, so later edits to that array, or to the one
     * getExcludePages returns, change this setting.
     */
    public FooterSetting setExcludePages(Integer[] excludePages) {
        this.excludePages = excludePages;
        return this;
    }
}
