/*
 * Republishes four R.id values as constants so that ad code can look up those views.
 */
package com.tencent.news.ads;

/**
 * 广告控件 ID
 */
public final class AdViewIds {

    public static final int firstViewId = R.id.ams_dark_title;

    public static final int secondViewId = R.id.ams_dark_text_desc;

    public static final int thirdViewId = R.id.ams_title;

    public static final int fourthViewId = R.id.ams_text_desc;
}
