/*
 * Plays text-to-speech sources by turning text into queued audio pieces. play and startPlay read
 * each source fragment's URI for its text and split it through TtsAudioText, then reset
 * fragmentPlayer and start it on a wrapper source. requestNext takes the next text piece and calls
 * the subclass's requestFragment. Results return through onRequestSuccess, which queues the audio
 * and keeps prefetching until the queue holds getPreloadCount pieces. Each fragment start calls
 * requestNext again, so synthesis stays ahead of playback. A timestamp requestId, renewed by each
 * startPlay, lets callbacks from an earlier source be dropped, and fragmentPlayer's status changes
 * are rebroadcast through listenerHub.
 */
package com.tencent.news.tts;

import android.net.Uri;
import android.os.SystemClock;

import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.QNAudioErrorCode;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.listener.PlayerListener;
import com.tencent.news.audioplay.common.listener.PlayerListenerAdapter;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.fragmentplayer.FragmentAudioPlayer;
import com.tencent.news.audioplay.player.fragmentplayer.FragmentListener;
import com.tencent.news.audioplay.player.fragmentplayer.FragmentPlayer;
import com.tencent.news.tts.core.TextSplitter;
import com.tencent.news.tts.core.TtsAudioText;
import com.tencent.news.tts.data.TtsFragmentData;
import com.tencent.news.tts.helper.TtsReporter;
import com.tencent.news.tts.helper.TtsTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Tts 播放器抽象类
 */
public abstract class AbsTtsMediaPlayer<U> implements TtsPlayer<AudioSource<String>, U>
        , FragmentListener<U>, FragmentRequester<U> {

    /**
     * Hub for application listeners: addListener registers on it, startPlay sets its source, and
     * registerPlayerListener feeds it status changes from fragmentPlayer.
     */
    public PlayerListener<AudioSource<String>> listenerHub = new PlayerListenerAdapter<>(this);
    /**
     * Set through setTextSplitter and passed to every TtsAudioText built in addFragments.
     */
    public TextSplitter textSplitter;

    /**
     * Current source; release sets it to null, and requestNext then stops the player instead of
     * requesting more audio.
     */
    public AudioSource<String> audioData;
    /**
     * Cursor over the split text pieces, rebuilt on every addFragments call.
     */
    public TtsAudioText ttsAudioText;

    /**
     * True while a synthesis request is in flight; requestNext drops every non-preload call while
     * it is set. It is cleared when the queue is full, on errors and when no speakable text is
     * left.
     */
    public boolean requestOngoing = false;
    public FragmentPlayer<U> fragmentPlayer = new FragmentAudioPlayer<>();

    /**
     * Generation stamp in milliseconds, carried through each request and compared by
     * isRequestValid when results come back.
     */
    public Long requestId = System.currentTimeMillis();

    /**
     * Marks why requestNext was called; FROM_PRELOAD passes the in-flight guard, and preload
     * failures are not turned into player errors.
     */
    public @interface RequestFrom {
        //从对外调用play进入
        int FROM_INIT = 1;
        //从当前播放切换到下一片段
        int FROM_NEXT = 2;
        //从后台预取
        int FROM_PRELOAD = 3;
        //从出错重新请求切换
        int FROM_ERROR_RETRY = 4;
        //从无效文本，直接尝试下一个
        int FROM_INVALID_TEXT_TRY_NEXT = 5;
    }

    /**
     * Field initializers have already run, so fragmentPlayer exists when the status relay is
     * registered.
     */
    public AbsTtsMediaPlayer() {
        registerPlayerListener();
        AudioLog.info("Tts media player created:" + this.toString());
    }

    @Override
    public double getDuration() {
        return fragmentPlayer.getDuration();
    }

    @Override
    public double getProgress() {
        return fragmentPlayer.getProgress();
    }

    @Override
    public void addListener(PlaybackListener<AudioSource<String>> listener) {
        listenerHub.addListener(listener);
    }

    @Override
    public void pause() {
        fragmentPlayer.pause();
    }

    /**
     * Clearing audioData makes any pending requestNext stop instead of asking for more audio.
     */
    @Override
    public void release() {
        audioData = null;
        if (null != ttsAudioText) {
            ttsAudioText.reset();
        }
        fragmentPlayer.release();
    }

    @Override
    public void resume() {
        fragmentPlayer.resume();
    }

    @Override
    public void stop() {
        fragmentPlayer.stop();
    }

    @Override
    public void setProgress(double progress) {
        fragmentPlayer.setProgress(progress);
    }

    /**
     * 添加片段
     *
     * @param audioData  audio data
     * @param startIndex start index
     */
    public final void addFragments(AudioSource<String> audioData, int startIndex) {
        if (null == textSplitter) {
            notifyError(2, 107, "No Text Splitter specified.");
        }
        // A fresh TtsAudioText starts at startIndex, and each valid source fragment's text is
        // added to it in order.
        ttsAudioText = new TtsAudioText(System.currentTimeMillis(), textSplitter, startIndex);
        for (AudioFragment<String> audioFragment : audioData.getAudioFragments()) {
            String path = audioFragment.getSource();
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String id = uri.getQueryParameter("title");
            String text = uri.getQueryParameter("text");

            if (!"tnplayer".equals(scheme) || !"tts".equals(host) || TtsTextUtils.isEmpty(text)) {
                AudioLog.error("Invalid path! should start with 'tnplay://tts?text=xxx', but is:", "QTtsMediaPlayer");
                notifyError(4, -1, "Invalid path! should start with 'tnplay://tts?text=xxx', but is:%s", path);
                break;
            }
            // split(title, content): the app's splitter reads its two arguments as the title and the body
            ttsAudioText.split(id, text);
        }
    }

    public final void logWarning(String msgFormat, Object... args) {
        String msg = String.format(Locale.CHINA, msgFormat, args);
        AudioLog.warn(msg, "TTS", "QTtsMediaPlayer", toString());
    }

    @Override
    public AudioSource<String> getSource() {
        return audioData;
    }

    /**
     * 接受FragmentPlayer的状态，根据应用监听给到它广播
     */
    public final void registerPlayerListener() {
        // Only status changes are relayed; buffer and progress callbacks are left empty here.
        fragmentPlayer.addListener(new PlaybackListener<AudioSource<U>>() {
            @Override
            public void onPlayStatusChange(int status, AudioSource<U> source) {
                listenerHub.onStatusChanged(status);
            }

            @Override
            public void onBuffer(double progress, double duration, AudioSource<U> source) {
            }

            @Override
            public void onProgressUpdate(double progress, double duration, AudioSource<U> source) {
            }
        });
    }

    @Override
    public void setPlayRate(float playRate) {
        fragmentPlayer.setPlayRate(playRate);
    }

    /**
     * Logs the message, then raises the error through FragmentAudioPlayer's media listener with a
     * null player; for any other FragmentPlayer the error is only logged.
     */
    public void notifyError(int errorInternal, int error, String msgFormat, Object... args) {
        logInfo(msgFormat, args);
        if (fragmentPlayer instanceof FragmentAudioPlayer) {
            ((FragmentAudioPlayer<U>) fragmentPlayer).getMediaListener().onError(null, errorInternal, error);
        }
    }

    @Override
    public void onFragmentStart(AudioFragment<U> fragment) {
        // Each fragment that starts playing asks for the next piece; if a request is already in
        // flight, the guard in requestNext drops this call.
        requestNext(requestId, RequestFrom.FROM_NEXT);
    }

    /**
     * The fragment player ran out of queued audio: nothing to do here, since onFragmentStart already
     * asks for the next text and startPlay asks for the first.
     */
    @Override
    public void onWaiting() {
    }

    /**
     * The player gets the source's id and duration but an empty fragment list and start index 0,
     * because the audio arrives later through addFragment in onRequestSuccess.
     */
    public final AudioSource<U> wrapAudioData(AudioSource<String> audioData) {
        return new AudioSource<U>() {
            @Override
            public List<AudioFragment<U>> getAudioFragments() {
                return new ArrayList<>();
            }

            @Override
            public String getAudioId() {
                return audioData.getAudioId();
            }

            @Override
            public long getDuration() {
                return audioData.getDuration();
            }

            @Override
            public int getStartIndex() {
                return 0;
            }
        };
    }

    public final boolean isRequestValid(long id) {
        // Example: startPlay at 1000 ms sets requestId to 1000, so a late callback carrying 900
        // from the previous source is logged and rejected.
        if (id != requestId) {
            logInfo("Request Changed.");
            return false;
        }
        return true;
    }

    public final void logInfo(String msgFormat, Object... args) {
        String msg = String.format(Locale.CHINA, msgFormat, args);
        // Messages passed to logInfo, including those from notifyError, are written at error
        // level.
        AudioLog.error(msg, "TTS", "QTtsMediaPlayer", toString());
    }

    @Override
    public double getBufferedDuration() {
        return fragmentPlayer.getBufferedDuration();
    }

    /**
     * Preload failures are only reported to TtsReporter. Other failures parse the code and raise
     * error 3, and no retry is started.
     */
    public void onNetError(String code, String msg, @RequestFrom int from) {
        requestOngoing = false;
        if (RequestFrom.FROM_PRELOAD != from) {
            int error = QNAudioErrorCode.ErrorCodeUtils.parseErrorCode(code);
            notifyError(3, error, "onNetError 音频拉取失败，code：%s，msg：%s", code, msg);
        }
        TtsReporter.notifyResult(true, code, msg);
    }

    public void onSdkError(long requestId, String code, String msg, @RequestFrom int from) {
        requestOngoing = false;
        logInfo("Tts SDK error，code：%s，msg：%s", code, msg);
        TtsReporter.notifyResult(false, code, msg);
        // Outside preload, the code is combined with 106 and raised as error 5. A failed preload
        // instead moves on with FROM_ERROR_RETRY, which the guard lets through because the flag
        // was just cleared.
        if (RequestFrom.FROM_PRELOAD != from) {
            int error = QNAudioErrorCode.ErrorCodeUtils.combineErrorCode(106, code);
            notifyError(5, error, "onError tts sdk转换失败，code：%s，msg：%s", code, msg);
        } else {
            requestNext(requestId, RequestFrom.FROM_ERROR_RETRY);
        }
    }

    @Override
    public double getCurrentPosition2() {
        return fragmentPlayer.getCurrentPosition2();
    }

    public final void logDebug(String msgFormat, Object... args) {
        String msg = String.format(Locale.CHINA, msgFormat, args);
        AudioLog.info(msg, "TTS", "QTtsMediaPlayer", toString());
    }

    @Override
    public FragmentPlayer<U> getFragmentPlayer() {
        return fragmentPlayer;
    }

    @Override
    public void play(AudioSource<String> audioData) {
        // Starts at the source's own start index.
        startPlay(audioData, audioData.getStartIndex());
    }

    /**
     * 更新request id
     */
    public void updateRequestId() {
        requestId = System.currentTimeMillis();
    }

    @Override
    public Object getExtra() {
        if(null != fragmentPlayer) {
           return fragmentPlayer.getExtra();
        }
        return null;
    }

    @Override
    public void setTextSplitter(TextSplitter splitter) {
        this.textSplitter = splitter;
    }

    @Override
    public int getState() {
        return fragmentPlayer.getState();
    }

    /**
     *  @param audioData  audio data
     * @param startIndex start index
     */
    public void startPlay(AudioSource<String> audioData, int startIndex) {
        // Order matters: the old queue is stopped and reset before the new text is split. The id
        // is renewed so callbacks from older requests go stale, and the flag is cleared so the
        // FROM_INIT request is not blocked by an earlier in-flight request.
        this.audioData = audioData;
        listenerHub.setSource(audioData);
        fragmentPlayer.stop();
        fragmentPlayer.reset();
        addFragments(audioData, startIndex);
        updateRequestId();
        requestOngoing = false;
        // The listener is attached before play so that onFragmentStart can chain requests from the
        // first piece.
        fragmentPlayer.addFragmentListener(AbsTtsMediaPlayer.this);
        fragmentPlayer.play(wrapAudioData(audioData));
        requestNext(requestId, RequestFrom.FROM_INIT);
    }

    /**
     * 请求成功之后，把数据片段添加到列表中
     *
     * @param data        data
     * @param id           重新切分句子携带的id
     * @param text         重新切分后的文本内容
     * @param requestId    request id
     * @param requestTime  request time
     * @param from         next request from
     */
    public void onRequestSuccess(U data, String id, String text, long requestId, long requestTime, @RequestFrom int from) {
        // Stale results are discarded before anything is queued.
        if (!isRequestValid(requestId)) {
            return;
        }
        TtsFragmentData<U> ttsFragmentData = new TtsFragmentData<U>(id, text, data);
        fragmentPlayer.addFragment(ttsFragmentData);

        // Cost is in whole seconds, truncated: 1800 ms reports 1.
        long requestCost = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - requestTime);
        TtsReporter.notifyProgress(ttsAudioText.fragments.size(), requestCost);

        logDebug("Tts request success, add to FragmentAudioPlayer. id:%s, request id:%s, cost:%s", id, requestId, requestCost);

        // Prefetch chain: with a preload count of 5 and 3 pieces queued, another FROM_PRELOAD
        // request starts at once and the flag stays set. At 5 the flag is cleared, and the next
        // fragment start resumes requesting.
        if (fragmentPlayer.getQueueSize() < getPreloadCount()) {
            requestNext(requestId, RequestFrom.FROM_PRELOAD);
        } else {
            requestOngoing = false;
        }
    }

    /**
     * 请求下一段文本转语音数据
     * 如果当前存在转换请求正在进行且不是预取，则直接结束不处理
     * 否则读取下一段文本，文本有效时进行请求
     */
    public synchronized void requestNext(long requestId, @RequestFrom int from) {
        // Preload calls come from the request already holding the flag, so only they may continue
        // it.
        if (requestOngoing && RequestFrom.FROM_PRELOAD != from) {
            logWarning("Request next is ongoing, ignore this: %s", from);
            return;
        }
        requestOngoing = true;

        if (null == ttsAudioText) {
            // The player is stopped only if this request still belongs to the current source; the
            // error is raised either way.
            if (isRequestValid(requestId)) {
                fragmentPlayer.stop();
            }
            notifyError(2, 105, "requestNext Error: TtsAudioText is null");
            requestOngoing = false;
            return;
        }

        if (null == audioData) {
            if (isRequestValid(requestId)) {
                fragmentPlayer.stop();
            }
            logWarning("requestNext Error: audio data info already clear.");
            ttsAudioText.reset();
            requestOngoing = false;
            return;
        }

        // nextFragment advances the cursor, so isFinished is checked afterwards; once the last
        // piece is taken, fragmentPlayer is told through disableAutoPlayNext that no more will
        // come.
        String text = ttsAudioText.nextFragment();

        if (ttsAudioText.isFinished()) {
            fragmentPlayer.disableAutoPlayNext();
            logWarning("requestNext: This is the last fragment, set no more to AbsFragmentAudioPlayer.");
        }

        if (TtsAudioText.hasSpeakableContent(text)) {
            long requestTime = SystemClock.elapsedRealtime();
            String id = ttsAudioText.getLastIndex();
            // The flag stays set until the request's callback reaches onRequestSuccess or an error
            // handler.
            requestFragment(text, id, requestId, requestTime, from);
            logDebug("Request next text:%s, id: %s, requestId: %s, from:%s, tts player:%s", text, id, requestId, from, this.toString());
        } else {
            // Unspeakable pieces are skipped by recursion, one call per consecutive blank piece;
            // the lock is reentrant, so the nested call is not blocked.
            requestOngoing = false;
            if (ttsAudioText.isFinished()) {
                logDebug("request all text fragment complete. total:" + ttsAudioText.fragments.size());
            } else {
                logInfo("Invalid text:%s, skip to next.", text);
                requestNext(requestId, RequestFrom.FROM_INVALID_TEXT_TRY_NEXT);
            }
        }
    }

    /**
     * 获取预加载数目
     *
     * @return count
     */
    public int getPreloadCount() {
        // Target queue length checked in onRequestSuccess; subclasses may override it.
        return 5;
    }

    public void onAllFragmentsComplete() {
    }

    @Override
    public void onFragmentPrepared(AudioFragment<U> uFragment) {
    }

}
