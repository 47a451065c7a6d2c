/*
 * Updates the navigation bar's skin and its two dividers when the selected tab changes.
 * onTabChanged asks ChannelDataHelper.isSpecialShowChannel whether the new tab is special. It then
 * sets the WHITE skin for special tabs and NONE otherwise, and passes the same flag to both
 * divider updaters. Both updaters cast host to View, so the host must be a View. Each method hands
 * control to a registered redirector and skips its own body when one exists.
 */
package com.tencent.news.submenu.navigation.presenter;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.TabEntrySkin;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ViewIds;
import com.tencent.news.submenu.api.SubmenuBarApi;
import com.tencent.news.tab.news.NewsTabProvider;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 管理 Tab Bar 的公共展示逻辑
 */
public class NavBarPresenter {
    /**
     * 宿主
     */
    public SubmenuBarApi host;

    public NavBarPresenter(SubmenuBarApi host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21462, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, host);
            return;
        }

        this.host = host;
    }

    /**
     * 根据 tabId 更新 Tab Bar 的皮肤, 和 Divider 的展示逻辑
     * @param newTabId 新 Tab ID
     */
    public void onTabChanged(String newTabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21462, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, newTabId);
            return;
        }

        // One flag drives the skin and both dividers; the updaters call it a swipe-gesture flag.
        boolean isSpecialChannel = ChannelDataHelper.isSpecialShowChannel(newTabId);
        if (!isSpecialChannel) {
            host.setBarSkin(TabEntrySkin.NONE);
        } else {
            host.setBarSkin(TabEntrySkin.WHITE);
        }

        updateDividerVisibility(isSpecialChannel);
        updateDraggableDivider(isSpecialChannel);
    }

    /**
     * 更新裁剪线的展示, 特殊频道隐藏
     */
    public final void updateDividerVisibility(boolean isSupportSwipeGesture) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21462, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isSupportSwipeGesture);
            return;
        }

        // Only the host's own subtree is searched; if the divider isn't there, the call does
        // nothing.
        View mNavDivider = ((View) host).findViewById(ViewIds.NAV_DIVIDER);
        if (mNavDivider == null) {
            return;
        }

        if (!isSupportSwipeGesture) {
            ViewUtils.setVisibilityValue(mNavDivider, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's layout space while it is hidden.
            ViewUtils.setVisibilityValue(mNavDivider, View.INVISIBLE);
        }
    }

    /**
     * 更新可拖拽的裁剪线的展示逻辑
     */
    public final void updateDraggableDivider(boolean supportSwipeGesture) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21462, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, supportSwipeGesture);
            return;
        }

        // Looked up by tag from the root view, so the line can sit anywhere in the window, not
        // only under the bar.
        View draggableLine = ((View) host).getRootView().findViewWithTag("draggable_nav_bar_top_divider");

        NewsTabProvider newsTabProvider = Services.get(NewsTabProvider.class);
        // A missing NewsTabProvider service counts as search not shown.
        boolean isSearchShown = newsTabProvider != null && newsTabProvider.isSearchShown();

        // GONE when the tab is special or search is shown; visible only when neither holds.
        if (supportSwipeGesture || isSearchShown) {
            ViewUtils.setVisibleOrGone(draggableLine, false);
        } else {
            ViewUtils.setVisibleOrGone(draggableLine, true);
        }
    }
}
