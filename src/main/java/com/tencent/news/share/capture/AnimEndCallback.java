package com.tencent.news.share.capture;

import com.tencent.news.model.pojo.Item;

/**
 * A page that tells the screenshot share which article and channel the screenshot shows
 * (ScreenCaptureHelper2 asks the capture host, or the real activity behind it).
 */
public interface AnimEndCallback {

    /** The channel of the article on screen; null when the page shows none. */
    String getScreenshotChannel();

    /** The article on screen; null when the page shows none. */
    Item getScreenshotItem();
}
