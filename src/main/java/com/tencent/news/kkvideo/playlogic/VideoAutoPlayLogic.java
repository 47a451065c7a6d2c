package com.tencent.news.kkvideo.playlogic;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.debug.DebugRefresher;
import com.tencent.news.debug.DebugRefresherFactory;
import com.tencent.news.kkvideo.player.PushTokenHandler;
import com.tencent.news.kkvideo.player.KkVideoPlayLogic;
import com.tencent.news.kkvideo.player.PlayerController;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoAutoPlayHelper;
import com.tencent.news.kkvideo.player.VideoItemViewUtils;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.boot.IVideoSdkInitKt;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.util.AdDisplayFormatter;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.tencent.news.video.preload.CountedPreloadManager;
import com.tencent.news.video.preload.ListPreloadPageForCare;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责自动播放列表的播放逻辑
 */

public abstract class VideoAutoPlayLogic extends PlayLogic implements PlayerController, PlayLogicPlayer, KkVideoPlayLogic {

    public boolean isEndOfListPending;
    public ListPreloadPageForCare preloadPage;
    public CountedPreloadManager preloadManager;

    public VideoTabPlayer currentHolder;

    @Nullable
    public DebugRefresher debugInfo;
    public boolean isAdCell = false;
    public boolean isDarkDetailExiting;

    public VideoAutoPlayLogic(PlayerHost listViewHost, VideoPage pageLogic) {
        super(listViewHost, pageLogic);
        isEndOfListPending = false;
        debugInfo = Services.getMayNull(DebugRefresherFactory.class, m -> m.createPlayRefresher(listViewHost));
        preloadPage = new ListPreloadPageForCare(appContext, listViewHost);
        // Keeps 4 items in the preload pool for continuous playback and 1 otherwise.
        preloadManager = new CountedPreloadManager("Main/" + listViewHost.getChannel(), shouldKeepPlaying() ? 4 : 1);
    }

    private void clearVideoTips() {
        PlayerLayoutHelper.adjustListPlayerArea(this);
    }

    @Override
    public PlayerHost getPlayLogicInfo() {
        return playerHost;
    }

    @Override
    public void setVideoTabListener(final VideoTabPlayer videoTabHolder) {
        currentHolder = videoTabHolder;
    }

    @Override
    public void appendDataList(List<Item> dataList) {
        // The existing list is cleared in place rather than replaced, and the detail view is
        // refreshed after clearing.
        if (this.dataList != null) {
            this.dataList.clear();
            refreshDetail();
        } else {
            this.dataList = new ArrayList<>();
        }
        if (dataList != null) {
            this.dataList.addAll(dataList);
            // -1 tells listeners that the whole list changed rather than a single position.
            notifyDataChanged(-1, dataList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        preloadManager.onDestroy();
        preloadPage.onDestroy();
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void setFullScreenListeners(View.OnClickListener listener2,
                                       View.OnClickListener listener4) {
        if (getPageLogic() != null) {
            getPageLogic().getNextVideoTip().setFullScreenFourListener(listener4);
        }
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        super.setFullScreen(fullscreen);
        getPageLogic().pause();
        preloadPage.stop();
        if (debugInfo != null) {
            debugInfo.onShow();
        }
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        preloadPage.active();
        if (debugInfo != null) {
            debugInfo.onHide();
        }
    }

    @Override
    public void playWithOptions(final Item item, final int dataIndex, boolean muted, boolean isMarquee) {
        if (item == null) {
            return;
        }
        // Replaying the item that is already playing would restart it, so the call is ignored.
        if (getPageLogic() != null && getPageLogic().isPlaying() && item == currentItem) {
            return;
        }

        // Every other player in the list is stopped first so only one video plays at a time.
        VideoAutoPlayHelper.stopAllVideos(playerHost.getBindListView());
        playItemInternal(item, dataIndex, muted, isMarquee);
        // The current item and index are updated only after playItemInternal, so during that call
        // they still describe the previous item.
        currentItem = item;
        currentIndex = dataIndex;

        AdDisplayFormatter adDisplayFormatter = Services.get(AdDisplayFormatter.class);
        if (adDisplayFormatter != null) {
            // Code 12 from computeCode marks the item as an ad cell; updateAdPosition compares
            // against this flag on the next advance.
            isAdCell = 12 == adDisplayFormatter.computeCode(currentItem);
        }
    }

    @Override
    public void stopPlayback() {
        if (dataList == null) {
            return;
        }

        if (handleListEnd()) {
            return;
        }

        if (handleEndOfAd()) {
            return;
        }

        if (getPageLogic() != null) {
            getPageLogic().setPlayBtnEnabled(true);
        }

        // Precondition: handleListEnd returned false, so currentIndex is below size - 1 and the
        // increment stays in range.
        ++currentIndex;
        currentItem = dataList.get(currentIndex);
        boolean isStreamItem = currentItem instanceof IStreamItem;

        if (handleAdSkip(isStreamItem)) {
            return;
        }
        if (handleKuaishouGuide()) {
            return;
        }

        updateAdPosition(isStreamItem);

        refreshCurrentHolder();
        playItem(currentItem, currentIndex);
        AdDisplayFormatter mAdModule = Services.get(AdDisplayFormatter.class);
        isAdCell = mAdModule != null && 12 == mAdModule.computeCode(currentItem);
    }

    public final boolean handleListEnd() {
        // Ends playback when the current item is the last one, or when currentIndex is -1 or -2
        // (-2 is set by handleNotPlaying when the playing item left the list).
        if ((dataList != null && currentIndex >= dataList.size() - 1) || currentIndex <= -1) {
            if (getPageLogic() != null) {
                getPageLogic().onVideoComplete2();
            }
            // Remembered so the next setPlayList can resume advancing once more data arrives.
            isEndOfListPending = true;
            return true;
        }
        return false;
    }

    public final boolean handleEndOfAd() {
        // Reads currentIndex + 1 unchecked; safe only because handleListEnd ran first and
        // guaranteed a next element exists.
        if (dataList != null && !ListItemUtils.isVideoTypeItem(dataList.get(currentIndex + 1))) {
            // A non-video item is skipped by advancing one extra step before recursing, so each
            // recursive call moves past it.
            currentIndex++;
            // Recursion continues until a video item is reached or handleListEnd stops at the
            // tail; a long run of non-video items costs one stack frame each.
            stopPlayback();
            return true;
        }
        return false;
    }

    public final boolean handleAdSkip(boolean isStreamItem) {
        // Stream items that are not video adverts are skipped by recursing, which advances
        // currentIndex again.
        if (isStreamItem && !currentItem.isVideoAdvert(true)) {
            stopPlayback();
            return true;
        }
        return false;
    }

    public final boolean handleKuaishouGuide() {
        // The guide cell with this id is never played; it is skipped like a non-video item.
        if (currentItem != null && "recommendKuaishouGuide".equals(currentItem.getId())) {
            stopPlayback();
            return true;
        }
        return false;
    }

    public final void updateAdPosition(boolean isAdStreamItem) {
        // Progress is only recomputed when the cell kind changes between the ad and normal
        // layouts.
        if (getPageLogic() != null && isAdStreamItem != isAdCell) {
            if (isAdStreamItem) {
                IStreamItem adStreamItem = (IStreamItem) currentItem;
                AdVideoStateChecker mVideoStateChecker = Services.get(AdVideoStateChecker.class);
                Float streamRatio = ServiceLookup.mapService(AdDisplayFormatter.class, s -> getAdStreamRatio(adStreamItem, s));
                if (mVideoStateChecker != null && mVideoStateChecker.isPlayable(adStreamItem)) {
                    updateProgress(0, 0, streamRatio);
                } else {
                    int cellIndex = ServiceLookup.mapService(AdItemCallback.class, mAdItemCallback -> getAdCellIndex(mAdItemCallback));
                    // A non-playable ad uses the layout type from AdItemCallback as both progress
                    // values.
                    updateProgress(cellIndex, cellIndex, streamRatio);
                }
            } else {
                refreshScrollOffsets();
            }
        }
    }

    public static Integer getAdCellIndex(AdItemCallback adItemCallback) {
        return adItemCallback.getLayoutType();
    }

    public static Float getAdStreamRatio(IStreamItem streamItem, AdDisplayFormatter adDisplayFormatter) {
        return adDisplayFormatter.getScore(streamItem);
    }

    public final void refreshCurrentHolder() {
        int visibleChildCount = playerHost.getBindListView().getChildCount();

        for (int i = 0; i < visibleChildCount; i++) {
            View childView = playerHost.getBindListView().getChildAt(i);
            VideoTabPlayer videoTabPlayer = VideoItemViewUtils.getVideoItemView(childView);
            if ((currentItem != null) && (videoTabPlayer != null) && (videoTabPlayer.getItem() != null)
                    && videoTabPlayer.getItem().getId().equals(currentItem.getId())) {
                setVideoTabListener(videoTabPlayer);
                break;
            }
        }
    }

    @Override
    public void onOffsetUpdated(int from, int length) {
        if (dataList == null) {
            return;
        }
        // The window is clamped to the list; for example, from=4 and length=3 on a 6-item list
        // gives indices 4..5.
        int end = Math.min(dataList.size() - 1, from + length - 1);
        int start = Math.max(from, 0);
        // Iterates backwards, so items later in the window are queued with preloadManager before
        // earlier ones.
        for (int i = end; i >= start; i--) {
            Item item = dataList.get(i);
            // preloadPage 已处理的条目不再交给 preloadManager
            if (preloadPage.canPreloadSmallVideo(item)) {
                continue;
            }
            preloadManager.preload(item);
        }
        // Notification is deferred until the video SDK is initialised; the preload calls above
        // only queue work.
        IVideoSdkInitKt.runAfterVideoSdkInit(() -> {
            preloadManager.notifyDataSetChanged();
        });
    }

    @Override
    public String getChannel() {
        return getPlayLogicInfo().getChannel();
    }

    public void onPageRelease() {
        preloadManager.stopAll();
    }

    @Override
    public Item getCurrentItem() {
        return currentItem;
    }

    /**
     * 在当前列表中的索引
     */
    public int getPlayIndex() {
        return currentIndex;
    }

    @Override
    public void setPlayList(List<Item> dataList, String channelId) {
        // Syncing currentItem from the old list by index must happen before appendDataList
        // replaces the contents.
        syncCurrentItem();
        clearVideoTipsOrStop();
        appendDataList(dataList);

        // Continues only when a player is active on the same channel; otherwise the new list is
        // just stored.
        if (!isSameVideoPlaying(channelId, false)) {
            return;
        }

        if (handleEmptyList(dataList)) {
            return;
        }

        boolean notFound = true;
        Item tempItem = null;
        int size = dataList.size();
        int index = 0;
        for (index = 0; index < size; index++) {
            tempItem = dataList.get(index);
            if (currentItem != null && tempItem != null && tempItem.getId().equals(currentItem.getId())) {
                notFound = false;
                break;
            }
        }

        // index < size holds exactly when the current item's id was found in the new list.
        if (index < size) {
            switchTo(tempItem, index);
        } else if (handleNotPlaying(notFound)) {
            return;
        }

        // A list end reached before this data arrived is retried now that the list may be longer.
        if (isEndOfListPending) {
            isEndOfListPending = false;
            stopPlayback();
        }
    }

    private void syncCurrentItem() {
        if ((dataList != null) && (currentIndex >= 0) && (currentIndex < dataList.size())) {
            currentItem = dataList.get(currentIndex);
        }
    }

    public final void clearVideoTipsOrStop() {
        if (getPageLogic().getPlayLogic() == this) {
            getPageLogic().pause();
        }
    }

    public final boolean isSameVideoPlaying(String channelId, boolean checkSameVideo) {
        return getPageLogic() != null
                && !getPageLogic().isStateNone()
                && !checkSameVideo
                && channelId != null
                && channelId.equals(getPageLogic().getChannel());
    }

    public final boolean handleEmptyList(List<Item> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            getPageLogic().stopPlayVideo();
            return true;
        }
        return false;
    }

    public final void switchTo(Item item, int index) {
        if (currentIndex != index) {
            currentItem = item;
            currentIndex = index;
            getPageLogic().notifyItemPlay(item, index);
        }
    }

    public final boolean handleNotPlaying(boolean notFound) {
        // If the current stream ad item no longer appears in the list, playback advances instead
        // of keeping it.
        if (notFound && currentItem instanceof IStreamItem) {
            stopPlayback();
            return true;
        }
        if (getPageLogic().isPlaying()) {
            setVideoTabListener(null);
            getPageLogic().setPlayCell(null);
            if (getPageLogic().getPlayLogic() == this) {
                if (getPageLogic().isSeekable()) {
                    // -2 marks "not in the list"; handleListEnd treats any index at or below -1 as
                    // the end.
                    currentIndex = -2;
                    getPageLogic().setDataPosition(currentIndex);
                }
            }
        } else {
            // When nothing is playing, playback stops only if a tips view was actually detached.
            if (getPageLogic().detachTipsView(null)) {
                getPageLogic().stopPlayVideo();
            }
        }
        return false;
    }

    /**
     * 播放指定条目，之后从当前索引的前一条起预加载
     */
    @Override
    public void playItem(Item item, int dataIndex) {
        if (getPageLogic() != null) {
            getPageLogic().resumePlayLogic();

            VideoPlayInfo videoPlayInfo = new VideoPlayInfo(currentHolder, item, dataIndex, getChannel(), true, true);

            setPlayInfo(videoPlayInfo);

            // 标记下一条是否为广告视频
            videoPlayInfo.putExtra("is_next_video_ad_cell", isNextVideoAd(dataIndex));

            getPageLogic().bindPlayer(videoPlayInfo);

            if (getPageLogic().isFullScreen()) {
                getPageLogic().onBehaviorResume();
            } else {
                prepareItem(item);
                getPageLogic().reset();
            }
        }
        // Preloads a window of three items starting one before the current index; for example,
        // currentIndex 5 covers 4..6.
        onOffsetUpdated(currentIndex - 1, 3);
    }

    /**
     * 判断下个视频是不是广告
     *
     * @param currentIndex 当前视频在视频列表中的索引
     * @return true:  在无缝播放下，下个视频是广告；false：不是广告。不在无缝播放下。
     */
    public final boolean isNextVideoAd(int currentIndex) {
        // Only in continuous playback mode, and never for a negative index, so -2 yields false.
        if (shouldKeepPlaying() && dataList != null && currentIndex > -1) {
            Item nextItem = CollectionUtils.getOrNull(dataList, currentIndex + 1);
            if (nextItem == null) {
                return false;
            }
            // The cast relies on isAdvert() implying that the item implements IAdvert.
            return nextItem.isAdvert() && ((IAdvert) nextItem).isVideoItem(false);
        }
        return false;
    }

    public final void preloadNext() {
        if (dataList != null && currentIndex < dataList.size() - 1 && shouldKeepPlaying()) {
            // preload下一条
            onOffsetUpdated(currentIndex + 1, currentIndex + 2);
        }
    }

    @Override
    public boolean isPlayable() {
        return PushTokenHandler.canPlay(this);
    }

    public void playItemInternal(final Item item, final int dataIndex, boolean muted, boolean isAd) {
        clearVideoTips();
        if (getPageLogic() == null) {
            return;
        }
        AdVideoStateChecker mAdVideoStateChecker = Services.get(AdVideoStateChecker.class);

        boolean autoPlay = item.getPlayVideoInfo() != null
                || (mAdVideoStateChecker != null && mAdVideoStateChecker.isVideoItem(item));

        // Without play info, or a video ad recognised by AdVideoStateChecker, nothing plays; a
        // muted start shows the toast only in debug builds.
        if (!autoPlay) {
            if (muted) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showWithDuration("视频播放错误，请稍后再试", 0);
                }
            } else {
                ToastHelper2.getInstance().showWithDuration("视频播放错误，请稍后再试", 0);
            }
            PropertiesSafeWrapper prop = new PropertiesSafeWrapper();
            prop.put("item_id", item.getId());
            prop.put("channel_id", getChannel());
            new ErrorReporter(10002).sendEvent(601, "video info is null", prop);
            return;
        }

        prepareItem(item);
        getPageLogic().resumePlayLogic();
        getPageLogic().stopPlayVideo();
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo(currentHolder, item, dataIndex, getChannel(), false, muted);

        setPlayInfo(videoPlayInfo);

        // 标记下一条是否为广告视频
        if (!isAd) {
            videoPlayInfo.putExtra("is_next_video_ad_cell", isNextVideoAd(dataIndex));
        }

        getPageLogic().bindPlayer(videoPlayInfo);
        getPageLogic().reset();

        AdVideoStateChecker mAdVideoStateChecker1 = Services.get(AdVideoStateChecker.class);
        if (playerHost != null && mAdVideoStateChecker1 != null) {
            mAdVideoStateChecker1.resumeVideo(playerHost.getBindListView());
        }

        if (!isAd) {
            getPageLogic().onPlayComplete();
        } else {
            getPageLogic().isAttached();
        }

        // Uses dataIndex rather than currentIndex because the caller has not yet updated
        // currentIndex.
        onOffsetUpdated(dataIndex - 1, 3);
    }

    @Override
    public boolean isPlaying() {
        return getPageLogic() != null && getPageLogic().isPlaying();
    }

    @Override
    public void selectItem(Item item, int index) {
        // Removing an item before the current one shifts the current index down by one so it still
        // points at the same item.
        if (index < currentIndex) {
            --currentIndex;
            if (getPageLogic() != null) {
                getPageLogic().setDataPosition(currentIndex);
            }
        } else if (index == currentIndex) {
            // Removing the playing item stops playback.
            stop();
        }
        if (dataList != null) {
            dataList.remove(item);
            notifyDetailItem(item);
        }
    }

    public void insertItem(Item item, int index) {
        if (item != null) {
            LogFacade.warnMessage("TlAutoPlayLogic", "insert video" + item.getTitle());
        }
        // Out-of-range indices are ignored for the list, but the index shift below still applies.
        if (item != null && dataList != null && index >= 0 && index <= dataList.size()) {
            dataList.add(index, item);
            List<Item> items = new ArrayList<>();
            items.add(item);
            notifyDataChanged(index, items);
        }
        // Inserting at or before the current position moves the playing item one slot later.
        if (index <= currentIndex) {
            ++currentIndex;
            if (getPageLogic() != null) {
                getPageLogic().setDataPosition(currentIndex);
            }
        }
        // 如果是自动播放的话，preload下一条
        preloadNext();
    }

    public void showFullScreenTips3(Item item) {
        if (getPageLogic() != null) {
            getPageLogic().getNextVideoTip().showFullScreenTips(item, getChannel());
        }
    }

    public void hideFullScreenTips2() {
        if (getPageLogic() != null) {
            getPageLogic().getNextVideoTip().hideFullScreenTips();
        }
    }

    public void setDarkDetailExiting(boolean isDetailExiting) {
        this.isDarkDetailExiting = isDetailExiting;
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean isExitDetailPage) {
        super.onExitDarkDetailPageAnimStop(isExitDetailPage);
        // Only after a dark detail page exit with a prepared video; the advance is posted so it
        // runs after the animation callback returns.
        if (isDarkDetailExiting && getPageLogic() != null && getPageLogic().isVideoPrepared()) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    getPageLogic().setPlayState(0);
                    stopPlayback();
                }
            });
        }
    }
}
