/*
 * Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore, a native PDF renderer built for
 * Android devices only, whose library does not load on this host; only the members the pdf-viewer
 * fork calls. It reads the file itself: each object of /Type /Page (also inside compressed object
 * streams) is a page, sized by its /MediaBox (else by the first /MediaBox of the file, which the page
 * tree hands down; else US Letter). A file without a page object is refused with an IOException, as
 * a broken file is by the real renderer. Each page is drawn as a plain white sheet; the stand-in
 * finds no table of contents, no links and no document information.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm");
    private static final String NUMBER = "\\s*(-?\\d*\\.?\\d+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUMBER + NUMBER + NUMBER + NUMBER + "\\s*]");

    /** Pages are measured in points (1/72 inch) and shown at the screen's density. */
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    /** The password is not needed: the stand-in reads no encrypted content. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = withObjectStreams(data);
        Matcher firstBox = MEDIA_BOX.matcher(text);
        float[] treeBox = firstBox.find() ? size(firstBox) : new float[]{612, 792};
        List<float[]> pageSizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int start = dictionaryStart(text, page.start());
            Matcher box = MEDIA_BOX.matcher(text).region(start, dictionaryEnd(text, start));
            pageSizes.add(box.find() ? size(box) : treeBox);
        }
        if (pageSizes.isEmpty()) throw new IOException("The file holds no page object");
        return new PdfDocument(pageSizes);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** Checks that the page is there; its index serves as its handle. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return Objects.checkIndex(pageIndex, doc.pageSizes.size());
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int pageIndex) {
        float[] points = doc.pageSizes.get(pageIndex);
        return new Size(Math.round(points[0] * densityDpi / 72f), Math.round(points[1] * densityDpi / 72f));
    }

    /**
     * Draws the page, scaled to drawSizeX by drawSizeY at (startX, startY), as a white sheet with a
     * grey edge, so that the sheet shows on a white screen.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /**
     * Maps a rectangle in page points (y upwards from the bottom) onto the page as drawn at
     * (startX, startY) with sizeX by sizeY pixels (y downwards). The viewer asks for no rotation.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] page = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / page[0];
        float scaleY = sizeY / page[1];
        return new RectF(startX + coords.left * scaleX, startY + (page[1] - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (page[1] - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        doc.pageSizes = null;
    }

    /** Width and height of a /MediaBox [x1 y1 x2 y2]. */
    private static float[] size(Matcher box) {
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) v[i] = Float.parseFloat(box.group(i + 1));
        return new float[]{Math.abs(v[2] - v[0]), Math.abs(v[3] - v[1])};
    }

    /** The file as text, followed by the inflated content of each (Flate) compressed object stream. */
    private static String withObjectStreams(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        StringBuilder all = new StringBuilder(text);
        Matcher objects = OBJECT_STREAM.matcher(text);
        while (objects.find()) {
            int keyword = text.indexOf("stream", objects.end());
            if (keyword < 0) break;
            int start = keyword + "stream".length();
            if (text.startsWith("\r", start)) start++;
            if (text.startsWith("\n", start)) start++;
            Inflater inflater = new Inflater();
            inflater.setInput(data, start, data.length - start);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = inflater.inflate(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (DataFormatException e) {
                // not Flate data: what the stream holds stays unread
            }
            inflater.end();
            all.append('\n').append(out.toString(StandardCharsets.ISO_8859_1));
        }
        return all.toString();
    }

    /** Where the dictionary ("<<") that holds the position at opens. */
    private static int dictionaryStart(String text, int at) {
        int depth = 0;
        for (int i = at - 2; i >= 0; i--) {
            if (text.startsWith(">>", i)) {
                depth++;
                i--;
            } else if (text.startsWith("<<", i)) {
                if (depth-- == 0) return i;
                i--;
            }
        }
        return 0;
    }

    /** Where the dictionary that opens at start ends, just after its ">>". */
    private static int dictionaryEnd(String text, int start) {
        int depth = 0;
        for (int i = start; i < text.length() - 1; i++) {
            if (text.startsWith("<<", i)) {
                depth++;
                i++;
            } else if (text.startsWith(">>", i)) {
                if (--depth == 0) return i + 2;
                i++;
            }
        }
        return text.length();
    }
}
