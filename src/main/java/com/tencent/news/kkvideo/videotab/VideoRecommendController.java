/*
 * Drives related-video recommendation in a video detail list from playback progress. On every
 * progress tick, VideoProgressListener reads the current item and index and, unless recommendation
 * is blocked, calls tryInsertRecommend. That method either forwards progress to a running task for
 * the same video or starts a new task from the RecommendStrategy. A new task is wired with
 * BottomPageFetcher for requests, the feedback listener, and insertAction, which validates the
 * fetched item and posts the insertion through insertRecommend. When no recommendation handles a
 * tick, the feedback listener may place a feedback cell after the current item.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.videotab.recommend.RecommendStrategies.RecommendStrategy;
import com.tencent.news.kkvideo.videotab.recommend.RecommendStrategies.RecommendTask;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.kkvideo.utils.StringSetCache;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.user.feedback.FeedbackCellFactory;
import com.tencent.news.user.feedback.FeedbackGate;
import com.tencent.news.user.feedback.FeedbackItemListener;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action4;
import rx.functions.Func2;

/**
 * 播放相关推荐文章的控制器。
 */
public class VideoRecommendController {
    /** 详情页控制器 */
    public BaseVideoDetailController detailController;

    /** 播放逻辑 */
    public VideoDetailPlayLogic playLogic;

    /** 频道ID */
    public String channelId;

    /** 是否启用推荐相关文章功能 */
    public boolean recommendEnabled = false;

    /** 推荐数据处理，用于生成task */
    public RecommendStrategy recommendProvider = null;

    /** 推荐任务，拉取、解析、回调 */
    public RecommendTask recommendLoader = null;

    /**
     * 视频进度回调接口实例。
     * 进度变化时判断是否发起相关推荐，未发起时交给反馈监听处理。
     */
    public VideoProgressListener progressListener = new VideoProgressListener();

    /**
     * 播放进度达到条件时，在当前文章后插入反馈条目。
     */
    public RecommendFeedbackListener feedbackListener =
            new RecommendFeedbackListener();

    /**
     * The detail controller and play logic are dereferenced without checks by getAdapter,
     * getCurrentItem4 and insertRecommend, so both must be non-null for those paths.
     */
    public VideoRecommendController(BaseVideoDetailController detailController,
                                    VideoDetailPlayLogic playLogic, String channelId) {
        this.detailController = detailController;
        this.playLogic = playLogic;
        this.channelId = channelId;
    }

    // 供内部类及同包类访问的入口
    public static VideoTabAdapter getAdapterOf(VideoRecommendController controller) {
        return controller.getAdapter();
    }

    public static PropertiesSafeWrapper buildReportPropertiesOf(VideoRecommendController controller, Item item) {
        return controller.buildReportProperties(item);
    }

    public static BaseVideoDetailController getDetailControllerOf(VideoRecommendController controller) {
        return controller.detailController;
    }

    public static void insertRecommendOf(VideoRecommendController controller, int index, Item origItem,
                                         VideoInfo videoInfo, Item item) {
        controller.insertRecommend(index, origItem, videoInfo, item);
    }

    public static String getChannelIdOf(VideoRecommendController controller) {
        return controller.channelId;
    }

    public static VideoDetailPlayLogic getPlayLogicOf(VideoRecommendController controller) {
        return controller.playLogic;
    }

    public static boolean tryInsertRecommendOf(VideoRecommendController controller, long position, long duration,
                                               Item item, int index, VideoInfo videoInfo) {
        return controller.tryInsertRecommend(position, duration, item, index, videoInfo);
    }

    public static RecommendFeedbackListener getFeedbackListenerOf(VideoRecommendController controller) {
        return controller.feedbackListener;
    }

    public final VideoTabAdapter getAdapter() {
        // May return null. The feedback listener treats null as having no list and skips
        // insertion.
        return detailController.getListAdapter();
    }

    /**
     * 获取当前播放的视频对应的文章。
     *
     * @return 当前 cell 的文章，没有时取播放逻辑的当前文章
     */
    public Item getCurrentItem4() {
        VideoTabItemMargins cell = playLogic.getPageLogic().getCurrentCell();
        return cell != null && cell.getItem() != null ?
                cell.getItem() : playLogic.getPageLogic().getCurrentItem();
    }

    public int getCurrentIndex() {
        return playLogic.getPageLogic().getCurrentIndex();
    }

    public final PropertiesSafeWrapper buildReportProperties(Item item) {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        // Base report params are copied with empty values filtered out, then the channel id is
        // added under "chlid". Every error and success report in these classes is built this way.
        properties.putAllFilterEmpty(ListItemReportUtil.getBaseReportParams(item));
        properties.put("chlid", channelId);
        return properties;
    }

    public VideoProgressListener getProgressListener() {
        return progressListener;
    }

    public class VideoProgressListener implements PlayProgressListener {
        @Override
        public void onProgress(long position, long duration, int loop) {
            // The item, index and video info are read again on every tick, so after playback moves
            // to another cell the next call targets that cell's video.
            Item item = getCurrentItem4();
            int index = getCurrentIndex();
            VideoInfo videoInfo = VideoInfo.getVideoInfo(item);
            // When recommendation is blocked, tryInsertRecommend is skipped, so a running task
            // receives no progress on this tick.
            boolean recommended = !isRecommendBlocked() && tryInsertRecommend(position, duration, item, index, videoInfo);
            if (!recommended) {
                // Feedback runs only when no recommendation task took this tick, so one progress
                // update never drives both.
                feedbackListener.onItemFeedbackResult(item, position, duration);
            }
        }

        @Override
        public void onPlayTime(long time) {
            // Both play-time callbacks are handed back to VideoProgressNotifier together with this
            // listener.
            VideoProgressNotifier.notifyPlayTime(this, time);
        }

        @Override
        public void onPlayTime(long time, long duration) {
            VideoProgressNotifier.notifyProgress(this, time, duration);
        }
    }

    public class RecommendFeedbackListener implements FeedbackItemListener {
        /**
         * This set only grows. Each item id therefore gets at most one insertion attempt for the
         * life of this controller.
         */
        public HashSet<String> reportedIds = new HashSet<>();

        /**
         * Used as the removal predicate, so a feedback item that the adapter already holds is not
         * inserted twice.
         */
        private Boolean isInAdapter(Item item) {
            return getAdapter() != null && getAdapter().containsItem2(item);
        }

        @Override
        public void onItemFeedbackResult(Item item, long position, long duration) {
            if (FeedbackGate.isProgressReached(item, position, duration)) {
                VideoTabAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                // The id is recorded before the cell is built. Even if insertion is skipped below,
                // later ticks for the same item stop here.
                if (!reportedIds.add(item.getId())) {
                    return;
                }
                Item fbItem = FeedbackCellFactory.buildFeedbackItemAtNextPos(item, false);
                List<Item> rawList = new ArrayList<>();
                rawList.add(fbItem);
                // rawList holds one item. After filtering it is either empty, because the adapter
                // already holds it, or contains only the new feedback cell.
                ListItemUtils.removeItemsMatching(rawList, this::isInAdapter);
                if (CollectionUtils.isEmpty(rawList)) {
                    return;
                }
                // The cell goes directly after the current item, and then the whole list is
                // refreshed.
                adapter.insertItemsAfter(rawList, item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 推荐文章拉取结果回调。
     */
    public Action4<Item, Item, VideoInfo, Integer> insertAction = new Action4<Item, Item, VideoInfo, Integer>() {
        // Registered as the recommend task's result callback in tryInsertRecommend.
        @Override
        public void call(Item recommendItem, Item origItem, VideoInfo videoInfo, Integer index) {
            onRecommendFetched(recommendItem, origItem, videoInfo, index);
        }

        private void onRecommendFetched(Item recommendItem, Item origItem, VideoInfo videoInfo, Integer index) {
            try {
                // With an empty adapter there is no list to insert into, so the result is dropped
                // and nothing is reported.
                if (getAdapter().isEmpty()) {
                    return;
                }

                // A duplicate is rejected before insertion. It is logged, shown in a 3000 ms toast
                // in debug builds, and reported as event 100 with the source item's properties.
                if (getAdapter().containsItem(recommendItem)) {
                    LogFacade.warnFormatted("VideoRecommendController", "列表已包含推荐的文章：[%d] %s",
                            index, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showWithDuration("重复推荐：" + recommendItem.getTitle(), 3000);
                    }
                    new ErrorReporter(1)
                            .sendEvent(100, "video is repeat",
                                    buildReportProperties(origItem));
                    return;
                }

                // A recommendation that lacks video channel video data is reported as event 101
                // and dropped.
                if (recommendItem == null || recommendItem.getVideo_channel() == null || recommendItem.getVideo_channel().getVideo() == null) {
                    LogFacade.warnFormatted("VideoRecommendController", "推荐的文章视频信息为空：[%d] %s",
                            index, ItemStaticMethod.getSimpleDebugStr(recommendItem));
                    new ErrorReporter(1)
                            .sendEvent(101, "video is null",
                                    buildReportProperties(origItem));
                    return;
                }

                // Tags the item as a related item on the detail page. When the dark mode fragment
                // has a related item, that item's page info is copied onto it.
                ListContextInfoBinder.setPageType2("detail", recommendItem);
                ListContextInfoBinder.setContextType2("relate_news", recommendItem);
                if (getDetailControllerOf(VideoRecommendController.this) != null && getDetailControllerOf(VideoRecommendController.this).darkModeFragment != null
                        && getDetailControllerOf(VideoRecommendController.this).darkModeFragment.getRelatedItem() != null) {
                    ListContextInfoBinder.copyPageInfo(getDetailControllerOf(VideoRecommendController.this).darkModeFragment.getRelatedItem(), recommendItem);
                }
                // The uid is the id's hash code, so items with equal ids get equal uids. getId
                // must be non-null here.
                recommendItem.setUid(recommendItem.getId().hashCode());
                recommendItem.setVideoSpecialListRecommendHead(true);
                insertRecommend(index, origItem, videoInfo, recommendItem);
            } catch (Exception ex) {
                // Any exception is logged and the result is discarded, so it never propagates to
                // the caller.
                SLog.e(ex);
            }
        }
    };

    /**
     * 拉取推荐列表。
     */
    public Func2<Item, Action1<Item>, TNRequest> bottomPageFetcher = new BottomPageFetcher(this);

    /**
     * 检查并发起推荐。
     */
    public final boolean tryInsertRecommend(long position, long duration, Item item, int index, VideoInfo videoInfo) {
        // Without video info there is nothing to match, so the caller falls back to feedback
        // handling.
        if (videoInfo == null) {
            return false;
        }

        // 正在进行的推荐任务若属于同一视频则继续，否则取消
        if (recommendLoader != null) {
            if (recommendLoader.isSameVideo(videoInfo)) {
                recommendLoader.onProgress(position, duration);
                return true; // no more feedback
            } else {
                // A task for a different video is cancelled, and the field is cleared below, so at
                // most one task is held at a time.
                recommendLoader.cancel();
            }
        }

        // 按需创建新的推荐任务
        recommendLoader = null;
        // A task is created only when a strategy is set and it triggers for this position,
        // duration, index and video. Otherwise the method returns false.
        if (recommendProvider != null && recommendProvider.shouldTrigger(position, duration, index, videoInfo)) {
            recommendLoader = recommendProvider.createTask(0);
        }

        if (recommendLoader != null) {
            // The task targets the slot after the current item. For example, current index 0 gives
            // target index 1, which insertRecommend treats specially.
            recommendLoader.withItem(item, videoInfo, index + 1)
                    .setRequestFactory(bottomPageFetcher)
                    .setProgressListener(feedbackListener)
                    .setResultCallback(insertAction)
                    .start();
            // Returning true tells the progress listener to skip feedback for this tick.
            return true;
        }

        return false;
    }

    /**
     * 推荐文章插入。
     *
     * @param origItem 原始文章
     * @param item     推荐的文章
     * @param index    插入位置
     */
    public final void insertRecommend(final int index, final Item origItem, final VideoInfo oldVideoInfo, final Item item) {
        // Adapter changes are posted to the TaskBridge dispatcher rather than run on the calling
        // thread. The parameters are final so the Runnable can capture them.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // A null recommendation does nothing, and the source video stays unmarked.
                if (item != null) {
                    PlayerAnim playerAnim = getPlayLogicOf(VideoRecommendController.this).getViewContainer().getPlayerAnim();
                    if (playerAnim != null && (playerAnim.isAnimating() || playerAnim.isExiting())) {
                        // 播放器动画进行中时直接插入并刷新全部数据
                        getAdapter().insertItem(index, item);
                        getAdapter().notifyDataSetChanged();
                        LogFacade.warnFormatted("VideoRecommendController", "  插入推荐文章（无动画）：[%d] %s",
                                index, ItemStaticMethod.getSimpleDebugStr(item));
                    } else {
                        // Otherwise the adapter's changePlayingItem places the item relative to
                        // the playing origItem.
                        getAdapter().changePlayingItem(index, origItem, item);
                        LogFacade.warnFormatted("VideoRecommendController", "  插入推荐文章（有动画）：[%d] %s",
                                index, ItemStaticMethod.getSimpleDebugStr(item));
                    }
                    // Only an insertion at index 1 records the source video id in the shared
                    // StringSetCache.
                    if (index == 1) {
                        StringSetCache.getInstance().addId(oldVideoInfo.getVid());
                    }
                    // oldVideoInfo must be non-null here. The source video is flagged before the
                    // success report is sent.
                    oldVideoInfo.setHasRecommended(true);
                    item.getPlayVideoInfo().adVideoType = 3;
                    new ErrorReporter(1).reportSuccess(buildReportProperties(origItem));
                }
            }
        });
    }

    /**
     * The checks run in order, so the later ones dereference the page logic only after it is known
     * to exist.
     */
    public boolean isRecommendBlocked() {
        if (!recommendEnabled) {
            return true;
        }

        if (playLogic == null || playLogic.getPageLogic() == null) {
            return true;
        }

        VideoTabPlayer cellView = playLogic.getPageLogic().getCurrentCell();

        // 子列表展示时不推荐
        if (cellView instanceof VideoPlayCell) {
            boolean recommendBlock = IVideoItemViewKt.isSubPlayListShow((VideoPlayCell) cellView);
            if (recommendBlock) {
                return true;
            }
        }

        return playLogic.getPageLogic().isFullScreen();
    }

    /**
     * The default is false, so nothing is recommended until this is called with true.
     */
    public void setRecommendEnabled(boolean enabled) {
        recommendEnabled = enabled;
    }

    /**
     * Without a strategy, tryInsertRecommend never starts a task, though it still cancels a
     * running task for a different video.
     */
    public void setRecommendProvider(RecommendStrategy provider) {
        recommendProvider = provider;
    }
}
