/*
 * Holds resource ids for the web cell and ad cell layouts.
 */
package com.tencent.news.video.api;

public final class VideoLayoutResIds {
    public static final int webCellLayoutId = 2130904302;
    public static final int adCellLayoutId = 2130903481;
}
