import top.solvezo.pdf.RsPdf;

/**
 * 示例：把命令行给出的 HTML 文件转换为 PDF
 * 用法：java -cp ... example/HtmlToPdf.java 输入.html 输出.pdf
 */
public class HtmlToPdf {

    public static void main(final String[] args) {
        RsPdf.filePathTo(args[0], args[1]);
        System.out.println("written " + args[1]);
    }
}
