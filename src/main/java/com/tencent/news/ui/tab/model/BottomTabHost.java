/*
 * Builds a tab's view and receives its selection changes: BaseBottomTab calls createTab from
 * createView, and onTabSelected or onTabDeselected before it updates its own flag.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;

import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.TabItemBinder;

public interface BottomTabHost {
    String getTabKey();

    void onTabSelected(boolean dispatchEvent);

    void onTabDeselected(boolean exposureCalc);

    void release();

    TabItemBinder createTab(Context context, BottomTabListConfig config, IPreloadViewFactory preloadViewFactory);

    void applyTheme();
}
