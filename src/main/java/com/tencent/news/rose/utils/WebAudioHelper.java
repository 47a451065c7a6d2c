/*
 * Records, uploads and plays short voice clips kept as files in a cache data directory, reporting
 * results to one AudioListener. Recording starts on a net-pool task that drives an
 * AudioUploadRecorder and starts a countdown Handler; the Handler polls elapsed time and stops
 * recording after about 60.5 seconds. sendAudio checks the clip named by an id on a background
 * task, then posts a multipart upload whose callback reports the chosen URL. playAudio lazily
 * creates one NoBlockMediaPlayer whose listeners track currentId. pauseOtherAudio and
 * resumeAudioFocus pause and later resume the app-wide audio player around this use, and release
 * frees the player and recorder.
 */
package com.tencent.news.rose.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.tencent.news.api.UploadPicApi;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.managers.audio.AudioPlayManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.rose.controller.AudioRecorder;
import com.tencent.news.rose.controller.AudioUploadRecorder;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.NoBlockMediaPlayer;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Describe: 语音播放
 */
public class WebAudioHelper {
    /**
     * Computed once in the static block; ids are appended to it directly, so playAudio and
     * sendAudio resolve the same id to the same file.
     */
    private static final String audioDir;
    /**
     * Set when the recording task actually starts; the countdown handler measures elapsed time
     * from it.
     */
    private long startTime;

    public interface AudioListener {
        void onPlayComplete(String audioId);

        void onPlayStopped(String audioId);

        void onCountdown(int seconds);

        boolean onSendError(String msg);

        void onUploadSuccess(String id, String audioId, String audioUrl);

        void onUploadFailed();
    }

    static {
        audioDir = CacheDirs.getDataDir().addSegment("audio").buildDataPath();
    }

    private AudioUploadRecorder audioTask;
    private NoBlockMediaPlayer mediaPlayer;
    private AudioListener listener;
    private String audioId;
    private Item item = null;
    /**
     * Written under the lock in startRecording and stopRecording, but read and cleared by the
     * countdown handler without it.
     */
    private boolean recording = false;
    private String audioPath = "";
    /**
     * Id of the clip loaded into the player, or empty for none; playAudio compares against it to
     * choose between loading a new source and resuming.
     */
    private String currentId = "";
    /**
     * Id given to sendAudio; it is echoed back in onUploadSuccess and cleared after any tagged
     * upload response or notifyError.
     */
    private String recordId = "";
    private boolean needResume = false;

    private MediaPlayer.OnCompletionListener completionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Forgetting the id after completion makes a later playAudio with the same id
                    // load the file again rather than try to resume.
                    if (listener != null) {
                        listener.onPlayComplete(currentId);
                        currentId = "";
                    }
                }
            };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                mediaPlayer.isPlaybackActive();
                // An error in the completion state is not reported as a stop; an exception while
                // querying the player discards it so playAudio builds a new one.
                if (!"completion".equals(mediaPlayer.getState())) {
                    if (listener != null) {
                        listener.onPlayStopped(currentId);
                    }
                    currentId = "";
                }
            } catch (Exception e) {
                mediaPlayer.destroy();
                mediaPlayer = null;
            }
            // Returning false lets MediaPlayer go on to call the completion listener as well.
            return false;
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback begins as soon as the source set in playAudio is prepared.
            mediaPlayer.postStart();
        }
    };
    private AudioRecorder.ErrorListener controllerCallback = new AudioRecorder.ErrorListener() {
        @Override
        public boolean onError(String err) {
            if (listener != null) {
                // The listener's answer is handed back to the recorder's own error handling.
                return listener.onSendError(err);
            }
            return false;
        }
    };

    //语音上传的回调
    private HttpRecvListener uploadCallback = new HttpRecvListener() {
        @Override
        public void onHttpRecvError(CacheHttpRequest bundle, HttpCode statusCode, String errMsg) {
            // Only responses whose body is the audio-upload tag are handled by this callback.
            if (HttpTagDispatch.HttpTag.UPLOAD_AUDIO.equals(bundle.getBody())) {
                notifyError("语音上传出错 " + statusCode);
            }
        }

        @Override
        public void onHttpRecvOK(CacheHttpRequest bundle, Object data) {
            if (HttpTagDispatch.HttpTag.UPLOAD_AUDIO.equals(bundle.getBody())) {
                UploadPicResult result = (UploadPicResult) data;
                if (result != null) {
                    // Success needs ret "0" and at least one URL; the first URL is the fallback,
                    // but the first one ending in ".mp3" wins, so [a.amr, b.mp3] reports b.mp3.
                    if ("0".equals(result.getRet()) && result.getUrls().length > 0) {
                        String url = result.getUrls()[0].url;
                        for (UploadPicUrl uploadPicUrl : result.getUrls()) {
                            if (uploadPicUrl.url != null && uploadPicUrl.url.endsWith(".mp3")) {
                                url = uploadPicUrl.url;
                                break;
                            }
                        }
                        MultipartUploadCommand command = (MultipartUploadCommand) bundle;
                        // The id reported here comes from the command's decoded URL, not from this
                        // helper's audioId field.
                        String audioId = command.getDecodedUrl();
                        if (listener != null) {
                            listener.onUploadSuccess(recordId, audioId, url);
                        }
                    } else if ("-1".equals(result.getRet())) {
                        if (listener != null) {
                            listener.onUploadFailed();
                        }
                    }
                }
                recordId = "";
            }
        }

        @Override
        public void onHttpRecvCancelled(CacheHttpRequest bundle) {

        }
    };

    private Handler handler = new CountdownHandler(this);

    /**
     * Static with a weak reference so that queued messages do not keep the helper alive.
     */
    private static final class CountdownHandler extends Handler {

        private WeakReference<WebAudioHelper> ownerRef;

        CountdownHandler(WebAudioHelper owner) {
            super();
            if (owner != null) {
                ownerRef = new WeakReference<>(owner);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WeakReference<WebAudioHelper> ownerRef = this.ownerRef;
            if (ownerRef == null) {
                return;
            }
            final WebAudioHelper owner = ownerRef.get();
            // 513: 录音倒计时消息
            if (owner != null
                    && msg != null
                    && msg.what == 513) {
                // Clearing pending messages first keeps a single polling chain even if 513 was
                // sent twice.
                owner.handler.removeMessages(513);
                if (owner.recording && owner.audioTask != null) {
                    // Worked example: at 52,300 ms elapsed onCountdown gets 60 - 52 = 8; from
                    // 45,000 ms the poll runs every 100 ms, so countdown ticks arrive smoothly
                    // until the 60,500 ms cutoff.
                    long curTime = System.currentTimeMillis() - owner.startTime;
                    if (curTime >= 50000 && owner.listener != null) {
                        owner.listener.onCountdown(60 - (int) (curTime / 1000));
                    }
                    // Past the cutoff the recorder is reset and its file recorded just as in
                    // stopRecording, and no new message is scheduled, ending the chain.
                    if (curTime >= 60500) {
                        owner.recording = false;
                        owner.audioTask.enqueueReset();
                        owner.audioPath = owner.audioTask.getFileName();
                    } else if (curTime >= 45000) {
                        owner.handler.sendEmptyMessageDelayed(513, 100);
                    } else {
                        owner.handler.sendEmptyMessageDelayed(513, 1000);
                    }
                }
            }
        }
    }

    /**
     * postId and the item's id are both sent with the upload, so item must be non-null before
     * sendAudio reaches the upload step.
     */
    public WebAudioHelper(String postId, Item item) {
        this.audioId = postId;
        this.item = item;
    }

    /**
     * After release, playAudio and recording re-create the player and recorder lazily.
     */
    public void release() {
        resumeAudioFocus();
        if (mediaPlayer != null) {
            mediaPlayer.destroy();
            mediaPlayer = null;
        }
        if (audioTask != null) {
            audioTask.destroy();
            audioTask = null;
        }
    }

    /**
     * When the shared player reports status 0 it is paused here and needResume is marked, so
     * resumeAudioFocus may restart it later.
     */
    private void pauseOtherAudio() {
        if (AudioPlayManager.getInstance().getPlayStatus() == 0) {
            AudioPlayManager.getInstance().pause();
            needResume = true;
        }
    }

    private void resumeAudioFocus() {
        int status = AudioPlayManager.getInstance().getPlayStatus();
        // Resumes only if this helper did the pausing and the shared player now reports status 1.
        if (needResume && status == 1) {
            AudioPlayManager.getInstance().resume();
        }
    }

    public void startRecording() {
        pauseOtherAudio();
        // The flag is set before posting so that a stopRecording arriving before the task runs
        // clears it and the task returns early.
        synchronized (this) {
            recording = true;
        }
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                synchronized (WebAudioHelper.this) {
                    if (!recording) {
                        return;
                    }
                    if (audioTask == null) {
                        audioTask = new AudioUploadRecorder();
                        audioTask.setErrorListener(controllerCallback);
                    }
                    startTime = System.currentTimeMillis();
                    audioTask.enqueueStart();
                    // Starts the countdown polling that enforces the one-minute limit.
                    handler.sendEmptyMessage(513);
                }
            }
        });
    }

    /**
     * Returns an empty path when no recorder has been created yet.
     */
    public String stopRecording() {
        String path = "";
        synchronized (this) {
            if (audioTask != null) {
                audioTask.enqueueReset();
                path = audioTask.getFileName();
                audioPath = path;
            }
            recording = false;
        }
        return path;
    }

    public void sendAudio(final String id) {
        // Set on the caller's thread before validation, so it is in place when the upload callback
        // or notifyError runs.
        recordId = id;
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("WebAudioHelper#send") {

            @Override
            public void run() {
                if (StringUtil.isEmpty(id)) {
                    if (listener != null) {
                        listener.onSendError("发送失败 没有lId");
                    }
                    return;
                } else if (id.contains("/")) {
                    if (listener != null) {
                        listener.onSendError("发送失败 lId");
                    }
                    return;
                }

                if (audioTask == null) {
                    audioTask = new AudioUploadRecorder();
                    audioTask.setErrorListener(controllerCallback);
                }
                String fileName = audioDir + id;
                File audio = new File(fileName);
                if (audio.exists()) {
                    // If probing the file fails, duration stays 0 and the clip is reported as too
                    // short.
                    float duration = 0;
                    ReportMediaPlayer mp = new ReportMediaPlayer();
                    try {
                        mp.setDataSource(fileName);
                        mp.prepare();
                        duration = mp.getDuration();
                    } catch (Exception e) {

                    } finally {
                        mp.release();
                    }
                    // Checks run in order: size over the recorder's buffer, under 1,000 ms, then
                    // 61,000 ms or more; a 60,999 ms clip passes while 61,000 ms is rejected.
                    if (audio.length() > audioTask.getBufferSize()) {
                        notifyError("语音文件过大");
                    } else if (duration < 1000) {
                        notifyError("说话时间太短");
                    } else if (duration >= 61000) {
                        notifyError("说话时间超过了一分钟");
                    } else {
                        // Duration goes out as a float string, so 5230 ms is sent as "5230.0".
                        MultipartUploadCommand command = (MultipartUploadCommand) UploadPicApi.buildUploadPicCommand(audio.getAbsolutePath(), "radio", "radio", String.valueOf(duration), audioId, item.getId());
                        NetworkCommandHelper.executeCommand(command, uploadCallback);
                    }
                } else {
                    notifyError("语音文件丢失");
                }
            }
        });
    }

    /**
     * Empty ids and ids containing "/" are ignored without any callback.
     */
    public void playAudio(String id) {
        if (StringUtil.isEmpty(id)) {
            return;
        } else if (id.contains("/")) {
            return;
        }
        pauseOtherAudio();
        if (mediaPlayer == null) {
            mediaPlayer = new NoBlockMediaPlayer();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
        // A new id replaces the source and the prepared listener starts it; the same id only
        // resumes when playback had advanced past position 0.
        if (!currentId.equals(id)) {
            mediaPlayer.setDataSource(audioDir + id);
            currentId = id;
        } else {
            resumeIfPlaying();
        }
    }

    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.postPause();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.postStop();
            // Clearing the id makes the next playAudio for this clip reload it from the start.
            currentId = "";
        }
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /**
     * The callback runs on the net pool, so onSendError reaches the listener off the caller's
     * thread.
     */
    public void notifyError(final String msg) {
        recordId = "";
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSendError(msg);
                }
            }
        });
    }

    /**
     * 从暂停继续播放
     */
    public boolean resumeIfPlaying() {
        // A position above 0 is taken as paused mid-clip; at position 0 nothing starts and false
        // is returned.
        if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
            mediaPlayer.postStart();
            return true;
        }
        return false;
    }

}
