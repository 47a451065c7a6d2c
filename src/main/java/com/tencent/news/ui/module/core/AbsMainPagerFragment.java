/*
 * Base for a main tab page whose content is a ViewPager of list pages. It forwards show, hide,
 * selection, key and click events from the tab down to the list page that is current in the pager
 * adapter. Subclasses supply the adapter and the pager through getPagerAdapter and getViewPager.
 * onPageCreateView attaches pageChangeListener to the pager and onPageDestroyView detaches it, so
 * selection changes reach the pages only between those two calls. Showing the tab also notifies
 * UserGrowthService and may open the privacy dialog, hiding it resets the privacy agreement, and
 * setPageInfo reports the tab with its mapped tab id and tab set id. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.ui.module.core;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.autoreport.api.PageType;
import com.tencent.news.base.ActivityEventListener;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListDataSource;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.qnchannel.api.TabSetService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.usergrowth.api.interfaces.UserGrowthService;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 此版本包含了ViewPager 的配置信息
 */
public abstract class AbsMainPagerFragment extends AbsMainFragment implements ChannelPageCallbacks {

    /**
     * Keeps exactly one pager page marked as selected whenever the selection changes; it is added
     * to and removed from the pager by onPageCreateView and onPageDestroyView.
     */
    public ViewPager.SimpleOnPageChangeListener pageChangeListener;

    public AbsMainPagerFragment() {
        // When a redirector is returned the constructor stops here, so pageChangeListener is left
        // null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            {
                // The initializer only offers the listener's construction to the redirector; the
                // listener is built either way.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24567, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AbsMainPagerFragment.this);
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24567, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, position);
                    return;
                }
                ListDataSource<?, ListPageHost> adapter = getPagerAdapter();
                // Without an adapter there are no pages to mark, so the selection is ignored.
                if (null == adapter) {
                    return;
                }

                int size = adapter.getCount();
                // Every index is visited so that the previously selected page is cleared too; with
                // 3 pages and position 1, pages 0 and 2 get false and page 1 gets true.
                for (int i = 0; i < size; ++i) {
                    // Non-null adapter items must be BaseListFragment, otherwise this cast throws.
                    BaseListFragment tmp = (BaseListFragment) adapter.getItem(i);
                    if (tmp != null) {
                        tmp.updateSelectState(position == i);
                    }

                }
            }
        };
    }

    /**
     * Runs the base hide handling first, then resets the privacy agreement through checkPrivacy.
     */
    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onHide();
        checkPrivacy();
    }

    /**
     * Passes the PrivacyService looked up through Services.getMayNull to acceptPrivacy, which
     * resets the agreement.
     */
    public void checkPrivacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        Services.getMayNull(PrivacyService.class, service -> acceptPrivacy(service));
    }

    /**
     * Static callback for checkPrivacy; the work is the resetAgreement call, and null is returned
     * only to give getMayNull a value.
     */
    public static Object acceptPrivacy(PrivacyService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 19);
        if (redirector != null) {
            return redirector.redirect((short) 19, service);
        }
        service.resetAgreement();
        return null;
    }

    /**
     * Asks for the privacy dialog only when the personalized switch is off and mContext is an
     * Activity; showPrivacy then casts it to FragmentActivity, so that Activity must be one.
     */
    public void checkPrivacyOnShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (!com.tencent.news.oauth.PersonalizedSwitchManager.isPersonalizedSwitchOpen() && mContext instanceof Activity) {
            AbsMainPagerFragment fragment = this;
            Services.getMayNull(PrivacyService.class, service -> fragment.showPrivacy(service));
        }
    }

    private Object showPrivacy(PrivacyService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 20);
        if (redirector != null) {
            return redirector.redirect((short) 20, this, service);
        }
        service.showPrivacyDialog((FragmentActivity) mContext);
        return null;
    }

    /**
     * Order: base show handling, then the user growth notification with this tab's id, then the
     * privacy check.
     */
    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onShow();
        AbsMainPagerFragment fragment = this;
        Services.callMayNull(UserGrowthService.class, launcher -> fragment.notifyUserGrowth(launcher));

        checkPrivacyOnShow();
    }

    /**
     * Passes mContext and getTabId() to UserGrowthService.onTabShow.
     */
    private void notifyUserGrowth(UserGrowthService launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, launcher);
            return;
        }
        launcher.onTabShow(mContext, getTabId());
    }

    /**
     * Makes the pager's current list page visible: user visible hint and menu visibility on, then
     * its onShow, then its selected state. Nothing happens without an adapter or a current item.
     */
    @Override
    public void onSubPageShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onSubPageShow();
        if (null == getPagerAdapter()) {
            return;
        }

        BaseListFragment listPage = (BaseListFragment) getPagerAdapter().getCurrentItem();
        if (null == listPage) {
            return;
        }

        listPage.setUserVisibleHint(true);
        listPage.setMenuVisibility(true);
        listPage.onShow();
        listPage.updateSelectState(true);
    }

    /**
     * Mirror of onSubPageShow for the current page, which also receives onHideByTabChange after
     * onHide and before being marked unselected.
     */
    @Override
    public void onSubPageHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onSubPageHide();
        if (null == getPagerAdapter()) {
            return;
        }

        BaseListFragment listPage = (BaseListFragment) getPagerAdapter().getCurrentItem();
        if (null == listPage) {
            return;
        }
        listPage.setUserVisibleHint(false);
        listPage.setMenuVisibility(false);
        listPage.onHide();
        listPage.onHideByTabChange();
        listPage.updateSelectState(false);
    }

    /**
     * Static bridge used by setPageInfo to ask TabSetService for the tab set id of an already
     * mapped tab id.
     */
    public static String getTabSetId(String tabId, TabSetService callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, tabId, callback);
        }
        return callback.getTabSetId(tabId);
    }

    /**
     * Reports this tab at once as page "pg_tab" on mRoot, with tab_id and tab_setid merged in and
     * the dynamic parameters from getReportPageInfo.
     */
    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The raw tab id is mapped through ChannelTabMapper before reporting, so tab_id may
        // differ from getTabId().
        String tabId = ChannelTabMapper.toTabId(getTabId());
        // The tab set lookup uses the mapped tabId, not the raw getTabId().
        String tabSetId = Services.getMayNull(TabSetService.class, (callback -> getTabSetId(tabId, callback)));
        new PageReport.PageReportBuilder()
                .setPage(mRoot, "pg_tab")
                .mergeParams(new MapBuilder()
                        .put("tab_id", tabId)
                        .put("tab_setid", tabSetId))
                .dynamicParams(getReportPageInfo())
                .reportNow();
    }

    /**
     * Hook for the dynamicParams of setPageInfo; this base version supplies none and returns null.
     */
    @Nullable
    public WeakHolder<Fragment> getReportPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 4);
        if (redirector != null) {
            return (WeakHolder) redirector.redirect((short) 4, this);
        }
        return null;
    }

    /**
     * May be null; show, hide, selection and key handling then skip the pages, while the two click
     * handlers pass it on unchecked.
     */
    @Nullable
    public abstract ListDataSource<?, ListPageHost> getPagerAdapter();

    /**
     * Pager whose page changes drive pageChangeListener; when it is null no listener is attached
     * and getCurrentItem returns 0.
     */
    @Nullable
    public abstract ViewPager getViewPager();

    /**
     * Offers the key event to the current page first as AbsBaseFragment and then as
     * ActivityEventListener, and falls back to the base handling only if neither consumes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, event);
        }
        if (getPagerAdapter() != null) {
            ListPageHost listPage = getPagerAdapter().getCurrentItem();
            if (listPage instanceof AbsBaseFragment && ((AbsBaseFragment) listPage).dispatchKeyEvent(event)) {
                return true;
            }
            if (listPage instanceof ActivityEventListener && ((ActivityEventListener) listPage).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Index of the pager's current page, or 0 when there is no pager.
     */
    @Override
    public int getCurrentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        final ViewPager pager = getViewPager();
        return pager == null ? 0 : pager.getCurrentItem();
    }

    /**
     * Attaches the listener after the base view setup; onPageDestroyView removes the same
     * instance, so the two must stay paired.
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onPageCreateView();
        final ViewPager pager = getViewPager();
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onPageDestroyView();
        final ViewPager pager = getViewPager();
        if (pager != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Has no body of its own and only reaches a redirector; bindGlobalVideoPlayer below is the
     * same.
     */
    @Override
    public void onPageSelected(Object page, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, page, position);
        }
    }

    @Override
    public void bindGlobalVideoPlayer(Object player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, player);
        }
    }

    /**
     * This base tab reports PageType.NONE for navigation.
     */
    @NonNull
    @Override
    public PageType getNavPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 5);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 5, this);
        }
        return PageType.NONE;
    }

    /**
     * Without a network connection a no-network toast is shown, yet the click is still dispatched
     * to the adapter's pages.
     */
    @Override
    public void onClickBottomTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // 点击底部 tab 时的处理
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(R.string.string_http_data_nonet));
        }
        PageLifecycleListener.TabEventDispatch.notifyBottomTabClickedFromHolder(getPagerAdapter());
    }

    /**
     * Same steps as onClickBottomTab, but the adapter's pages are notified of a channel bar click.
     */
    @Override
    public void onClickChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24568, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // 点击频道按钮时的处理
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(R.string.string_http_data_nonet));
        }
        PageLifecycleListener.TabEventDispatch.notifyChannelBarClickedFromHolder(getPagerAdapter());
    }
}
