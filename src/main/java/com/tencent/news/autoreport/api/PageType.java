package com.tencent.news.autoreport.api;

/**
 * Where a page sits in the app's navigation, as a {@link ReportPageHost} declares it for reporting:
 * a bottom navigation tab, a channel of the channel bar, a normal channel page or a sub tab.
 */
public enum PageType {
    NONE,
    NAV_TAB,
    NAV_CHANNEL,
    NORMAL_CHANNEL,
    SUB_TAB,
}
