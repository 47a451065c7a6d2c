/*
 * Supplies a SearchHotWordExpandView to whoever holds an implementation.
 */
package com.tencent.news.ui.view;

import com.tencent.news.ui.listitem.view.SearchHotWordExpandView;

public interface ExpandViewProvider {

    SearchHotWordExpandView getExpandView();
}
