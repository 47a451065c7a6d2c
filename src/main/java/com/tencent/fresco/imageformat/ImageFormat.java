package com.tencent.fresco.imageformat;

/**
 * Formats the image library tells apart by their first bytes.
 */
public enum ImageFormat {
    JPEG, PNG, GIF, BMP, WEBP, HEIF, SHARPP, SHARPP_ANIMATE, UNKNOWN
}
