/*
 * Schedules and shows a per-channel floating view, plus bubble overlays, for one shared manager
 * reached through InstanceHolder. whenEnterChannel shows cached bubbles, then on a background task
 * picks the first eligible config and passes it to showCheck2. showCheck2 either starts the image
 * download at once or waits for the first SplashDestroyEvent. The ChannelFloatDownloadEvent
 * listener set up in the constructor takes the downloaded bitmaps for a channel and, if that
 * channel is still current, hands the config to ChannelCommonFloatViewHelper after a short delay.
 * The static flags are shared by all instances, and show counts persist in preferences keyed by
 * config id.
 */
package com.tencent.news.floatview;

import android.content.Context;

import com.tencent.news.event.SplashDestroyEvent;
import com.tencent.news.floatview.bubble.BubbleCreator;
import com.tencent.news.floatview.bubble.BubbleModel;
import com.tencent.news.floatview.bubble.BubbleView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ChannelCommonFloatManager {
    /**
     * Weak, so the manager does not keep the context alive; null until whenEnterChannel first
     * runs, and showBubble gives up while it is null or cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set through markAlreadyDisplayed once a float view is added; nothing here sets it back, so
     * after that whenEnterChannel only shows bubbles.
     */
    public static boolean alreadyDisplayed = false;

    /**
     * The channel most recently passed to whenEnterChannel; showBubble uses it as the bubble
     * target.
     */
    public static String currentChannelId = "";
    /**
     * Only onAdShowing sets this to true; until then showBubble returns early.
     */
    public static boolean adShowing = false;
    /**
     * At most one pending wait for the splash; showCheck2 replaces it and startDownload clears it.
     */
    public Subscription splashSubscription;

    public static class InstanceHolder {
        /**
         * Created eagerly when the holder class loads, and the constructor registers a bus
         * listener, so every extra instance adds another listener.
         */
        public static ChannelCommonFloatManager instance = new ChannelCommonFloatManager();

        public static ChannelCommonFloatManager getInstance() {
            return instance;
        }
    }

    public ChannelCommonFloatManager() {
        // The returned Subscription is not kept, so nothing here can end this listener.
        RxBus.getDefault().toObservable(ChannelFloatDownloadEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                onEvent((ChannelFloatDownloadEvent) event);
            }

            void onEvent(ChannelFloatDownloadEvent event) {
                if (event == null) {
                    return;
                }

                // Events missing a context, a config or a key are dropped without a log.
                if (event.context != null && event.config != null && !StringUtil.isEmpty(event.key)) {
                    final String currentChannel = FloatChannelLifecycle.getLastChannelKey();
                    // A null last channel lets the event through, and the comparison ignores case,
                    // so "News" matches "news".
                    if (currentChannel != null && !currentChannel.equalsIgnoreCase(event.key)) {
                        logInfo(String.format("[Manager.rev] not current channel, return. currentChannel:%s/msgChannel:%s", currentChannel, event.key));
                        return;
                    }

                    final ChannelCommonFloatConfig config = event.config;
                    // Attaches the bitmaps to the config object itself before the delayed show, so
                    // the view built from it later sees them.
                    config.downloadImages = event.bitmaps;
                    showDelayed(ChannelCommonFloatManager.this, event.context, config, event.key);
                }
            }
        });

        // Passes onTadEvent to the AdTaskScheduler service lookup; whenever it is invoked,
        // adShowing becomes true and bubbles are tried.
        Services.callMayNull(AdTaskScheduler.class, this::onTadEvent);
    }

    /**
     * Static forwarders for use from anonymous classes; each one only calls the matching instance
     * method on the given manager.
     */
    public static void showDelayed(final ChannelCommonFloatManager manager, final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        manager.showFloatDelayed(context, config, channelId);
    }

    public static void showWithCheck(final ChannelCommonFloatManager manager, final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        manager.showCheck2(context, config, channelId);
    }

    public static void startDownloadStatic(final ChannelCommonFloatManager manager, final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        manager.startDownload(context, config, channelId);
    }

    public static void markAlreadyDisplayed() {
        alreadyDisplayed = true;
    }

    /**
     * The preference key depends only on configId, so showing config "abc" in two channels uses up
     * its show_times twice; channelId must be non-empty but is only logged.
     */
    public static void addShowCount(String configId, String channelId) {
        if (StringUtil.isEmpty(configId) || StringUtil.isEmpty(channelId)) {
            return;
        }
        String key = getShowCountKey(configId);
        int old = PrefsHelper.getIntByKey(key);
        PrefsHelper.saveInt(key, old + 1);

        logDebug(String.format("[Manager.addShowCount()] configId:%s/channelId:%s", configId, channelId));
    }

    /**
     * Returns the first config in list order that covers the channel, has a positive show_times
     * and a non-empty id, is inside its show time, and has been shown fewer than show_times times;
     * null if none qualifies.
     */
    public static ChannelCommonFloatConfig getChannelNeedShowConfig(String channelId, List<ChannelCommonFloatConfig> configs) {
        if (StringUtil.isEmpty(channelId)) {
            return null;
        }

        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }

        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }

        for (final ChannelCommonFloatConfig config : configs) {
            if (config == null || !config.containsChannelId(channelId)) {
                continue;
            }

            if (config.show_times <= 0 || StringUtil.isEmpty(config.id)) {
                // show_times<=0 或 id 为空的配置跳过
                continue;
            }

            final int alreadyShowCount = getAlreadyShowCount(config.id, channelId);
            // For example, with show_times 2 a stored count of 1 returns this config, while a
            // count of 2 skips it and the loop tries the next one.
            if (config.isNowInShowTime() && alreadyShowCount < config.show_times) {
                logDebug("[Manager.getChannelNeedShowConfig()] find, channelId:" + channelId + " configId:" + config.id + "/alreadyShowCount:" + alreadyShowCount);
                return config;
            }
        }

        return null;
    }

    public static ChannelCommonFloatManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * channelId plays no part in the lookup; in debug mode with the always-show switch on, this
     * returns 0, so the show limit is never reached.
     */
    public static int getAlreadyShowCount(String configId, String channelId) {
        if (StringUtil.isEmpty(configId)) {
            return 0;
        }

        if (AppUtil.isDebugMode() && isAlwaysShowChannel()) {
            return 0;
        }

        return PrefsHelper.getIntByKey(getShowCountKey(configId));
    }

    public static String getShowCountKey(String configId) {
        // For configId "abc" the key is "ChannelCommonFloatManager_show_count_abc_".
        return "ChannelCommonFloatManager_show_count" + String.format("_%s_", configId);
    }

    public static boolean isAlwaysShowChannel() {
        // False outside debug mode or when the preference is missing.
        return AppUtil.isDebugMode() && PrefsHelper.getBooleanByKey("sp_key_aways_show_channel_float_view", false);
    }

    /**
     * The scheduler argument is ignored; any call counts as an ad showing.
     */
    private void onTadEvent(final AdTaskScheduler scheduler) {
        onAdShowing();
    }

    /**
     * Logs only in debug builds, while logInfo always logs; both write at warn level under the
     * same tag.
     */
    public static void logDebug(String msg) {
        if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage("ChannelCommonFloatManagerLog", msg);
        }
    }

    public static void logInfo(String msg) {
        LogFacade.warnMessage("ChannelCommonFloatManagerLog", msg);
    }

    /**
     * Reached from onResume and onAdShowing; it needs adShowing, a live context and a cached
     * response with a bubble list.
     */
    public final void showBubble() {
        if (!adShowing) {
            logInfo("bubble cannot show for Ad is showing ...");
            return;
        }

        if (contextRef == null || contextRef.get() == null) {
            logInfo("bubble cannot show for no context found ...");
            return;
        }

        // Uses only the cached response and does not fetch one, so bubbles do not appear until a
        // response has been cached.
        final ChannelCommonFloatConfigResponse response = ChannelCommonFloatConfigFetcher.getCachedResponse();
        if (response != null && response.bubble_list != null) {
            showBubbles(contextRef.get(), response.bubble_list, currentChannelId);
        } else {
            logInfo("bubble cannot show for no data response ...");
        }
    }

    /**
     * Manager 需要在Activity两个事件时做两件事：
     * 1.onResume中，判断可显示的Bubble，并显示之
     * 2.进入Channel时，判断可显示的FloatView，走流程获取之
     */
    public void whenEnterChannel(final Context context, final String channelId) {
        // Null context or empty channel leaves currentChannelId and contextRef unchanged.
        if (context == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        // Stored before anything else so that later onResume calls show bubbles for this channel
        // and context.
        currentChannelId = channelId;
        contextRef = new WeakReference<>(context);
        final ChannelCommonFloatConfigResponse response = ChannelCommonFloatConfigFetcher.getCachedResponse();
        if (response != null && response.bubble_list != null) {
            // Bubbles are shown on every entry, whether or not a float view has already been
            // displayed.
            showBubbles(context, response.bubble_list, currentChannelId);
        }

        logDebug("[Manager.whenEnterChannel()] -> channelId:" + channelId);
        if (alreadyDisplayed) {
            logDebug("[Manager.whenEnterChannel()] this channel already display, return.");
            return;
        }

        // Views are removed here on the main thread, not in the background task.
        ChannelCommonFloatViewHelper.removeFloatView(context);
        // The config list and the show-count preferences are read off the caller's thread; context
        // and channelId are captured by the task.
        TaskBridge.getDispatcher().postToBackground(new Runnable() {
            @Override
            public void run() {
                List<ChannelCommonFloatConfig> configs = ChannelCommonFloatConfigFetcher.getPopList();
                logDebug("[Manager.whenEnterChannel()] configs size:" + CollectionUtils.countOf(configs));
                final ChannelCommonFloatConfig config = getChannelNeedShowConfig(channelId, configs);
                if (config != null) {
                    logInfo("[Manager.whenEnterChannel()] find config, id:" + StringUtil.nullToEmpty(config.id));
                    // The show count is not increased here; that happens only when the helper
                    // actually adds the view.
                    showWithCheck(ChannelCommonFloatManager.this, context, config, channelId);
                } else {
                    logDebug("[Manager.whenEnterChannel()] find config null");
                }
            }
        });
    }

    /**
     * Synchronized on the manager; models must be non-null, and models for which BubbleCreator
     * returns null are skipped.
     */
    public final synchronized void showBubbles(final Context context, final List<BubbleModel> models, final String channelId) {
        for (int i = 0; i < models.size(); i++) {
            final BubbleModel model = models.get(i);
            BubbleView bubbleView = BubbleCreator.createView(model);
            if (bubbleView != null) {
                bubbleView.show(context, model, channelId);
            }
        }
    }

    /**
     * Only checks its arguments and logs; it neither clears currentChannelId nor removes the float
     * view.
     */
    public void whenExitChannel(Context context, String channelId) {
        if (context == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        logDebug("[Manager.whenExitChannel()] -> channelId:" + channelId);
    }

    public final void onAdShowing() {
        adShowing = true;
        showBubble();
    }

    public void onResume() {
        showBubble();
    }

    /**
     * Nothing cancels the delayed task; the helper rechecks the current channel when it runs.
     */
    public final void showFloatDelayed(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        if (context == null || config == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                logInfo("[Manager.whenEnterChannel()] /// find and will display, id:" + StringUtil.nullToEmpty(config.id) + "/type:" + config.getType() + "///");
                ChannelCommonFloatViewHelper.showWhenReady(context, config, channelId);
            }
        }, 100);
    }

    public final void showCheck2(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        Services.instance();
        final MainFrameService frameService = Services.get(MainFrameService.class);
        // Download starts right away when shouldShowSplash is true; otherwise it waits for the
        // first SplashDestroyEvent on the bus. frameService is used without a null check.
        if (!frameService.shouldShowSplash()) {
            logInfo("[showCheck()] waiting for splash ......");
            // Dropping the earlier wait means only the config from the latest call is downloaded
            // once the splash ends.
            if (splashSubscription != null) {
                splashSubscription.unsubscribe();
            }
            splashSubscription = RxBus.getDefault().toObservable(SplashDestroyEvent.class)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object event) {
                            onEvent((SplashDestroyEvent) event);
                        }

                        void onEvent(SplashDestroyEvent event) {
                            // startDownload unsubscribes first, so only the first event triggers a
                            // download. A second wait started before that releases the earlier
                            // subscription before replacing it.
                            ChannelCommonFloatManager.startDownloadStatic(ChannelCommonFloatManager.this, context, config, channelId);
                        }
                    });
        } else {
            startDownload(context, config, channelId);
        }
    }

    public final void startDownload(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        logInfo("[Manager.startDownload] ->");
        // Runs before the argument check, so even an invalid call ends any pending splash wait.
        if (splashSubscription != null) {
            splashSubscription.unsubscribe();
            splashSubscription = null;
        }

        if (context == null || config == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        // Collected in the order base, avatar, cover, skipping empty ones; with only cover_img_url
        // set, the list holds one URL.
        final List<String> urls = new ArrayList<>();
        if(!StringUtil.isEmpty(config.base_img_url)) {
            urls.add(config.base_img_url);
        }
        if(!StringUtil.isEmpty(config.avatar_img_url)) {
            urls.add(config.avatar_img_url);
        }
        if(!StringUtil.isEmpty(config.cover_img_url)) {
            urls.add(config.cover_img_url);
        }
        // With no images, nothing is downloaded or shown and the show count stays unchanged.
        if (CollectionUtils.countOf(urls) == 0) {
            logInfo("[Manager.startDownload()] image count is zero.");
            return;
        }

        // The downloader gets the config and channel along with the URLs.
        final ChannelFloatImageDownloader downloader = new ChannelFloatImageDownloader(urls, context, config, channelId);
        downloader.startDownload();
    }
}
