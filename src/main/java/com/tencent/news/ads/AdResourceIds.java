/*
 * Holds two raw resource ids from R as constants for ad code.
 */
package com.tencent.news.ads;

public final class AdResourceIds {

    public static final int firstResId = R.raw.ams_multi_page_ad_close;

    public static final int secondResId = R.raw.ams_rewarded_ad_leave_alert;
}
