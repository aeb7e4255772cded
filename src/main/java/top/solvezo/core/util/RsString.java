package top.solvezo.core.util;

/**
 * 字符串工具类
 */
public class RsString {

    /**
     * 字符串是否不为空白（null、空串和只含空白字符的均为空白）
     *
     * @param str 字符串
     * @return 是否不为空白
     */
    public static boolean isNotBlank(final CharSequence str) {
        return str != null && !str.toString().isBlank();
    }
}
