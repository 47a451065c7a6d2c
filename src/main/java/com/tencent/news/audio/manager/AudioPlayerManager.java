/*
 * Sits on top of the audioplay.manager.AudioPlayerManager singleton and keeps the app-side record
 * of which audio is current, feeding it to that singleton for playback. openAudio records the
 * audio, its id and the progress-saver key, then togglePlay or playCurrent requests audio focus
 * and either plays or resumes it. registerPlayerFactory picks a TTS player or a QnPlayer from each
 * source's first entry and wires TTS fragment events back here for ttsListeners. Status, progress
 * and buffer callbacks from AudioListenerHub all pass through handleStatusChange or the notify
 * methods, which post RxBus events, restart a one-second duration timer, fan out to listeners and
 * update the notification. The shared state is currentAudio/currentAudioId, the
 * AudioDurationListener and the per-id saved positions in noCompleteStrategy.
 */
package com.tencent.news.audio.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.common.AudioCounter;
import com.tencent.news.audio.common.AudioEventDispatcher;
import com.tencent.news.audio.common.listener.AudioDurationListener;
import com.tencent.news.audio.list.AudioListCallback;
import com.tencent.news.audio.module.AudioPlayEvent;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;
import com.tencent.news.audio.player.qtts.PlainTtsMediaPlayer;
import com.tencent.news.audio.player.qtts.QttsRequestPlayer;
import com.tencent.news.audio.player.qtts.TtsCallback;
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audio.protocol.AudioPlayable.AudioPlayableUtils;
import com.tencent.news.audio.report.DurationType;
import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.common.listener.AudioListenerHub;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.manager.FocusManager;
import com.tencent.news.audioplay.manager.PlaybackTimer;
import com.tencent.news.audioplay.manager.PlayerRouter;
import com.tencent.news.audioplay.notificationbar.NotificationBarController;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.audioplay.player.fragmentplayer.FragmentListener;
import com.tencent.news.audioplay.player.qnplayer.QnPlayer;
import com.tencent.news.config.api.ConfigProvider;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.audioreport.AudioReportTrigger;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.tts.AbsTtsMediaPlayer;
import com.tencent.news.tts.core.TextSplitter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.UtilsInitializer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/**
 * 音频播放器的管理者封装
 */
public class AudioPlayerManager implements FragmentListener<ByteBuffer>,
        PlaybackListener, PlaybackTimer.TimerListener {
    /**
     * 当前播放的AUDIO ID
     */
    public volatile String currentAudioId;
    /**
     * 当前正在播放的音频
     */
    public AudioPlayable currentAudio;
    /**
     * 播放进度保存器
     */
    public PlayProgressSaver audioSession;
    /**
     * 监听列表
     */
    @Nonnull
    public CopyOnWriteArrayList<PlaybackListener<AudioSource<String>>> listeners
            = new CopyOnWriteArrayList<>();

    /**
     * Receive the raw ByteBuffer of each prepared TTS fragment in onFragmentPrepared and an
     * onFinish call in onFragmentStart.
     */
    @Nonnull
    public CopyOnWriteArrayList<TtsCallback> ttsListeners = new CopyOnWriteArrayList<>();

    /**
     * Given to every TTS player the factory builds; currentAudio is read when splitting runs, so
     * SSML info comes from whatever audio is current at that moment, and only when it is an Item.
     */
    public TextSplitter ttsCore = new TextSplitter() {

        @Override
        public List<String> splitText(String text, String path) {
            // The SSML list is null for any current audio that is not an Item.
            List<String> fragments = TtsTextSplitter.splitWithCache(text, path,
                    currentAudio instanceof Item ? ItemClassifier.getSsmlInfoList((Item) currentAudio) : null);
            if (CollectionUtils.isEmpty(fragments)) {
                AudioLog.info("split fragments size: 0", TAG);
            } else {
                // get(size - 1) cannot fail here because the empty case took the other branch.
                AudioLog.info("split fragments size: " + fragments.size() + ", last text:" + fragments.get(fragments.size() - 1), TAG);
            }
            // Reporting has no effect on the returned list; the caller gets the fragments
            // unchanged.
            reportLongSegments(fragments);
            return fragments;
        }

        // Sends at most one report per split: the loop returns on the first fragment longer than
        // 140 characters, so lengths 50, 141, 300 give one report, at the second fragment.
        public final void reportLongSegments(List<String> fragments) {
            // 上报长句
            if (CollectionUtils.isEmpty(fragments)) {
                return;
            }
            // An AtomicBoolean is used as a mutable holder the lambda can write; it starts true,
            // so reporting stays on unless the ConfigProvider callback sets it false.
            AtomicBoolean readLongSentence = new AtomicBoolean(true);
            Services.callMayNull(ConfigProvider.class,
                    (s) -> readLongSentence.set(s.getSwitch("reportLongSentence", true, true)));
            if (!readLongSentence.get()) {
                return;
            }
            for (String current : fragments) {
                // Exactly 140 characters does not count; the length must exceed 140.
                if (!StringUtil.isEmpty(current) && current.length() > 140) {
                    Services.callMayNull(AudioReportTrigger.class, AudioReportTrigger::report);
                    return;
                }
            }
        }
    };

    /**
     * Returns the holder's single instance; Java initializes InstanceHolder, and so builds
     * INSTANCE, on first access.
     */
    public static AudioPlayerManager getInstance() {
        return AudioPlayerManager.InstanceHolder.obtain();
    }

    /**
     * Every construction runs init, which registers this object with the player router, the
     * listener hub and the playback timer.
     */
    public AudioPlayerManager() {
        init();
    }

    /**
     * Class initialization in Java is lazy and thread-safe, so INSTANCE is created once, when
     * obtain is first called.
     */
    public static class InstanceHolder {
        public static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

        public static AudioPlayerManager obtain() {
            return INSTANCE;
        }
    }

    //region <public api>
    /**
     * 移除监听
     */
    public void removeListener(PlaybackListener<AudioSource<String>> callback) {
        listeners.remove(callback);
    }

    /**
     * 播放器状态变更
     */
    @Override
    @SuppressLint("SwitchIntDef")
    public void onPlayStatusChange(int state, Object source) {
        // The cast passes null through, but any other non-AudioSource value throws
        // ClassCastException.
        handleStatusChange(state, (AudioSource) source);
    }

    /**
     * 播放器进度变更
     */
    @Override
    public void onProgressUpdate(double currentPosition, double duration, Object audio) {
        notifyProgress(currentPosition, duration, (AudioSource) audio);
    }

    /**
     * 音频缓存进度
     */
    @Override
    public void onBuffer(double duration, double bufferProgress, Object audio) {
        notifyBuffer(duration, bufferProgress, (AudioSource) audio);
    }

    /**
     * The contains check keeps one callback from being added twice, so it receives each fragment
     * once.
     */
    public void addTtsListener(TtsCallback callback) {
        if (ttsListeners.contains(callback)) {
            return;
        }
        ttsListeners.add(callback);
    }

    public void removeTtsListener(TtsCallback callback) {
        ttsListeners.remove(callback);
    }

    @Override
    public void onFragmentPrepared(AudioFragment<ByteBuffer> fragment) {
        // A null fragment is dropped before any listener is called.
        if (fragment == null) {
            return;
        }
        for (TtsCallback listener : ttsListeners) {
            listener.onData(fragment.getUrl(), fragment.getFragment());
        }
    }

    @Override
    public void onWaiting() {
    }

    /**
     * A fragment starting playback is reported to every TTS listener as onFinish.
     */
    @Override
    public void onFragmentStart(AudioFragment<ByteBuffer> fragment) {
        for (TtsCallback listener : ttsListeners) {
            listener.onFinish();
        }
    }
    //endregion

    //region <init>
    public void init() {
        // Order matters: the factory is set before any player can be built, and audioSession is
        // created before the hub can deliver states 3, 6 or 8, whose branches in
        // handleStatusChange call audioSession.
        registerPlayerFactory();

        audioSession = createSession();

        //注册播放事件监听listener
        AudioListenerHub.getInstance().addListener(this);

        //注册定时器
        addPlayerCallback(this);
    }

    /**
     * Duplicate registrations are ignored, so each listener is notified once per event.
     */
    public void addListener(PlaybackListener<AudioSource<String>> callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }
    //endregion

    //region <notification>
    public void showNotification() {
        NotificationBarController.getInstance().showNotification();
    }

    /**
     * Called for every status change: state 3 shows the notification, any other state goes to
     * hideNotification.
     */
    public final void updateNotification(int state) {
        if (state == 3) {
            showNotification();
        } else {
            hideNotification();
        }
    }

    public void hideNotification() {
        NotificationBarController.getInstance().show();
    }

    public void cancelNotification() {
        NotificationBarController.getInstance().cancel();
    }
    //endregion

    //region <player>
    /**
     * 注册一个播放器生成的工厂
     */
    public final void registerPlayerFactory() {
        // Runs for each source the router needs a player for; only a String first source that
        // isTtsUrl accepts gets a TTS player.
        PlayerRouter.getInstance().setFactory((source) -> {
            Object item = AudioPlayableUtils.getFirstSource(source);
            if (item instanceof String && AudioPlayableUtils.isTtsUrl((String) item)) {
                AbsTtsMediaPlayer tts;

                // Type 3 gives PlainTtsMediaPlayer, type 1 gives WxTtsMediaPlayer, and any other
                // value, for example 2, gives QttsRequestPlayer.
                int ttsPlayerType = TtsPlayerSelector.getInstance().getPlayerType();

                if (ttsPlayerType == 3) {
                    tts = new PlainTtsMediaPlayer();
                    AudioLog.info("use player: TYPE_NEWS_WX_PROXY", TAG);
                } else if (ttsPlayerType == 1) {
                    tts = new WxTtsMediaPlayer();
                    AudioLog.info("use player: TYPE_WX", TAG);
                } else {
                    tts = new QttsRequestPlayer();
                    AudioLog.info("use player: TYPE_Q_CLOUD", TAG);
                }

                // Sharing ttsCore and adding this manager as fragment listener is what routes TTS
                // fragments into onFragmentPrepared and onFragmentStart.
                tts.setTextSplitter(ttsCore);
                tts.getFragmentPlayer().addFragmentListener(AudioPlayerManager.this);
                return tts;
            }
            // Non-String or non-TTS first sources, including null, fall through to a QnPlayer.
            return (AudioPlayer) new QnPlayer<>();
        });
    }

    /**
     * May return null; every caller below checks before use.
     */
    public AudioPlayer<?> getPlayer() {
        return com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getPlayer();
    }
    //endregion

    //region <session>
    public final PlayProgressSaver createSession() {
        return new PlayProgressSaver();
    }

    /**
     * Stops the playback timer; release calls it after releasing the player.
     */
    public void clearPlayer() {
        PlaybackTimer.getInstance().stop();
    }
    //endregion

    //region <timer>
    public void updatePlayProgress(long internal, int mode) {
        PlaybackTimer.getInstance().start(internal, mode);
    }

    public void addPlayerCallback(PlaybackTimer.TimerListener callback) {
        PlaybackTimer.getInstance().addListener(callback);
    }

    public void removePlayerCallback(PlaybackTimer.TimerListener callback) {
        PlaybackTimer.getInstance().removeListener(callback);
    }

    public void stopPlayback() {
        PlaybackTimer.getInstance().tick();
    }

    public int getPlaybackType() {
        return PlaybackTimer.getInstance().getMode();
    }
    //endregion

    //region <state>
    /**
     * 音频引擎当前是否正在播放
     */
    public boolean isPlaying() {
        // Reads the playing flag from the audioplay.manager singleton, not from the player object.
        return com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().isPlaying();
    }

    public boolean isSeekable() {
        return com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().isBusy();
    }

    /**
     * 音频引擎当前是否正忙
     */
    public boolean isBusy() {
        // True only when a player exists and its state equals 1; no player means false.
        AudioPlayer<?> maybe = com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getPlayer();
        if (maybe == null) {
            return false;
        }
        return 1 == maybe.getState();
    }

    public boolean isPause() {
        return getPlayerState() == 4;
    }

    public @QNAudioStatus
    int getPlayerState() {
        return com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getState();
    }
    //endregion

    //region <play>
    public AudioPlayable getCurrentAudioOrDefault() {
        // Never returns null; an empty playable stands in, so notifyPlayStatus, playCurrent and
        // isCurrentAudio can call methods on the result.
        return this.currentAudio == null ? AudioPlayableUtils.emptyPlayable() : this.currentAudio;
    }

    public String getCurrentAudioId() {
        return currentAudioId;
    }

    /**
     * Returns -1 both with no player and when the player throws; the fractional duration is
     * rounded up, so 12.3 becomes 13.
     */
    public long getDuration() {
        if (getPlayer() == null) {
            return -1;
        }
        try {
            return (long) Math.ceil(getPlayer().getDuration());
        } catch (Exception e) {
            logError("getDuration error", e);
            return -1;
        }
    }

    public long getProgress() {
        if (getPlayer() == null) {
            return -1;
        }
        // The cast truncates, so 12.9 becomes 12; unlike getDuration, exceptions from the player
        // are not caught here.
        return (long) getPlayer().getProgress();
    }


    /**
     * 播放器进度跳转
     */
    public void seekTo(int progress) {
        // With no player the seek is dropped; player exceptions are logged, not thrown.
        if (getPlayer() == null) {
            return;
        }
        try {
            getPlayer().setProgress(progress);
        } catch (Exception e) {
            logError("seek to error", e);
        }
    }
    //endregion

    //region <speed>
    /**
     * 设置TT 音频引擎的当前播放倍速
     */
    public void setPlaySpeed(float currentSpeed) {
        // Same guard as seekTo: no player means no change, and failures are only logged.
        if (getPlayer() == null) {
            return;
        }
        try {
            getPlayer().setPlayRate(currentSpeed);
        } catch (Exception e) {
            AudioLog.errorWithThrowable("Set TT Play Speed Fail.", e, TAG);
        }
    }
    //endregion

    //region <duration strategy>
    private static final String TAG = "AudioPlayerMgr";
    /**
     * 上次timerTask打点
     */
    public long lastTickTime = 0;
    /**
     * 定时任务的Key
     */
    public String timerTask = null;

    /**
     * timerTask holds the scheduled key and is non-null only while scheduled, so a second call
     * does nothing; lastTickTime is 0 until the first tick after each start.
     */
    public final void startTimer() {
        if (timerTask != null) {
            return;
        }
        // Runs at once and then every 1000 ms; the first run reports offset 0, later runs report
        // the real gap, so ticks at 5000 and 6003 ms give 0 then 1003.
        timerTask = TimerTaskManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().isPlaying()) {
                    stopTimer();
                    return;
                }
                // elapsedRealtime is monotonic, so wall-clock changes do not distort the offset.
                long offset = lastTickTime > 0 ? SystemClock.elapsedRealtime() - lastTickTime : 0;
                lastTickTime = SystemClock.elapsedRealtime();
                reportPlayDuration(offset);
            }
        }, 0L, 1000L);
    }

    /**
     * Safe to call repeatedly; resetting lastTickTime makes the next start report 0 on its first
     * tick.
     */
    public final void stopTimer() {
        if (timerTask != null) {
            TimerTaskManager.getInstance().cancel(timerTask);
            timerTask = null;
            lastTickTime = 0;
        }
    }

    /**
     * The same offset is added to all counters in AudioCounter.
     */
    public final void reportPlayDuration(long offset) {
        AudioCounter.addOffsetToAll(offset);
    }

    /**
     * Reads the default counter's seconds and then resets it, so each call reports only time since
     * the last reset; the reset happens even with no listener, and that time is then not reported.
     */
    public void recordStopReason(@DurationType String type) {
        long seconds = AudioCounter.getDefault().getSeconds();
        AudioCounter.getDefault().reset();
        if (listener != null) {
            listener.onReportDuration(type, seconds);
        }
    }

    public final void notifyFinished() {
        if (listener != null) {
            listener.onListFinished();
        }
    }

    /**
     * Passes the current engine state along; release and openAudio call it before the current
     * audio changes.
     */
    public final void notifyAudioChanged() {
        if (listener != null) {
            listener.onDurationChanged(getPlayerState());
        }
    }

    /**
     * Each listener receives the current audio (or the empty playable), not the source given by
     * the engine callback.
     */
    public final void notifyPlayStatus(@QNAudioStatus int status) {
        for (PlaybackListener<AudioSource<String>> item : listeners) {
            AudioSource<String> playable = getCurrentAudioOrDefault();
            item.onPlayStatusChange(status, playable);
        }
    }

    /**
     * All three checks must hold, tested left to right; the config switch, which defaults to true,
     * is read only on HarmonyOS with controller support.
     */
    public boolean canUseMediaCenter() {
        return DeviceBrandUtil.isHarmonyOs() && supportsMediaPlaybackController()
                && Services.call(ConfigProvider.class).getSwitch("enable_use_media_center", true, false);
    }

    /**
     * Below API 23 the typed getSystemService is not called, so the result is false.
     */
    public final boolean supportsMediaPlaybackController() {
        AudioManager audioManager = null;
        if (Build.VERSION.SDK_INT >= 23) {
            audioManager = AppUtil.getGlobalApplication().getSystemService(AudioManager.class);
        }
        if (audioManager == null) {
            return false;
        } else {
            String supports = audioManager.getProperty("harmonyOS.media.property.SUPPORT_MEDIAPLAYBACK_CONTROLLER");
            // A missing property or the string "false" gives false; any other value gives true.
            return supports != null && !supports.equals("false");
        }
    }
    //endregion

    //region <event>
    public long playStartTime;

    /**
     * Overwrites the event's id with currentAudioId before publishing, so all posted events carry
     * the current id.
     */
    public final void postEvent(AudioPlayEvent event) {
        event.mAudioId = currentAudioId;
        RxBus.getDefault().publish(event);
    }
    //endregion

    //region <status>
    public boolean isActive() {
        // True for engine states 2, 3 and 4.
        int state = com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getState();
        return 2 == state
                || 3 == state
                || 4 == state;
    }

    /**
     * Same state test as isActive but on the player's own state; false when there is no player.
     */
    public boolean isPlayerActive() {
        AudioPlayer<?> player = com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getPlayer();
        if (player == null) {
            return false;
        }
        return 2 == player.getState()
                || 3 == player.getState()
                || 4 == player.getState();
    }
    //endregion

    //region <playing>
    public final boolean canPlayInBackground() {
        // A local copy keeps the null check and the later reads on the same reference.
        AudioPlayable audio = currentAudio;
        if (audio == null) {
            return false;
        }
        // True only for a TTS first source with the remote switch on while the plugin is neither
        // downloading nor locked.
        return AudioPlayableUtils.isTtsUrl(AudioPlayableUtils.getFirstSource(audio))
                && RemoteValueConfig.isWxTtsDirectlyEnabled()
                && !AudioBridge.getInstance().isPluginDownloading()
                && !AudioBridge.getInstance().isLocked();
    }

    /**
     * The top activity is null when there is no EnvConfig; on success the current audio plays, on
     * failure the error is only logged.
     */
    public final void loadTtsPlugin() {
        final UtilsInitializer.EnvConfig config = UtilsInitializer.getConfig();
        Activity activity = config == null ? null : config.getTopActivity();
        AudioBridge.getInstance().shouldIntercept(activity, new AudioListCallback() {
            @Override
            public void onSuccess() {
                playCurrent();
            }

            @Override
            public void onFailed() {
                AudioLog.error("微信TTS插件下载失败(音频资源加载失败)...", TAG);
            }
        });
    }

    /**
     * Needs openAudio first: with no current audio the empty playable has no fragments and the
     * method returns early.
     */
    public final void playCurrent() {
        // don't play if there is no fragment.
        List<AudioFragment<String>> list = getCurrentAudioOrDefault().getAudioFragments();
        // The source check runs before the focus request, so a bad audio never takes audio focus.
        if (CollectionUtils.isEmpty(list) || StringUtil.isEmpty(list.get(0).getSource())) {
            logError("Illegal empty audio url.", new RuntimeException());
            return;
        }
        // Without audio focus nothing plays.
        if (!FocusManager.getInstance().requestFocus()) {
            AudioLog.error("Cannot play audio for the failure of request of audio focus.", TAG);
            return;
        }

        // A different source or an inactive player gets play() from the start; an active same
        // source in state 4 or 2 gets resume(); state 3 falls through with no call.
        if (!isCurrentAudio()) {
            com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().play(getCurrentAudioOrDefault());
        } else if (!isActive()) {
            com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().play(getCurrentAudioOrDefault());
        } else if (4 == com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getState()) {
            com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().resume();
        } else if (2 == com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getState()) {
            com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().resume();
        }
    }

    /**
     * Both equality and the same start index are required, so the same audio opened at another
     * start index counts as not current and playCurrent calls play again.
     */
    public final boolean isCurrentAudio() {
        AudioSource playable = getCurrentAudioOrDefault();
        AudioSource target = com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().getSource();
        if (playable == null) {
            return false;
        }
        if (target == null) {
            return false;
        }
        return playable.equals(target) && playable.getStartIndex() == target.getStartIndex();
    }
    //endregion

    //region <notify>

    public void notifyProgress(double currentPosition, double duration, AudioSource audio) {
        // Listeners get every update first, including audio type 2 and negative durations, which
        // the checks below then filter out.
        for (PlaybackListener<AudioSource<String>> item : listeners) {
            item.onProgressUpdate(currentPosition, duration, audio);
        }

        // Saving and end detection run only for AudioPlayable sources with a non-empty id, audio
        // type other than 2 and a duration of zero or more.
        if (audio == null || audio.getAudioId().isEmpty()) {
            return;
        }

        if (!(audio instanceof AudioPlayable)) {
            return;
        }

        AudioPlayable audioPlayable = (AudioPlayable) audio;
        if (2 == audioPlayable.getAudioType()) {
            return;
        }

        if (duration < 0) {
            return;
        }

        // The last saved position for this id is compared with the new duration; when they match
        // exactly, the previous tick already sat at the end, so the track is treated as finished
        // by raising state 6 and the stored value is set to -1 instead of the current position.
        double noComplete = noCompleteStrategy.getDurationById(audio.getAudioId());
        // 上次记录的进度与时长相同时，按播放完成处理
        if (noComplete > 0 && noComplete == duration) {
            AudioLog.error("Hit `BugFixNoCompleteStrategy`，currentPosition" + currentPosition
                    + ", duration:" + duration + ", audioInfo:" + AudioPlayableUtils.describe(audioPlayable), TAG);
            handleStatusChange(6, audio);
            // Storing -1 makes the next tick fail the greater-than-zero test, so state 6 fires
            // once: with duration 300 a tick saving 300 is followed by a tick that matches 300,
            // raises 6 and stores -1.
            noCompleteStrategy.save(audio.getAudioId(), -1);
        } else {
            // 保存播放进度
            noCompleteStrategy.save(audio.getAudioId(), currentPosition);
        }
    }

    public void notifyBuffer(double duration, double bufferProgress, AudioSource audio) {
        for (PlaybackListener<AudioSource<String>> playbackListener : listeners) {
            playbackListener.onBuffer(duration, bufferProgress, audio);
        }
    }

    /**
     * Every status change becomes an event of type 4 and then restarts or stops the duration
     * timer.
     */
    public final void notifyEventState(int newState) {
        AudioPlayEvent audioPlayEvent = newPlayEvent();
        audioPlayEvent.mEventType = 4;
        audioPlayEvent.mNewState = newState;
        postEvent(audioPlayEvent);

        updateTimer();
    }

    /**
     * Restarting clears lastTickTime, so the first tick after a status change reports 0 and the
     * time since the previous tick is not added.
     */
    public final void updateTimer() {
        if (getInstance().isPlaying()) {
            stopTimer();
            startTimer();
        } else {
            stopTimer();
        }
    }

    public final void logError(String msg, Throwable e) {
        AudioLog.error("音频播放错误error:" + msg, TAG);
    }

    /**
     * 处理播放状态变更
     */
    @SuppressLint("SwitchIntDef")
    public void handleStatusChange(int state, AudioSource audio) {
        // Event and timer go first, then listeners, then the notification, so listeners see the
        // new state before the per-state bookkeeping below runs.
        notifyEventState(state);
        notifyPlayStatus(state);
        updateNotification(state);
        switch (state) {
            case 1:
                // playStartTime is read in case 2 to time the track.
                playStartTime = SystemClock.elapsedRealtime();
                break;
            case 2:
                // Milliseconds between the latest state 1 and this state 2; without an earlier
                // state 1, playStartTime is still 0 and the full elapsedRealtime is used.
                long useTime = SystemClock.elapsedRealtime() - playStartTime;
                long duration = TimeUnit.MILLISECONDS.toMillis(useTime);
                AudioEventDispatcher.getInstance().onTrackFinished(duration);
                // The selector is cleared only when the current player is a TTS player.
                if (getPlayer() instanceof AbsTtsMediaPlayer) {
                    TtsPlayerSelector.getInstance().clearStarted();
                }
                break;
            case 3:
                // Tells the listener the list finished, reapplies the saved speed and stops the
                // progress session.
                notifyFinished();
                AudioSpeedSetting.applySpeed();
                audioSession.stop();
                break;
            case 6:
                // State 6 resets saved progress and reports a "finish" stop, which also resets the
                // default counter.
                audioSession.resetProgress();
                recordStopReason("finish");
                notifyAudioChanged();
                break;
            case 8:
                // State 8 resets progress like 6 but records no stop reason.
                audioSession.resetProgress();
                notifyAudioChanged();
                break;
            default:
                break;
        }
    }

    public final AudioPlayEvent newPlayEvent() {
        return new AudioPlayEvent();
    }
    //endregion

    //region <ctrl>

    /**
     * 打开音频
     */
    public boolean openAudio(AudioPlayable audio) {
        // An unplayable audio leaves all state unchanged and returns false.
        if (!AudioPlayableUtils.isPlayable(audio)) {
            logError("open id or url is null", null);
            return false;
        }
        // The outgoing audio's listening time is reported as "switch" only if it was playing.
        if (isPlaying()) {
            recordStopReason("switch");
        }
        // The listener is told about the change only when a previous audio with a non-empty id
        // existed.
        AudioSource audioSource = currentAudio;
        if (audioSource != null && !TextUtils.isEmpty(audioSource.getAudioId())) {
            notifyAudioChanged();
        }

        //更新当前音频
        this.currentAudio = audio;
        this.currentAudioId = audio.getIdentifyId();
        // The progress saver is keyed by the identify id, the same value stored in currentAudioId;
        // nothing here starts playback.
        audioSession.setKey(audio.getIdentifyId());

        AudioLog.error("Audio Open：" + AudioPlayableUtils.describe(audio), TAG);
        return true;
    }

    public void pauseByUser() {
        pause(false);
    }

    /**
     * The stop reason is recorded before pausing and whether or not anything was playing: "other"
     * when toLoading, otherwise "user".
     */
    public void pause(boolean toLoading) {
        if (toLoading) {
            recordStopReason("other");
        } else {
            recordStopReason("user");
        }

        com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().pause();
    }

    /**
     * 播放、暂停切换
     */
    public void togglePlay() {
        // No branch here pauses; both paths lead to playCurrent, which plays or resumes.
        if (canPlayInBackground()) {
            loadTtsPlugin();
        } else {
            playCurrent();
        }
    }

    /**
     * 销毁、中断播放器
     */
    public void release() {
        // The listener is notified while currentAudio is still set.
        notifyAudioChanged();

        // Must run before the engine release, since isPlaying reads the engine's current state.
        if (isPlaying()) {
            recordStopReason("user");
        }

        com.tencent.news.audioplay.manager.AudioPlayerManager.getInstance().release();
        FocusManager.getInstance().abandonFocus();

        clearPlayer();
        // Afterwards getCurrentAudioId returns an empty string and getCurrentAudioOrDefault
        // returns the empty playable.
        this.currentAudioId = "";
        this.currentAudio = null;
    }
    //endregion

    //region <interface>
    @Override
    public void onTick(long remainTime, String type) {
    }

    /**
     * When the playback timer finishes, the listener receives the current playing flag.
     */
    @Override
    public void onFinished() {
        if (this.listener != null) {
            this.listener.onPlayingChanged(isPlaying());
        }
    }
    //endregion

    //region <weakdata>
    public AudioDurationListener listener;

    /**
     * 记录一下播放的id和断点
     */
    public PlayDurationCache noCompleteStrategy = new PlayDurationCache();
    //endregion
}
