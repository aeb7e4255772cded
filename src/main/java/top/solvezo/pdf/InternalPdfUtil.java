/*
 * Fills page placeholders in text: format("Page ${page} of ${total}", 3, 10) returns "Page 3 of
 * 10", and text without placeholders comes back unchanged.
 */
package top.solvezo.pdf;

/**
 * 内部工具
 *
 * @description : 不对外的工具类
 */

public class InternalPdfUtil {

    public static String format(String str, int page, int total) {
        if (str.indexOf("${page}") >= 0) {
            str = str.replace("${page}", String.valueOf(page));
        }
        if (str.indexOf("${total}") >= 0) {
            str = str.replace("${total}", String.valueOf(total));
        }
        return str;
    }
}
