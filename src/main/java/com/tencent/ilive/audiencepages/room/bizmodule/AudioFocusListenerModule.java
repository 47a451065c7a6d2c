/*
 * Keeps live-room playback in step with Android audio focus, app foreground and background
 * switches, the floating mini window and the background-audio notification. requestAudioFocus
 * installs a listener that routes focus losses to pausePlayForFocusLoss and focus gains to
 * onAudioFocusGained. Past their guards, both post player and focus-state events on the room's
 * event bus. The flags hasAudioFocus, isPlayStoppedByApp, isActivityStarted, isFloatWindowShowing
 * and isNativePageDeactivated are shared by all these paths and decide whether a callback pauses,
 * resumes or does nothing. onCreate must run first because it fetches the AudioManager and the
 * services that the later callbacks use.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.activitylife.AppStateListener;
import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.notification.NotificationChannelConstant;
import com.tencent.falco.base.libapi.notification.NotificationInterface;
import com.tencent.ilive.audiencepages.room.events.AudioFocusRequestEvent;
import com.tencent.ilive.audiencepages.room.events.AudioFocusStateChangeEvent;
import com.tencent.ilive.audiencepages.room.events.FloatWindowStateEvent;
import com.tencent.ilive.audiencepages.room.events.PlayLittleWindowEvent;
import com.tencent.ilive.audiencepages.room.events.RequestPlayerStartEvent;
import com.tencent.ilive.audiencepages.room.events.RequestPlayerStopEvent;
import com.tencent.ilive.audiencepages.room.pagelogic.RoomPageStack;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.PlayOverEvent;
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.ilivesdk.roomswitchservice_interface.VideoType;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.video.AudioFocusLogger;

public class AudioFocusListenerModule extends RoomBizModule {

    /**
     * Wall-clock milliseconds of the last background switch that posted the notification; zero
     * means none has been recorded yet.
     */
    public static long backgroundStartTime;
    public DataReporter dataReportService;
    // 是否请求了小窗口播放
    public boolean isLittleWindowRequested = false;
    public AudioManager audioManager;
    /**
     * Holds the listener from the latest requestAudioFocus call; each call replaces it, so
     * abandonAudioFocus releases only the newest one.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    // 上报使用
    public static long foregroundStartTime;
    public NewsVideoPlayer playerService;
    public NotificationInterface notificationService;
    /**
     * Read once in onCreate from the host player state's isLive; it stays false when that state is
     * null, which turns off notification handling and the foreground/background logic.
     */
    public boolean isBackgroundAudioEnabled;

    public FloatWindowInterface floatWindowManager;
    public ProxyHost hostProxyService;

    public FloatWindowPermission floatWindowService;

    /**
     * Set true as soon as a request is issued, without looking at the request's returned status;
     * cleared on focus loss, on a stop in onActivityStop and when the mini window closes with
     * reason 9.
     */
    public boolean hasAudioFocus;
    public GeneralInfo generalInfoService;
    /**
     * True after a switch to background; cleared on a foreground switch, on activity start and on
     * ext activation. It decides whether a focus loss stops the player and whether focus stays
     * registered.
     */
    public boolean isPlayStoppedByApp;
    public boolean isFloatWindowShowing;
    public boolean isNativePageDeactivated = false; // Native页面引起的停止播放
    public boolean isActivityStarted = false; // 后台 到 前台时
    public AppStateListener activityLifeListener;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        playerService = getRoomEngine().getService(NewsVideoPlayer.class);
        notificationService = EngineManager.getInstance().getServiceManager().getService(NotificationInterface.class);

        hostProxyService = EngineManager.getInstance().getServiceManager().getService(ProxyHost.class);
        dataReportService = EngineManager.getInstance().getServiceManager().getService(DataReporter.class);
        floatWindowManager = EngineManager.getInstance().getServiceManager().getService(FloatWindowInterface.class);
        floatWindowService = EngineManager.getInstance().getServiceManager().getService(FloatWindowPermission.class);
        generalInfoService = EngineManager.getInstance().getServiceManager().getService(GeneralInfo.class);
        // Without a player state the flag keeps its default false, and none of the
        // background-audio setup below runs.
        if (hostProxyService.getPlayerState() != null) {
            isBackgroundAudioEnabled = hostProxyService.getPlayerState().isLive();
        }
        if (isBackgroundAudioEnabled) {
            notificationService = EngineManager.getInstance().getServiceManager().getService(NotificationInterface.class);
            // 创建播放音视频的通知channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationService.createNotificationChannel(NotificationChannelConstant.BACKGROUND_AUDIO);
            }
            // Registered only when background audio is on, so the notification posted on a
            // background switch is removed when playback ends.
            emitIntent().observe(PlayOverEvent.class, new Observer<PlayOverEvent>() {
                @Override
                public void onChanged(@Nullable PlayOverEvent playOverEvent) {
                    LiveNotificationServiceKt.stopLiveNotification(context);
                }
            });
        }

        emitIntent().observe(PlayLittleWindowEvent.class, new Observer<PlayLittleWindowEvent>() {
            @Override
            public void onChanged(@Nullable PlayLittleWindowEvent playLittleWindowEvent) {
                onPlayLittleWindow(playLittleWindowEvent);
            }
        });

        emitIntent().observe(AudioFocusRequestEvent.class, new Observer<AudioFocusRequestEvent>() {
            @Override
            public void onChanged(AudioFocusRequestEvent event) {
                onAudioFocusRequest(event);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the newest focus listener and clears any live notification before the app-state
        // listener is removed.
        abandonAudioFocus();
        if (context != null) {
            LiveNotificationServiceKt.stopLiveNotification(context);
        }
        // Removes the listener added in onInitModule. If onInitModule never ran, the listener passed
        // here is null.
        EngineManager.getInstance().getServiceManager().getService(ActivityTracker.class).removeListener(activityLifeListener);
    }

    private void onPlayLittleWindow(@Nullable PlayLittleWindowEvent playLittleWindowEvent) {
        isLittleWindowRequested = true;
    }

    private void onAudioFocusRequest(AudioFocusRequestEvent event) {
        // Re-requests only when no focus is recorded. The old listener is abandoned first because
        // requestAudioFocus swaps in a new one, and the old one would otherwise stay registered
        // with AudioManager.
        if (audioManager != null && !hasAudioFocus) {
            abandonAudioFocus();
            requestAudioFocus();
            hasAudioFocus = true;
        }
    }

    @Override
    public void onVisibleToUser(boolean userVisibleHint) {
        super.onVisibleToUser(userVisibleHint);
        // Runs for either value of userVisibleHint: with background audio on, it calls
        // guestUseCase.getRoomInfo() and drops the notification.
        if (isBackgroundAudioEnabled) {
            guestUseCase.getRoomInfo();
            // 展示在直播间时去掉直播通知
            if (context != null) {
                LiveNotificationServiceKt.stopLiveNotification(context);
            }
        }
    }

    @Override
    public void onInitModule() {
        super.onInitModule();
        emitIntent().observe(FloatWindowStateEvent.class, new Observer<FloatWindowStateEvent>() {
            @Override
            public void onChanged(@Nullable FloatWindowStateEvent floatWindowStateEvent) {
                onFloatWindowState(floatWindowStateEvent);
            }
        });

        // 前后台切换时展示或移除通知，并记录时长
        activityLifeListener = new AppStateListener() {
            @Override
            public void onSwitchForeground() {
                // Instances whose room is not visible ignore the switch entirely.
                if (!visible) {
                    return;
                }
                // 从后台跳回直播间
                if (isBackgroundAudioEnabled) {
                    isPlayStoppedByApp = false;
                    // With focus held, playback resumes unless an ad is showing. Without focus the
                    // player is paused until a later focus gain or activity start.
                    if (hasAudioFocus) {
                        LiveNotificationServiceKt.stopLiveNotification(context);
                        if (!playerService.isAdShowing()) {
                            playerService.resumePlay();
                        }
                        // The duration reported is foreground time minus background time. Both are
                        // static, so they are shared across all module instances. If
                        // backgroundStartTime was never set (first launch or no focus), no report
                        // is sent.
                        AudioFocusListenerModule.foregroundStartTime = System.currentTimeMillis();
                        // 后台播放结束上报
                        if (AudioFocusListenerModule.backgroundStartTime != 0) {
                            // For example, a background switch at 10000 ms and a foreground switch
                            // at 25000 ms report timelong 15000.
                            dataReportService.createExtendedBuilder()
                                    .setPage("room_page")
                                    .setCategory("直播间")
                                    .setAction("back_broadcast")
                                    .setSubAction("后台播放")
                                    .setState("close")
                                    .setDescription("后台播放结束时上报")
                                    .addKeyValue("timelong", AudioFocusListenerModule.foregroundStartTime - AudioFocusListenerModule.backgroundStartTime)
                                    .send();
                        }
                        getLogger().i("AudioFocusListener", "onSwitchForeground: 前台 hashCode = " + AudioFocusListenerModule.this.hashCode() + "当前时间：" + AudioFocusListenerModule.foregroundStartTime);
                        getLogger().i("AudioFocusListener", "onSwitchForeground: 共计用时: " + (foregroundStartTime - backgroundStartTime));
                    } else {
                        playerService.pausePlay();
                    }
                }
            }

            @Override
            public void onSwitchBackground() {
                if (!visible) {
                    return;
                }
                // 切到后台时展示直播间正在播放的通知
                if (isBackgroundAudioEnabled) {
                    // 退到后台默认为画面暂停
                    isPlayStoppedByApp = true;
                    // The notification and the start report need focus and are skipped on first
                    // launch; in that case backgroundStartTime keeps its previous value.
                    if (hasAudioFocus) {
                        if (!generalInfoService.isFirstLaunch()) {
                            LiveNotificationServiceKt.startLiveNotification(context, guestUseCase.getNewsRoomInfo(), null);
                            AudioFocusListenerModule.backgroundStartTime = System.currentTimeMillis();
                            // 开始后台播放上报
                            dataReportService.createExtendedBuilder()
                                    .setPage("room_page")
                                    .setCategory("直播间")
                                    .setAction("back_broadcast")
                                    .setSubAction("后台播放")
                                    .setState("start")
                                    .setDescription("后台开始播放")
                                    .send();
                        }
                    }
                    getLogger().i("AudioFocusListener", "onSwitchBackground: 后台 hashCode = " + AudioFocusListenerModule.this.hashCode() + "当前时间：" + AudioFocusListenerModule.backgroundStartTime);
                }
            }
        };
        // Held in a field so that onDestroy can remove this same instance.
        EngineManager.getInstance().getServiceManager().getService(ActivityTracker.class).addListener(activityLifeListener);
    }

    @Override
    public void onSwitchRoom(RoomSwitchParams roomSwitchParams) {
        // Uses the same guarded re-request as onAudioFocusRequest, so switching rooms while focus
        // is recorded does not register a second listener.
        if (audioManager != null && !hasAudioFocus) {
            abandonAudioFocus();
            requestAudioFocus();
            hasAudioFocus = true;
        }
    }

    /**
     * 释放音频焦点
     */
    public final void abandonAudioFocus() {
        // The listener is null until the first requestAudioFocus, so abandoning before any request
        // does nothing. The call does not touch hasAudioFocus; callers update that flag
        // themselves.
        if (audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    public final void notifyFocusRegained() {
        getLogger().i("AudioFocusListener", "audioFocusLoss 重获焦点，fwShow=" + isFloatWindowShowing);
        // Posts state 1 on a regain, while notifyFocusLostToOther posts state 2; listeners of
        // AudioFocusStateChangeEvent tell them apart by this value.
        emitIntent().post(new AudioFocusStateChangeEvent(1));
    }

    public final void notifyFocusLostToOther() {
        getLogger().i("AudioFocusListener", "audioFocusLoss 外部抢占焦点，fwShow=" + isFloatWindowShowing);
        // While the app is in the background, the listener stays registered so a later gain can
        // still reach onAudioFocusGained. In the foreground, focus is released and is requested
        // again on the next activity start, room switch or focus request.
        if (!isPlayStoppedByApp) {
            abandonAudioFocus();
        }
        emitIntent().post(new AudioFocusStateChangeEvent(2));
    }

    /**
     * 当前页面所在 Activity 正在前台浏览，且开启了后台播放
     */
    public final boolean isAudioInBackgroundMode() {
        // Gives false when there is no page host; otherwise it needs both the current fragment's
        // activity to be the one on screen and background audio enabled in onCreate.
        PageHost pageHost = getPageHost();
        if (pageHost == null) {
            return false;
        }
        return isOwnerInForegroundActivity(pageHost.getCurrentFragment()) && isBackgroundAudioEnabled;
    }

    /**
     * 焦点失去时要不要暂停视频流
     */
    public final void pausePlayForFocusLoss() {
        // Does nothing unless the player is playing, so repeated loss callbacks after playback has
        // stopped leave the flags unchanged.
        if (playerService != null && playerService.isPlaying()) {
            // 这一步不改变系统状态，只控制播放暂停
            if (isPlayStoppedByApp) {
                // The stop event is posted only after a background switch; in the foreground the
                // player is not stopped here.
                getLogger().i("AudioFocusListener", "handleAudioFocusLoss " + "pause play");
                emitIntent().post(new RequestPlayerStopEvent());
            }
            if (isBackgroundAudioEnabled) {
                dataReportService.createExtendedBuilder()
                        .setPage("room_page")
                        .setCategory("直播间")
                        .setAction("back_broadcast_vv")
                        .setSubAction("后台播放音视频")
                        .setState("close")
                        .setDescription("后台音视频播放中断")
                        .send();
            }

            // Cleared before notifying so that the next onActivityStart, onSwitchRoom or focus
            // request asks for focus again.
            hasAudioFocus = false;
            notifyFocusLostToOther();
        }

    }

    public final int requestAudioFocus() {
        // A fresh listener is built on each call, which is why every caller abandons the previous
        // one before calling.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Permanent and transient losses, including duckable ones, all go to
                // pausePlayForFocusLoss; every kind of gain goes to onAudioFocusGained.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // 其他页面获得焦点
                        getLogger().e("AudioFocusListener", "onAudioFocusChange: " + "前台播放丢失音频焦点");
                        pausePlayForFocusLoss();
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        // 成功获得焦点
                        getLogger().e("AudioFocusListener", "onAudioFocusChange: " + "成功获得音频焦点");
                        onAudioFocusGained();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // 短暂失去焦点
                        getLogger().e("AudioFocusListener", "onAudioFocusChange: " + "丢失音频焦点");
                        pausePlayForFocusLoss();
                        break;
                    default:
                        break;
                }
            }
        };
        getLogger().e("AudioFocusListener", "requestAudioFocus");
        AudioFocusLogger.logFocusChange(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                "com.tencent.ilive.audiencepages.room.bizmodule.AudioFocusListenerModule", 403);
        // Requests transient focus on the music stream and returns AudioManager's result code,
        // which the callers in this class do not use.
        return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onExtActive() {
        getLogger().i("AudioFocusListener", "Player -- onExtActive");
        // Clearing isNativePageDeactivated first lets onActivityStart pass its guard and request
        // focus again.
        isNativePageDeactivated = false;
        isPlayStoppedByApp = false;
        onActivityStart(getLifecycleOwner());
    }

    @Override
    public void onExtDeactive() {
        getLogger().i("AudioFocusListener", "Player -- onExtDeActive");
        // Set before onActivityStop, so later onActivityStart calls skip the focus request until
        // onExtActive clears it.
        isNativePageDeactivated = true;
        onActivityStop(getLifecycleOwner());
    }

    @Override
    public void onActivityStart(LifecycleOwner owner) {
        // Each start clears isPlayStoppedByApp, even when the room is invisible or focus is
        // already held.
        isActivityStarted = true;
        isPlayStoppedByApp = false;
        getLogger().i("AudioFocusListener", "Player -- onActivityStart " + " isUserVisibleHint = " + visible
                + " isNativePageDeactive = " + isNativePageDeactivated + " isGetAudioFocus = " + hasAudioFocus);
        if (visible && !isNativePageDeactivated) {
            if (audioManager != null && !hasAudioFocus) {
                abandonAudioFocus();
                requestAudioFocus();
                hasAudioFocus = true;
                // 点播、播放器已暂停且未请求小窗时，不恢复播放
                if (guestUseCase.getEnterRoomInfo().videoType == VideoType.VIDEO.ordinal() && playerService.isPaused() && !isLittleWindowRequested) {
                    return;
                    // 广告展示时，不恢复视频流播放
                } else if (playerService instanceof NewsVideoPlayer && playerService.isAdShowing()) {
                    return;
                }
                playerService.resumePlay();
                // 播放过一次后，重置小窗的标记位
                isLittleWindowRequested = false;
            }
        }
    }

    @Override
    public void onActivityStop(LifecycleOwner owner) {
        isActivityStarted = false;
        // Acts only when the owner's activity is no longer the current one; a non-fragment owner
        // always counts as not current.
        if (!isOwnerInForegroundActivity(owner)) {
            // 不能继续小窗播放时暂停播放
            if (hostProxyService.getPlayerState() == null
                    || !canKeepAudioInFloatWindow() && hostProxyService.getPlayerState().canStopPlayback()) {
                emitIntent().post(new RequestPlayerStopEvent());
                hasAudioFocus = false;
            }
        }
    }

    private void onFloatWindowState(@Nullable FloatWindowStateEvent floatWindowStateEvent) {
        isFloatWindowShowing = floatWindowStateEvent.showing;
        // Focus is released only for a hide with reason 9 while the app has not stopped playback;
        // other events just record whether the window is showing.
        if (!isPlayStoppedByApp && !isFloatWindowShowing) {
            if (floatWindowStateEvent.reason == 9) {
                // 小窗关闭时释放音频焦点
                hasAudioFocus = false;
                abandonAudioFocus();
            }
        }
    }

    /**
     * 收到焦点时要不要恢复视频流
     */
    public final void onAudioFocusGained() {
        if (!visible) {
            Logger2.warn("AudioFocusListener", "current room is invisible");
            return;
        }
        // && binds tighter than ||. With no player it returns. Otherwise, when the app stopped
        // playback or the activity is not started, it returns unless background mode, a showing
        // mini window or first launch allows a resume. Example: a started activity with
        // isPlayStoppedByApp false goes straight on to the page-stack check.
        if (playerService == null || (isPlayStoppedByApp || !isActivityStarted) && !isAudioInBackgroundMode() && !isFloatWindowShowing && !generalInfoService.isFirstLaunch()) {
            return;
        }
        // Any pages in RoomPageStack also block the resume.
        if (RoomPageStack.getInstance().hasPages()) {
            return;
        }
        getLogger().i("AudioFocusListener", "resume play");
        emitIntent().post(new RequestPlayerStartEvent());
        playerService.mutePlay(false);
        // Setting the flag here stops the guarded request paths from asking for focus again while
        // this gain holds.
        hasAudioFocus = true;
        notifyFocusRegained();
        // 只上报后台播放后恢复播放的逻辑
        if (isAudioInBackgroundMode()) {
            dataReportService.createExtendedBuilder()
                    .setPage("room_page")
                    .setCategory("直播间")
                    .setAction("back_broadcast_voice")
                    .setSubAction("后台播放音频")
                    .setState("start")
                    .setDescription("后台播放音频继续")
                    .send();
        }
    }

    /**
     * 是否可继续小窗播放视频流
     */
    public final boolean canKeepAudioInFloatWindow() {
        // Needs a non-null host player state, so callers check it first. Audio can continue only
        // when that state reports stopped, the mini window is shown or can be shown, and either
        // float-window permission is granted or isPipFeatureEnabled holds.
        if (!hostProxyService.getPlayerState().isStopped()) {
            return false;
        }
        return (floatWindowManager.isShown() || floatWindowManager.canShowFloatWindow()) && (floatWindowService.hasFloatWindowPermission() || isPipFeatureEnabled());
    }

    /**
     * 检查当前 owner 所在的 Activity 是否是当前正在浏览的界面
     */
    public final boolean isOwnerInForegroundActivity(LifecycleOwner owner) {
        if (!(owner instanceof Fragment)) {
            return false;
        }
        // The match compares object identity of the fragment's context with ActivityMonitor's
        // current activity; a detached fragment's null context matches only if getCurrentActivity
        // also returns null.
        Context ownerContext = ((Fragment) owner).getContext();
        return ownerContext == ActivityMonitor.getCurrentActivity();
    }

    public final boolean isPipFeatureEnabled() {
        // Only rooms for which isRoseLive holds qualify; for those, the result comes from
        // RDConfig's switch for this key.
        if (!NewsRoomInfoHelper.isRoseLive(guestUseCase.getNewsRoomInfo())) {
            return false;
        }
        return RDConfig.getSwitch("enabe_live_float_window_pip", true);
    }
}
