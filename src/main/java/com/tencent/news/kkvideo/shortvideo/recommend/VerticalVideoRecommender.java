/*
 * Decides whether a recommended vertical video is inserted, using a filter that can reject or
 * accept it and an optional readiness check. It reports duplicate, missing-video and accepted
 * outcomes as ErrorReporter events, carrying the list-item report properties plus the channel.
 * handleRecommend is the core path: it returns early when there is no filter, reports a missing
 * video on the recommended item, and reports and skips a rejected duplicate. Otherwise it tags the
 * item and offers it to accept. RecommendAction sends a parameter to handleRecommend when no
 * readiness check is set or the check reports ready; otherwise it cancels a pending task matching
 * that parameter, and release cancels and clears the same task field.
 */
package com.tencent.news.kkvideo.shortvideo.recommend;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.recommend.RecommendCallbacks;
import com.tencent.news.kkvideo.recommend.RecommendParam;
import com.tencent.news.kkvideo.recommend.RecommendTask;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Locale;

import rx.functions.Action1;

public class VerticalVideoRecommender implements RecommendCallbacks {

    /**
     * Readiness gate; RecommendAction treats null as ready.
     */
    @Nullable
    public RecommendCallbacks.ReadyCheck display;

    /**
     * Filter consulted by handleRecommend; while it is null, handleRecommend does nothing.
     */
    @Nullable
    public RecommendCallbacks.RecommendFilter listener;

    /**
     * Pending task; both release and RecommendAction set it to null after cancelling, so a later
     * call does not cancel the same task again.
     */
    @Nullable
    public RecommendTask recommendQueue;

    public VerticalVideoRecommender(@Nullable RecommendCallbacks.RecommendFilter recommendFilter, @Nullable RecommendCallbacks.ReadyCheck readyCheck) {
        // Both actions are created without being kept.
        new RecommendAction();
        new VideoNullReportAction();
        this.listener = recommendFilter;
        this.display = readyCheck;
    }

    class RecommendAction implements Action1<RecommendParam> {
        RecommendAction() {
        }

        @Override // rx.functions.Action1
        public void call(RecommendParam recommendParam) {
            onRecommend(recommendParam);
        }

        public void onRecommend(RecommendParam recommendParam) {
            if (VerticalVideoRecommender.this.display == null || VerticalVideoRecommender.this.display.isReady()) {
                VerticalVideoRecommender.this.handleRecommend(recommendParam);
                return;
            }
            // Not ready: the recommendation is dropped, and the pending task is cancelled only if
            // matchesParam ties it to this parameter; a task for another parameter is left in
            // place.
            if (VerticalVideoRecommender.this.recommendQueue != null && VerticalVideoRecommender.this.recommendQueue.matchesParam(recommendParam)) {
                VerticalVideoRecommender.this.recommendQueue.cancel();
                VerticalVideoRecommender.this.recommendQueue = null;
            }
        }
    }

    class VideoNullReportAction implements Action1<RecommendParam> {
        VideoNullReportAction() {
        }

        @Override // rx.functions.Action1
        public void call(RecommendParam recommendParam) {
            onVideoNull(recommendParam);
        }

        /**
         * Sends event 102 with the anchor item's properties, separate from the 101 event that
         * handleRecommend sends with the recommended item's properties.
         */
        public void onVideoNull(RecommendParam recommendParam) {
            new ErrorReporter(1).sendEvent(102, "video is null", buildReportProps(recommendParam.getAnchorItem(), recommendParam.getChannel()));
        }
    }

    @Override // com.tencent.news.kkvideo.recommend.RecommendCallbacks
    public void release() {
        RecommendTask recommendTask = this.recommendQueue;
        if (recommendTask != null) {
            recommendTask.cancel();
            this.recommendQueue = null;
        }
    }

    public final void handleRecommend(RecommendParam recommendParam) {
        PropertiesSafeWrapper propertiesSafeWrapperBuildReportProps;
        // Any exception below, such as one from a null item id at setUid, is swallowed, so the
        // method returns with no report.
        try {
            if (this.listener == null) {
                return;
            }
            Item anchorItem = recommendParam.getAnchorItem();
            Item recommendItem = recommendParam.getRecommendItem();
            String channel = recommendParam.getChannel();
            // The item, its video channel and that channel's video must all be non-null; otherwise
            // control skips the block and reaches the missing-video report.
            if (recommendItem != null && recommendItem.getVideo_channel() != null && recommendItem.getVideo_channel().getVideo() != null) {
                // reject is checked before any tagging, so a rejected item keeps its page and
                // context types unchanged.
                if (this.listener.reject(recommendParam)) {
                    LogUtils.logInfo("VerticalVideoRecommender", String.format(Locale.CHINA, "列表已包含推荐的文章：[%d] %s", Integer.valueOf(recommendParam.getPosition()), ItemStaticMethod.getSimpleDebugStr(recommendItem)));
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showWithDuration("重复推荐：" + recommendItem.getTitle(), 0);
                    }
                    // Duplicate reports carry the anchor item's properties, while the
                    // missing-video report below carries the recommended item's.
                    propertiesSafeWrapperBuildReportProps = buildReportProps(anchorItem, channel);
                    new ErrorReporter(1).sendEvent(100, "video is repeat", propertiesSafeWrapperBuildReportProps);
                    return;
                }
                // The tags are set before accept is called, so accept receives the item already
                // typed as a detail-page related item.
                ListContextInfoBinder.setPageType2("detail", recommendItem);
                ListContextInfoBinder.setContextType2("relate_news", recommendItem);
                // The uid is the id string's hash, e.g. id "ab" gives 97*31+98 = 3105; two
                // different ids can hash to the same uid.
                recommendItem.setUid(recommendItem.getId().hashCode());
                // Only an accepted item marks the anchor as recommended and reports success; a
                // false result returns with no report.
                if (this.listener.accept(recommendParam)) {
                    VideoInfo.markRecommended(anchorItem);
                    new ErrorReporter(1).reportSuccess(buildReportProps(anchorItem, channel));
                    return;
                }
                return;
            }
            LogUtils.logInfo("VerticalVideoRecommender", String.format(Locale.CHINA, "推荐的文章视频信息为空：[%d] %s", Integer.valueOf(recommendParam.getPosition()), ItemStaticMethod.getSimpleDebugStr(recommendItem)));
            propertiesSafeWrapperBuildReportProps = buildReportProps(recommendItem, channel);
            new ErrorReporter(1).sendEvent(101, "video is null", propertiesSafeWrapperBuildReportProps);
        } catch (Exception unused) {
        }
    }

    /**
     * Copies the item's report parameters through putAllFilterEmpty, then adds the channel under
     * "chlid"; on the missing-video path the item passed in may be null.
     */
    public static PropertiesSafeWrapper buildReportProps(Item item, String str) {
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        propertiesSafeWrapper.putAllFilterEmpty(ListItemReportUtil.getReportParams(item));
        propertiesSafeWrapper.put("chlid", str);
        return propertiesSafeWrapper;
    }
}
