package com.tencent.news.gallery.tool.enums;

/**
 * The picture formats the gallery tells apart (by the file's header or its suffix).
 */
public enum FileType {
    JPEG("jpg"),
    PNG("png"),
    GIF("gif"),
    WEBP("webp"),
    BMP("bmp");

    public final String suffix;

    FileType(String suffix) {
        this.suffix = suffix;
    }
}
