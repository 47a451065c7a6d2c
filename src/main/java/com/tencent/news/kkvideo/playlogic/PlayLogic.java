/*
 * Drives an inline list video player through the page logic returned by getPageLogic(): it binds
 * the current item, sets player offsets from channel and cell-style margins, and starts or stops
 * playback for list cells. A tap on a video in handleIntent goes to one of four places: an entry
 * service, an immersive interceptor followed by the router, the router alone, or an in-page dark
 * detail opened with an animation. Before that animation, saveStateForItem records the list
 * position, offset, item and holder. When the exit animation stops, restoreSavedState puts them
 * back and darkDetailLogic is cleared. A shared static task frees the live player provider and can
 * be pushed later by posting it again.
 */
package com.tencent.news.kkvideo.playlogic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.video.playlogic.PlayLogicExtension;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoItemViewUtils;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoLauncher;
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions;
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2;
import com.tencent.news.kkvideo.utils.CollectionRequestHelper;
import com.tencent.news.kkvideo.videotab.VideoTabAdapter;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.widget.animaddlistview.AnimateAdditionAdapter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.newslist.behavior.factory.CellStyleFactory;
import com.tencent.news.performance.VideoDetailTimer;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.biz.weibo.api.WeiboItemChecker;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.tad.common.util.AdDisplayFormatter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import java.util.List;

import kotlin.Unit;

public abstract class PlayLogic extends AbstractVideoPlayLogic implements DarkDetailExitListener, PlayLogicHost, PlayLogicExtension {

    /**
     * One shared Runnable instance, so the remove step in cancelReleaseTask targets the same
     * object that an earlier call posted.
     */
    public static final Runnable releaseProviderTask;

    static {
        releaseProviderTask = () -> releaseProviderKey();
    }

    public Context appContext;
    @Nullable
    public Item currentItem = new Item();
    /**
     * Index of the bound item in the list, or -1 when none is bound. onShow and playFromList build
     * an offset window around it.
     */
    public int currentIndex = -1;
    public boolean detailEntered = false;
    /**
     * Number of visible list rows. notifyVideoSize overwrites the default of 4. onShow and
     * playFromList use it to size the offset window.
     */
    public int pageHeight = 4;
    public DarkDetailExitListener playerListener;
    public DarkDetailEnterListener animListener;
    /**
     * Time of the last accepted in-page detail entry, used by handleIntent to ignore a second
     * entry within 500 ms.
     */
    public long lastEnterDetailTime;
    /**
     * Set by setAutoPlay and returned by isFullScreenActive.
     */
    public boolean visibleFlag = false;
    public boolean useClickVideoCover;
    /**
     * The savedList and saved fields are written by saveStateForItem and findHolderById before the
     * dark detail opens. restoreSavedState reads them back once the exit animation stops.
     */
    public int savedListPosition;
    public int savedListOffset;
    public Item savedItem;
    public VideoTabPlayer savedHolder;
    public String savedItemId;
    /**
     * Non-null while a dark detail page is active. playNext then delegates to it instead of the
     * list logic, and isLogicViewInitialised reports its presence.
     */
    public VideoDetailPlayLogic darkDetailLogic;

    public PlayLogic(PlayerHost playerHost, VideoPage player) {
        super(playerHost, player);
        this.appContext = player.getContext();
    }

    // 先移除再重新投递，推迟 provider 的释放
    public static void cancelReleaseTask() {
        // Because the same instance is used each time, removing it before posting pushes the
        // release back behind this call instead of leaving it at the earlier time.
        AppUtil.removeFromMainThread(releaseProviderTask);
        AppUtil.postToMainThread(releaseProviderTask);
    }

    @Override
    public Item getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getTopHeaderHeight() {
        return getPlayLogicInfo().getTopHeaderHeight();
    }

    /**
     * 返回当前频道对应的偏移量
     *
     * @return channel offset
     */
    private int getChannelOffset() {
        String channel = this.getChannel();
        // Tab channels are checked before the 724 family, so a channel that matches both gets the
        // tab offset.
        if (BottomTabConfig.isTabChannel(channel)) {
            return DimenUtils.getDimensionPixelSize(ResourceIds.tabChannelOffset);
        }
        if (ChannelModelExtras.isChannel724FamilyKey(channel)) {
            return DimenUtils.getDimensionPixelSize(ResourceIds.specialChannelOffset);
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.defaultChannelOffset);
    }

    @Override
    public int getActiveIndex() {
        // Channel offset plus the cell's right margin. prepareItem and refreshScrollOffsets pass
        // this as the right player offset next to getPlayProgress. For example, a 10 px channel
        // offset and a marginRight of 12 give 22.
        return getChannelOffset() + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        // Channel offset plus the cell's left margins; the left-side partner of getActiveIndex.
        return getChannelOffset() + getTopMargin();
    }

    public static boolean isAutoPlayWhenShow() {
        // Remote switch that is on unless the config says otherwise. When on, onShow posts
        // delayedAutoPlay. When off, initPlayer only posts the provider release.
        return RDConfig.getSwitch("check_auto_play_when_show", true);
    }

    @Override
    public void playNext() {
        if (darkDetailLogic != null) {
            darkDetailLogic.playNext();
        } else {
            super.playNext();
        }
    }

    @Override
    public boolean isLogicViewInitialised() {
        return darkDetailLogic != null;
    }

    @Override
    public void initPlayer() {
        // The list player area is laid out before the base class initialises the player. The page
        // logic is then suspended until something starts playback.
        PlayerLayoutHelper.adjustListPlayerArea(this);
        super.initPlayer();
        getPageLogic().setSuspended(true);
        if (!isAutoPlayWhenShow()) {
            // Posted rather than run inline, so the release is queued after the current
            // main-thread work.
            AppUtil.postToMainThread(() -> cancelReleaseTask());
        }
    }

    @Override
    public void setChannel(@NonNull String channel) {
        this.subChannel = channel;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.visibleFlag = autoPlay;
    }

    @Override
    public void setUseClickVideoCover(boolean useClickVideoCover) {
        this.useClickVideoCover = useClickVideoCover;
    }

    @Override
    public void setVideoPlayerListener(DarkDetailExitListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setVideoListener(DarkDetailEnterListener listener) {
        this.animListener = listener;
    }

    /**
     * One listener for both sides of the dark detail page: its enter and its exit animations.
     */
    public <T extends DarkDetailExitListener & DarkDetailEnterListener> void setDarkDetailListener(T listener) {
        setVideoPlayerListener(listener);
        setVideoListener(listener);
    }

    /**
     * Whether the page player is playing this item's video now.
     */
    public boolean isPlayingItem(Item item) {
        // True only when a page logic exists, it is playing, and its current item is the same
        // video as the given one.
        return getPageLogic() != null && getPageLogic().isPlaying()
                && VideoListUtils.isSameVideo(getPageLogic().getCurrentItem(), item);
    }

    @Override
    public boolean isPlaying() {
        return getPageLogic() != null && getPageLogic().isPlaying();
    }

    /**
     * The list cell the page player plays in.
     */
    @Override
    public void setVideoTabListener(VideoTabPlayer tab) {
        // The tab cell becomes the page player's communicator. Without a page logic the call is
        // ignored.
        if (getPageLogic() != null) {
            getPageLogic().setCommunicator(tab);
        }
    }

    @Override
    public void setPlayList(List<Item> dataList, String channel) {
        setDataList(dataList);
        if (channel != null) {
            setChannel(channel);
        }
    }

    @Override
    public void playItem(Item item, int position) {
        // Plays inside the cell the page player currently holds, with autoPlay off.
        playFromPage(getPlayerHolder(), item, position, false);
    }

    @Override
    public void playWithOptions(Item item, int position, boolean autoPlay, boolean forcePlay) {
        // autoPlay reaches playFromList as its isCache argument, where it triggers onPlayComplete.
        playFromPage(getPlayerHolder(), item, position, autoPlay);
    }

    @Override
    public void selectItem(Item item, int position) {
        setActiveIndex(position);
    }

    @Override
    public void onPlayEnd() {
        // A list logic has nothing of its own to do when a play ends.
    }

    @Override
    public void stopPlayback() {
        stop();
    }

    @Override
    public boolean isPlayable() {
        return isPlayerReady();
    }

    @Override
    public void onPageScrollStateChanged(int offset) {
        // Only an offset of 0 resets the page logic for a new video. Every other value is ignored.
        if (offset == 0) {
            getPageLogic().resetForNewVideo();
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        // The outside listener hears about the exit first. The page destroy is then recorded as an
        // ImmersiveVideo user action.
        if (playerListener != null) {
            playerListener.onExitDarkDetailPageAnimStart();
        }
        //[kkvideo][user behavior]
        //pageType==ImmersiveVideo
        //actionType==destroyPage
        UserOperationRecorder.record(new UserOperationRecorder.OperationPageProvider() {
            @Override
            public String getOperationPageType() {
                return "ImmersiveVideo";
            }
        }, UserOperationRecorder.ActionType.destroyPage);
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean aborted) {
        // Saved list state goes back to the page logic first, so it has its position and holder
        // again before resume() runs. Clearing darkDetailLogic sends playNext back to the list
        // logic.
        restoreSavedState();
        setDarkDetailLogic(null);
        detailEntered = false;
        getPageLogic().resume();
        if (playerListener != null) {
            playerListener.onExitDarkDetailPageAnimStop(aborted);
        }

        // The list player area is re-laid out as a posted task after the exit completes, not
        // during the callback.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                PlayerLayoutHelper.adjustListPlayerArea(PlayLogic.this);
            }
        });
    }

    public void reset() {
        // With null, bindItem skips the view config and size updates, so only currentItem is
        // cleared.
        bindItem(null);
        currentIndex = -1;
    }

    @Override
    public int getTopMargin() {
        // Falls back to savedItem when no item is bound. It returns marginLeft plus
        // videoMarginLeft from the cell config, or 0 when no config exists for the item.
        Item item = (currentItem != null) ? currentItem : savedItem;
        ListItemStyleConfig config = CellStyleFactory.getInstance().getCellConfig(item);
        return config != null ? config.marginLeft + config.videoMarginLeft : 0;
    }

    @Override
    @CallSuper
    public void notifyVideoSize(int firstVisible, int visibleCount, int headerCount) {
        this.pageHeight = visibleCount;
        // Header rows are removed from the first visible position, and a negative result is
        // clamped. For example, firstVisible 1 with headerCount 2 gives -1, which becomes 0.
        final int offset = firstVisible - headerCount;
        onOffsetUpdated(offset >= 0 ? offset : 0, visibleCount);
    }

    @Override
    public int getBottomMargin() {
        // Same fallback as getTopMargin. Only the config's marginRight is used.
        Item item = (this.currentItem != null) ? this.currentItem : savedItem;
        ListItemStyleConfig config = CellStyleFactory.getInstance().getCellConfig(item);
        return config != null ? config.marginRight : 0;
    }

    public void setDarkDetailLogic(VideoDetailPlayLogic logic) {
        darkDetailLogic = logic;
    }

    public Item getSavedItem() {
        return savedItem;
    }

    public String getSavedItemId() {
        return savedItemId;
    }

    @Override
    public void setTopHeaderHeight(int height) {
        this.currentIndex = height;
    }

    public int getSavedListOffset() {
        return savedListOffset;
    }

    public VideoTabPlayer getSavedHolder() {
        return savedHolder;
    }

    public int getPlayerOffset() {
        return getPageLogic().getCurrentTopOffset();
    }

    public int getPlayerBaseOffset() {
        return getPageLogic().getCurrentTopOffset();
    }

    /**
     * The space above the player: the page top space when the page needs one (as
     * DarkDetailPlayLogic gives it).
     */
    public int getTopSpace() {
        return PlayerLayoutHelper.getTopSpaceIfNeeded(getContext());
    }

    public int computeExitAnimEnd(PlayLogic anotherPlayLogic) {
        // Measures where the exit animation of another play logic should end: this logic's top
        // space plus the top margin of the other logic's saved holder.
        int exitAnimEnd = 0;

        DetailLayout pageLogic = anotherPlayLogic.getPageLogic();
        if (pageLogic != null) {
            if (anotherPlayLogic.getSavedHolder() != null) {
                exitAnimEnd = getTopSpace() + anotherPlayLogic.getSavedHolder().getRelativeTopMargin();
            } else {
                // With no saved holder there is no cell to animate back into, so the other page's
                // video is stopped and the end stays 0.
                anotherPlayLogic.getPageLogic().stopPlayVideo();
            }
        } else if (AppUtil.isDebugMode()) {
            // Debug builds fail loudly when the other logic has no page logic. Release builds
            // return 0.
            throw new NullPointerException("TlPlayLogic.getPlayerExitAnimEnd() error");
        }
        return exitAnimEnd;
    }

    public String getVideoVid(final Item item) {
        // Returns an empty string when the item, its video channel or its video is missing.
        String vid = "";
        if (item != null && item.getVideoChannel() != null
                && item.getVideoChannel().getVideo() != null) {
            vid = item.getVideoChannel().getVideo().getVid();
        }
        return vid;
    }

    public VideoTabPlayer getPlayerHolder() {
        return getPageLogic().getCurrentItemView();
    }

    @Override
    public void initView() {
        if (getPageLogic() != null) {
            // Auto-play runs only when nothing is playing and this logic is the one installed on
            // the page logic.
            if (!getPageLogic().isPlaying() && isCurrentPlayLogic()){
                getPageLogic().autoPlayIfNeeded();
            }
        }
    }

    public boolean isCurrentPlayLogic() {
        // Dereferences getPageLogic() without a null check, so a page logic must exist when this
        // is called.
        return getPageLogic().getPlayLogic() == this;
    }

    @Override
    public boolean isFullScreenActive() {
        return visibleFlag;
    }

    @Override
    public void playFromPage(VideoTabPlayer holder, final Item item, int itemIndex, boolean autoPlay) {
        playFromList(holder, item, itemIndex, autoPlay, false);
    }

    public boolean isDetailEntered() {
        return detailEntered;
    }

    @Override
    public boolean isPlayable(final Item item) {
        // While a page logic exists but is idle, no item counts as playing. With no page logic at
        // all, the comparison below still runs.
        if (getPageLogic() != null && !getPageLogic().isPlaying()) {
            return false;
        }

        boolean isplayable = false;

        if (item != null && currentItem != null) {
            if (item.isLocalVideo() && currentItem.isLocalVideo()) {//如果是本地视频的情况下根据Item id判断
                // Local videos match by item id. Other items match by vid, and a null vid on
                // either side never matches. For example, with the page playing, a current vid of
                // "a" and an item vid of "a", the result is true.
                isplayable = item.getId().equals(currentItem.getId());
            } else if (item.getPlayVideoInfo() != null && currentItem.getPlayVideoInfo() != null) {
                String nextVid = item.getPlayVideoInfo().getVid();
                String currentVid = currentItem.getPlayVideoInfo().getVid();
                if (!(nextVid == null || currentVid == null)
                        && nextVid.equals(currentVid)) {
                    isplayable = true;
                }
            }
        }

        return isplayable;
    }

    @Override
    public boolean isItemActive(Item item) {
        // When the item is the one playing, playback stops and true is returned.
        if (isPlayable(item)) {
            stop();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleIntent(Activity activity, Bundle activityIntent,
                                String chlid, Item item, boolean darkModeEnabled) {
        VideoDetailTimer.recordStart(item);
        // Special items open through the router and return false, because no in-page detail is
        // shown.
        ListWriteBackEvent.create(65).post();
        if (null != item && item.isSpecial()) {
            RouterFacade.requestForItemChannel(getContext(), item, getChannel()).open();
            return false;
        }

        if (getPageLogic() != null && getPageLogic().getVideoParams() != null) {
            // Tags the page's current video item as entering a video before any route is chosen.
            ItemClassifier.markEnterVideo(getPageLogic().getVideoParams().getItem());
        }

        // 如果有拦截器, 判断是否拦截
        if (enterDetailWithService(activityIntent, item)) {
            // An entry service that intercepts handles navigation itself. Only the seamless and
            // pre-start setup for the channel flags runs here.
            handleOptimizedEnter(
                Tab2OptimizeOptions.isSeamlessPlayFromChannel(),
                Tab2OptimizeOptions2.isEnableBigPicPreStart(),
                item, activityIntent
            );
        } else if (enterDetailWithInterceptor(activityIntent, item)) {
            // The immersive interceptor path prepares seamless play with the detail flags, then
            // opens the item's channel through the router with the same extras.
            handleOptimizedEnter(
                Tab2OptimizeOptions.isSeamlessPlay2Detail(),
                Tab2OptimizeOptions2.isEnableBigPicPreStart2Detail(),
                item, activityIntent
            );
            RouterFacade.requestForItemChannel(getContext(), item, getChannel())
                    .withExtras(activityIntent)
                    .open();
        } else if (!enterDetailByRouter(activityIntent, item)) {

            // All branches that reach here fall back to the in-page dark detail. When the router
            // opened a page, the method returns false at its end.
            getVideoPlayerViewContainer().hideWifiVideoAutoPlayTips(false);
            if (getPageLogic().getPlayLogic() == null || item == null
                    || getPageLogic().getPlayLogic() != this) {
                LogFacade.error("TlPlayLogic", "playlogic is not match");
                return false;
            }

            //防止过快点击同时拉起多个播放页面
            if (Math.abs(System.currentTimeMillis() - lastEnterDetailTime) < 500L) {
                LogFacade.error("TlPlayLogic", "enterDetail to fast, ignore");
                return false;
            }
            lastEnterDetailTime = System.currentTimeMillis();

            detailEntered = darkModeEnabled;
            viewContainer.initView(activity, activityIntent, true);
            String chlidDetail = viewContainer.getPageType();
            // 4 is View.INVISIBLE. The detail parent is laid out but hidden until the enter
            // animation shows it.
            getDarkModeDetailParent().setVisibility(4);

            PlayerAnim playerAnim = viewContainer.getPlayerAnim();
            VideoDetailPlayLogic detailLogic = viewContainer.getDarkDetailLogic();

            VideoPlaybackUtils.onVideoPlayStart(activity, item, this);

            // State must be saved before the animation moves the player, so the list position,
            // offset and holder are the ones from before detail.
            saveStateForItem(item.getId());
            item.setVideoEnterDetail(true);

            // 播放器进入详情页的动画
            playerAnim.goVideoDetailPageWithAnim(this, item, chlid, chlidDetail,
                new DarkDetailEnterListener() {
                    @Override
                    public void onEnterDarkDetailPageAnimStart() {
                        // Order on start: container, then page logic, then outside listener. The
                        // detail logic then takes its play state from this list logic.
                        viewContainer.onEnterDarkDetailPageAnimStart();
                        getPageLogic().onEnterDarkDetailPageAnimStart();
                        if (animListener != null) {
                            animListener.onEnterDarkDetailPageAnimStart();
                        }
                        detailLogic.setPlayState(PlayLogic.this);
                    }

                    @Override
                    public void onEnterDarkDetailPageAnimStop(boolean aborted) {
                        if (!aborted && !getDarkModeDetailParent().getKkVideoDetailDarkModeFragment().isShown()) {
                            // Marks the fragment as showing when the animation completed but the
                            // fragment is not yet shown.
                            getDarkModeDetailParent().getKkVideoDetailDarkModeFragment().showing = true;
                        }
                        // 不管动画是否停止 都先调用一遍
                        viewContainer.onEnterDarkDetailPageAnimStop(aborted);
                        getPageLogic().onEnterDarkDetailPageAnimStop(aborted);
                        if (animListener != null) {
                            animListener.onEnterDarkDetailPageAnimStop(aborted);
                        }
                        if (!aborted) {
                            if (getDarkModeDetailParent().getKkVideoDetailDarkModeFragment().isShown()) {
                                // Only a completed animation with the fragment shown hands
                                // playback to the detail logic, attaches the scroll holder view
                                // and records page creation.
                                VideoPlaySwitcher.switchPlayLogic(getPageLogic(), detailLogic, true);
                                getDarkModeDetailParent().attachScrollVideoHolderView(getPageLogic());
                                getPageLogic().setPlayState(0);
                                //[kkvideo][user behavior]
                                //pageType==ImmersiveVideo
                                //actionType==createPage
                                UserOperationRecorder.record(new UserOperationRecorder.OperationPageProvider() {
                                    @Override
                                    public String getOperationPageType() {
                                        return "ImmersiveVideo";
                                    }
                                }, UserOperationRecorder.ActionType.createPage);
                            }

                            // The area is reset for whichever logic the page logic now holds,
                            // which is the detail logic after a successful switch.
                            PlayerLayoutHelper.resetPlayerArea((AbstractVideoPlayLogic) getPageLogic().getPlayLogic());
                        } else {
                            // An aborted enter puts the player back in its list area.
                            PlayerLayoutHelper.adjustListPlayerArea(PlayLogic.this);
                        }
                    }
                }
            );
            return true;
        }
        return false;
    }

    private Boolean applyImmersiveInterceptor(Bundle activityIntent, Item item,
                                              RouteInterceptor interceptor) {
        return interceptor.intercept(getContext(), activityIntent, item);
    }

    public final boolean enterDetailWithInterceptor(Bundle activityIntent, Item item) {
        // Looks up the interceptor registered under the immersive key. No service, or a null
        // result, counts as not intercepted.
        Boolean ret = Services.getMayNull(RouteInterceptor.class, "ENTER_VIDEO_DETAIL_IMMERSIVE_INTERCEPTOR", interceptor ->
            applyImmersiveInterceptor(activityIntent, item, interceptor));
        return ret != null && ret;
    }

    private Boolean applyEnterInterceptor(Bundle activityIntent, Item item,
                                          RouteInterceptor interceptor) {
        return interceptor.intercept(getContext(), activityIntent, item);
    }

    public final boolean enterDetailWithService(Bundle activityIntent, Item item) {
        // Same rule as the immersive lookup, but for the interceptor service registered without a
        // name.
        Boolean ret = Services.getMayNull(RouteInterceptor.class, interceptor -> applyEnterInterceptor(activityIntent, item, interceptor));
        return ret != null && ret;
    }

    public final boolean enterDetailByRouter(Bundle activityIntent, Item item) {
        // Short videos and video-detail items count as list videos. An album alone routes only
        // together with that, while shouldEnterDetail routes on its own, because && binds before
        // ||.
        boolean isVideoInList = item != null && (item.isVideoDetail() || item.isShortVideo());
        boolean enterDetail = shouldEnterDetail(item);
        boolean isVideoAlbum = item != null && TagInfoItemKt.isVideoAlbum(item.getTagInfoItem());
        if (enterDetail || isVideoInList && isVideoAlbum) {
            // activityIntent must be non-null whenever this branch runs.
            activityIntent.putBoolean("key_from_list", true);
            activityIntent.putBoolean("key_video_resume_last", true);
            if (isVideoAlbum) {
                // Album items get their related tag info and collection extras before the router
                // opens them.
                ItemClassifier.ensureRelateTagInfo(item);
                CollectionRequestHelper.putCollectionExtras(activityIntent, item.getTagInfoItem(), true);
            }
            RouterFacade.requestForItemChannel(getContext(), item, getChannel())
                    .withExtras(activityIntent)
                    .open();
            return true;
        }
        return false;
    }

    public final boolean shouldEnterDetail(Item item) {
        if (item == null) {
            return false;
        }

        // Under the biserial style experiment every non-null item goes to detail. Otherwise only
        // short videos do.
        if (ClientExpHelper.isVideoDetailBiserialStyle()) {
            return true;
        }

        if (item.isShortVideo()) {
            return true;
        }

        return false;
    }

    /**
     * 在绑定的列表中查找 id 对应的播放 holder 并保存
     */
    public final void findHolderById(ViewGroup listView, String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (listView != null) {
            int childCount = listView.getChildCount();
            // Only visible children are scanned. Each video holder that does not match clears the
            // saved holder, and the first match saves itself and stops. For children holding ids x
            // and y and a target of y, x clears the pair and y sets it.
            for (int i = 0; i < childCount; i++) {
                VideoTabPlayer holder = VideoItemViewUtils.getVideoItemView(listView.getChildAt(i));
                if (holder != null) {
                    KmmBaseFeedsItem feedsItem = holder.getItem();
                    if (itemId.equals(feedsItem == null ? "" : feedsItem.getId())) {
                        setTabId(holder, itemId);
                        return;
                    }
                    // When no child is a video holder, the saved holder and id from before are
                    // left untouched.
                    setTabId(null, "");
                }
            }
        }
    }

    @Override
    public void setTabId(VideoTabPlayer holder, String itemId) {
        this.savedHolder = holder;
        this.savedItemId = itemId;
    }

    /**
     * 保存列表位置与当前视频数据
     *
     * @param itemId 视频item的id
     */
    public void saveStateForItem(String itemId) {
        // The holder is looked up in the bound list by id. Position, offset and item come from the
        // page logic's current state.
        findHolderById(getPlayLogicInfo().getBindListView(), itemId);
        this.savedListPosition = getPageLogic().getCurrentIndex();
        this.savedListOffset = getPageLogic().getCurrentTopOffset();
        this.savedItem = getPageLogic().getCurrentItem();
    }

    public final void handleOptimizedEnter(boolean isSeamless, boolean isBigPicPreStart,
                                      Item item, Bundle activityIntent) {
        // With seamless play off, neither path below runs.
        if (!isSeamless) {
            return;
        }

        // An item that is already playing switches to detail without restarting. Otherwise, when
        // pre-start is enabled and the item has a vid, the vertical launcher starts it early if
        // that service is registered.
        if (isPlayable(item) && getPageLogic() != null) {
            // 当前正在播放该视频，无缝切换到详情页
            getPageLogic().setVid2("tab2");
        } else if (isBigPicPreStart && item != null
            && !TextUtils.isEmpty(item.getVideoVid())) {
            // 预启动视频
            Services.getMayNull(VerticalVideoLauncher.class,
                launcher -> seamlessPreStart(activityIntent, item, launcher));
        }
    }

    public static Object seamlessPreStart(Bundle activityIntent, Item item, VerticalVideoLauncher launcher) {
        if (null != activityIntent) {
            // Marks the intent so the detail knows the video was pre-started. A null intent skips
            // only the marking.
            activityIntent.putString("player_seamless_type", "pre_start");
        }

        launcher.tryPlayNext(item, 0L, () -> returnUnit());
        // Returns Unit to satisfy the Kotlin function type taken by Services.getMayNull.
        return Unit.INSTANCE;
    }

    public static Unit returnUnit() {
        return Unit.INSTANCE;
    }

    public void refreshAdapterItem(Item item) {
        Item temp = item;
        ViewGroup listView = getPlayLogicInfo().getBindListView();
        // List adapters may be wrapped by a header adapter and then an animated addition adapter,
        // so both layers are unwrapped in that order before the VideoTabAdapter check.
        if (listView instanceof PullRefreshListView) {
            ListAdapter adapter = ((PullRefreshListView) listView).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof AnimateAdditionAdapter) {
                adapter = ((AnimateAdditionAdapter) adapter).getInnerAdapter();
            }
            if (adapter instanceof VideoTabAdapter) {
                ((VideoTabAdapter) adapter).openDetail(listView.getContext(), temp);
            }
        } else if (listView instanceof PullRefreshRecyclerView) {
            RecyclerView.Adapter adapter = ((PullRefreshRecyclerView) listView).getAdapter();
            if (adapter instanceof VideoTabAdapter) {
                ((VideoTabAdapter) adapter).openDetail(listView.getContext(), temp);
            }
        }
    }

    public void restoreSavedState() {
        // Position and holder go back to the page logic before the saved item is rebound here, so
        // bindItem's view config and size use the restored page state.
        getPageLogic().setDataPosition(savedListPosition);
        getPageLogic().setCommunicator(savedHolder);

        currentIndex = savedListPosition;
        bindItem(savedItem);
    }

    public final boolean isDarkDetailPlaying() {
        DetailLayout pageLogic = getPageLogic();
        // True while the page logic's installed play logic is a detail logic, as after a
        // successful enter switch.
        return pageLogic != null && pageLogic.getPlayLogic() instanceof VideoDetailPlayLogic;
    }

    // 定位视频 tab 频道的位置并同步给播放器
    @Override
    public void setChannelList(List<IChannelModel> channels, int currentPosition) {
        int videoTabPosition = -1;
        // Takes the first channel whose key is news_video_top, or -1 when none matches. channels
        // must be non-null.
        for (int i = 0; i < channels.size(); i++) {
            if ("news_video_top".equals(channels.get(i).getChannelKey())) {
                videoTabPosition = i;
                break;
            }
        }
        if (getPageLogic() != null) {
            // The page's video tab channel is cleared only when the tab has gone from the list, no
            // dark detail is playing, and this logic belongs to the video tab channel.
            if (videoTabPosition < 0 && !isDarkDetailPlaying() && "news_video_top".equals(getChannel())) {
                getPageLogic().setVideoTabChannel(null);
            }
            getPageLogic().setPageIndex(currentPosition);
            // The position is forwarded even when it is -1.
            getPageLogic().setListPosition(videoTabPosition);
            getPageLogic().resetForNewVideo();
        }
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        super.setFullScreen(fullscreen);
        // Only leaving fullscreen reports a stop to the page logic. Both directions unbind the
        // item through reset.
        if (!fullscreen) {
            getPageLogic().onVideoStopped(1);
        }
        reset();
    }

    public void stopPlaybackState() {
    }

    public void refreshScrollOffsets() {
        // Uses the same offsets and fixed ratio as the single-image branch of prepareItem.
        updateProgress(getPlayProgress(), getActiveIndex(), 0.5628518F);
    }

    public void onOffsetUpdated(int offset, int height) {
    }

    @Override
    public void setFullScreenMode(boolean isFullscreenMode) {
    }

    @Override
    public void prepareItem(Item item) {
        // Auto-play is cleared first. Only the weibo video branch turns it back on.
        getPageLogic().setAutoPlay2(false);
        if (item instanceof IStreamItem) {
            IStreamItem streamItem = (IStreamItem) item;
            // Playable ads get zero offsets. Other ads use the callback's layout type on both
            // sides. Both use the ad's score as the ratio.
            if (Services.call(AdVideoStateChecker.class).isPlayable(streamItem)) {
                updateProgress(0, 0, Services.call(AdDisplayFormatter.class).getScore(streamItem));
            } else {
                updateProgress(Services.call(AdItemCallback.class).getLayoutType(),
                        Services.call(AdItemCallback.class).getLayoutType(),
                        Services.call(AdDisplayFormatter.class).getScore(streamItem));
            }
        } else {
            final WeiboItemChecker checker = Services.get(WeiboItemChecker.class);

            // Non-ad items that are neither single-image nor weibo top items make no
            // updateProgress call here and keep the offsets they had.
            if (BigVideoListItem.isSingleImageMode(item)) {
                updateProgress(getPlayProgress(), getActiveIndex(), 0.5628518F);
            } else if (checker != null && checker.isTopItem(item)) {
                updateProgress(
                    PlayerOffsetHelper.computeVideoOffset(this, true),
                    PlayerOffsetHelper.computeVideoOffset(this, false),
                    0.5628518F);
                if (ItemClassifier.isWeiboVideo(item)) {
                    getPageLogic().setAutoPlay2(PlayController.sHideDelayEnabled);
                }
            }
        }
    }

    @Override
    public void updateProgress(int leftOffset, int rightOffset, float ratio) {
        // The check uses the page logic's current item, not the item that was passed to
        // prepareItem.
        final WeiboItemChecker checker = Services.get(WeiboItemChecker.class);
        // Weibo items take their player offsets from the remote vertical video sizes, with the newer pair when the
        // item qualifies, and ignore the passed offsets and ratio.
        if (checker != null && checker.isTopItem(getPageLogic().getCurrentItem())) {
            Pair pair = RemoteValueConfig.getWeiboVerticalVideoSize();
            if (getPageLogic().getCurrentItem().checkSaticfyWeiboVideoNew()) {
                pair = RemoteValueConfig.getWeiboVerticalNewVideoSize();
            }
            playerLeftOffset = (Integer) pair.first;
            playerRightOffset = (Integer) pair.second;
        } else {
            super.updateProgress(leftOffset, rightOffset, ratio);
        }
    }

    @Override
    @CallSuper
    public void onShow() {
        // Offset window centred on the bound item. For currentIndex 10 and pageHeight 4 this gives
        // onOffsetUpdated(6, 8), and for -1 it gives a start of -5. The hook is empty in this
        // class.
        onOffsetUpdated(currentIndex - pageHeight, pageHeight * 2);

        if (isAutoPlayWhenShow()) {
            AppUtil.postToMainThread(() -> delayedAutoPlay());
        }
    }

    @Override
    @CallSuper
    public void onHide() {
        // Delegates to a hook that is empty in this class.
        stopPlaybackState();
    }

    @Override
    public int getItemIndex(@Nullable final Item item) {
        // Every item gets 4096, which playFromList passes into VideoPlayInfo.
        return 4096;
    }

    public boolean shouldKeepPlaying() {
        return false;
    }

    @Override
    public void bindItem(@Nullable Item item) {
        // The item is stored before the view config and size updates, which both return early on
        // null.
        currentItem = item;
        updateViewConfig(item);
        updateVideoSizeMode(item);
    }

    public final void updateVideoSizeMode(@Nullable final Item item) {
        if (item == null) {
            return;
        }

        int w = ResourceIds.defaultVideoSize;
        int h = ResourceIds.defaultVideoSize;
        // Vertical items use the vertical size resource for width and height. All others use the
        // default.
        if (item.isShowVerticalVideoMode()) {
            w = ResourceIds.verticalVideoSize;
            h = ResourceIds.verticalVideoSize;
        }
        DetailLayout pageLogic = getPageLogic();
        if (pageLogic != null) {
            pageLogic.setVideoSize(w, h);
        }
    }

    public final void updateViewConfig(@Nullable final Item item) {
        if (item == null) {
            return;
        }
        VideoViewConfig viewConfig = getPageLogic().getViewConfig();
        if (viewConfig != null) {
            // Preview is enabled only for items that are neither vertical nor advertising. The
            // page logic must exist here, unlike in updateVideoSizeMode.
            viewConfig.hasPreview = !item.isShowVerticalVideoMode() && !item.isAdvert();
            applyViewConfig(viewConfig);
        }
    }

    public void setPlayInfo(@NonNull VideoPlayInfo info) {
    }

    @Override
    public void playFromList(VideoTabPlayer holder, final Item item, int itemIndex, boolean isCache, boolean autoStart) {
        // The player is reset and offsets prepared before anything is bound, so the new
        // VideoPlayInfo is laid out for this item.
        getPageLogic().resetPlayer();
        prepareItem(item);

        if (holder != null) {
            holder.setEnablePlayBtn(true);
        }

        // Current playback is paused in its list cell and stopped before the new item is bound.
        if (getPageLogic().isPlaying()) {
            getPageLogic().notifyVideoPauseToListItem();
            getPageLogic().stopPlayVideo();
        }

        VideoPlayInfo info = new VideoPlayInfo(holder, item, itemIndex, getChannel(), false, isCache, getItemIndex(item), null);
        setPlayInfo(info);
        getPageLogic().bindPlayer(info);
        getPageLogic().reset();

        // A cached or auto-started play triggers the page logic's onPlayComplete right after
        // binding.
        if (isCache || autoStart) {
            getPageLogic().onPlayComplete();
        }

        onOffsetUpdated(currentIndex - pageHeight, pageHeight * 2);
    }

    private void delayedAutoPlay() {
        // Auto-plays if needed, then schedules the provider release again.
        initView();
        cancelReleaseTask();
    }

    // 释放直播播放器的 provider
    public static void releaseProviderKey() {
        // Frees the provider registered under provider_key_live in PlayerRecycler.
        PlayerRecycler.freeProvider("provider_key_live");
    }

}
