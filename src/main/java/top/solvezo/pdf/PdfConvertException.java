/*
 * Signals a failure while converting to PDF. Each constructor covers one way of giving a cause, a
 * message, or a message template with parameters, and passes its arguments straight to the
 * matching RsException constructor.
 */
package top.solvezo.pdf;

import top.solvezo.core.exception.RsException;

/**
 * PDFConvertException
 *
 * @description: PDF转换异常
 */
public class PdfConvertException extends RsException {

    private static final long serialVersionUID = 1L;

    public PdfConvertException(Throwable e) {
        super(e);
    }

    public PdfConvertException(String message) {
        super(message);
    }

    /**
     * The template and params go to RsException as given; how they are combined is decided there.
     */
    public PdfConvertException(String messageTemplate, Object... params) {
        super(messageTemplate, params);
    }

    public PdfConvertException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public PdfConvertException(String message, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(message, throwable, enableSuppression, writableStackTrace);
    }

    public PdfConvertException(Throwable throwable, String messageTemplate, Object... params) {
        super(throwable, messageTemplate, params);
    }

}
