package com.tencent.qmethod.pandoraex.monitor;

import android.media.MediaRecorder;

/**
 * The monitored form of the media recorder's microphone calls; each call is made on the recorder
 * given.
 */
public class RecorderMonitor {

    /** Sets where the recorder takes its sound from (a MediaRecorder.AudioSource value). */
    public static void setAudioSource(MediaRecorder recorder, int audioSource) {
        recorder.setAudioSource(audioSource);
    }

    /** Starts recording. */
    public static void start(MediaRecorder recorder) {
        recorder.start();
    }
}
