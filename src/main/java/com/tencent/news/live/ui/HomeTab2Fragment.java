/*
 * A home-page tab fragment that reports itself with fixed tab ids and no channel config. It hands
 * page-exposure reporting to a Tab2ReportProvider, which it creates at construction and refreshes
 * whenever the tab is shown or started.
 */
package com.tencent.news.live.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.startup.Tab2ReportProvider;
import com.tencent.news.submenu.HomeTabFragment;
import com.tencent.news.submenu.ChannelPageItem;

public class HomeTab2Fragment extends HomeTabFragment implements LiveTabMarker {

    public Tab2ReportProvider exposureHelper;

    public HomeTab2Fragment() {
        // The helper is built in the constructor, so it already exists when the first lifecycle
        // callback runs.
        exposureHelper = new Tab2ReportProvider(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        // initFromBundle runs from both onShow and onStart, so it can run more than once for one
        // appearance.
        exposureHelper.initFromBundle();
    }

    @Override
    public void onStart() {
        super.onStart();
        exposureHelper.initFromBundle();
    }

    @Nullable
    @Override
    public WeakHolder<Fragment> getReportPageInfo() {
        // The same helper object serves as the weak page holder for automatic reporting.
        return exposureHelper;
    }

    @Override
    public String getOperationTabId() {
        return "news_live";
    }

    @Override
    public String getTabId() {
        return "news_live";
    }

    @Override
    public String getTabId2() {
        return "tab2";
    }

    @Nullable
    @Override
    public ChannelPageItem getTabConfig() {
        // A null config means the tab has no ChannelPageItem of its own.
        return null;
    }
}
