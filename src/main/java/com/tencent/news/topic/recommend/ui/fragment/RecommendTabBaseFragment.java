/*
 * Shared base for recommend-tab channel fragments. It resolves the channel from the channel model
 * and starts a stay-time span when the page is shown, reading it back when the page is hidden. It
 * passes the stick channel to NavigationApi on both transitions, stamps the time of each refresh,
 * and lazily builds the RecyclerScrollInterceptor handed out as the nested-scroll target. Every
 * method, and the lambda in onShow, first asks PatchRedirectCenter for a redirector keyed by this
 * class's id and a per-method slot. When one is returned, the call is forwarded to it and the
 * local body is skipped, so the bodies below describe only the unredirected behaviour.
 */
package com.tencent.news.topic.recommend.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.kkvideo.playlogic.TopHeaderProvider;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.speciallist.view.topvote.VoteItemViewPool;
import com.tencent.news.ui.view.StateHolder;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.playlogic.VideoPlayLogic;

/**
 * Abstract: the shown subclass supplies getLayoutResID and the page presenter, while this class
 * answers TopHeaderProvider height and NestedScrollTargetProvider target queries on top of
 * AbsChannelBaseFragment.
 */
public abstract class RecommendTabBaseFragment extends AbsChannelBaseFragment implements
        TopHeaderProvider, NestedScrollTargetProvider {
    /**
     * Null until the first getNestedScrollTarget call that finds the list's RecyclerView; that
     * call builds it, and every later call reuses it.
     */
    public RecyclerScrollInterceptor scrollHelper;
    /**
     * Wall-clock milliseconds of the latest local doRefresh, stamped before the base refresh runs;
     * stays 0 if the page has never refreshed.
     */
    public long lastRefreshTime = 0;

    /**
     * The redirector, if present, is told of construction; nothing is skipped because the
     * constructor has no further body.
     */
    public RecommendTabBaseFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Super runs first so the activity is available; nine-grid and vote item views are then
        // created ahead of use into their pools for that activity.
        NineGridItemViewPool.preCreateViewToPool(getActivity());
        VoteItemViewPool.preCreateViewToPool(getActivity());
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onInitView();
    }

    @CallSuper
    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onShow();
        // setSpanTime here and getSpanTime in onHide bracket one visible period for the channel
        // and page index; both are guarded by isStayTimeEnabled, so an override returning false
        // disables the pair together.
        if (isStayTimeEnabled()) {
            getChannelStayTimeBehavior().setSpanTime(getChannel(), getPageIndex());
        }
        // The lambda body runs with the resolved NavigationApi and has its own redirector slot,
        // separate from the one onShow uses.
        Services.callMayNull(NavigationApi.class, navigationApi -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(15232, (short) 21);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 21, this, navigationApi);
                return;
            }
            navigationApi.notifyChannelChanged(getStickChannel());
        });
    }

    @CallSuper
    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onHide();
        if (isStayTimeEnabled()) {
            getChannelStayTimeBehavior().getSpanTime(getChannel(), getPageIndex());
        }
        // On hide the stick channel goes to selectChannel, while onShow passes it to
        // notifyChannelChanged.
        Services.callMayNull(NavigationApi.class, this::dispatchStickChannelHide);
    }

    private void dispatchStickChannelHide(NavigationApi navigationApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, navigationApi);
            return;
        }
        navigationApi.selectChannel(getStickChannel());
    }

    @Override
    public void doRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Stamped before super.doRefresh, so the time is already recorded when the base refresh
        // logic runs.
        lastRefreshTime = System.currentTimeMillis();
        super.doRefresh();
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Never returns null locally: a missing channel model and a null channel id both become
        // "".
        return getChannelInfoModel() != null ? StringUtil.nullToEmpty(getChannelInfoModel().getChannelID()) : "";
    }

    public long getLastRefreshTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 16);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 16, this);
        }
        return lastRefreshTime;
    }

    public ChannelInfo getChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 11);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 11, this);
        }
        // Returns exactly what getChannelInfoModel returns.
        return getChannelInfoModel();
    }

    public ChannelInfo getChannelInfoModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 12);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 12, this);
        }
        // Must go to super.getChannelModel: this class's getChannelModel override delegates back
        // here, so calling the override would recurse without end. The cast assumes the base holds
        // a ChannelInfo.
        return (ChannelInfo) super.getChannelModel();
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, intent);
        }
    }

    /**
     * Returns true here; a subclass can override it to switch off the stay-time span tracking in
     * onShow and onHide.
     */
    public boolean isStayTimeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return true;
    }

    @Override
    public VideoPlayLogic getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 7);
        if (redirector != null) {
            return (VideoPlayLogic) redirector.redirect((short) 7, this);
        }
        return super.getVideoLogic();
    }

    @Override
    public IChannelModel getChannelModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 19);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 19, this);
        }
        // Routes through getChannelInfoModel, which reads the base model via super, so this
        // override and both ChannelInfo getters return the same object.
        return getChannelInfoModel();
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Only pages opened from the news tab report a header height, taken from
        // StateHolder.state; any other page reports 0.
        if (isFromNewsTab()) {
            return StateHolder.state;
        }
        return 0;
    }

    @Override
    public ScrollListener getNestedScrollTarget() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 17);
        if (redirector != null) {
            return (ScrollListener) redirector.redirect((short) 17, this);
        }
        // Returns null when the list view or its RecyclerView is not found, for example before the
        // root view contains listContentView.
        ListPageView listPageView = ((ListPageView) mRoot.findViewById(ResIds.listContentView));
        if (listPageView != null && listPageView.getRecyclerView() != null) {
            // The setup below runs once: later calls return the cached interceptor without
            // touching headers or play logic again.
            if (scrollHelper == null) {
                scrollHelper = new RecyclerScrollInterceptor(listPageView.getRecyclerView());
                // Outside a MainActivityHost the RecyclerView's header support is turned off and
                // any existing header views are removed.
                if (!isInsideHomeActivity()) {
                    listPageView.getRecyclerView().setHasHeader(false);
                    listPageView.getRecyclerView().removeAllHeaderView();
                }
                // Play logic is switched only when the page is showing or the remote int
                // "channel_auto_play_logic_off" equals 1 (0 when unset), and every link from
                // getVideoLogic down to the page logic is non-null.
                if ((isShowing()
                        || RemoteValueConfig.getRemoteInt("channel_auto_play_logic_off", 0) == 1)
                        && getVideoLogic() != null && getVideoLogic().getVideoPlayerViewContainer() != null && getVideoLogic().getVideoPlayerViewContainer().getVideoPageLogic() != null) {
                    VideoPlaySwitcher.switchPlayLogic(getVideoLogic().getVideoPlayerViewContainer().getVideoPageLogic(), getVideoLogic());
                }
            }
            return scrollHelper;
        }
        return null;
    }

    public final boolean isInsideHomeActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15232, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        // A null context, as before the fragment is attached, fails instanceof and yields false.
        Context context = getContext();
        return context instanceof MainActivityHost;
    }
}
