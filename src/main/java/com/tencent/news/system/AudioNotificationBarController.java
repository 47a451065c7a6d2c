/*
 * Connects the app's audio player to a system notification that has play/pause, next and close
 * buttons, and responds to audio-focus changes. init installs a file-backed player logger, a focus
 * listener and a NotificationBarProvider. The provider's intent filter uses the same three action
 * strings that buildRemoteViews attaches to the buttons, so a tap comes back through onReceive to
 * handlePlayPause, handleNext or closeNotification. Notification content is built from
 * PlayListManager's current title and cover; an uncached cover is downloaded in the background and
 * the notification is shown again once the file is on disk.
 */
package com.tencent.news.system;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.audio.tingting.mediasession.NotificationMediaController;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.list.AudioItemMarker;
import com.tencent.news.audio.list.AudioLogger;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.log.AudioPlayerLogger;
import com.tencent.news.audioplay.manager.FocusManager;
import com.tencent.news.audioplay.notificationbar.NotificationBarController;
import com.tencent.news.audioplay.notificationbar.NotificationBarCore;
import com.tencent.news.audioplay.notificationbar.NotificationBarProvider;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.hicar.api.HiCarMediaStatus;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.kkvideo.detail.VideoDetailHost;
import com.tencent.news.live.ui.LiveTabMarker;
import com.tencent.news.log.FileLogger;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.ui.view.Marker;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.user.api.UserCard;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.widget.notify.NotificationSettingsHelper;

/**
 * Audio通知栏控制
 */
public class AudioNotificationBarController {

    /**
     * Installs the player logger, then the focus listener, then the notification provider; each
     * step replaces whatever the player singletons held before, so calling it again just
     * reinstalls the same handlers.
     */
    public static void init() {
        initPlayerLogger();
        requestAudioFocus();
        registerNotificationReceiver();
    }

    public static void requestAudioFocus() {
        FocusManager.getInstance().setFocusListener(new AudioFocusManager());
    }

    /**
     * All three levels write the same file-log line under one tag, so warn, error and info entries
     * cannot be told apart by level in the output.
     */
    public static void initPlayerLogger() {
        com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().setLogger(new AudioPlayerLogger() {
            @Override
            public void warn(String detail, Throwable e, String... extras) {
                // Produces "[ extras ] -- > detail" followed by whatever suffix stackTraceSuffix
                // returns for the throwable.
                FileLogger.getInstance().write("QNAudioPlayer", "[ " + AudioPlayerLogger.joinParts(extras) + " ] -- > " + detail + AudioPlayerLogger.stackTraceSuffix(e));
            }

            @Override
            public void error(String detail, Throwable e, String... extras) {
                FileLogger.getInstance().write("QNAudioPlayer", "[ " + AudioPlayerLogger.joinParts(extras) + " ] -- > " + detail + AudioPlayerLogger.stackTraceSuffix(e));
            }

            @Override
            public void info(String detail, Throwable throwable, String... extras) {
                FileLogger.getInstance().write("QNAudioPlayer", "[ " + AudioPlayerLogger.joinParts(extras) + " ] -- > " + detail + AudioPlayerLogger.stackTraceSuffix(throwable));
            }
        });
    }

    /**
     * 注册通知栏按钮广播
     */
    public static void registerNotificationReceiver() {
        // The provider is the single bridge between the notification machinery and this class: it
        // supplies the filter and views, and routes button broadcasts back to the static handlers
        // here.
        NotificationBarCore.getInstance().setProvider(new NotificationBarProvider() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or an action outside the three constants is ignored; actions are
                // matched case-insensitively.
                if (intent != null) {
                    if (NB_PLAY_PAUSE.equalsIgnoreCase(intent.getAction())) {
                        handlePlayPause();
                    } else if (NB_NEXT.equalsIgnoreCase(intent.getAction())) {
                        handleNext();
                    } else if (NB_CLOSE.equalsIgnoreCase(intent.getAction())) {
                        closeNotification();
                    }
                }
            }

            public void handlePlayPause() {
                AudioNotificationBarController.handlePlayPause();
            }

            public void handleNext() {
                AudioNotificationBarController.handleNext();
            }

            public void closeNotification() {
                AudioNotificationBarController.closeNotification();
            }

            @Override
            public IntentFilter createIntentFilter() {
                // These actions must stay identical to the ones put on the button PendingIntents
                // in buildRemoteViews, or taps would not reach onReceive.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(NB_PLAY_PAUSE);//定义用户点击行为
                intentFilter.addAction(NB_NEXT);
                intentFilter.addAction(NB_CLOSE);
                return intentFilter;
            }

            @Override
            public RemoteViews buildRemoteViews(AudioSource audioSource) {
                return AudioNotificationBarController.getRemoteViews();
            }

            @Override
            public PendingIntent getContentIntent() {
                return AudioNotificationBarController.getContentIntent();
            }

            @Override
            public Notification.Builder customizeBuilder(Notification.Builder builder) {
                // MediaStyle with the session token is applied only when the player allows the
                // media center; otherwise the builder is returned unchanged.
                if (AudioPlayerManager.getInstance().canUseMediaCenter()) {
                    builder.setStyle(new Notification.MediaStyle().setMediaSession(NotificationMediaController.INSTANCE.getSessionToken()));
                }
                return builder;
            }

            @Override
            public int getSmallIcon() {
                return NotificationSettingsHelper.getNotifyIconRes();
            }

            @Override
            public String getAppName() {
                return "示例应用";
            }

            @Override
            public String getDescription() {
                return "示例应用";
            }

            @Override
            public String getChannelId() {
                return "com.tencent.news.channel.audio";
            }
        });
    }

    public static PendingIntent getContentIntent() {
        return createLaunchIntent();
    }

    public static RemoteViews getRemoteViews() {
        return buildRemoteViews();
    }

    /**
     * Action strings shared by the intent filter, the onReceive dispatch and the button
     * PendingIntents.
     */
    private static final String NB_PLAY_PAUSE = "com.tencent.news.audio_playpause";
    private static final String NB_NEXT = "com.tencent.news.audio_next";
    private static final String NB_CLOSE = "com.tencent.news.audio_close";

    public static void handlePlayPause() {
        togglePlayPause();
    }

    public static void handleNext() {
        playNext();
    }

    /**
     * Stops and resets the play list before sending the "close" click report.
     */
    public static void closeNotification() {
        PlayListManager.getInstance().stopAndReset();
        AudioReportHelper.controllerClickEvent("notification", "close").report();
    }

    /**
     * Focus listener whose two fields carry state from a transient focus loss to the later focus
     * gain.
     */
    private static class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Set only by markPausedByFocus and cleared by clearPausedState, which sets the id to ""
         * so the non-empty check on gain fails until the next transient loss.
         */
        public boolean pausedByFocus;
        public String pausedAudioId;

        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioLogger.getInstance().info("AudioFocus", "onAudioFocusChange：%d", focusChange);
            // Only the transient-loss, gain and permanent-loss values are acted on; any other
            // value, such as a duck request, is only logged.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    // The current audio id is recorded before pausing, so that on gain playback
                    // resumes only if the same audio is still current.
                    markPausedByFocus();
                    AudioPlayerManager.getInstance().pauseByUser();
                    AudioLogger.getInstance().info("AudioFocus", "Audio pause for loss focus.Will resume play when get focus");
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Example: a call interrupts audio "a1", and the user then switches to "a2"; on
                // gain the ids differ, so nothing resumes and the paused state stays set.
                if (shouldHandleFocus() && pausedByFocus && !TextUtils.isEmpty(pausedAudioId) && pausedAudioId.equalsIgnoreCase(AudioPlayerManager.getInstance().getCurrentAudioId())) {
                    AudioPlayerManager.getInstance().togglePlay();
                    clearPausedState();
                    AudioLogger.getInstance().info("AudioFocus", "Audio resume playing for focus return.");
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                handleFocusLoss();
            }
        }

        /**
         * On a permanent loss, playing audio is paused and focus is given up; if nothing is
         * playing, only the remembered pause is cleared, so a later gain cannot resume it.
         */
        public final void handleFocusLoss() {
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().pause(true);
                FocusManager.getInstance().abandonFocus();
                AudioLogger.getInstance().info("AudioFocus", "onAudioFocusLoss releaseFocus");
            } else {
                clearPausedState();
                AudioLogger.getInstance().info("AudioFocus", "onAudioFocusLoss clear");
            }
        }

        public final void clearPausedState() {
            pausedByFocus = false;
            pausedAudioId = "";
        }

        /**
         * Decides whether resuming on focus gain is allowed, based on the device-brand switch and
         * on which screen is in front.
         */
        public final boolean shouldHandleFocus() {
            if (DeviceBrandUtil.isEnabled()) {
                return true;
            }

            // A finishing activity is replaced by the one before it, so the check looks at the
            // screen the user is returning to.
            Activity activity = ActivityMonitor.getCurrentActivity();
            if (activity != null && activity.isFinishing()) {
                activity = ActivityMonitor.getPreviousActivity(activity);
            }

            if (activity instanceof MainActivityHost) {
                MainActivityHost host = (MainActivityHost) activity;
                Fragment frag = host.getCurrentFragment();
                if (frag instanceof LiveTabMarker || frag instanceof Marker) {
                    FragmentManager fragmentManager = host.getSupportFragmentManager();

                    // Only the first VideoDetailHost found is used; resumption is allowed when
                    // that video page is not shown, and also when no such fragment exists.
                    if (!CollectionUtils.isEmpty(fragmentManager.getFragments())) {
                        for (Fragment fragment : fragmentManager.getFragments()) {
                            if (fragment instanceof VideoDetailHost) {
                                return !((VideoDetailHost) fragment).isShown();
                            }
                        }
                    }
                    return true;
                }
                // Under the main host with any other tab fragment, resumption is allowed only for
                // UserCard fragments.
                return frag instanceof UserCard;
            } else if (activity != null && activity.getClass() == Services.call(WebDetailApi.class).getDetailPageClass()) {
                return true;
            } else if (isPostArticleContext(activity)) {
                return true;
            }

            HiCarMediaStatus hiCarMediaStatus = Services.get(HiCarMediaStatus.class);

            // Fallback: resume if the media status service is present and reports pausing, or if
            // the activity is an AudioItemMarker.
            return (hiCarMediaStatus != null && hiCarMediaStatus.isPausing()) || activity instanceof AudioItemMarker;
        }

        /**
         * Returns false for null or for any context that does not provide an article; otherwise it
         * defers to the post-article classification of its item.
         */
        public final boolean isPostArticleContext(Context context) {
            if (context instanceof IArticleProvider) {
                IArticleProvider iArticleProvider = (IArticleProvider) context;
                return ItemClassifier.isAnyPostArticle(iArticleProvider.getItem());
            }
            return false;
        }

        public final void markPausedByFocus() {
            pausedByFocus = true;
            pausedAudioId = AudioPlayerManager.getInstance().getCurrentAudioId();
        }
    }

    /**
     * Chooses the branch from PlayListManager.isAudioPaused, calls stopPlayback or playCurrent,
     * and reports "pause" or "play" to match the branch taken.
     */
    public static void togglePlayPause() {
        if (PlayListManager.getInstance().isAudioPaused()) {
            PlayListManager.getInstance().stopPlayback();
            AudioReportHelper.controllerClickEvent("notification", "pause").report();
        } else {
            PlayListManager.getInstance().playCurrent();
            AudioReportHelper.controllerClickEvent("notification", "play").report();
        }
    }

    public static void playNext() {
        // A false result means there was nothing to advance to, so a toast is shown; the "next"
        // click is reported either way.
        boolean canPlay = PlayListManager.getInstance().playNext();
        if (!canPlay) {
            ToastHelper.getInstance().showDefault("没有下一条");
        }
        AudioReportHelper.controllerClickEvent("notification", "next").report();
    }

    /**
     * 获取启动应用的PendingIntent
     */
    @Nullable
    public static PendingIntent createLaunchIntent() {
        // Any exception while resolving the launch intent is logged and yields null, as does a
        // package with no launch intent.
        try {
            Context context = AppUtil.getGlobalApplication();
            Intent intent = PrivacyMethodHookHelper.getLaunchIntentForPackage(context.getPackageManager(),
                    context.getPackageName());
            if (intent != null) {
                return PendingIntent.getActivity(context, 9190720, intent, getPendingIntentFlags());
            }
        } catch (Exception e) {
            LogUtil.logException("Audio notification launch intent failed", TAG, e);
        }
        return null;
    }

    @Nullable
    public static RemoteViews buildRemoteViews() {
        try {
            // Any failure while building the views is logged and null is returned instead of a
            // partial RemoteViews.
            RemoteViews rv = new RemoteViews(AppUtil.getGlobalApplication().getPackageName(), com.tencent.news.audio.R.layout.view_audio_notification_bar_layout);
            String coverUrl = getCoverUrl();
            // Returns a cached cover or the default image at once and never waits for a download.
            Bitmap bitmap = loadCoverBitmap(coverUrl);
            rv.setImageViewBitmap(R.id.iv_radiophoto, bitmap);
            rv.setTextViewText(R.id.tv_audio_name, PlayListManager.getInstance().getCurrentTitle());
            // All three broadcasts use request code 0 with flags 0; they remain separate
            // PendingIntents because their actions differ.
            PendingIntent playPausePi = PendingIntent.getBroadcast(AppUtil.getGlobalApplication(), 0, new Intent(NB_PLAY_PAUSE), 0);
            rv.setImageViewResource(R.id.iv_radio_play_pause, getPlayPauseIcon());
            rv.setOnClickPendingIntent(R.id.iv_radio_play_pause, playPausePi);
            PendingIntent nextPi = PendingIntent.getBroadcast(AppUtil.getGlobalApplication(), 0, new Intent(NB_NEXT), 0);
            rv.setOnClickPendingIntent(R.id.iv_radio_next, nextPi);
            PendingIntent closePi = PendingIntent.getBroadcast(AppUtil.getGlobalApplication(), 0, new Intent(NB_CLOSE), 0);
            rv.setOnClickPendingIntent(R.id.iv_radio_close, closePi);
            return rv;
        } catch (Exception e) {
            LogUtil.logException("Audio notification content failed", TAG, e);
        }
        return null;
    }

    public static int getPlayPauseIcon() {
        return AudioPlayerManager.getInstance().isPlaying() ? com.tencent.news.audio.R.drawable.icon_audio_notification_pause : com.tencent.news.R.drawable.icon_audio_notification_play;
    }

    /**
     * FLAG_IMMUTABLE is added from API 23 (M) on; FLAG_UPDATE_CURRENT is always set so an existing
     * PendingIntent gets the new intent's extras.
     */
    public static int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static Bitmap getDefaultBitmap() {
        return ImageBitmaps.getResourceBitmap(com.tencent.news.res.R.drawable.bg_audio_play_default);
    }

    /**
     * The morning-post channel uses the page-level cover; every other channel uses the cover of
     * the current item.
     */
    public static String getCoverUrl() {
        if (TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())) {
            return PlayListManager.getInstance().getPageCover();
        }
        return PlayListManager.getInstance().getCurrentCoverUrl();
    }

    /**
     * 返回已缓存的封面图；未缓存时先返回默认图，并异步下载，下载完成后刷新通知栏
     */
    public static Bitmap loadCoverBitmap(final String coverUrl) {
        // Starts from the default image, so an empty URL, or a URL still being downloaded, shows
        // the default image.
        Bitmap bitmap = getDefaultBitmap();
        if (!TextUtils.isEmpty(coverUrl)) {
            if (ImageBitmapUtils.isCachedFileExists(coverUrl)) {
                bitmap = ImageBitmapUtils.loadCachedBitmap(coverUrl);
            } else {
                // The download goes to disk instead of returning a bitmap here; this call returns
                // the default image right away.
                ImageLoader.getInstance().fetchImageToDisk(coverUrl, true, ImageRequest.ImageType.DEFAULT, null, new ImageLoadCallback() {
                    @Override
                    public void onResponse(ImageLoader.ImageResult bitmap) {
                        // The notification is shown again only if the file really landed in the
                        // cache; a rebuild through buildRemoteViews then takes the cached branch
                        // and does not start another download.
                        if (ImageBitmapUtils.isCachedFileExists(coverUrl)) {
                            NotificationBarController.getInstance().showNotification();
                        } else {
                            LogUtil.log(TAG, "file is not exist url:" + coverUrl);
                        }
                    }

                    @Override
                    public void onError(ImageLoader.ImageResult bitmap) {

                    }

                    @Override
                    public void onReceiving(ImageLoader.ImageResult bitmap, int current, int total) {
                        // no op
                    }
                }, false, null, true, JobPriority.NORMAL);
            }
        }
        // Either the cached cover or the default image; a download started above does not change
        // this return value.
        return bitmap;

    }

    private static final String TAG = "AudioNotificationBarController";
}
