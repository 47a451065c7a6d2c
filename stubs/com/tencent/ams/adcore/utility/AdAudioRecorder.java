package com.tencent.ams.adcore.utility;

import java.io.FileDescriptor;

/**
 * Stands in for the ad SDK's microphone recorder (voice-interactive ads record the user through
 * the device's audio input). No microphone is used here: a first call with parameters prepares the
 * recorder and keeps them, a start records nothing and reports no volume, stop ends it.
 */
public class AdAudioRecorder {

    private RecordParam param;
    private boolean prepared;
    private boolean recording;

    /**
     * With parameters: keeps them and is prepared. Without: starts a (silent) recording with the
     * kept parameters, if prepared.
     */
    public synchronized void startRecord(RecordParam param, AudioVolumeObserver observer,
            boolean start) {
        if (param != null) {
            this.param = param;
            prepared = true;
        }
        recording = start && prepared;
    }

    public synchronized void stopRecord() {
        recording = false;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized boolean isPrepared() {
        return prepared;
    }

    /** How to record: output format, encoder, sample rate, volume poll interval and the output. */
    public static class RecordParam {
        public int format;
        public int encoer;
        public int samples;
        public int freq;
        public FileDescriptor outputFile;
        public String recordPath;
    }

    /** Told the amplitude of the recorded sound. */
    public interface AudioVolumeObserver {
        void audioVolumeUpdate(int volume);
    }
}
