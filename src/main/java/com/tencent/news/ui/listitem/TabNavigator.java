/*
 * Callback interface for switching to a tab given by its name.
 */
package com.tencent.news.ui.listitem;

public interface TabNavigator {
    void jumpToTab(String tabName);
}
