/*
 * Inserts one recommended video into the video list after the video that is playing, and shows the
 * full-screen next-video tip near the end of playback. Progress ticks reach
 * ProgressListener.onProgress, which calls maybeRequestRecommend once VideoRecommendExpHelper
 * allows it; that calls requestRecommendVideo, whose network callback runs
 * processRecommendResponse, which posts the list change through TaskBridge's dispatcher.
 * setProgressState is a second way in that skips the throttling checks. The recommendPending flag,
 * the vids stored in StringSetCache and each VideoInfo's hasRecommended flag stop repeat or
 * overlapping requests.
 */
package com.tencent.news.kkvideo.videotab;

import android.view.View;

import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.utils.VideoRecommendExpHelper;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.playlogic.VideoAutoPlayLogic;
import com.tencent.news.kkvideo.utils.StringSetCache;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class PlayController implements VideoProgressHost, ViewHolderFactory {

    public String    channelId;
    /**
     * Gives the current item, play index and full-screen tip controls, and receives each inserted
     * recommendation so it matches the adapter.
     */
    public VideoAutoPlayLogic playController;
    public VideoTabAdapter listAdapter;

    /**
     * Set only by maybeRequestRecommend and cleared by every early return and every request
     * outcome; while true, onProgress starts no new request.
     */
    public boolean recommendPending = false;

    /**
     * A single listener is created per controller, so its throttle fields persist for the
     * controller's lifetime and are shared by every video it plays.
     */
    public ProgressListener progressListener = new ProgressListener();

    public  PlayController(VideoTabAdapter listAdapter, VideoAutoPlayLogic playController, String channelId) {
        this.listAdapter = listAdapter;
        this.playController = playController;
        this.channelId = channelId;
    }

    /**
     * Treats currentItem as a 1-based position: the item at currentItem - 1 is the reference video
     * and currentItem is where the recommendation goes, so 3 uses adapter item 2 and inserts at 3.
     */
    @Override
    public void setProgressState(int currentItem, boolean isEnd) {
        // This channel id never gets recommendations, here or in onProgress.
        if ("news_video_child_jingxuan".equals(channelId)) {
            return;
        }

        if (currentItem < 1) {
            recommendPending = false;
            return;
        }

        Item currentVideoItem = listAdapter.getItemFromAdapter(currentItem - 1);
        if (currentVideoItem == null) {
            recommendPending = false;
            return;
        }

        VideoInfo videoInfo = currentVideoItem.getPlayVideoInfo();
        if (videoInfo == null) {
            recommendPending = false;
            return;
        }

        requestRecommendVideo(currentItem, isEnd, currentVideoItem, videoInfo);
    }

    @Override
    public PlayProgressListener getProgressView() {
        return progressListener;
    }

    /**
     * playIndex is the adapter position where the recommendation is inserted; isChangeForward
     * becomes the request's 1/0 flag. Adverts and items without video info are refused, and each
     * refusal clears recommendPending so later progress ticks can try again.
     */
    public final void requestRecommendVideo(final int playIndex, boolean isChangeForward, final Item videoItem, final VideoInfo videoInfo) {
        if (playIndex < 1) {
            recommendPending = false;
            return;
        }

        if (videoItem == null || videoItem.isAdvert()) {
            recommendPending = false;
            return;
        }

        if (videoInfo == null) {
            recommendPending = false;
            return;
        }

        LogFacade.warnFormatted("VideoRecommendController", "开始拉取推荐视频，当前播放文章：[%d] %s", playIndex, ItemStaticMethod.getSimpleDebugStr(videoItem));
        // After the callback come the flag, the channel id, the reference item and the fixed page
        // name "list_page". A cancel only clears the pending flag; an error also sends report
        // event 102.
        VideoCommandBuilder.requestVideoLikeMore(new ResponseCallback<KkVideoLikeMore>() {
            @Override
            public void onSuccess(TNRequest<KkVideoLikeMore> tnRequest, CommandResult<KkVideoLikeMore> commandResult) {
                processRecommendResponse(commandResult, playIndex, videoItem, videoInfo);
            }

            @Override
            public void onCanceled(TNRequest<KkVideoLikeMore> tnRequest, CommandResult<KkVideoLikeMore> commandResult) {
                recommendPending = false;
            }

            @Override
            public void onError(TNRequest<KkVideoLikeMore> tnRequest, CommandResult<KkVideoLikeMore> commandResult) {
                recommendPending = false;
                new ErrorReporter(1).sendEvent(
                        102,
                        "video is null", buildReportParams(videoItem));
            }
        }, (isChangeForward) ? 1 : 0, channelId, videoItem, "list_page", "");
    }

    /**
     * Clears recommendPending before parsing, so a failure anywhere below still releases the gate.
     * Only the first item of the returned news list is used, and the checks run in order: empty
     * adapter, already in the list (event 100), missing video (event 101). Any exception is logged
     * and the response is dropped.
     */
    public final void processRecommendResponse(CommandResult<KkVideoLikeMore> commandResult, final int playIndex, final Item videoItem, final VideoInfo videoInfo) {
        recommendPending = false;
        try {
            final KkVideoLikeMore likeMore = commandResult.getData();
            if (hasRecommendNews(likeMore)) {
                final Item recommendItem = likeMore.getKankaninfo().getNewslist().get(0);
                // If the adapter has no items, there is nothing to insert after.
                if (listAdapter.isEmpty()) {
                    return;
                }

                if (listAdapter.containsItem(recommendItem)) {
                    LogFacade.warnFormatted("VideoRecommendController", "列表已包含推荐的文章：[%d] %s",
                            playIndex, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showWithDuration("重复推荐：" + recommendItem.getTitle(), 3000);
                    }
                    new ErrorReporter(1).sendEvent(100,
                            "video is repeat", buildReportParams(videoItem));
                    return;
                }

                if (recommendItem == null
                        || recommendItem.getVideo_channel() == null
                        || recommendItem.getVideo_channel().getVideo() == null) {
                    LogFacade.warnFormatted("VideoRecommendController", "推荐的文章视频信息为空：[%d] %s",
                            playIndex, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                    new ErrorReporter(1).sendEvent(101,
                            "video is null", buildReportParams(videoItem));
                    return;
                }

                ListContextInfoBinder.setPageType2("timeline", recommendItem);
                // Derives the uid from the id's hash so the inserted item has a uid consistent
                // with its id.
                recommendItem.setUid(recommendItem.getId().hashCode());

                // The insert is deferred through the dispatcher rather than done inside the
                // network callback, so the player animation state is read when the insert actually
                // runs.
                TaskBridge.getDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                       if (recommendItem != null) {
                            PlayerAnim playerAnim = playController.getViewContainer().getPlayerAnim();
                            // While the player is animating or has an animation queued, a plain
                            // insert plus full refresh is used; otherwise changePlayingItem
                            // inserts with an animation.
                            if (playerAnim != null
                                    && (playerAnim.isAnimating()
                                    || playerAnim.isExiting())) {
                                listAdapter.insertItem(playIndex, recommendItem);
                                listAdapter.notifyDataSetChanged();
                                LogFacade.warnFormatted("VideoRecommendController", "  插入推荐文章（无动画）：[%d] %s",
                                        playIndex, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                            } else {
                                listAdapter.changePlayingItem(playIndex, videoItem, recommendItem);
                                LogFacade.warnFormatted("VideoRecommendController", "  插入推荐文章（有动画）：[%d] %s",
                                        playIndex, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                            }
                            // The adapter and the play logic must both get the item at the same
                            // index, or playback order and list order drift apart.
                            playController.insertItem(recommendItem, playIndex);
                            // Recording the vid and the hasRecommended flag is what makes
                            // maybeRequestRecommend skip this video from now on.
                            StringSetCache.getInstance().addId(videoInfo.getVid());
                            videoInfo.setHasRecommended(true);
                            new ErrorReporter(1).reportSuccess(buildReportParams(videoItem));
                        }
                    }
                });
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * True only when every level down to the news list exists and the list has at least one entry.
     */
    public final boolean hasRecommendNews(KkVideoLikeMore likeMore) {
        return likeMore != null
                && likeMore.getKankaninfo() != null
                && likeMore.getKankaninfo().getNewslist() != null
                && likeMore.getKankaninfo().getNewslist().size() > 0;
    }

    /**
     * Merges the item's list report parameters, with empty values dropped, and adds the channel id
     * under "chlid".
     */
    public final PropertiesSafeWrapper buildReportParams(Item item) {
        PropertiesSafeWrapper pro = new PropertiesSafeWrapper();
        pro.putAllFilterEmpty(ListItemReportUtil.getReportParams(item));
        pro.put("chlid", channelId);
        return pro;
    }

    /**
     * Adapts player progress callbacks into recommendation requests and full-screen end-of-video
     * tips.
     */
    public class ProgressListener implements PlayProgressListener {

        /**
         * Seconds left at or below which the full-screen next-video tip is shown.
         */
        private static final int TIME_LIMIT_REST = 4;

        /**
         * Time in milliseconds of the last request started here; 0 lets the first request through.
         */
        public long lastRecommendTime = 0;

        /**
         * Compared by reference, so a new VideoInfo object for the same vid passes this check; the
         * vid cache catches that case.
         */
        public VideoInfo lastRecommendVideo = null;

        @Override
        public void onPlayTime(long timestamp) {
            if (playController == null || playController.getPageLogic() == null
                    || listAdapter == null) {
                return;
            }
            ListItemVideoProgressHelper.dispatchPlayTime(timestamp, playController.getCurrentItem(), playController.getPlayLogicInfo());
        }

        /**
         * handleNearEnd runs before the adapter check and the channel check, so the end tip works
         * even in the channel excluded from recommendations.
         */
        @Override
        public void onProgress(long currentPlayTime, long totalTime, int percentage) {
            if (playController == null || playController.getPageLogic() == null) {
                return;
            }

            handleNearEnd(currentPlayTime, totalTime);

            if (listAdapter == null) {
                return;
            }

            Item currentItem = playController.getCurrentItem();
            int currentIndex = playController.getPlayIndex();

            ListItemVideoProgressHelper.dispatchProgress(currentPlayTime, totalTime, percentage, currentItem, currentIndex, playController.getPlayLogicInfo());

            if ("news_video_child_jingxuan".equals(channelId)) {
                return;
            }

            // The fraction played, e.g. 30000 of 120000 ms gives 0.25; a value of 1 or more means
            // playback ended, so nothing is requested.
            float progress = (float)currentPlayTime / totalTime;
            if (progress >= 1) {
                return;
            }

            if (recommendPending) {
                return;
            }

            // VideoRecommendExpHelper decides from the duration and fraction whether this tick is
            // late enough to ask for a recommendation.
            if (VideoRecommendExpHelper.shouldRecommendVideo(totalTime, progress)) {
                maybeRequestRecommend(currentItem, currentIndex);
            }
        }

        /**
         * Installed by handleNearEnd; hides the tip and shows the player view again.
         */
        public View.OnClickListener replayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playController != null && playController.getPageLogic() != null) {
                    playController.hideFullScreenTips2();
                    playController.getPageLogic().getCurrentPlayerView().setVisibility(View.VISIBLE);
                }
            }
        };
        /**
         * Installed by handleNearEnd; hides the tip and stops playback.
         */
        public View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playController != null) {
                    playController.hideFullScreenTips2();
                    playController.stopPlayback();
                }
            }
        };


        /**
         * Inserts right after the playing item: currentIndex 4 requests insertion at 5.
         */
        public final void maybeRequestRecommend(final Item currentItem, final int currentIndex) {
            VideoInfo videoInfo = VideoInfo.getVideoInfo(currentItem);
            // Skips videos already recommended, whether marked in the vid cache, on the item's own
            // video info, or as the last video this listener handled.
            if (videoInfo == null
                    || StringSetCache.getInstance().containsId(videoInfo.getVid())
                    || currentItem.getPlayVideoInfo().isHasRecommended()
                    || lastRecommendVideo == videoInfo) {
                return;
            }

            // at most one recommendation request every 2 seconds
            long currentTime = System.currentTimeMillis();
            // E.g. a request at 10000 ms blocks a tick at 11500 ms (1500 <= 2000) but allows one
            // at 12001 ms.
            if (currentTime - lastRecommendTime <= 2000) {
                return;
            }

            lastRecommendTime = currentTime;
            // Set before the request goes out, so the progress ticks that follow while it is in
            // flight return early.
            recommendPending = true;

            lastRecommendVideo = videoInfo;
            requestRecommendVideo(currentIndex + 1, false, currentItem, videoInfo);
        }

        /**
         * Negative positions and zero or negative durations are ignored, which also avoids
         * dividing by zero below.
         */
        public final void handleNearEnd(long pos, long duration) {
            if (pos < 0 || duration <= 0) {
                return;
            }

            boolean isFullScreen = playController.getPageLogic().isFullScreen();
            boolean isSettingAutoPlay = VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();

            // Integer division drops the fraction: 60000 - 55500 = 4500 ms gives 4 and shows the
            // tip, while 6000 ms left gives 6 and does not.
            boolean isTimeOut = (duration - pos) / 1000 > TIME_LIMIT_REST ? false : true;
            if (isFullScreen && isSettingAutoPlay && isTimeOut) {
                playController.setFullScreenListeners(replayListener, closeListener);

                // The tip appears only if a next video exists and the player can play; otherwise
                // the listeners are set but no tip is shown and any tip already showing is left as
                // it is.
                Item item = listAdapter.findNextVideoItem(playController.getPlayIndex());
                if (item != null && playController.isPlayable()) {
                    playController.showFullScreenTips3(item);
                }
            } else {
                // Leaving full screen, turning off auto-play, or seeking back hides the tip again.
                playController.hideFullScreenTips2();
            }
        }
    }
}
