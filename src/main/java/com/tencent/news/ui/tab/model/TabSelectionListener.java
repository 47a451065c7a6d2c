/*
 * BaseBottomTab calls it after changing its selected flag; onSelected receives the tab that was
 * just selected.
 */
package com.tencent.news.ui.tab.model;

public interface TabSelectionListener {
    void onDeselected();

    void onSelected(TabItem item);
}
