/*
 * View contract for a list of option cells, with its item views plus title, subtitle, expanded and
 * visibility setters.
 */
package com.tencent.news.ui.search.hotlist.contact;

import java.util.List;

public interface ContactListView {
    List<ContactItemView> getItems();

    void setExpanded(boolean z);

    void setSubtitle(String str);

    void setTitle(String str);

    void setVisible(boolean z);
}
