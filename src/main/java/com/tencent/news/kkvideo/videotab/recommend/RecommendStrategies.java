/*
 * Decides when a playing video should fetch a recommended follow-up, and when that result is
 * handed back. A RecommendStrategy answers shouldTrigger from the playback position and creates a
 * RecommendTask through createTask. ConditionalStrategy first filters on duration, position, prior
 * recommendation and play index, then defers to one of two shared instances. A task is configured
 * through its chained setters and withItem, started to issue the request, fed player progress
 * through onProgress, and reports through the result callback in deliver. Every method first asks
 * PatchRedirectCenter for a redirector by id; when one is returned, the call goes to it and the
 * method's own body is skipped.
 */
package com.tencent.news.kkvideo.videotab.recommend;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.utils.VideoRecommendExpHelper;
import com.tencent.news.kkvideo.utils.StringSetCache;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.user.feedback.FeedbackItemListener;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;
import rx.functions.Action4;
import rx.functions.Func2;

public class RecommendStrategies {
    /**
     * A single shared instance is built in the static block; it always allows a trigger and
     * creates tasks that wait for the item's trigger point.
     */
    public static RecommendStrategy simpleStrategy;
    /**
     * A single shared instance whose createdAt field is common to every caller, so each createTask
     * call restarts the two-second window for all of them.
     */
    public static RecommendStrategy timedStrategy;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17007, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            timedStrategy = new RecommendStrategy() {
                public long createdAt;

                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17000, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public RecommendTask createTask(int playIndex) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17000, (short) 3);
                    if (redirector != null) {
                        return (RecommendTask) redirector.redirect((short) 3, this, playIndex);
                    }
                    //记录创建时间，2秒内不触发推荐
                    createdAt = System.currentTimeMillis();
                    // A plain RecommendTask passes its fetched item straight to deliver, with no
                    // waiting for a trigger point.
                    return new RecommendTask();
                }

                @Override
                public boolean shouldTrigger(long playPos, long duration, int playIndex, VideoInfo info) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17000, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, Long.valueOf(playPos), Long.valueOf(duration),
                                Integer.valueOf(playIndex), info);
                    }
                    // The ratio is the played fraction; for example, 30000 of 60000 ms gives 0.5,
                    // which the experiment helper checks together with the duration.
                    if (!VideoRecommendExpHelper.shouldRecommendVideo(duration, ((float) playPos) / duration)) {
                        return false;
                    }
                    // If createTask was never called, createdAt is still 0, so the elapsed time is
                    // huge and this passes.
                    return System.currentTimeMillis() - createdAt > 2000;
                }
            };

            simpleStrategy = new RecommendStrategy() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17001, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public RecommendTask createTask(int playIndex) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17001, (short) 3);
                    if (redirector != null) {
                        return (RecommendTask) redirector.redirect((short) 3, this, playIndex);
                    }
                    // Each call returns a new TriggerRecommendTask, so the per-task trigger state
                    // is not shared.
                    return new TriggerRecommendTask();
                }

                @Override
                public boolean shouldTrigger(long playPos, long duration, int playIndex, VideoInfo info) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17001, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, Long.valueOf(playPos), Long.valueOf(duration),
                                Integer.valueOf(playIndex), info);
                    }
                    // The duration, position and already-recommended checks live in
                    // ConditionalStrategy, so on its own this strategy always returns true.
                    return true;
                }
            };
        }
    }

    /**
     * 触发时间播放完成才可以播放推荐视频的model
     */
    public static class TriggerRecommendTask extends RecommendTask {
        //已加载的推荐item
        public Item recommendItem;
        //推荐触发时间
        public float triggerTime;
        /**
         * Stays null until the first progress report with a non-zero duration; onItemFetched uses
         * null here to tell that playback has not started.
         */
        public Long currentPos;
        /**
         * Set together with currentPos, so both are either null or hold the latest
         * non-zero-duration report.
         */
        public Long duration;
        public boolean reachedTrigger;       // 获取推荐时播放进度是否尚未越过触发点
        /**
         * True when the item arrived before any usable progress; the next onProgress then works
         * out reachedTrigger before checking.
         */
        public boolean pendingTrigger;

        public TriggerRecommendTask() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Both flags start false, so checkTrigger cannot deliver until updateTriggerState has
            // run with a fetched item.
            reachedTrigger = false;
            pendingTrigger = false;
        }

        @Override
        public void cancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this);
                return;
            }
            // Besides marking the task cancelled and cancelling the request, this drops any held
            // item, so later progress calls stop at the null check in checkTrigger.
            super.cancel();
            recommendItem = null;
            // A trigger fraction of 1.0 would require the position to reach the full duration.
            triggerTime = 1.0f;
        }


        @Override
        public void clearItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this);
                return;
            }
            // This runs after every deliver, so an item held here is handed out at most once.
            recommendItem = null;
            triggerTime = 1.0f;
        }

        @Override
        public void onProgress(long position, long duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, Long.valueOf(position), Long.valueOf(duration)});
                return;
            }
            // The base class only reports progress to its listener when the fetch ended without a
            // usable item.
            super.onProgress(position, duration);
            // A zero duration would divide by zero in updateTriggerState, so such reports neither
            // update the stored position nor trigger.
            if (duration == 0) {
                return;
            }
            currentPos = position;
            this.duration = duration;
            if (pendingTrigger) {
                pendingTrigger = false;
                LogFacade.warnMessage("RecommendTaskNew", "onRecommendItemFetched: currentPos = "
                        + currentPos + ", duration = " + this.duration);
                // The trigger state is worked out from the first usable progress and checked in
                // the same call, so a delivery can happen right away.
                updateTriggerState(position, duration);
            }
            checkTrigger(position, duration, triggerTime);
        }

        @Override
        public void onItemFetched(@Nullable Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, item);
                return;
            }
            if (item == null) {
                // A null result is passed on at once, so the callback receives null as the
                // recommended item.
                deliver(null);
                return;
            }
            triggerTime = item.getVideoTriggerTime();
            LogFacade.warnMessage("RecommendTaskNew", "onRecommendItemFetched: item = " + item + ", trigger = " + triggerTime);
            // Only fractions in [0, 1) are accepted; for example, 1.0 or -0.2 make the method
            // return without holding the item or calling deliver.
            if (triggerTime >= 1 || triggerTime < 0) {
                return;
            }
            recommendItem = item;
            LogFacade.warnMessage("RecommendTaskNew", "onRecommendItemFetched: currentPos = "
                    + currentPos + ", duration = " + duration);
            if (currentPos != null && duration != null) {
                // For example, position 20000 of 60000 gives 0.33; with a trigger of 0.75,
                // reachedTrigger becomes true.
                updateTriggerState(currentPos, duration);
            } else {
                // 推荐接口先返回，播放器还没开始播放
                pendingTrigger = true;
            }
        }

        public final void checkTrigger(long position, long duration, float triggerTime) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, Long.valueOf(position), Long.valueOf(duration),
                        Float.valueOf(triggerTime)});
                return;
            }
            // Nothing has been fetched yet, or the item was already delivered or cleared.
            if (recommendItem == null) {
                return;
            }
            // If playback was already past the trigger fraction when the item arrived,
            // reachedTrigger stays false and this task never delivers.
            if (!reachedTrigger) {
                return;
            }
            // With duration 60000 and trigger 0.75, the threshold is 45000 ms, so a position of
            // 45000 or more delivers.
            if (!(position - duration * triggerTime >= 0)) {
                return;
            }
            deliver(recommendItem);
        }

        public final void updateTriggerState(long position, long duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17006, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, Long.valueOf(position), Long.valueOf(duration)});
                return;
            }
            // Callers only pass a non-zero duration, since both currentPos and duration are stored
            // only after onProgress rejects zero.
            float currentPlayProcess = position * 1F / duration;
            // The comparison is inclusive, so progress exactly at the trigger fraction still
            // counts as before the trigger point.
            reachedTrigger = currentPlayProcess <= triggerTime;
        }
    }


    public interface RecommendStrategy {
        /**
         * 是否需要请求推荐
         */
        boolean shouldTrigger(long playPos, long duration, int playIndex, VideoInfo videoInfo);

        /**
         * 创建推荐任务
         */
        RecommendTask createTask(int playIndex);
    }

    /**
     * 先校验通用条件，再交给按配置选定的策略判断
     */
    public static class ConditionalStrategy implements RecommendStrategy {
        /**
         * Chosen once in the constructor and not changed afterwards by this class.
         */
        public RecommendStrategy delegate;
        /**
         * The lowest play index for which shouldTrigger may return true.
         */
        public int minIndex;

        public ConditionalStrategy(int minIndex, String action) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17002, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, minIndex, action);
                return;
            }
            this.minIndex = minIndex;
            // Any other action, null included, selects the timed strategy.
            if ("1".equals(action)) {
                delegate = getSimpleStrategy();
            } else {
                delegate = getTimedStrategy();
            }
        }

        @Override
        public RecommendTask createTask(int playIndex) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17002, (short) 3);
            if (redirector != null) {
                return (RecommendTask) redirector.redirect((short) 3, this, playIndex);
            }
            // Task creation is passed straight to the chosen strategy, without the checks used in
            // shouldTrigger.
            return delegate.createTask(playIndex);
        }

        @Override
        public boolean shouldTrigger(long playPos, long duration, int playIndex, VideoInfo videoInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17002, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, Long.valueOf(playPos), Long.valueOf(duration),
                        Integer.valueOf(playIndex), videoInfo);
            }
            // The checks run in order from cheapest to the cache lookup; a non-positive duration
            // or a position at or past the end rules out a request.
            if (duration <= 0) {
                return false;
            }
            if (playPos >= duration) {
                return false;
            }
            if (videoInfo == null) {
                return false;
            }
            // A video already flagged as recommended, or whose vid is in the id cache, is skipped.
            if (shouldSkipRecommend(videoInfo, playIndex)) {
                return false;
            }
            // For example, with minIndex 2, play index 1 returns false here even when every other
            // check passes.
            if (playIndex < minIndex) {
                return false;
            }
            return delegate.shouldTrigger(playPos, duration, playIndex, videoInfo);
        }
    }

    public static class RecommendTask {
        public VideoInfo videoInfo;
        public Item item;
        public int playIndex;
        /**
         * Given the current item and the result callback, it builds the request; the factory is
         * what actually issues the fetch.
         */
        public Func2<Item, Action1<Item>, TNRequest> requestFactory;
        /**
         * Receives the recommended item (possibly null), the item being played, its VideoInfo and
         * the play index.
         */
        public Action4<Item, Item, VideoInfo, Integer> resultCallback;
        public FeedbackItemListener progressListener;
        /**
         * Set back to null by start; becomes true for a non-null result, and false for a null
         * result or a cancelled task.
         */
        public Boolean itemLoaded; // null if not ready yet
        public TNRequest request;
        /**
         * Once set by cancel, a later response is ignored apart from setting itemLoaded to false.
         */
        public boolean cancelled;

        public RecommendTask() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public RecommendTask setRequestFactory(Func2<Item, Action1<Item>, TNRequest> requestFactory) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 3);
            if (redirector != null) {
                return (RecommendTask) redirector.redirect((short) 3, this, requestFactory);
            }
            this.requestFactory = requestFactory;
            return this;
        }

        public RecommendTask setResultCallback(Action4<Item, Item, VideoInfo, Integer> resultCallback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 5);
            if (redirector != null) {
                return (RecommendTask) redirector.redirect((short) 5, this, resultCallback);
            }
            this.resultCallback = resultCallback;
            return this;
        }

        public RecommendTask setProgressListener(FeedbackItemListener progressListener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 4);
            if (redirector != null) {
                return (RecommendTask) redirector.redirect((short) 4, this, progressListener);
            }
            this.progressListener = progressListener;
            return this;
        }

        /**
         * Records which item, video and play position this task is for; createRequest reads all
         * three.
         */
        public RecommendTask withItem(Item item, VideoInfo videoInfo, int playIndex) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 2);
            if (redirector != null) {
                return (RecommendTask) redirector.redirect((short) 2, new Object[]{this, item, videoInfo,
                        Integer.valueOf(playIndex)});
            }
            this.item = item;
            this.videoInfo = videoInfo;
            this.playIndex = playIndex;
            return this;
        }

        public void onProgress(long position, long duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, new Object[]{this, Long.valueOf(position), Long.valueOf(duration)});
                return;
            }
            // The listener is called only when itemLoaded is false, meaning the fetch finished
            // without a usable item.
            if (itemLoaded == null || itemLoaded) { // not loaded yet || loaded
                return;
            }

            if (progressListener != null) {
                progressListener.onItemFeedbackResult(item, position, duration);
            }
        }

        public void onItemFetched(@Nullable Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, item);
                return;
            }
            deliver(item);
        }

        public boolean isSameVideo(VideoInfo videoInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 7);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 7, this, videoInfo);
            }
            // Compared by reference, so an equal but different VideoInfo object does not match.
            return this.videoInfo == videoInfo;
        }


        public void start() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this);
                return;
            }
            itemLoaded = null;
            // The request is kept so that cancel can stop it; it stays null when createRequest
            // declines.
            request = createRequest();
        }

        public TNRequest createRequest() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 10);
            if (redirector != null) {
                return (TNRequest) redirector.redirect((short) 10, this);
            }
            // Index 0 is the first video played, which never fetches a recommendation.
            if (playIndex < 1) { // 首条不拉取推荐
                return null;
            }

            // Adverts never get a recommendation request.
            if (item == null || item.isAdvert()) {
                return null;
            }

            if (videoInfo == null) {
                return null;
            }

            if (requestFactory == null) {
                return null;
            }

            LogFacade.warnFormatted("VideoRecommendController",
                    "开始拉取推荐视频，当前播放文章：[%d] %s", playIndex, ItemStaticMethod.getSimpleDebugStr(item));
            // The factory receives the callback below, which runs when the recommendation response
            // arrives.
            return requestFactory.call(item, new Action1<Item>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17004, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, RecommendTask.this);
                    }
                }

                @Override
                public void call(Item recommendItem) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17004, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, recommendItem);
                        return;
                    }
                    onResult(recommendItem);
                }

                public void onResult(Item recommendItem) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17004, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, recommendItem);
                        return;
                    }
                    // A cancelled task records that nothing was loaded and does not call
                    // onItemFetched.
                    if (cancelled) {
                        itemLoaded = false;
                        return;
                    }

                    itemLoaded = recommendItem != null;
                    // Dispatches to the subclass, so a TriggerRecommendTask holds the item back
                    // instead of delivering it at once.
                    RecommendTask.this.onItemFetched(recommendItem);
                }
            });
        }

        public void cancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this);
                return;
            }
            cancelled = true;
            if (request != null) {
                // The cancelled flag is set first, so a response that still arrives is dropped in
                // onResult.
                request.cancelRequest();
            }
        }

        /**
         * The base version holds no item to clear; TriggerRecommendTask overrides it to drop its
         * held item.
         */
        public void clearItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, this);
            }
        }

        public void deliver(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17005, (short) 12);
            if (redirector != null) {
                redirector.redirect((short) 12, this, item);
                return;
            }
            if (resultCallback != null) {
                // this.item is the item being played, while the argument is the recommended one.
                resultCallback.call(item, this.item, videoInfo, playIndex);
            }
            // Clearing after the callback keeps a TriggerRecommendTask from delivering the same
            // item again.
            clearItem();
        }
    }

    public static RecommendStrategy getSimpleStrategy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17007, (short) 3);
        if (redirector != null) {
            return (RecommendStrategy) redirector.redirect((short) 3);
        }
        return simpleStrategy;
    }

    /**
     * Returns the shared timed instance, so all callers share its createdAt window.
     */
    public static RecommendStrategy getTimedStrategy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17007, (short) 4);
        if (redirector != null) {
            return (RecommendStrategy) redirector.redirect((short) 4);
        }
        return timedStrategy;
    }

    /**
     * 视频已推荐过时跳过推荐
     */
    public static boolean shouldSkipRecommend(VideoInfo videoInfo, int playIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17007, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, videoInfo, playIndex);
        }
        // Currently the same test as isAlreadyRecommended, kept as the single place
        // ConditionalStrategy asks.
        return isAlreadyRecommended(videoInfo, playIndex);
    }


    public static boolean isAlreadyRecommended(final VideoInfo videoInfo, int playIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17007, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, videoInfo, playIndex);
        }
        // A missing VideoInfo counts as not yet recommended.
        if (videoInfo == null) {
            return false;
        }

        // The flag on the VideoInfo short-circuits before the cache lookup.
        if (videoInfo.isHasRecommended()) {
            return true;
        }

        // The cached-id check applies to every item in the sequence, in addition to the
        // isHasRecommended flag.
        return StringSetCache.getInstance().containsId(videoInfo.getVid());
    }
}
