/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a pool thread and streams it to a
 * RecordCallback. start marks the recorder as recording and active, then submits recordingTask.
 * stop only clears active; the task then leaves its read loop, sends a final finished call,
 * releases the AudioRecord and clears recording. Failures during setup or reading are reported
 * through onError with an error code rather than thrown to the caller.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.qmethod.pandoraex.monitor.AudioRecordMonitor;

/**
 * 录音服务
 * 默认采用录音参数(通道：单通道，格式：PCM16，采样率：16000Hz)
 */
public class VoiceRecorder {
    private static final String TAG = "VoiceRecorder";

    /**
     * recording stays true from start until the task's finally block runs, so start is refused
     * while an earlier task is still shutting down; active is the loop condition that stop clears.
     */
    public volatile boolean recording;
    public volatile boolean active;
    public long startTimeMillis;
    public RecordCallback callback;

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始录音
     */
    public void start() {
        if (recording) {
            InteractLog.warn(TAG, "Start error! VoiceRecorder is started.");
            return;
        }
        recording = true;
        active = true;
        startTimeMillis = System.currentTimeMillis();
        InteractLog.info(TAG, "start VoiceRecorder");

        ThreadPoolUtils.execute(recordingTask);
    }

    /**
     * 结束录音
     */
    public void stop() {
        InteractLog.info(TAG,
                "stop VoiceRecorder, duration: " + (System.currentTimeMillis()
                        - startTimeMillis));
        active = false;
    }

    public Runnable recordingTask = new Runnable() {
        @Override
        public void run() {
            InteractLog.info(TAG, "RecordingTask doInBackground start, take millis: " +
                    (System.currentTimeMillis() - startTimeMillis));

            AudioRecord audioRecord = null;
            try {
                int minBufferSize = AudioRecord.getMinBufferSize(
                        16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a negative error value for an unsupported parameter
                // set, so any result that isn't positive aborts before an AudioRecord is built.
                if (minBufferSize <= 0) {
                    throw new RecordException(-10021,
                            "get buffer failed: " + minBufferSize);
                }

                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize);

                // An AudioRecord that can't open the microphone is still constructed, so this
                // state check is what detects the failure; the finally block then releases it.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new RecordException(-10022,
                            "open recorder failed: " + audioRecord.getState());
                }

                // 录音由监控层代为启动
                AudioRecordMonitor.startRecording(audioRecord);

                InteractLog.info(TAG, "RecordingTask startRecording");
                while (active) {
                    // A fresh 1024-byte array per read (512 samples, or 32 ms at 16000 Hz) means a
                    // chunk passed to onAudio is never overwritten by a later read.
                    byte[] audioData = new byte[1024];
                    int read = audioRecord.read(audioData, 0, audioData.length);
                    // A read of 0 just loops again; a negative read is an AudioRecord error code
                    // and ends recording through onError.
                    if (read > 0) {
                        if (callback != null) {
                            callback.onAudio(audioData, read, false);
                        }
                    } else if (read < 0) {
                        throw new RecordException(-10023,
                                "recorder read failed: " + read);
                    }
                }
                InteractLog.info(TAG, "RecordingTask stopRecording");
                if (callback != null) {
                    // Only a normal loop exit signals finished; an exception skips this call and
                    // reports onError instead.
                    callback.onAudio(null, 0, true);
                }
            } catch (RecordException ex) {
                ex.printStackTrace();
                if (callback != null) {
                    callback.onError(ex.getErrCode(), "" + ex.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(-10024, "" + e.getMessage());
                }
            } finally {
                // The finally block runs on both the success and failure paths; it stops and
                // releases the microphone, then resets recording last, so a new start is accepted
                // only after this cleanup.
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InteractLog.error(TAG, "stop AudioRecord error");
                    }
                }
                recording = false;
            }
            InteractLog.info(TAG, "RecordingTask doInBackground end");
        }
    };

    public interface RecordCallback {
        void onError(int code, String msg);

        /**
         * @param audioData 录音数据
         * @param len       数据长度
         * @param finished  录音结束标志
         */
        void onAudio(byte[] audioData, int len, boolean finished);
    }

    /**
     * Carries one of the negative codes that the catch block forwards to onError; any other
     * exception is reported with -10024 instead.
     */
    public static class RecordException extends Exception {
        private int mErrCode = 0;

        public RecordException(int code, String msg) {
            super(msg);
            mErrCode = code;
        }

        public int getErrCode() {
            return mErrCode;
        }
    }
}
