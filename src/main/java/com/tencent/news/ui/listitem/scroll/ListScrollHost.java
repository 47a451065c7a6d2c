/*
 * Exposes a list's channel, the list view it is bound to and its top header height.
 */
package com.tencent.news.ui.listitem.scroll;

import android.view.ViewGroup;

public interface ListScrollHost {
    String getChannel();

    ViewGroup getBindListView();

    int getTopHeaderHeight();
}
