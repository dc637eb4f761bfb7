/*
 * Stand-in for pdfium-android's com.shockwave.pdfium.util.Size (a native PDF renderer built for
 * Android devices only); only the members the pdf-viewer fork calls. A whole-number width and height.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
