package top.solvezo.pdf.handle;

/**
 * 内部句柄.
 *
 */
public class InternalPdfHandle {

    /**
     * 格式化文本.
     * 如果包含${page} 则替换为页码,如果包含${total} 则替换为总页数
     * @param str 字符串
     * @param page 页码
     * @param total 总页数
     * @return 新的字符串
     */
    public static String format(String str, int page, int total) {
        String newStr = str;
        // A null str throws NullPointerException here; every occurrence is replaced, so
        // "${page}-${page}" with page 3 becomes "3-3".
        if (newStr.indexOf("${page}") >= 0) {
            newStr = newStr.replace("${page}", String.valueOf(page));
        }
        if (newStr.indexOf("${total}") >= 0) {
            newStr = newStr.replace("${total}", String.valueOf(total));
        }
        return newStr;
    }
}
