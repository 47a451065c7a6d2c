/*
 * Read-only accessors for one image entry: width, height, text and four URL variants, all as
 * strings.
 */
package com.tencent.news.ui.imagedetail;

public interface ImageDetailItem {
    String getHeight();

    String getImageCompressUrl();

    String getImageGifUrl();

    String getImageOrigUrl();

    String getImageUrl();

    String getText();

    String getWidth();
}
