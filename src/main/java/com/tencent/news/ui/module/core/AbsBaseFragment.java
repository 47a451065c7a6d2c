/*
 * Provides the shared base for list fragments that show a channel: it supplies the
 * operation-record and page-report values, forwards status and navigation bar modes to a
 * BarModeHost context, and answers page-type queries from the root fragment's style and the host
 * activity. Each time a view is created, onViewCreated stores the fragment index in the channel
 * model, reports channel exposure for the new view and subscribes to ListRefreshRequest events,
 * which call doTopRefreshByType when the request's channel matches. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body; several methods have no other body.
 */
package com.tencent.news.ui.module.core;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.autoreport.api.PageType;
import com.tencent.news.autoreport.api.ReportPageHost;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.api.ListRefreshRequest;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.SubmenuMarker;
import com.tencent.news.ui.IntentHandler;
import com.tencent.news.ui.page.component.BaseRootComponentFragment;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own ReportPageHost, theme observer and operation-recorder listener, so the
 * getOperation* and bar-mode methods below are what those callers receive.
 */
public abstract class AbsBaseFragment extends BaseListFragment implements ReportPageHost, ThemeSettingsHelper.ThemeObserver, UserOperationRecorder.OperationRecorderListener {
    /**
     * Assigned only through setStartActivityListener; nothing in this class reads it.
     */
    public IntentHandler mActivityListener;
    /**
     * Stays null until getChannelStayTimeBehavior first runs, so read it through that getter.
     */
    private StayTimeBehavior mChannelStayTimeBehavior;
    /**
     * Both margins reach a frame layout only when setEmptyMarginTop copies them, so set them
     * before that call; later changes are not pushed to a layout already set up.
     */
    public int mEmptyMarginTopInPx;
    public int mLoadMarginTopInPx;
    /**
     * Assigned in the constructor only when no redirector takes over construction; otherwise it
     * stays null.
     */
    public ThemeSettingsHelper themeSettingsHelper;

    public AbsBaseFragment() {
        // A non-null redirector receives the call and the rest of the body is skipped; every
        // method below opens with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Binds this instance to the list page delegate's lifecycle as soon as it is constructed,
        // before any view exists.
        ListPageDelegateHolder.getDelegate().bindLifecycle(this);
    }

    /**
     * Returns the detail Item held in the channel model's extras; getPageType treats a null result
     * as a plain timeline page.
     */
    @Nullable
    private Item getPageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 23);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 23, this);
        }
        return ChannelModelExtras.getDetailItem(this.mChannelModel);
    }

    // Listens for refresh requests until the fragment's view is destroyed.
    private void regListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Events are delivered on the main thread, and the subscription ends at DESTROY_VIEW, so
        // each created view holds exactly one subscription.
        RxBus.getDefault().toObservable(ListRefreshRequest.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(request -> onListRefreshRequest(request));
    }

    // Refreshes only when the request targets this fragment's channel.
    private void onListRefreshRequest(ListRefreshRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, request);
        } else if (StringUtil.isEqualNonEmpty(getChannelKey(), request.getChannelId())) {
            doTopRefreshByType(request.getPage());
        }
    }

    /**
     * Creates the StayTimeBehavior on the first call and returns that same instance afterwards,
     * one per fragment.
     */
    public StayTimeBehavior getChannelStayTimeBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 12);
        if (redirector != null) {
            return (StayTimeBehavior) redirector.redirect((short) 12, this);
        }
        if (this.mChannelStayTimeBehavior == null) {
            this.mChannelStayTimeBehavior = new StayTimeBehavior();
        }
        return this.mChannelStayTimeBehavior;
    }

    @Override
    @NonNull
    public PageType getNavPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 5);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 5, this);
        }
        // A root fragment in detail or nav-tab style always reports SUB_TAB. Any other root, or no
        // component root at all, reports NORMAL_CHANNEL only when the host activity is a
        // SubmenuMarker.
        BaseListFragment rootFragment = getRootFragment();
        // Example: a root BaseRootComponentFragment in neither detail nor nav-tab style, hosted by
        // a SubmenuMarker activity, gives NORMAL_CHANNEL; the same root under any other activity
        // gives SUB_TAB.
        return (!(rootFragment instanceof BaseRootComponentFragment) || (!((BaseRootComponentFragment) rootFragment).isDetailPageStyle() && !((BaseRootComponentFragment) rootFragment).isNavTabPageStyle())) ? isChannelGroupPage() ? PageType.NORMAL_CHANNEL : PageType.SUB_TAB : PageType.SUB_TAB;
    }

    /**
     * The fragment's context, for callers that take it under this name.
     */
    public Context getContext_2() {
        return getContext();
    }

    /**
     * Reports ChannelNavigator's top channel, not this fragment's own getChannelKey.
     */
    public String getOperationChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return ChannelNavigator.getTopChannel();
    }

    /**
     * The host activity, which is null while the fragment is not attached.
     */
    public Context getOperationContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 13);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 13, this);
        }
        return getActivity();
    }

    /**
     * Uses the runtime class's simple name, so each subclass reports its own name and an anonymous
     * subclass reports an empty string.
     */
    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return getClass().getSimpleName();
    }

    /**
     * Reports ChannelNavigator's main channel rather than anything held by this fragment.
     */
    public String getOperationTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return ChannelNavigator.getMainChannel();
    }

    public String getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        // Example: a channel model with no detail item yields "timeline"; otherwise the item's
        // context info supplies the type, and getPageItem is evaluated twice on that path.
        return getPageItem() != null ? getPageItem().getContextInfo().getPageType() : "timeline";
    }

    /**
     * Final, so getNavPageType's NORMAL_CHANNEL choice rests on the host activity alone; a
     * detached fragment gives false, since getActivity is then null.
     */
    public final boolean isChannelGroupPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this)).booleanValue();
        }
        return getActivity() instanceof SubmenuMarker;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Page info is set after the super call so that getView returns the newly created view for
        // the exposure report. The listener is registered on every view creation, and each
        // registration lives until DESTROY_VIEW.
        setPageInfo();
        regListener();
    }

    /**
     * Copies both margin fields into the given layout; a null layout is ignored.
     */
    public void setEmptyMarginTop(PullRefreshRecyclerFrameLayout pullRefreshRecyclerFrameLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pullRefreshRecyclerFrameLayout);
        } else if (pullRefreshRecyclerFrameLayout != null) {
            pullRefreshRecyclerFrameLayout.setmEmptyMarginTopInPx(this.mEmptyMarginTopInPx);
            pullRefreshRecyclerFrameLayout.setmLoadingMarginTopInPx(this.mLoadMarginTopInPx);
        }
    }

    /**
     * Forwarded only when the inherited mContext implements BarModeHost; any other context makes
     * this a no-op.
     */
    @Override
    public void setNavigationBarDarkMode(boolean darkmode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, Boolean.valueOf(darkmode));
        } else if (this.mContext instanceof BarModeHost) {
            ((BarModeHost) this.mContext).setNavigationBarDarkMode(darkmode);
        }
    }

    /**
     * Without a channel model nothing is stored and no exposure is reported.
     */
    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        IChannelModel iChannelModel = getChannelModel();
        if (iChannelModel != null) {
            // Store this fragment's index in the channel model before reporting the page.
            iChannelModel.setExtraData(167, Integer.valueOf(this.index));
            ChannelExposureReporter.reportChannelExposure(this, getView(), iChannelModel);
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setStartActivityListener(IntentHandler listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
        } else {
            this.mActivityListener = listener;
        }
    }

    /**
     * The darkmode flag is passed unchanged to the host's setStatusBarLightMode, and only when
     * mContext is a BarModeHost.
     */
    @Override
    public void setStatusBarLightMode(boolean darkmode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, Boolean.valueOf(darkmode));
        } else if (this.mContext instanceof BarModeHost) {
            ((BarModeHost) this.mContext).setStatusBarLightMode(darkmode);
        }
    }

    /**
     * Does nothing unless a redirector handles it.
     */
    public void applyBarSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    /**
     * Theme changes are ignored here unless a redirector handles them.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }

    /**
     * Without a redirector this returns false, leaving the key event unconsumed by this fragment.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 19);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 19, this, event)).booleanValue();
        }
        return false;
    }

    /**
     * No refresh happens here without a redirector.
     */
    public void doRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * Receives the page number from a matching ListRefreshRequest; without a redirector the
     * request ends here with no refresh.
     */
    public void doTopRefreshByType(int page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, page);
        }
    }

    /**
     * Null without a redirector, so this fragment supplies no article for operation records.
     */
    @Override
    public Item getOperationArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 15);
        return redirector != null ? (Item) redirector.redirect((short) 15, this) : null;
    }

    /**
     * An empty string without a redirector.
     */
    public String getOperationExtraId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27678, (short) 18);
        return redirector != null ? (String) redirector.redirect((short) 18, this) : "";
    }
}
