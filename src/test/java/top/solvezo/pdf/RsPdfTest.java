/*
 * Exercises RsPdf's entry points, covering an HTML string, an HTML file given by path or File, and
 * an input stream. The output goes to a path, a File or an OutputStream. Page size, font
 * selection, merging and PdfConvertException message formatting are also covered. Each result is
 * read back with PDFBox: text gives the whole document's text, and fonts gives the font names used
 * on the first page. The font tests load the absolute system font files in SONG and DEJAVU, so
 * they need those files to be present.
 */
package top.solvezo.pdf;

import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.kernel.geom.PageSize;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RsPdfTest {

    static final String SONG = "/usr/share/fonts/truetype/arphic-gbsn00lp/gbsn00lp.ttf";
    static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    @TempDir
    Path dir;

    /**
     * 多页 HTML：每段一行 "第 i 段 line i"
     */
    static String html(final int lines) {
        // Paragraph i reads 第i段 line i, so the first and last paragraphs can be looked up in the
        // extracted text; 80 of them fill more than one A4 page.
        StringBuilder sb = new StringBuilder("<html><body>");
        for (int i = 1; i <= lines; i++) {
            sb.append("<p>第").append(i).append("段 line ").append(i).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    static String text(final File pdf) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    static Set<String> fonts(final File pdf) throws IOException {
        Set<String> names = new HashSet<>();
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // Only the first page's font resources are inspected.
            for (COSName name : doc.getPage(0).getResources().getFontNames()) {
                String base = doc.getPage(0).getResources().getFont(name).getName();
                // Embedded subsets are named like ABCDEF+Name, and only the text after '+' is
                // kept. A name without '+' is kept whole, because indexOf gives -1 and the
                // substring then starts at 0.
                names.add(base.substring(base.indexOf('+') + 1));
            }
        }
        return names;
    }

    @Test
    void htmlStringToPathFileAndStream() throws IOException {
        // The a/b folders do not exist in the fresh temporary directory, so this call only
        // succeeds if parent directories get created.
        File byPath = dir.resolve("a/b/path.pdf").toFile();
        RsPdf.to(html(80), byPath.getPath());
        String text = text(byPath);
        assertTrue(text.contains("第1段 line 1") && text.contains("第80段 line 80"), text);
        try (PDDocument doc = Loader.loadPDF(byPath)) {
            assertTrue(doc.getNumberOfPages() > 1);
        }

        File byFile = dir.resolve("c/file.pdf").toFile();
        RsPdf.to(html(3), byFile);
        assertTrue(text(byFile).contains("第3段 line 3"));

        // The stream target is read back from memory, with no file involved.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        RsPdf.to(html(3), os);
        try (PDDocument doc = Loader.loadPDF(os.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(doc).contains("第2段 line 2"));
        }
    }

    @Test
    void htmlFileToPdfAndMissingFile() throws IOException {
        File html = dir.resolve("in.html").toFile();
        // Puts a line break inside a p and inside a pre; below, the p must collapse it to a space
        // while the pre keeps it.
        Files.writeString(html.toPath(), html(5).replace("<body>", "<body><p>hello\nworld</p><pre>one\ntwo</pre>"));
        File byPath = dir.resolve("out/path.pdf").toFile();
        RsPdf.filePathTo(html.getPath(), byPath);
        assertTrue(text(byPath).contains("第5段 line 5"));
        File byFile = dir.resolve("out/file.pdf").toFile();
        RsPdf.fileTo(html, byFile.getPath());
        String text = text(byFile);
        assertTrue(text.contains("第4段 line 4") && text.contains("hello world") && text.contains("one\ntwo"), text);

        // A missing source file surfaces as PdfConvertException with the prefix checked below, not
        // as an IOException.
        PdfConvertException e = assertThrows(PdfConvertException.class,
                () -> RsPdf.filePathTo(dir.resolve("none.html").toString(), dir.resolve("x.pdf").toString()));
        assertTrue(e.getMessage().startsWith("[RS-PDF]Source file reading HTML file content:"), e.getMessage());
    }

    @Test
    void htmlStreamDropsNamedEntities() throws IOException {
        File out = dir.resolve("s/stream.pdf").toFile();
        byte[] html = "<p>前&nbsp;后 a&amp;b</p>".getBytes(StandardCharsets.UTF_8);
        RsPdf.streamTo(new ByteArrayInputStream(html), out);
        // &nbsp; and &amp; disappear entirely instead of becoming a space and '&', so '前&nbsp;后
        // a&amp;b' extracts as '前后 ab'.
        assertEquals("前后 ab", text(out).trim());
    }

    @Test
    void pageSizeOfEveryPage() throws IOException {
        File a4 = dir.resolve("a4.pdf").toFile();
        RsPdf.to(html(3), a4);
        File small = dir.resolve("small.pdf").toFile();
        // 40 paragraphs on a 300 by 400 point page force several pages, and every one of them must
        // keep that size.
        RsPdf.to(html(40), small, new PdfSetting().setPageSize(new PageSize(300, 400)));
        try (PDDocument doc = Loader.loadPDF(a4)) {
            // Without a page size the default is A4, 595 by 842 points, within a tolerance of 1.
            assertEquals(595, doc.getPage(0).getMediaBox().getWidth(), 1);
            assertEquals(842, doc.getPage(0).getMediaBox().getHeight(), 1);
        }
        try (PDDocument doc = Loader.loadPDF(small)) {
            assertTrue(doc.getNumberOfPages() > 1);
            for (PDPage page : doc.getPages()) {
                assertEquals(300, page.getMediaBox().getWidth(), 1);
                assertEquals(400, page.getMediaBox().getHeight(), 1);
            }
        }
    }

    @Test
    void fontsDefaultPathListAndMissing() throws IOException {
        File byDefault = dir.resolve("default.pdf").toFile();
        RsPdf.to("<p>中文 Latin</p>", byDefault);
        assertEquals("中文 Latin", text(byDefault).trim());
        // With no font settings, the page uses only the font name that is also expected from SONG
        // in the list case below.
        assertEquals(Set.of("BousungEG-Light-GB"), fonts(byDefault));

        File byPath = dir.resolve("path.pdf").toFile();
        RsPdf.to("<p>Latin</p>", byPath, new PdfSetting().setFontPath(DEJAVU));
        assertEquals(Set.of("DejaVuSans"), fonts(byPath));

        File byList = dir.resolve("list.pdf").toFile();
        // DejaVu gets an explicit Identity-H encoding and SONG the default; with both listed, the
        // mixed Chinese and Latin text must use both fonts on the page.
        List<FontSetting> fonts = Arrays.asList(FontSetting.of(DEJAVU, PdfEncodings.IDENTITY_H), FontSetting.of(SONG));
        RsPdf.to("<p>中文 Latin</p>", byList, new PdfSetting().setFonts(fonts));
        assertEquals("中文 Latin", text(byList).trim());
        assertEquals(Set.of("DejaVuSans", "BousungEG-Light-GB"), fonts(byList));

        PdfConvertException e = assertThrows(PdfConvertException.class,
                () -> RsPdf.to("<p>x</p>", dir.resolve("x.pdf").toString(), new PdfSetting().setFontPath("/no/such.ttf")));
        assertTrue(e.getMessage().startsWith("[RS-PDF]SetConverterProperties failed:"), e.getMessage());
    }

    @Test
    void mergeInOrderSkippingMissingAndFailingOnNonPdf() throws IOException {
        File first = dir.resolve("first.pdf").toFile();
        RsPdf.to(html(80), first);
        File second = dir.resolve("second.pdf").toFile();
        RsPdf.to("<p>second</p>", second);
        int firstPages;
        try (PDDocument doc = Loader.loadPDF(first)) {
            firstPages = doc.getNumberOfPages();
        }

        File merged = dir.resolve("m/merged.pdf").toFile();
        // The missing middle file is skipped and merge still returns true; pages follow list
        // order, so the second document's only page is page firstPages + 1.
        assertTrue(RsPdf.merge(Arrays.asList(first.getPath(), dir.resolve("none.pdf").toString(), second.getPath()), merged.getPath()));
        try (PDDocument doc = Loader.loadPDF(merged)) {
            assertEquals(firstPages + 1, doc.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(1);
            stripper.setEndPage(1);
            assertTrue(stripper.getText(doc).contains("第1段 line 1"));
            stripper.setStartPage(firstPages + 1);
            stripper.setEndPage(firstPages + 1);
            assertEquals("second", stripper.getText(doc).trim());
        }

        File notPdf = dir.resolve("not.pdf").toFile();
        Files.writeString(notPdf.toPath(), "not a pdf");
        // A file named .pdf whose content is not a PDF makes merge return false instead of
        // throwing.
        assertFalse(RsPdf.merge(Arrays.asList(first.getPath(), notPdf.getPath()), dir.resolve("m2.pdf").toString(), false));
    }

    @Test
    void exceptionTemplateFillsPlaceholdersInOrder() {
        // Placeholders are filled left to right; with only two arguments, the third {} stays as
        // literal text.
        assertEquals("a 1 b 2 c {}", new PdfConvertException("a {} b {} c {}", 1, 2).getMessage());
        // The overload that takes a cause formats the message the same way.
        assertEquals("x", new PdfConvertException(new IOException("io"), "{}", "x").getMessage());
    }
}
