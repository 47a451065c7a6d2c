/*
 * Adds tab-level behaviour to AbsBaseFragment for fragments identified by the tab id from
 * getTabId. A GreyModeBinder obtained at construction is bound to the root view in
 * onPageCreateView and unregistered in onPageDestroyView, so those two calls bracket each view.
 * onShow scrolls the navigation to this tab, and the sub-fragment refresh callbacks pass sub ids
 * on to the TabReporter given to setObserver. Methods defer to a PatchRedirectCenter redirector
 * when one is returned, and the active-page and sub-page methods do nothing otherwise.
 */
package com.tencent.news.ui.module.core;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.tab.model.TabReporter;

/**
 * Implements ModuleFragmentHost by reporting getTabId as the root tab id and exposing the
 * TabReporter set through setObserver.
 */
public abstract class AbsMainFragment extends AbsBaseFragment implements ModuleFragmentHost {
    /**
     * Null when Services.getMayNull yields nothing; both uses below check for null first.
     */
    public GreyModeBinder greyTabManager;
    /**
     * Null until setObserver runs; each sub-fragment callback skips reporting while it is null.
     */
    public TabReporter observer;

    public AbsMainFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            // Looked up once per instance at construction, not per view, so the same binder is
            // bound and unregistered across view recreations.
            this.greyTabManager = Services.getMayNull(ExposureServiceFactory.class, ExposureServiceFactory::create);
        }
    }

    @Override
    public TabReporter getObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 12);
        return redirector != null ? (TabReporter) redirector.redirect((short) 12, this) : this.observer;
    }

    /**
     * Returns getTabId unmapped, unlike the grey key built in onPageCreateView.
     */
    @Override
    public String getRootTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 9);
        return redirector != null ? (String) redirector.redirect((short) 9, this) : getTabId();
    }

    /**
     * The raw tab id: the grey-mode key maps it through ChannelTabMapper, while navigation
     * scrolling and getRootTabId use it as is.
     */
    public abstract String getTabId();

    /**
     * Main fragments skip the channel-model check by default.
     */
    @Override
    public boolean needCheckChannelModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 6);
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, this)).booleanValue() : false;
    }

    /**
     * Recycler view injection is off by default.
     */
    @Override
    public boolean needRecyclerViewInjection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 7);
        return redirector != null ? ((Boolean) redirector.redirect((short) 7, this)).booleanValue() : false;
    }

    @Override
    public void onLowMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onPageCreateView();
        // Example: if ChannelTabMapper maps the tab id to "abc", the binder key is "grey_tab_abc".
        String toTabId = ChannelTabMapper.toTabId(getTabId());
        if (this.greyTabManager != null) {
            // Runs after super.onPageCreateView and binds getRootView to the key only when a
            // binder exists.
            this.greyTabManager.bindKey("grey_tab_" + toTabId, getRootView());
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Unregisters after the superclass teardown, pairing with the bindKey call made in
        // onPageCreateView.
        super.onPageDestroyView();
        if (this.greyTabManager != null) {
            this.greyTabManager.unRegister();
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The navigation is asked to scroll to this tab before super.onShow runs;
        // scrollNavigationToTab is reached only through this call.
        Services.callMayNull(NavigationApi.class, navigationApi -> scrollNavigationToTab(navigationApi));
        super.onShow();
    }

    private void scrollNavigationToTab(NavigationApi navigationApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, navigationApi);
        } else {
            navigationApi.scrollToChannel(getTabId());
        }
    }

    /**
     * A bottom refresh of a sub-fragment is reported through reportTabShow with its sub id.
     */
    public void onSubFragmentBottomRefresh(String subId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, subId);
        } else if (this.observer != null) {
            this.observer.reportTabShow(subId);
        }
    }

    /**
     * A pull refresh is reported through reportTabClick.
     */
    public void onSubFragmentPullRefresh(String subId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, subId);
        } else if (this.observer != null) {
            this.observer.reportTabClick(subId);
        }
    }

    /**
     * Completion is reported through reportTabExpose; the two-argument overload below reports
     * position instead.
     */
    public void onSubFragmentRefreshFinished(String subId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, subId);
        } else if (this.observer != null) {
            this.observer.reportTabExpose(subId);
        }
    }

    public void setObserver(TabReporter observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, observer);
        } else {
            this.observer = observer;
        }
    }

    /**
     * Reports only reportTabPosition and does not call the one-argument version, so a caller
     * wanting both exposure and position must call both.
     */
    public void onSubFragmentRefreshFinished(String subId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, subId, position);
        } else if (this.observer != null) {
            this.observer.reportTabPosition(subId, position);
        }
    }

    /**
     * Without a redirector this is always an empty string, whatever setActivePageId received.
     */
    public String getActivePageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 5);
        return redirector != null ? (String) redirector.redirect((short) 5, this) : "";
    }

    /**
     * Example: after setActivePageIndex(3) with no redirector this still returns 0, since the
     * setter stores nothing.
     */
    public int getActivePageIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, this)).intValue() : 0;
    }

    /**
     * Sub-page hide and show notifications are ignored unless redirected.
     */
    public void onSubPageHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    public void onSubPageShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    /**
     * Stores nothing without a redirector.
     */
    public void setActivePageId(String activePageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, activePageId);
        }
    }

    public void setActivePageIndex(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27679, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, index);
        }
    }
}
