/*
 * Runtime exception whose constructors either hand the message and cause straight to
 * RuntimeException or first build the message from a template, filling each {} placeholder in
 * order with the next parameter.
 */
package top.solvezo.core.exception;

/**
 * RsException
 *
 * @description : 运行时异常基类，消息模板中的 {} 按顺序以参数替换
 */
public class RsException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RsException(final Throwable e) {
        super(e);
    }

    public RsException(final String message) {
        super(message);
    }

    public RsException(final String messageTemplate, final Object... params) {
        super(format(messageTemplate, params));
    }

    public RsException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public RsException(final String message, final Throwable throwable, final boolean enableSuppression, final boolean writableStackTrace) {
        super(message, throwable, enableSuppression, writableStackTrace);
    }

    public RsException(final Throwable throwable, final String messageTemplate, final Object... params) {
        super(format(messageTemplate, params), throwable);
    }

    /**
     * 格式化消息模板，{} 按顺序替换为参数，多余的 {} 保留
     *
     * @param template 消息模板
     * @param params   参数
     * @return 消息
     */
    private static String format(final String template, final Object... params) {
        // A null template stays null, and a null parameter array returns the template as it is,
        // with its {} placeholders left in place.
        if (template == null || params == null) {
            return template;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        // Each parameter fills the next {} after the previous one, and a null parameter is written
        // as "null"; once no {} is left, the remaining parameters are dropped, so "a{}b" with 1
        // and 2 gives "a1b".
        for (Object param : params) {
            int index = template.indexOf("{}", from);
            if (index < 0) {
                break;
            }
            sb.append(template, from, index).append(param);
            from = index + 2;
        }
        // Text after the last filled {} is copied unchanged, so unfilled {} stay: "{}-{}" with the
        // single parameter 7 gives "7-{}".
        return sb.append(template.substring(from)).toString();
    }
}
