package com.tencent.news.autoreport.api;

/**
 * Host passed to AutoReportApi2.applyPageStyle along with the translucence flag.
 */
public interface BarModeHost {
    /**
     * 自动上报机制提供的上报pageinfo 方法
     */
    void setPageInfo();

    /***
     * Translucent status bar(半透明状态栏)
     */
    void setStatusBarLightMode(boolean dark);


    /**
     * Translucent navigation bar(半透navigation bar)
     */
    void setNavigationBarDarkMode(boolean dark);
}
