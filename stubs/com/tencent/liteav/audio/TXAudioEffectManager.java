package com.tencent.liteav.audio;

/**
 * Stands in for the LiteAV SDK's audio effect manager (part of the native audio engine). It keeps
 * the voice changer and reverb types, volumes and the music observer it is given; no audio is
 * processed or played, so a started music track reports its end at once with an error code.
 */
public class TXAudioEffectManager {

    /** Error code reported to a music observer when no audio engine can play the track. */
    public static final int ERR_NO_ENGINE = -1;

    public enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2, TXLiveVoiceChangerType_3,
        TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5, TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7,
        TXLiveVoiceChangerType_8, TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
    }

    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0, TXLiveVoiceReverbType_1, TXLiveVoiceReverbType_2, TXLiveVoiceReverbType_3,
        TXLiveVoiceReverbType_4, TXLiveVoiceReverbType_5, TXLiveVoiceReverbType_6, TXLiveVoiceReverbType_7,
        TXLiveVoiceReverbType_8, TXLiveVoiceReverbType_9, TXLiveVoiceReverbType_10
    }

    /** A music track to play: id, path, loops and whether it is published to the room. */
    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        default void onStart(int id, int errCode) {
        }

        default void onPlayProgress(int id, long curPtsMS, long durationMS) {
        }

        default void onComplete(int id, int errCode) {
        }
    }

    private TXVoiceChangerType voiceChangerType = TXVoiceChangerType.TXLiveVoiceChangerType_0;
    private TXVoiceReverbType voiceReverbType = TXVoiceReverbType.TXLiveVoiceReverbType_0;
    private int voiceEarMonitorVolume = 100;
    private boolean voiceEarMonitorEnabled;
    private int voiceCaptureVolume = 100;
    private final java.util.Map<Integer, TXMusicPlayObserver> musicObservers = new java.util.HashMap<>();
    private final java.util.Map<Integer, Integer> musicPlayoutVolumes = new java.util.HashMap<>();
    private final java.util.Map<Integer, Integer> musicPublishVolumes = new java.util.HashMap<>();

    public void setVoiceChangerType(TXVoiceChangerType type) {
        this.voiceChangerType = type;
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
        this.voiceReverbType = type;
    }

    public void setVoiceEarMonitorVolume(int volume) {
        this.voiceEarMonitorVolume = volume;
    }

    public void enableVoiceEarMonitor(boolean enable) {
        this.voiceEarMonitorEnabled = enable;
    }

    public void setVoiceCaptureVolume(int volume) {
        this.voiceCaptureVolume = volume;
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            musicObservers.remove(id);
        } else {
            musicObservers.put(id, observer);
        }
    }

    /** No engine plays the track: the observer hears a failed start and the end at once. */
    public boolean startPlayMusic(AudioMusicParam param) {
        TXMusicPlayObserver observer = param == null ? null : musicObservers.get(param.id);
        if (observer != null) {
            observer.onStart(param.id, ERR_NO_ENGINE);
            observer.onComplete(param.id, ERR_NO_ENGINE);
        }
        return false;
    }

    public void stopPlayMusic(int id) {
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        musicPlayoutVolumes.put(id, volume);
    }

    public void setMusicPublishVolume(int id, int volume) {
        musicPublishVolumes.put(id, volume);
    }

    /** Nothing plays, so the position is always the start. */
    public long getMusicCurrentPosInMS(int id) {
        return 0;
    }

    /** The file is never opened, so its length is unknown (0). */
    public long getMusicDurationInMS(String path) {
        return 0;
    }
}
