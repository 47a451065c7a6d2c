package com.tencent.news.ui.tab.model;

/**
 * Adds per-tab events, each keyed by tab id, to the selection callbacks: switch, show, click,
 * expose and refresh.
 */
public interface TabActionListener extends TabSelectionListener {
    void onTabSwitch(String tabId);

    void onTabShow(String tabId);

    void onTabClick(String tabId);

    void onTabExpose(String tabId);

    void onTabRefresh(String tabId);
}
