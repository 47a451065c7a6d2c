/*
 * Base class for channel page fragments. It wires a channel into grey mode, video containers,
 * pendants and search guides as the page is created, shown, hidden and destroyed. The constructor
 * obtains an optional grey-mode binder. onPageCreateView binds it to the root view under a key
 * built from the channel, and onPageDestroyView unregisters it. Subclasses must supply getChannel
 * and may supply a VideoPlayLogic. Without one, bindDataProvider only logs an error. The root main
 * fragment is found by walking up root fragments.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.news.basebiz.ChannelReportable;
import com.tencent.news.kkvideo.HasVideoLogic;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.GreyModeListPageHost;
import com.tencent.news.log.LogFacade;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.search.api.SearchGuideController;
import com.tencent.news.topic.api.TopicData;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.usergrowth.api.interfaces.ListPendantController;
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType;
import com.tencent.news.video.api.VideoContainerHost;
import com.tencent.news.video.playlist.PlaylistItemCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public abstract class AbsChannelBaseFragment
        extends AbsBaseFragment
        implements HasVideoLogic, ListScrollListenerHost, GreyModeListPageHost, ChannelReportable {
    private static final String TAG = "AbsChannelbaseFragment";
    /**
     * Null when no ExposureServiceFactory is available, so every use below checks for null.
     */
    private GreyModeBinder mGreyModeRegister;

    public AbsChannelBaseFragment() {
        mGreyModeRegister = Services.getMayNull(ExposureServiceFactory.class, ExposureServiceFactory::create);
    }

    @Nullable
    public AbsMainFragment getRootMainFragment() {
        return recursiveFindRootMainFragment(getRootFragment());
    }

    /**
     * Each step moves to the current fragment's root fragment and stops at null or at the first
     * AbsMainFragment. For example, channel → list fragment → main fragment returns the main
     * fragment.
     */
    private AbsMainFragment recursiveFindRootMainFragment(@Nullable BaseListFragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof AbsMainFragment) {
            return (AbsMainFragment) fragment;
        }
        return recursiveFindRootMainFragment(fragment.getRootFragment());
    }

    @Override
    public VideoPlayLogic getVideoLogic() {
        // Returns null by default. Subclasses that play video override it so that bindDataProvider
        // can work.
        return null;
    }

    /**
     * 将数据提供者绑定到当前的播放逻辑上
     *
     * @param callback 数据提供者
     */
    public void bindDataProvider(PlaylistItemCallback callback) {
        final VideoPlayLogic videoLogic = getVideoLogic();
        // With the default getVideoLogic, this branch is always taken and the callback is dropped.
        if (videoLogic == null) {
            LogFacade.error(TAG, "Bind data provider failed, playlogic is null.");
            return;
        }
        videoLogic.bindDataProvider(callback);
    }

    public BaseListFragment getBaseListFragment() {
        if (getRootFragment() != null) {
            return getRootFragment();
        }
        return null;
    }

    public boolean needCheckChannelModel() {
        return true;
    }

    @Override
    public boolean supportChannelGreyMode() {
        return true;
    }

    public abstract String getChannel();

    /**
     * By default the sticky channel is the same as the channel.
     */
    public String getStickChannel() {
        return getChannel();
    }

    public String getChannelName() {
        return "";
    }

    public void setOnListScrollListener(IListScrollListener l) {
    }

    public void onPageShowOrHideForAd(boolean isShow) {
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        if (mGreyModeRegister != null) {
            // The key is built from the channel; for example, channel "news_recommend" gives
            // "grey_ch_all_news_recommend".
            mGreyModeRegister.bindKey("grey_ch_all_" + getChannel(), getRootView());
        }
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        if (mGreyModeRegister != null) {
            // Undoes the binding made in onPageCreateView when the view is destroyed.
            mGreyModeRegister.unRegister();
        }
    }

    @Override
    public Context getContext_2() {
        return mContext;
    }

    public boolean isSelectedChannel() {
        // True only when a root fragment exists and its current content sub-view is this exact
        // instance.
        return getRootFragment() != null && getRootFragment().getCurrentContentSubView() == this;
    }

    @Override
    public String getOperationTabId() {
        // Only the immediate root fragment is checked here, not the recursive walk used by
        // getRootMainFragment.
        if (getRootFragment() instanceof AbsMainFragment) {
            return ((AbsMainFragment) getRootFragment()).getTabId();
        }
        return super.getOperationTabId();
    }

    public boolean isFromNewsTab() {
        // True when the tab id is "news_news", whether it comes from the main fragment or from the
        // superclass.
        return "news_news".equals(getOperationTabId());
    }

    @Override
    public void onHide() {
        // The pendant controller is told about this list and its channel key before the superclass
        // hides the page.
        Services.call(ListPendantController.class).onListAttached(this);
        Services.call(ListPendantController.class).onTabChanged(getChannelKey());
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        Services.call(ListPendantController.class)
                .maybeShowFullScreenPendant(this, PendantSourcePageType.CHANNEL_PAGE, getChannelKey(), null);

        // A video container is bound only when this page's root view is a ViewGroup.
        if (mRoot instanceof ViewGroup) {
            ViewGroup mPageView = (ViewGroup) mRoot;
            // 优先使用根页面的根视图作为视频容器
            ViewGroup parentVideoContainer = null;
            BaseListFragment parent = getRootFragment();
            // The root fragment's root view is preferred, but only when that fragment implements
            // TopicData and its view is a ViewGroup. Otherwise the page's own root view is used.
            if (parent instanceof TopicData) {
                if (parent.getRootView() instanceof ViewGroup) {
                    parentVideoContainer = (ViewGroup) parent.getRootView();
                }
            }
            if (parentVideoContainer == null) {
                parentVideoContainer = mPageView;
            }
            // A final copy is needed so the lambda can capture the chosen container.
            final ViewGroup finalVideoContainer = parentVideoContainer;
            Services.callMayNull(VideoContainerHost.class, host -> {
                host.bindContainer(AbsChannelBaseFragment.this, finalVideoContainer, getRootTabId(), getChannel());
            });
        }

        Services.callMayNull(SearchGuideController.class, service -> {
            // Search guide visibility follows whether this show came from closing the search
            // panel.
            service.setGuideVisible(isShowFromSearchPanelClosed);
        });
    }
}
