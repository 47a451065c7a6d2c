/*
 * Drives the @-mention list and adds inline video playback, plus removal of list entries on bus
 * events. On view creation it obtains a video page and play logic if the submenu service provides
 * one. It then builds the video helper that routes play requests to that logic and subscribes to
 * TextHolder events for the host fragment's lifetime. Show and hide are forwarded to the play
 * logic, and the player is re-attached to the playback manager on each show. The video paths
 * depend on videoPlayLogic, which stays null when no video page is available.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.framework.list.MsgIdFilter;
import com.tencent.news.framework.list.mvp.AdListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.msg.api.TextHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.api.SubmenuViewApi;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 评论@用户列表，实现视频播放相关功能
 */
public class AtMePresenter extends AdListPresenter {

    /**
     * Provides the fragment that bounds the event subscription's lifetime.
     */
    public AtMeHost host;
    /**
     * Created once by setupVideoHelper and installed as the adapter's handler.
     */
    public ListItemHelper2 videoHelper;

    @Nullable
    public VideoPage videoPanel;
    /**
     * Null when setupVideoPanel gets no video page; onShow and onHide then skip all video work.
     */
    @Nullable
    public PlayLogicHost videoPlayLogic;

    public AtMePresenter(@NonNull AtMeHost host, @NonNull ListPageView pageView, @NonNull IChannelModel channelModel,
                         @NonNull ListPage controller, @NonNull AbsNewItemCache cache, @NonNull ListDebugAdapter adapter) {
        super(pageView, channelModel, controller, cache, adapter);
        this.host = host;
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();

        // The panel and play logic are set up before the helper, whose play callback reads them.
        setupVideoPanel();
        setupVideoHelper();

        subscribeEvents();
    }

    public final void subscribeEvents(){
        // Events are handled on the main thread, and the subscription ends when the host fragment
        // is destroyed. A non-empty text is used as a message id: the matching entry is removed
        // and, if one was found, its view is refreshed through forwardItem.
        RxBus.getDefault().toObservable(TextHolder.class).observeOn(AndroidSchedulers.mainThread())
                .compose(host.getHostFragment().<TextHolder>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<TextHolder>() {
                    @Override
                    public void call(TextHolder textHolder) {
                        if(textHolder != null && !StringUtil.isEmpty(textHolder.getText())){
                            Item item = removeItem(new MsgIdFilter(textHolder.getText()), -1);
                            if(item != null){
                                forwardItem(AtMePresenter.this, item);
                            }
                        }
                    }
                });
    }

    @Override
    public void onShow() {
        super.onShow();

        if (getVideoPlayLogic() != null) {
            // The player is bound to the playback manager before the play logic is told the page
            // is visible.
            bindVideoPlayer();
            getVideoPlayLogic().onShow();
        }
    }

    @Override
    public void onHide() {
        super.onHide();

        if (getVideoPlayLogic() != null) {
            getVideoPlayLogic().onHide();
        }
    }

    public PlayLogicHost getVideoPlayLogic() {
        return videoPlayLogic;
    }

    public final void setupVideoHelper() {
        // Guarded so repeated page creation reuses the same helper, but the adapter handler is set
        // again on every call.
        if (videoHelper == null) {
            videoHelper = new AtMeVideoHelper(this, getContext2(), getNewsChannel2());
            videoHelper.setItemFilter(new VideoPlayCallback() {
                @Override
                public FilterCondition playConfig() {
                    return PlayConfigHelper.getPlayConfig(this);
                }

                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int position,
                                             boolean autoPlay, boolean audotoPlayHasShown) {
                    // When the play logic is a PlayLogicPlayer, the tapped item's player is
                    // registered as its tab listener before playback starts.
                    if (getVideoPlayLogic() instanceof PlayLogicPlayer) {
                        ((PlayLogicPlayer) getVideoPlayLogic()).setVideoTabListener(videoTabPlayer);
                    }
                    getVideoPlayLogic().playFromPage(videoTabPlayer, item, position, audotoPlayHasShown);
                }
            })
                    .setRecyclerView(listView.getRecyclerView())
                    .setDisplayCondition(new Func0<Boolean>() {
                        @Override
                        public Boolean call() {
                            // Playback is offered only while the page is showing.
                            return isShowing();
                        }
                    })
                    .setPageTag(getNewsChannel2());
        }

        getAdapter().setHandler(videoHelper);
    }

    /**
     * Static helpers that the anonymous classes below call with an explicit presenter reference.
     */
    public static void forwardItem(AtMePresenter presenter, Item item) {
        presenter.refreshItemView(item);
    }

    public static IChannelModel getChannelModelOf(AtMePresenter presenter) {
        return presenter.getChannelModel();
    }

    /**
     * Returns the presenter's list view, not a presenter.
     */
    public static ListPageView getPresenterOf(AtMePresenter presenter) {
        return presenter.listView;
    }

    public final void setupVideoPanel() {
        // A null page makes this return early, so videoPlayLogic is not created.
        videoPanel = Services.getMayNull(SubmenuViewApi.class, this::createVideoPanel);
        if (videoPanel == null) {
            return;
        }
        videoPlayLogic = Services.call(PlayLogicFactory.class)
                .createPlayLogic(7, createPlayerHost(),
                        videoPanel);
        if (getChannelModel() != null) {
            videoPlayLogic.setChannel(getChannelModel().getChannelKey());
        }
    }

    private VideoPage createVideoPanel(SubmenuViewApi submenuViewApi) {
        return submenuViewApi.getVideoPage(getContext2());
    }

    public void bindVideoPlayer() {
        AtMePresenter that = this;
        // attachVideoPlayer runs only if callMayNull supplies a VideoPlaybackManager; it switches
        // playback to this page's play logic and its page logic.
        Services.callMayNull(VideoPlaybackManager.class, videoPlaybackManager -> that.attachVideoPlayer(videoPlaybackManager));
    }

    private void attachVideoPlayer(VideoPlaybackManager videoPlaybackManager) {
        videoPlaybackManager.switchPlayback(getVideoPlayLogic().getVideoPageLogic(), getVideoPlayLogic(), false);
    }

    public PlayerHost createPlayerHost() {
        // The four bind and layout callbacks are no-ops and the top header height is 0; the host
        // reports the news channel and uses the list's content view as the container to bind
        // players into.
        return new PlayerHost() {
            @Override
            public void bindPlayer() {

            }

            @Override
            public void videoInnerScreen() {

            }

            @Override
            public void refreshTopHeaderHeight() {

            }

            @Override
            public void unBindPlayer() {

            }

            @Override
            public String getChannel() {
                return getChannelModelOf(AtMePresenter.this).getNewsChannel();
            }

            @Override
            public int getTopHeaderHeight() {
                return 0;
            }

            @Override
            public ViewGroup getBindListView() {
                return getPresenterOf(AtMePresenter.this).getContentView_2();
            }
        };
    }
}
