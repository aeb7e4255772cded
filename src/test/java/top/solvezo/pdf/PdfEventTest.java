/*
 * Checks header, footer and watermark drawing by converting the 130-paragraph HTML from
 * RsPdfTest.html with RsPdf.to into a per-test temporary directory. convert reads the result back
 * with PDFBox as one text string per page. lineAt re-renders a page that convert already wrote
 * under the same name to look for horizontal rules, so in each test it has to run after convert.
 */
package top.solvezo.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PdfEventTest {

    @TempDir
    Path dir;

    /**
     * 转换三页以上的 HTML，返回每页的文字
     */
    List<String> convert(final PdfSetting setting, final String name) throws IOException {
        File out = dir.resolve(name).toFile();
        // 130 paragraphs are used so the output reaches at least three pages, which the assertion
        // below requires because the tests index pages 0 to 2.
        RsPdf.to(RsPdfTest.html(130), out, setting);
        List<String> pages = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(out)) {
            assertTrue(doc.getNumberOfPages() >= 3);
            PDFTextStripper stripper = new PDFTextStripper();
            // PDFTextStripper pages are 1-based, so list index i-1 holds page i; for example,
            // pages.get(1) is the second page.
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(stripper.getText(doc));
            }
        }
        return pages;
    }

    /**
     * 第 page 页（从 0 起）在距页面顶边 fromTop 点处是否有一条横跨页面的灰线
     */
    boolean lineAt(final String name, final int page, final float fromTop) throws IOException {
        try (PDDocument doc = Loader.loadPDF(dir.resolve(name).toFile())) {
            // Scale 2 makes each point two pixels, so fromTop 11 becomes pixel row 22, and rows 20
            // to 24 are checked to absorb rounding.
            BufferedImage image = new PDFRenderer(doc).renderImage(page, 2);
            int darkest = 255;
            for (int y = Math.round(fromTop * 2) - 2; y <= Math.round(fromTop * 2) + 2; y++) {
                int max = 0;
                for (int x = 10; x < image.getWidth() - 10; x += 10) {
                    // Keeps the brightest blue-channel value among samples taken every 10 pixels
                    // inside a 10-pixel margin. A row therefore counts as dark only when every
                    // sample is dark, which a full-width rule achieves and a line of text does
                    // not.
                    max = Math.max(max, image.getRGB(x, y) & 0xff);
                }
                darkest = Math.min(darkest, max);
            }
            return darkest < 200;
        }
    }

    @Test
    void headerOnPagesNotExcluded() throws IOException {
        // Page 1 is excluded, so the first page (index 0) must show neither the header text nor
        // its lines.
        HeaderSetting header = new HeaderSetting().setTextLeft("左${page}").setTextCenter("第${page}页 共${total}页")
                .setTextRight("right-${total}").setLineTop(true).setLineBottom(true).setExcludePages(new Integer[]{1});
        List<String> pages = convert(new PdfSetting().setHeader(header), "header.pdf");
        int total = pages.size();
        assertFalse(pages.get(0).contains("共"));
        assertTrue(pages.get(1).contains("第2页 共" + total + "页"), pages.get(1));
        assertTrue(pages.get(1).contains("左2") && pages.get(1).contains("right-" + total));
        // 11 and 30 points below the top edge are where this test expects the header's top and
        // bottom lines.
        assertFalse(lineAt("header.pdf", 0, 11) || lineAt("header.pdf", 0, 30));
        assertTrue(lineAt("header.pdf", 1, 11) && lineAt("header.pdf", 1, 30));
    }

    @Test
    void footerOnPagesNotExcluded() throws IOException {
        FooterSetting footer = new FooterSetting().setTextLeft("L${page}").setTextCenter("${page}/${total}")
                .setTextRight("右").setLineTop(true).setExcludePages(new Integer[]{2});
        List<String> pages = convert(new PdfSetting().setFooter(footer), "footer.pdf");
        int total = pages.size();
        assertTrue(pages.get(0).contains("L1") && pages.get(0).contains("1/" + total) && pages.get(0).contains("右"));
        assertFalse(pages.get(1).contains("2/" + total));
        assertTrue(pages.get(2).contains("3/" + total));
        // 842 is the A4 height in points, so this probes 29 points above the bottom edge for the
        // footer's top line.
        assertTrue(lineAt("footer.pdf", 0, 842 - 29));
        assertFalse(lineAt("footer.pdf", 1, 842 - 29));
    }

    @Test
    void waterMarkOnEveryPageUnlessEmpty() throws IOException {
        for (String page : convert(new PdfSetting().setWaterMark("机密 DRAFT"), "mark.pdf")) {
            assertTrue(page.contains("机密 DRAFT"), page);
        }
        List<String> plain = convert(new PdfSetting().setWaterMark(""), "plain.pdf");
        // An empty watermark has to give the same per-page text as no watermark at all.
        assertEquals(plain, convert(new PdfSetting(), "none.pdf"));
    }
}
