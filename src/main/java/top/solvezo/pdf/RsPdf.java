package top.solvezo.pdf;

import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.HtmlConverter;
import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.kernel.pdf.event.PdfDocumentEvent;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.utils.PdfMerger;
import com.itextpdf.layout.font.FontProvider;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.solvezo.core.util.RsFile;
import top.solvezo.pdf.event.FooterEventHandler;
import top.solvezo.pdf.event.HeaderEventHandler;
import top.solvezo.pdf.event.WaterMarkEventHandler;

/**
 * Pdf 工具类
 */
public class RsPdf {

    /**
     * html 转 pdf 到文件路径
     *
     * @param htmlStr     html 字符串
     * @param outFilePath 输出的 pdf 文件路径
     */
    public static void to(final String htmlStr, final String outFilePath) {
        // A new PdfSetting supplies the defaults. Every overload without a PdfSetting argument
        // delegates this way.
        to(htmlStr, outFilePath, new PdfSetting());
    }

    /**
     * html 转 pdf 到文件路径
     *
     * @param htmlStr     html 字符串
     * @param outFilePath 输出的 pdf 文件路径
     * @param pdfSetting  Pdf参数
     */
    public static void to(final String htmlStr, final String outFilePath, final PdfSetting pdfSetting) {
        try {
            // Missing parent directories are created first, because PdfWriter cannot open a file
            // in a directory that does not exist.
            RsFile.mkParentDirs(new File(outFilePath));

            PdfWriter pdfWriter = new PdfWriter(outFilePath);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            // The HTML string is converted as given, with no entity stripping.
            HtmlConverter.convertToPdf(htmlStr, pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            // IOException becomes the unchecked PdfConvertException. Only the message is passed
            // on, not the exception itself.
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 转 pdf 到文件对象
     *
     * @param htmlStr html 字符串
     * @param outFile 输出的 pdf 文件对象
     */
    public static void to(final String htmlStr, final File outFile) {
        to(htmlStr, outFile, new PdfSetting());
    }

    /**
     * html 转 pdf 到文件对象
     *
     * @param htmlStr    html 字符串
     * @param outFile    输出的 pdf 文件对象
     * @param pdfSetting Pdf参数
     */
    public static void to(final String htmlStr, final File outFile, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(outFile);

            PdfWriter pdfWriter = new PdfWriter(outFile);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(htmlStr, pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 转 pdf 到文件流
     *
     * @param htmlStr html 字符串
     * @param os      输出的 pdf 文件流
     */
    public static void to(final String htmlStr, final OutputStream os) {
        to(htmlStr, os, new PdfSetting());
    }

    /**
     * html 转 pdf 到文件流
     *
     * @param htmlStr    html 字符串
     * @param os         输出的 pdf 文件流
     * @param pdfSetting Pdf参数
     */
    public static void to(final String htmlStr, final OutputStream os, final PdfSetting pdfSetting) {
        try {
            // No directories are created for stream targets; the caller provides an open stream.
            PdfWriter pdfWriter = new PdfWriter(os);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(htmlStr, pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件路径转 pdf 文件路径
     *
     * @param htmlFilePath html 文件路径
     * @param outFilePath  输出的 pdf 文件路径
     */
    public static void filePathTo(final String htmlFilePath, final String outFilePath) {
        filePathTo(htmlFilePath, outFilePath, new PdfSetting());
    }

    /**
     * html 文件路径转 pdf 文件路径
     *
     * @param htmlFilePath html 文件路径
     * @param outFilePath  输出的 pdf 文件路径
     * @param pdfSetting   Pdf参数
     */
    public static void filePathTo(final String htmlFilePath, final String outFilePath, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(new File(outFilePath));

            PdfWriter pdfWriter = new PdfWriter(outFilePath);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            // The whole HTML file is read into a String before conversion starts.
            HtmlConverter.convertToPdf(readHtmlFile(htmlFilePath), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件路径转 pdf 文件对象
     *
     * @param htmlFilePath html 文件路径
     * @param outFile      输出的 pdf 文件对象
     */
    public static void filePathTo(final String htmlFilePath, final File outFile) {
        filePathTo(htmlFilePath, outFile, new PdfSetting());
    }

    /**
     * html 文件路径转 pdf 文件对象
     *
     * @param htmlFilePath html 文件路径
     * @param outFile      输出的 pdf 文件对象
     * @param pdfSetting   Pdf参数
     */
    public static void filePathTo(final String htmlFilePath, final File outFile, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(outFile);

            PdfWriter pdfWriter = new PdfWriter(outFile);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(readHtmlFile(htmlFilePath), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件路径转 pdf 文件流
     *
     * @param htmlFilePath html 文件路径
     * @param os           输出的 pdf 文件流
     */
    public static void filePathTo(final String htmlFilePath, final OutputStream os) {
        filePathTo(htmlFilePath, os, new PdfSetting());
    }

    /**
     * html 文件路径转 pdf 文件流
     *
     * @param htmlFilePath html 文件路径
     * @param os           输出的 pdf 文件流
     * @param pdfSetting   Pdf参数
     */
    public static void filePathTo(final String htmlFilePath, final OutputStream os, final PdfSetting pdfSetting) {
        try {
            PdfWriter pdfWriter = new PdfWriter(os);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            // Read and conversion errors both surface as PdfConvertException, but with different
            // message prefixes.
            HtmlConverter.convertToPdf(readHtmlFile(htmlFilePath), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件对象转 pdf 文件路径
     *
     * @param htmlFile    html 文件对象
     * @param outFilePath 输出的 pdf 文件路径
     */
    public static void fileTo(final File htmlFile, final String outFilePath) {
        fileTo(htmlFile, outFilePath, new PdfSetting());
    }

    /**
     * html 文件对象转 pdf 文件路径
     *
     * @param htmlFile    html 文件对象
     * @param outFilePath 输出的 pdf 文件路径
     * @param pdfSetting  Pdf参数
     */
    public static void fileTo(final File htmlFile, final String outFilePath, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(new File(outFilePath));

            PdfWriter pdfWriter = new PdfWriter(outFilePath);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(readHtmlFile(htmlFile), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件对象转 pdf 文件对象
     *
     * @param htmlFile html 文件对象
     * @param outFile  输出的 pdf 文件对象
     */
    public static void fileTo(final File htmlFile, final File outFile) {
        fileTo(htmlFile, outFile, new PdfSetting());
    }

    /**
     * html 文件对象转 pdf 文件对象
     *
     * @param htmlFile   html 文件对象
     * @param outFile    输出的 pdf 文件对象
     * @param pdfSetting Pdf参数
     */
    public static void fileTo(final File htmlFile, final File outFile, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(outFile);

            PdfWriter pdfWriter = new PdfWriter(outFile);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(readHtmlFile(htmlFile), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 文件对象转 pdf 文件流
     *
     * @param htmlFile html 文件对象
     * @param os       输出的 pdf 文件流
     */
    public static void fileTo(final File htmlFile, final OutputStream os) {
        fileTo(htmlFile, os, new PdfSetting());
    }

    /**
     * html 文件对象转 pdf 文件流
     *
     * @param htmlFile   html 文件对象
     * @param os         输出的 pdf 文件流
     * @param pdfSetting Pdf参数
     */
    public static void fileTo(final File htmlFile, final OutputStream os, final PdfSetting pdfSetting) {
        try {
            PdfWriter pdfWriter = new PdfWriter(os);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            // The file is read with the platform default charset before conversion, as in the path
            // overloads.
            HtmlConverter.convertToPdf(readHtmlFile(htmlFile), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 输入流转 pdf 文件路径
     *
     * @param htmlStream html 输入流
     * @param outFilePath  输出的 pdf 文件路径
     */
    public static void streamTo(final InputStream htmlStream, final String outFilePath) {
        streamTo(htmlStream, outFilePath, new PdfSetting());
    }

    /**
     * html 输入流转 pdf 文件路径
     *
     * @param htmlStream html 输入流
     * @param outFilePath  输出的 pdf 文件路径
     * @param pdfSetting   Pdf参数
     */
    public static void streamTo(final InputStream htmlStream, final String outFilePath, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(new File(outFilePath));

            PdfWriter pdfWriter = new PdfWriter(outFilePath);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            // Only the InputStream overloads strip named entities before converting; the String
            // and File overloads pass the HTML through unchanged.
            HtmlConverter.convertToPdf(readInputStream(htmlStream), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 输入流转 pdf 文件对象
     *
     * @param htmlStream html 输入流
     * @param outFile    输出的 pdf 文件对象
     */
    public static void streamTo(final InputStream htmlStream, final File outFile) {
        streamTo(htmlStream, outFile, new PdfSetting());
    }

    /**
     * html 输入流转 pdf 文件对象
     *
     * @param htmlStream html 输入流
     * @param outFile    输出的 pdf 文件对象
     * @param pdfSetting Pdf参数
     */
    public static void streamTo(final InputStream htmlStream, final File outFile, final PdfSetting pdfSetting) {
        try {
            RsFile.mkParentDirs(outFile);

            PdfWriter pdfWriter = new PdfWriter(outFile);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(readInputStream(htmlStream), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * html 输入流转 pdf 文件流
     *
     * @param htmlStream html 输入流
     * @param os         输出的 pdf 文件流
     */
    public static void streamTo(final InputStream htmlStream, final OutputStream os) {
        streamTo(htmlStream, os, new PdfSetting());
    }

    /**
     * html 输入流转 pdf 文件流
     *
     * @param htmlStream html 输入流
     * @param os         输出的 pdf 文件流
     * @param pdfSetting Pdf参数
     */
    public static void streamTo(final InputStream htmlStream, final OutputStream os, final PdfSetting pdfSetting) {
        try {
            PdfWriter pdfWriter = new PdfWriter(os);
            PdfDocument pdfDocument = setPdfDocument(pdfWriter, pdfSetting);
            ConverterProperties properties = setConverterProperties(pdfSetting);

            HtmlConverter.convertToPdf(readInputStream(htmlStream), pdfDocument, properties);

            pdfWriter.close();
            pdfDocument.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
        }
    }

    /**
     * 多个 pdf 文件合并到一个 pdf 文件
     *
     * @param sources     路径列表
     * @param outFilePath 合并后的文件路径
     * @return 是否合并成功
     */
    public static boolean merge(final List<String> sources, final String outFilePath) {
        // Smart mode is on by default.
        return merge(sources, outFilePath, true);
    }

    /**
     * 多个 pdf 文件合并到一个 pdf 文件，不存在的源文件会被跳过
     *
     * @param sources     路径列表
     * @param outFilePath 合并后的文件路径
     * @param smartMode   conserving document resources
     * @return 是否合并成功
     */
    public static boolean merge(final List<String> sources, final String outFilePath, final boolean smartMode) {

        boolean result = false;

        try {

            RsFile.mkParentDirs(new File(outFilePath));

            PdfDocument mergedDoc = new PdfDocument(new PdfWriter(outFilePath));
            // Smart mode reuses identical resources such as fonts and images across sources
            // instead of copying each one, which keeps the merged file smaller.
            mergedDoc.getWriter().setSmartMode(smartMode);

            PdfMerger merger = new PdfMerger(mergedDoc);
            // Sources are merged in list order. Each one is opened, copied and closed before the
            // next, so only one source is held open at a time.
            for (String source : sources) {
                File sourceFile = new File(source);

                // A source path that does not exist is skipped silently and does not change the
                // return value.
                if (sourceFile.exists()) {
                    PdfDocument sourcePdf = new PdfDocument(new PdfReader(source));
                    // Page numbers are 1-based and the range is inclusive, so this copies every
                    // page of the source.
                    merger.merge(sourcePdf, 1, sourcePdf.getNumberOfPages()).setCloseSourceDocuments(true);
                    sourcePdf.close();
                }

            }

            merger.close();
            mergedDoc.close();

            // Set only after both closes succeed. Only an IOException turns the result into false;
            // other exceptions propagate to the caller.
            result = true;

        } catch (IOException e) {
            // 合并失败时返回 false
        }

        return result;
    }

    /**
     * 设置 Pdf 文档的页面大小、水印、页眉和页脚
     *
     * @param pdfWriter  pdf writer
     * @param pdfSetting pdf 设置
     * @return pdf 文档实例
     */
    private static PdfDocument setPdfDocument(PdfWriter pdfWriter, PdfSetting pdfSetting) {
        // The default page size must be set before convertToPdf creates pages, because pages made
        // earlier would not get it.
        PdfDocument pdfDocument = new PdfDocument(pdfWriter);
        pdfDocument.setDefaultPageSize(pdfSetting.getPageSize());

        // Watermark is skipped for null or "". Header and footer below are checked only for null,
        // so an empty one still registers a handler.
        if (pdfSetting.getWaterMark() != null && !"".equals(pdfSetting.getWaterMark())) {
            // 设置水印
            pdfDocument.addEventHandler(PdfDocumentEvent.END_PAGE, new WaterMarkEventHandler(pdfSetting.getWaterMark()));
        }

        if (pdfSetting.getHeader() != null) {
            pdfDocument.addEventHandler(PdfDocumentEvent.END_PAGE, new HeaderEventHandler(pdfSetting.getHeader()));
        }

        if (pdfSetting.getFooter() != null) {
            pdfDocument.addEventHandler(PdfDocumentEvent.END_PAGE, new FooterEventHandler(pdfSetting.getFooter()));
        }

        return pdfDocument;
    }

    /**
     * html 转 pdf 时的转换参数设置
     *
     * @param pdfSetting pdf 设置
     * @return 转换参数设置
     */
    private static ConverterProperties setConverterProperties(PdfSetting pdfSetting) {
        ConverterProperties properties = new ConverterProperties();

        FontProvider fontProvider = new FontProvider();
        // 设置字体
        try {
            // An empty fontPath counts as unset. When fontPath is set, the fonts list is ignored;
            // the list is used only when it is also non-empty.
            if (pdfSetting.getFontPath() != null && !"".equals(pdfSetting.getFontPath())) {
                // IDENTITY_H addresses glyphs by font glyph id, so any glyph in the font can be
                // used regardless of script.
                PdfFont pdfFont = PdfFontFactory.createFont(pdfSetting.getFontPath(), PdfEncodings.IDENTITY_H);
                fontProvider.addFont(pdfFont.getFontProgram(), PdfEncodings.IDENTITY_H);
            } else if (pdfSetting.getFonts() != null && !pdfSetting.getFonts().isEmpty()) {
                for (FontSetting fontSetting : pdfSetting.getFonts()) {
                    PdfFont sysFont = PdfFontFactory.createFont(fontSetting.getFontProgram(), fontSetting.getEncoding(), fontSetting.getEmbeddingStrategy(), fontSetting.getCached());
                    fontProvider.addFont(sysFont.getFontProgram(), fontSetting.getEncoding());
                }
            } else {
                // Fallback when no font is configured: the CJK font STSongStd-Light with the
                // UniGB-UCS2-H CMap, plus one bundled TrueType font. Both must be loadable, or the
                // whole conversion fails with PdfConvertException.
                PdfFont sysFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H");
                fontProvider.addFont(sysFont.getFontProgram(), "UniGB-UCS2-H");

                PdfFont pdfFont = PdfFontFactory.createFont("/fonts/AlibabaPuHuiTi-2-85-Bold.ttf", PdfEncodings.IDENTITY_H);
                fontProvider.addFont(pdfFont.getFontProgram(), PdfEncodings.IDENTITY_H);
            }
            // Only the fonts added above are put on the FontProvider given to the converter.
            properties.setFontProvider(fontProvider);

            return properties;
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]SetConverterProperties failed:{}", e.getMessage());
        }

    }

    /**
     * 读取输入流，并且移除 html 实体等特殊字符
     *
     * @param inputStream 输入流
     * @return 获取新的输入流
     */
    private static InputStream readInputStream(InputStream inputStream) {
        // 特殊符号
        String regExSpecial = "\\&[a-zA-Z]{1,10};";

        InputStream stringStream;

        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads until end of stream, so the whole input is held in memory. The stream is not
            // closed here; the caller still owns it.
            while ((len = inputStream.read(buffer)) != -1) {
                bao.write(buffer, 0, len);
            }

            // Decodes with the platform default charset. getStringStream encodes with the same
            // default, so the round trip keeps the characters the default charset can represent.
            String content = bao.toString();

            bao.close();

            // Removes named entities of 1 to 10 letters in any case, for example "a&nbsp;b &AMP;
            // c" becomes "ab  c". Numeric entities such as "&#160;" have no letters after '&' and
            // are kept.
            Pattern pattern = Pattern.compile(regExSpecial, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            String replacedContent = matcher.replaceAll("");

            // If nothing but whitespace is left after stripping, this is null, not an empty
            // stream.
            stringStream = getStringStream(replacedContent);

        } catch (Exception e) {
            // Any exception, including IOException and regex errors, is wrapped with only its
            // message.
            throw new PdfConvertException("[RS-PDF]Pdf failed:{}", e.getMessage());
        }
        return stringStream;
    }

    /**
     * 根据字符串生成 InputStream
     *
     * @param str 字符串
     * @return 返回 InputStream，字符串为空时返回 null
     */
    private static InputStream getStringStream(String str) {
        // Null, empty and whitespace-only strings all give null.
        if (str != null && !"".equals(str.trim())) {
            try {
                return new ByteArrayInputStream(str.getBytes());
            } catch (Exception e) {
                throw new PdfConvertException("[RS-PDF]Pdf file generation failed:{}", e.getMessage());
            }
        }

        return null;
    }

    /**
     * 将 HTML 路径转换为字符串
     *
     * @param path HTML 路径
     * @return 字符串
     */
    private static String readHtmlFile(String path) {
        // The path is resolved against the working directory if it is relative.
        File file = new File(path);

        return readHtmlFile(file);
    }

    /**
     * 将 HTML 文件转换为字符串
     *
     * @param file html 文件对象
     * @return 字符串
     */
    private static String readHtmlFile(File file) {
        StringBuffer textHtml = new StringBuffer();

        try {
            // FileReader decodes with the platform default charset, not the charset declared in
            // the HTML.
            BufferedReader reader = new BufferedReader(new FileReader(file));

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line ends with '\n', so CRLF line endings become LF. A final newline is
                // added even if the file had none, and an empty file gives "".
                textHtml.append(line).append('\n');
            }

            reader.close();
        } catch (IOException e) {
            throw new PdfConvertException("[RS-PDF]Source file reading HTML file content:{}", e.getMessage());
        }

        return textHtml.toString();
    }
}
