package com.tencent.news.qnchannel.api;

/**
 * Gives the tab set (the channel group) that a bottom tab belongs to, as the reports' tab_setid.
 */
public interface TabSetService {
    String getTabSetId(String tabId);
}
