package com.tencent.qmethod.pandoraex.monitor;

import android.media.AudioRecord;

/**
 * The monitored form of the audio recorder's microphone calls; each call is made on the recorder
 * given.
 */
public class AudioRecordMonitor {

    /** Starts capturing from the microphone. */
    public static void startRecording(AudioRecord audioRecord) {
        audioRecord.startRecording();
    }
}
