/*
 * Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (a native PDF renderer built for
 * Android devices only); only the members the pdf-viewer fork calls. An opened document: the size
 * of each page in points, taken from the file by PdfiumCore.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.util.List;

public class PdfDocument {
    /** Width and height in points of each page, in the file's order; null once closed. */
    List<float[]> pageSizes;

    PdfDocument(List<float[]> pageSizes) {
        this.pageSizes = pageSizes;
    }

    /** The document's information entries; the stand-in reads none. */
    public static class Meta {
    }

    /** An entry of the table of contents; the stand-in finds none. */
    public static class Bookmark {
    }

    /** A link on a page; the stand-in finds none. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
