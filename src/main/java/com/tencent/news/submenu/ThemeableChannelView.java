/*
 * Channel list page view over `IChannelModel` that can re-apply its theme and reload its data on
 * request.
 */
package com.tencent.news.submenu;

import com.tencent.news.list.framework.PagerListView;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.protocol.IChannelModel;

public interface ThemeableChannelView extends PagerListView<IChannelModel, ListPageHost> {
    void applyTheme();

    void reloadData();
}
