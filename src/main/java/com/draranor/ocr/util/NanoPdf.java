package com.draranor.ocr.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes plain text into a small PDF 1.4 file with selectable text, set in the standard Helvetica
 * font (WinAnsi encoding, so no font is embedded). Each piece passed to generate starts on a new
 * page; lines are wrapped at word boundaries to the page width and run onto further pages when a
 * page is full. Characters Helvetica's WinAnsi encoding can't show are written as '?'.
 * Page size and text size are in PDF points; the callers pass screen pixels, one point each.
 */
public class NanoPdf {

    // Helvetica advance widths (1/1000 em) for the characters 32..126.
    private static final int[] HELVETICA_WIDTHS = {
            278, 278, 355, 556, 556, 889, 667, 191, 333, 333, 389, 584, 278, 333, 278, 278,
            556, 556, 556, 556, 556, 556, 556, 556, 556, 556, 278, 278, 584, 584, 584, 556,
            1015, 667, 667, 722, 722, 667, 611, 778, 722, 278, 500, 667, 556, 833, 722, 778,
            667, 778, 722, 667, 611, 722, 667, 944, 667, 667, 611, 278, 278, 278, 469, 556,
            333, 556, 556, 500, 556, 556, 278, 556, 556, 222, 222, 500, 222, 833, 556, 556,
            556, 556, 333, 500, 278, 556, 500, 722, 500, 500, 500, 334, 260, 334, 584
    };

    // Unicode punctuation that WinAnsi keeps in 0x80..0x9F, with its Helvetica width.
    private static final char[] WIN_ANSI_EXTRA_CHARS = {
            '\u20AC', '\u201A', '\u201E', '\u2026', '\u2022', '\u2013', '\u2014',
            '\u2018', '\u2019', '\u201C', '\u201D', '\u2122'
    };
    private static final int[] WIN_ANSI_EXTRA_CODES = {
            0x80, 0x82, 0x84, 0x85, 0x95, 0x96, 0x97, 0x91, 0x92, 0x93, 0x94, 0x99
    };
    private static final int[] WIN_ANSI_EXTRA_WIDTHS = {
            556, 222, 333, 1000, 350, 556, 1000, 222, 222, 333, 333, 1000
    };

    private final int pageWidth;
    private final int pageHeight;
    private final float textSize;
    private final String outputFolder;
    private final String outputFileName;

    private NanoPdf(Builder builder) {
        this.pageWidth = builder.pageWidth;
        this.pageHeight = builder.pageHeight;
        this.textSize = builder.textSize;
        this.outputFolder = builder.outputFolder;
        this.outputFileName = builder.outputFileName;
    }

    /**
     * Writes the pieces to outputFolder + outputFileName, replacing any file there.
     */
    public void generate(List<String> pieces) throws IOException {
        float margin = Math.min(textSize * 2, Math.min(pageWidth, pageHeight) / 10f);
        float leading = textSize * 1.4f;
        float usableWidth = pageWidth - 2 * margin;
        int linesPerPage = Math.max(1, (int) ((pageHeight - 2 * margin) / leading));

        List<List<byte[]>> pages = new ArrayList<>();
        if (pieces != null) {
            for (String piece : pieces) {
                List<byte[]> lines = wrap(piece == null ? "" : piece, usableWidth);
                if (lines.isEmpty()) {
                    pages.add(new ArrayList<>());
                }
                for (int start = 0; start < lines.size(); start += linesPerPage) {
                    pages.add(new ArrayList<>(lines.subList(start, Math.min(lines.size(), start + linesPerPage))));
                }
            }
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<>());
        }

        File outputFile = new File(outputFolder, outputFileName);
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            outputStream.write(buildDocument(pages, margin, leading));
        }
    }

    private byte[] buildDocument(List<List<byte[]>> pages, float margin, float leading) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Objects: 1 catalog, 2 page tree, 3 font, then a page and its content stream per page.
        int objectCount = 3 + 2 * pages.size();
        long[] offsets = new long[objectCount + 1];

        write(pdf, "%PDF-1.4\n");
        pdf.write(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});

        offsets[1] = pdf.size();
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");

        offsets[2] = pdf.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size()
                + " /MediaBox [0 0 " + pageWidth + " " + pageHeight + "] >>\nendobj\n");

        offsets[3] = pdf.size();
        write(pdf, "3 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica"
                + " /Encoding /WinAnsiEncoding >>\nendobj\n");

        for (int i = 0; i < pages.size(); i++) {
            int pageObject = 4 + 2 * i;
            int contentObject = pageObject + 1;

            offsets[pageObject] = pdf.size();
            write(pdf, pageObject + " 0 obj\n<< /Type /Page /Parent 2 0 R"
                    + " /Resources << /Font << /F1 3 0 R >> >> /Contents " + contentObject
                    + " 0 R >>\nendobj\n");

            byte[] content = buildPageContent(pages.get(i), margin, leading);
            offsets[contentObject] = pdf.size();
            write(pdf, contentObject + " 0 obj\n<< /Length " + content.length + " >>\nstream\n");
            pdf.write(content);
            write(pdf, "\nendstream\nendobj\n");
        }

        long xrefOffset = pdf.size();
        StringBuilder xref = new StringBuilder();
        xref.append("xref\n0 ").append(objectCount + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objectCount; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", offsets[i]));
        }
        xref.append("trailer\n<< /Size ").append(objectCount + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xrefOffset).append("\n%%EOF\n");
        write(pdf, xref.toString());
        return pdf.toByteArray();
    }

    private byte[] buildPageContent(List<byte[]> lines, float margin, float leading) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        write(content, "BT\n/F1 " + number(textSize) + " Tf\n" + number(leading) + " TL\n"
                + number(margin) + " " + number(pageHeight - margin - textSize) + " Td\n");
        for (byte[] line : lines) {
            content.write('(');
            for (byte b : line) {
                int code = b & 0xFF;
                if (code == '(' || code == ')' || code == '\\') {
                    content.write('\\');
                    content.write(code);
                } else if (code < 32 || code > 126) {
                    write(content, String.format(Locale.US, "\\%03o", code));
                } else {
                    content.write(code);
                }
            }
            write(content, ") Tj T*\n");
        }
        write(content, "ET");
        return content.toByteArray();
    }

    /**
     * Splits the text into encoded lines no wider than maxWidth points: at line breaks, then
     * between words, and inside a word only when the word alone is too wide.
     */
    private List<byte[]> wrap(String text, float maxWidth) {
        List<byte[]> lines = new ArrayList<>();
        String[] paragraphs = text.replace("\r\n", "\n").replace('\r', '\n')
                .replace("\t", "    ").split("\n", -1);
        for (String paragraph : paragraphs) {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            float lineWidth = 0;
            String[] words = paragraph.split(" ", -1);
            for (int w = 0; w < words.length; w++) {
                byte[] word = encode(words[w]);
                float wordWidth = width(word);
                float spaceWidth = w == 0 ? 0 : charWidth(' ');
                if (w > 0 && lineWidth + spaceWidth + wordWidth <= maxWidth) {
                    line.write(' ');
                    lineWidth += spaceWidth;
                } else if (w > 0) {
                    lines.add(line.toByteArray());
                    line.reset();
                    lineWidth = 0;
                }
                for (byte b : word) {
                    float bWidth = charWidth(b & 0xFF);
                    if (lineWidth + bWidth > maxWidth && line.size() > 0) {
                        lines.add(line.toByteArray());
                        line.reset();
                        lineWidth = 0;
                    }
                    line.write(b);
                    lineWidth += bWidth;
                }
            }
            lines.add(line.toByteArray());
        }
        // A piece ending in a line break doesn't leave a trailing empty line behind.
        if (lines.size() > 1 && lines.get(lines.size() - 1).length == 0) {
            lines.remove(lines.size() - 1);
        }
        return lines;
    }

    private static byte[] encode(String text) {
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            encoded.write(toWinAnsi(text.charAt(i)));
        }
        return encoded.toByteArray();
    }

    private static int toWinAnsi(char c) {
        if ((c >= 32 && c <= 126) || (c >= 0xA0 && c <= 0xFF)) {
            return c;
        }
        for (int i = 0; i < WIN_ANSI_EXTRA_CHARS.length; i++) {
            if (WIN_ANSI_EXTRA_CHARS[i] == c) {
                return WIN_ANSI_EXTRA_CODES[i];
            }
        }
        return '?';
    }

    private float width(byte[] text) {
        float total = 0;
        for (byte b : text) {
            total += charWidth(b & 0xFF);
        }
        return total;
    }

    private float charWidth(int code) {
        int units = 556;
        if (code >= 32 && code <= 126) {
            units = HELVETICA_WIDTHS[code - 32];
        } else {
            for (int i = 0; i < WIN_ANSI_EXTRA_CODES.length; i++) {
                if (WIN_ANSI_EXTRA_CODES[i] == code) {
                    units = WIN_ANSI_EXTRA_WIDTHS[i];
                }
            }
        }
        return units * textSize / 1000f;
    }

    private static String number(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static void write(ByteArrayOutputStream outputStream, String text) throws IOException {
        outputStream.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public static class Builder {
        private int pageWidth = 595;
        private int pageHeight = 842;
        private float textSize = 12;
        private String outputFolder = "";
        private String outputFileName = "output.pdf";

        public Builder setPageWidth(int pageWidth) {
            this.pageWidth = pageWidth;
            return this;
        }

        public Builder setPageHeight(int pageHeight) {
            this.pageHeight = pageHeight;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setOutputFolder(String outputFolder) {
            this.outputFolder = outputFolder;
            return this;
        }

        public Builder setOutputFileName(String outputFileName) {
            this.outputFileName = outputFileName;
            return this;
        }

        public NanoPdf build() {
            return new NanoPdf(this);
        }
    }
}
