/*
 * Base play logic that ties a video page to a pull-refresh list or recycler host and builds the
 * player wrapper for the mode that getSeekPosition returns. Scroll callbacks go to the page logic
 * at once, and a copy also passes through a PublishSubject debounced for 200 ms on the main thread
 * before it reaches notifyVideoSize. setAutoPlayEnabled binds the listeners the first time it is
 * called, and sets up the player once the page logic reports it is initialized; setFullScreen
 * undoes both and clears their flags so they can run again. Mute state comes from a lazily built
 * controller and two lazily built key providers, with adverts in special modes or the dynamic
 * channel using a separate key. Playlist data is swapped or appended under a lock, and each change
 * is reported to the detail listener.
 */
package com.tencent.news.kkvideo.playlogic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.DetailItemCallback;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.mixed.PlayerBizDarkMixedDetail;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.ContainerPlayerController;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.player.DetailVideoPlayer;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.ImmersiveVideoPlayer;
import com.tencent.news.kkvideo.player.VideoPlayerController;
import com.tencent.news.kkvideo.player.VerticalPlayer;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.ListPlayerLayout;
import com.tencent.news.kkvideo.player.KkVideoPlayer;
import com.tencent.news.kkvideo.player.VideoTabPlayController;
import com.tencent.news.kkvideo.player.NextVideoPlayerLayout;
import com.tencent.news.kkvideo.player.FullScreenPlayerLayout;
import com.tencent.news.kkvideo.player.FullScreenPlayer;
import com.tencent.news.kkvideo.player.NormalVideoPlayer;
import com.tencent.news.kkvideo.player.MediaPlayerWrapper;
import com.tencent.news.kkvideo.player.DarkModeVideoPlayLogic;
import com.tencent.news.kkvideo.player.LitePlayerWrapper;
import com.tencent.news.kkvideo.player.PlayerBizTLAutoPlay;
import com.tencent.news.kkvideo.player.GifVideoPlayer;
import com.tencent.news.kkvideo.playlogic.mute.NormalVideoMuteLogic;
import com.tencent.news.kkvideo.playlogic.mute.FirstPlayMuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.ItemMuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.MuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.MuteStateStore;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.view.KkFullScreenMaskView;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.playlist.PlaylistItemCallback;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 视频播放逻辑基类
 */
public abstract class AbstractVideoPlayLogic implements AbsPullRefreshRecyclerView.OnScrollPositionListener, AbsPullRefreshListView.OnScrollPositionListener, IContextInfoProvider, ViewPager.OnPageChangeListener, VideoPlayLogic {

    /**
     * Computed once when the class loads from the usable screen width, and shared by every
     * instance as the starting video width.
     */
    public static int screenWidth;
    public static int defaultVideoHeight;

    static {
        // With the default height-to-width ratio, a usable width of 1080 gives a default height of
        // (int)(1080 * 0.5628518) = 607.
        screenWidth = ScreenUtils.getUsableWidth();
        // 默认视频高宽比
        defaultVideoHeight = (int) (screenWidth * 0.5628518F);
    }

    /**
     * Supplies the bound list view, the channel and the player bind/unbind calls; setPlayerHost
     * can replace it after construction.
     */
    @NonNull
    public PlayerHost playerHost;
    /**
     * The page passed to the constructor, cast to the container type; it is the source of the
     * context, the page logic and the overlay views.
     */
    @NonNull
    public VideoPlayerViewContainer viewContainer;
    /**
     * Built once in the constructor from the mode value, and returned both as the wrapper and as
     * the PlayLogicCallback.
     */
    @NonNull
    public VideoPlayerWrapper playerLogic;

    /**
     * These start at the screen defaults and are replaced by each updateProgress call.
     */
    public int videoWidth = screenWidth;
    public int videoHeight = defaultVideoHeight;
    /**
     * setVideoSize stores its first argument here, and getScrollOffset returns it.
     */
    public int scrollOffset = 0;
    // The player's left and right offsets that the video width was last computed from.
    public int playerLeftOffset = 0;
    public int playerRightOffset = 0;

    /**
     * Created on first read in getContextInfo when no holder has been set.
     */
    public ContextInfoHolder contextInfo;
    /**
     * Created on first use by getMuteController, which also forces the auto mute provider into
     * existence.
     */
    public VideoMuteControl muteLogic;

    /**
     * When non-empty, it is appended to the channel in getChannelKey7 to form the per-item mute
     * key.
     */
    public String subChannel;

    public List<Item> dataList;

    public PlayProgressListener progressCallback;
    public PlaylistItemCallback dataProvider;
    public DetailItemCallback detailListener;
    /**
     * Both providers are created on demand; getActiveMuteLogic chooses between them for each mute
     * decision.
     */
    public MuteKeyProvider autoMuteLogic;
    public MuteKeyProvider normalMuteLogic;

    /**
     * Monitor held by setDataList and appendDataList while they change the list and notify the
     * detail listener.
     */
    public Object lock = new Object();
    /**
     * The instance made here has no subscriber, so scroll positions sent before bindListeners runs
     * are dropped; bindListeners replaces it with a subscribed one.
     */
    public PublishSubject<ScrollPosition> scrollSubject = PublishSubject.create();
    /**
     * Together with playerBound, this makes setAutoPlayEnabled run each setup step once until
     * setFullScreen resets both flags.
     */
    public boolean initialized = false;
    public boolean playerBound = false;

    /**
     * viewContainer must be assigned before the factory call, because every branch of
     * createPlayerLogic2 calls getPageLogic, which reads viewContainer. A page that is not a
     * VideoPlayerViewContainer fails the cast here.
     */
    public AbstractVideoPlayLogic(@NonNull PlayerHost host, @NonNull VideoPage page) {
        playerHost = host;
        viewContainer = (VideoPlayerViewContainer) page;

        // getSeekPosition runs while the superclass is still being constructed, so an override
        // must not depend on the subclass's own field initializers, which have not run yet.
        playerLogic = createPlayerLogic2(getSeekPosition());
        viewContainer.getContext();
    }

    @Override
    public boolean isFullScreenPlaying() {
        VideoPlayer pageLogic = getPageLogic();
        return pageLogic != null && pageLogic.getPlayLogic() == this;
    }

    /**
     * Defaults to false; applyViewConfig copies it into the panel visibility flag.
     */
    public boolean isFullScreenActive() {
        return false;
    }

    @Override
    public void setFullScreen(boolean b) {
        ViewGroup listView = playerHost.getBindListView();
        if (listView instanceof PullRefreshListView) {
            ((PullRefreshListView) listView).removeOnScrollPositionListener(this);
            ((PullRefreshListView) listView).setListViewTouchEventHandler(null);
        } else if (listView instanceof PullRefreshRecyclerView) {
            ((PullRefreshRecyclerView) listView).removeOnScrollPositionListener(this);
            ((PullRefreshRecyclerView) listView).setListViewTouchEventHandler(null);
        }
        getPlayLogicInfo().unBindPlayer();

        // Completing the subject ends the debounced subscription; a completed subject takes no
        // more events, which is why bindListeners creates a fresh one.
        scrollSubject.onCompleted();
        getViewContainer().hideWifiVideoAutoPlayTips(false);
        getMuteController().onLeaveScene();
        playerBound = false;
        initialized = false;
    }

    @Override
    public void bindDataProvider(com.tencent.news.video.playlist.PlaylistItemCallback listProvider) {
        this.dataProvider = listProvider;
    }

    /**
     * Maps a play mode number to a player wrapper; most branches also pass this logic to the
     * wrapper, but modes 3, 18 and 100 to 111 pass only the page logic. Several modes can share a
     * class: 7, 12, 13 and 14 all build a KkVideoPlayer. A value with no case, such as 4, leaves
     * the wrapper null.
     */
    public final VideoPlayerWrapper createPlayerLogic2(int nPlayMode) {
        VideoPlayerWrapper playerLogic = null;

        switch (nPlayMode) {
            case 1:

                playerLogic = new GifVideoPlayer(getPageLogic(), getChannel());

                break;

            case 2:

                playerLogic = new PlayerBizTLAutoPlay(getPageLogic(), this);

                break;

            case 3:

                playerLogic = new VideoPlayerWrapper(getPageLogic());

                break;

            case 6:

                playerLogic = new VerticalPlayer(getPageLogic(), this);

                break;

            case 7:
            case 12:
            case 13:
            case 14:

                playerLogic = new KkVideoPlayer(getPageLogic(), this);

                break;

            case 8:

                playerLogic = new DetailVideoPlayer(getPageLogic(), this);

                break;

            case 9:

                playerLogic = new VideoTabPlayController(getPageLogic(), this);

                break;

            case 10:

                playerLogic = new NextVideoPlayerLayout(getPageLogic(), this);

                break;

            case 11:

                playerLogic = new FullScreenPlayerLayout(getPageLogic(), this);

                break;

            case 15:

                playerLogic = new ImmersiveVideoPlayer(getPageLogic(), this);

                break;

            case 16:

                playerLogic = new FullScreenPlayer(getPageLogic(), this);

                break;

            case 17:

                playerLogic = new ListPlayerLayout(getPageLogic(), this);

                break;

            case 18:

                playerLogic = new ContainerPlayerController(getPageLogic());

                break;

            case 19:

                playerLogic = new NormalVideoPlayer(getPageLogic(), this);

                break;

            case 100:

                playerLogic = new ListVideoPlayer(getPageLogic());

                break;

            case 101:

                playerLogic = new MediaPlayerWrapper(getPageLogic());

                break;

            case 102:

                playerLogic = new DarkModeVideoPlayLogic(getPageLogic());

                break;

            case 103:

                playerLogic = new LitePlayerWrapper(getPageLogic());

                break;

            case 110:

                playerLogic = new VideoPlayerController(getPageLogic());

                break;

            case 111:

                playerLogic = new PlayerBizDarkMixedDetail(getPageLogic());

                break;

            default:
                break;
        }

        // A mode with no matching case fails here with a NullPointerException that carries this
        // message, rather than returning null.
        Objects.requireNonNull(playerLogic, "createPlayerLogic() = null");
        return playerLogic;
    }

    /**
     * Passed as a supplier to the per-item mute provider, so the item is looked up each time the
     * key is needed.
     */
    private Item findCurrentItem() {
        return getPageLogic().getCurrentItem();
    }

    @CallSuper
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public void bindListeners() {
        final ViewGroup listView = playerHost.getBindListView();
        if (listView instanceof PullRefreshListView) {
            ((PullRefreshListView) listView).setOnScrollPositionListener(this);
            ((PullRefreshListView) listView).setListViewTouchEventHandler(getPageLogic());
        } else if (listView instanceof PullRefreshRecyclerView) {
            ((PullRefreshRecyclerView) listView).setOnScrollPositionListener(this);
            ((PullRefreshRecyclerView) listView).setListViewTouchEventHandler(getPageLogic());
        }
        getPlayLogicInfo().bindPlayer();

        final AbstractVideoPlayLogic self = this;
        // Debouncing for 200 ms on the main thread means that in a burst, such as three scroll
        // events 50 ms apart, only the last position is dispatched, 200 ms after that last event.
        scrollSubject = PublishSubject.create();
        scrollSubject.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScrollPosition>() {
                    @Override
                    public void call(ScrollPosition pos) {
                        self.dispatchScrollPosition(pos);
                    }
                });

    }

    @CallSuper
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public void initPlayer() {
        getPageLogic().onPlayLogicModeChanged(getSeekPosition());
        getPageLogic().resume();
        refreshPlayer();
        getMuteController().onEnterScene();
    }

    /**
     * Hook with no behaviour here; it receives the debounced scroll values.
     */
    public void notifyVideoSize(int firstVisible, int visibleCount, int totalCount) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int fullItemCount) {
        // Only a ListView reports header views; any other AbsListView counts as having none.
        int headerViewCount = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
        dispatchScroll(view, firstVisiableItem, visibleItemCount, fullItemCount, headerViewCount);
    }

    @Override
    public void onScroll(RecyclerViewEx rv, int firstVisiableItem, int visibleItemCount, int fullItemCount) {
        dispatchScroll(rv, firstVisiableItem, visibleItemCount, fullItemCount, rv.getHeaderViewsCount());
    }

    private void dispatchScrollPosition(ScrollPosition pos) {
        notifyVideoSize(ScrollPosition.getFirstVisible(pos), ScrollPosition.getVisibleCount(pos), ScrollPosition.getTotalCount(pos));
    }

    /**
     * The page logic gets the raw values immediately. The debounced path instead gets the values
     * after header rows are removed. The full item count goes only to the page logic; the header
     * count fills the third slot of the position.
     */
    public final void dispatchScroll(ViewGroup v, int firstVisiableItem, int visibleItemCount, int fullItemCount, int headerViewCount) {
        getPageLogic().onListScroll(v, firstVisiableItem, visibleItemCount, fullItemCount);
        // When the first visible row is a header, the headers still on screen are taken out of the
        // visible count. For example, with 2 headers, first 1 and 5 visible, the result is first 0
        // and visible 5 - 2 + 1 = 4.
        if (firstVisiableItem < headerViewCount) {
            visibleItemCount = visibleItemCount - headerViewCount + firstVisiableItem;
            firstVisiableItem = 0;
        }
        // obtain returns the same shared object every time, so the debounced subscriber reads
        // whatever values were written last.
        scrollSubject.onNext(ScrollPosition.obtain(firstVisiableItem, visibleItemCount, headerViewCount));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        notifyScrollState(view, scrollState);
    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx rv, int scrollState) {
        notifyScrollState(rv, scrollState);
    }

    @Override
    public boolean isPlayingVideo() {
        return false;
    }

    private void notifyScrollState(ViewGroup v, int scrollState) {
        getPageLogic().onListScrollStateChanged(v, scrollState);
    }

    @Override
    public void prepareItem(Item item) {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void clearPlayer() {

    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public boolean enableDanmu() {
        return false;
    }

    /**
     * Starts from whether the page logic has a start pending; in a special play mode, the system
     * mute state is used instead. The mute controller then resolves the final answer against the
     * active key provider.
     */
    @Override
    public boolean isAdPlaying() {
        boolean isMute = getPageLogic().isPendingStart();
        if (PlayerLayoutHelper.isSpecialPlayMode(this)) {
            isMute = MuteState.isSystemMuted();
        }
        return getMuteController().resolveMute(getActiveMuteLogic(), isMute);
    }

    /**
     * Adverts in the feed use the first-play provider; everything else uses the per-item provider.
     */
    public MuteKeyProvider getActiveMuteLogic() {
        return isAdvertInFeed() ? getNormalMuteLogic() : getAutoMuteLogic();
    }

    public MuteKeyProvider getAutoMuteLogic() {
        if (autoMuteLogic == null) {
            autoMuteLogic = createAutoMuteLogic();
        }
        return autoMuteLogic;
    }

    public MuteKeyProvider getNormalMuteLogic() {
        if (this.normalMuteLogic == null) {
            this.normalMuteLogic = new FirstPlayMuteKeyProvider();
        }
        return this.normalMuteLogic;
    }

    /**
     * Method references are passed, so the channel key and the current item are read when the
     * provider needs them, not when it is created.
     */
    public MuteKeyProvider createAutoMuteLogic() {
        return new ItemMuteKeyProvider(getContext(), this::getChannelKey7, this::findCurrentItem);
    }

    @Override
    @NonNull
    public VideoMuteControl getMuteController() {
        // The first call builds the normal mute controller around the auto mute provider, so both
        // exist from then on.
        if (this.muteLogic == null) {
            this.muteLogic = createNormalMuteLogic();
        }
        return this.muteLogic;
    }

    @NonNull
    public VideoMuteControl createNormalMuteLogic() {
        return new NormalVideoMuteLogic(getContext(), this.getAutoMuteLogic());
    }

    /**
     * For example, channel "news" with sub-channel "x" gives "news_channel_delimiter_x"; when
     * StringUtil reports the sub-channel empty, the channel alone is used.
     */
    public String getChannelKey7() {
        if (StringUtil.isEmpty(this.subChannel)) {
            return this.getChannel();
        }
        return this.getChannel() + "_channel_delimiter_" + this.subChannel;
    }

    @Override
    public void resumePlayback() {
        // Resuming only sets a temporary mute, and only when the current item counts as an advert
        // in the feed.
        updateMute(true);
    }

    @Override
    public void pausePlayback() {

    }

    @Override
    public void setPlaybackFlags(boolean isPlaying, boolean restore) {
        // Only a restore call records state: it stores the isPlaying value as the mute state of
        // the active provider.
        if (restore) {
            getMuteController().rememberMute(this.getActiveMuteLogic(), isPlaying);
        }
    }

    // 特殊播放模式或动态频道下，当前条目为广告时使用单独的静音逻辑
    public boolean isAdvertInFeed() {
        // An advert counts only in a special play mode or the "news_news_dongtai" channel, and
        // only when a current item exists.
        Item item = getPageLogic().getCurrentItem();
        if ((PlayerLayoutHelper.isSpecialPlayMode(this) || "news_news_dongtai".equals(getChannel())) && item != null) {
            return item.isAdvert();
        }
        return false;
    }

    /**
     * When the current item is an advert in the feed, true marks the first-play key as temporarily
     * muted, and false removes both the temporary and the stored mute for that key. For any other
     * item, nothing changes.
     */
    public final void updateMute(boolean isFeed) {
        if (isAdvertInFeed()) {
            if (isFeed) {
                MuteStateStore.INSTANCE.putTempMuted(getNormalMuteLogic().getKey(), true);
            } else {
                MuteStateStore.INSTANCE.removeTempMuted(getNormalMuteLogic().getKey());
                MuteStateStore.INSTANCE.removeMute(getNormalMuteLogic().getKey());
            }
        }
    }

    @Override
    public void onReset() {
        // Resetting clears the advert mute entries set by resumePlayback.
        updateMute(false);
    }

    @Override
    public void restorePlayer() {
        // Passing null asks the switcher to take this play logic off the page logic.
        VideoPlaySwitcher.switchPlayLogic(getPageLogic(), null);
    }

    /**
     * Writes this base logic's defaults into a shared config; subclasses can override it to show
     * other controls. A maxWidth of -1 is passed through as given.
     */
    public void applyViewConfig(@NonNull VideoViewConfig config) {
        config.compact = false;
        config.paused = false;
        config.panelExpanded = true;
        config.panelVisible = isFullScreenActive();
        config.rotateEnabled = true;
        config.shareEnabled = false;
        config.replayEnabled = true;
        config.hdEnabled = false;
        config.autoPlayEnabled = true;
        config.speedEnabled = true;
        config.loopEnabled = false;
        config.maxWidth = -1;
        config.onMoreClick = null;
        config.bottomBarVisible = false;
    }

    @Override
    public void refreshPlayer() {
        // With no config on the page logic, nothing is applied and the page logic is left
        // untouched.
        VideoViewConfig config = getPageLogic().getViewConfig();
        if (config != null) {
            applyViewConfig(config);
            getPageLogic().setViewConfig(config);
        }
    }

    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public float getVolumeLevel() {
        return 0.5628518F;
    }

    /**
     * Looked up through the container on every call rather than cached, so it follows whatever
     * page logic the container currently holds.
     */
    public DetailLayout getPageLogic() {
        return viewContainer.getVideoPageLogic();
    }

    public void setPlayerHost(PlayerHost playerHost) {
        this.playerHost = playerHost;
    }

    @Override
    public PlayerHost getPlayLogicInfo() {
        return playerHost;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void hideControls() {
        // Only a recycler based on AbsPullRefreshRecyclerView is told to run its scroll handling;
        // other list types are left alone.
        ViewGroup recyclerView = getPlayLogicInfo().getBindListView();
        if (recyclerView instanceof AbsPullRefreshRecyclerView) {
            ((AbsPullRefreshRecyclerView) recyclerView).doScrolled();
        }
    }

    @Override
    public void enterPipMode() {

    }

    public VideoPlayerViewContainer getViewContainer() {
        return viewContainer;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        return getViewContainer();
    }

    @Override
    public VideoPlayer getVideoPageLogic() {
        return getPageLogic();
    }

    @Override
    @NonNull
    public PlayLogicCallback getPlayLogicCallback() {
        return getPlayerLogic();
    }

    @NonNull
    public VideoPlayerWrapper getPlayerLogic() {
        return playerLogic;
    }

    @Override
    public Context getContext() {
        return viewContainer.getContext();
    }

    @Override
    public void addFullScreenListener(com.tencent.news.video.fullscreen.FullScreenContract listener) {

    }

    @Override
    public String getChannel() {
        return playerHost.getChannel();
    }

    @Override
    public int getItemIndex(@Nullable Item item) {
        return 0;
    }

    @Override
    public boolean isPlayerReady() {
        return false;
    }

    @Override
    public void setActiveIndex(int topMargin) {
        getPageLogic().setListPosition(topMargin);
    }

    /**
     * pos and listHeight act as the left and right offsets taken off the width. The width comes
     * from the usable width in multi-window mode, and from the smaller display dimension
     * otherwise. For example, w = 1080, pos = 20, listHeight = 20 and ratio 0.5625 give a width of
     * 1040 and a height of (int)585.0 + 1 = 586.
     */
    @Override
    public void updateProgress(int pos, int listHeight, float videoRatio) {
        int w;

        if (ScreenUtils.isInMultiWindowMode2(getPageLogic().getContext())) {
            w = ScreenUtils.getUsableWidth();
            if (w == 0) {
                w = ScreenUtils.getUsableWidth();
            }
        } else {
            w = ScreenUtils.getMinDisplaySize(getContext());
        }
        videoWidth = w - pos - listHeight;
        videoHeight = (int) (videoRatio * videoWidth) + 1;
        playerLeftOffset = pos;
        playerRightOffset = listHeight;
    }

    @NonNull
    public KkFullScreenMaskView getFullScreenMaskView() {
        return viewContainer.getKkFullScreenMaskView();
    }

    public KkDarkModeTitleBar getDarkModeTitleBar() {
        return viewContainer.getKkDarkModeTitleBar();
    }

    public KkDarkModeDetailParentView getDarkModeDetailParent() {
        return viewContainer.getKkDarkModeDetailParent();
    }

    @Override
    @Nullable
    public List<Item> getDataList() {
        return dataList;
    }

    @Override
    @Nullable
    public PlaylistItemCallback getPlaylist() {
        return this.dataProvider;
    }

    @Override
    public boolean canPlay(Item item) {
        return false;
    }

    public int getTopMargin() {
        return 0;
    }

    public int getBottomMargin() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoX() {
        return playerLeftOffset;
    }

    @Override
    public int getVideoY() {
        // Unlike X, the vertical position is not stored; it comes from the page logic's current
        // top offset on each call.
        return getPageLogic().getCurrentTopOffset();
    }

    @Override
    public int getPlayProgress() {
        return 0;
    }

    @Override
    public int getActiveIndex() {
        return 0;
    }

    @Override
    public int getScrollOffset() {
        return scrollOffset;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Only the first argument is kept, as the value that getScrollOffset returns.
        scrollOffset = videoWidth;
    }

    /**
     * The mode number that the constructor passes to createPlayerLogic2 and that initPlayer sends
     * to the page logic.
     */
    @Override
    public abstract int getSeekPosition();

    /**
     * Off unless a play logic says otherwise (VideoDetailPlayLogic, ChannelVideoLogic).
     */
    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public void setProgressListener(com.tencent.news.video.videoprogress.PlayProgressListener progressListener) {
        this.progressCallback = progressListener;
    }

    public boolean hasPlayListener() {
        return false;
    }

    @Override
    public void setDetailListener(@NotNull DetailItemCallback listener) {
        this.detailListener = listener;
    }

    /**
     * The argument is not read. Listener binding happens on the first call, but player setup waits
     * until the page logic is initialized, so a caller may need to call again after that. Each
     * step then stays done until setFullScreen clears its flag.
     */
    @Override
    public final void setAutoPlayEnabled(boolean enabled) {
        if (!initialized) {
            bindListeners();
            initialized = true;
        }
        if (getPageLogic().isInitialized() && !playerBound) {
            initPlayer();
            playerBound = true;
        }
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfo) {
        this.contextInfo = contextInfo;
    }

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        // Creates and keeps a holder on first access, so callers get the same non-null holder
        // until setContextInfo replaces it.
        return (contextInfo == null ? (contextInfo = new ContextInfoHolder()) : contextInfo);
    }

    @Override
    public void stop() {
        // Guards against a container that currently has no page logic.
        if (getPageLogic() != null) {
            getPageLogic().stopPlayVideo();
        }
    }

    @Override
    public void setDataList(List<Item> list) {
        // The listener callbacks run while the lock is held: first onItemsCleared, then
        // onListLoaded with -1 and the new list.
        synchronized (lock) {
            this.dataList = list;
            refreshDetail();
            notifyDataChanged(-1, list);
        }
    }

    /**
     * A null dataList is replaced by an empty one even when nothing is appended. The listener
     * receives only the appended items, not the whole list.
     */
    public void appendDataList(List<Item> list) {
        synchronized (lock) {
            if (this.dataList == null) {
                this.dataList = new ArrayList<Item>();
            }
            if (list != null) {
                this.dataList.addAll(list);
                notifyDataChanged(-1, list);
            }
        }
    }

    /**
     * Both callers pass -1 as the result; without a detail listener, the change is not reported.
     */
    public void notifyDataChanged(int result, List<Item> list) {
        // notify the playlist data changed
        if (this.detailListener == null) {
            return;
        }

        this.detailListener.onListLoaded(result, list);
    }

    public void refreshDetail() {
        if (this.detailListener == null) {
            return;
        }
        this.detailListener.onItemsCleared();
    }

    public void notifyDetailItem(Item item) {
        if (this.detailListener == null) {
            return;
        }
        this.detailListener.onItemUpdated(item);
    }

    /**
     * The list is cleared in place, so any caller that still holds the same list sees it empty;
     * the detail listener is then told that its items were cleared.
     */
    public void clearDataList() {
        if (this.dataList != null) {
            this.dataList.clear();
        }
        refreshDetail();
    }

    /**
     * Mutable holder for one scroll position; obtain reuses a single shared instance instead of
     * allocating a new one.
     */
    public static class ScrollPosition {
        public static final ScrollPosition shared = new ScrollPosition();
        public int firstVisible;
        public int visibleCount;
        public int totalCount;

        public ScrollPosition() {
        }

        public static int getFirstVisible(ScrollPosition pos) {
            return pos.firstVisible;
        }

        public static int getVisibleCount(ScrollPosition pos) {
            return pos.visibleCount;
        }

        public static int getTotalCount(ScrollPosition pos) {
            return pos.totalCount;
        }

        /**
         * Overwrites and returns the shared instance, so every earlier result from obtain now
         * holds these values too.
         */
        public static ScrollPosition obtain(int firstVisible, int visibleCount, int totalCount) {
            ScrollPosition pos = shared;
            pos.firstVisible = firstVisible;
            pos.visibleCount = visibleCount;
            pos.totalCount = totalCount;
            return pos;
        }
    }
}
