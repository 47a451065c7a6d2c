package com.tencent.ilivesdk.avpreloadservice_interface;

/**
 * One stream preload task as the preload engine (avpreloadservice.PreloadEngine) drives it: the
 * stream url and its cache key, the download proxy's task id (0 while no proxy task runs), the
 * local proxy url to play from, the task's state and the measurements the proxy reports.
 */
public interface AVPreloadTaskInterface {

    /** The states the engine moves a task through. */
    enum AVPreloadState {
        PRELOAD_START,
        PRELOAD_STOP,
        PRELOAD_FAILED,
        PRELOAD_COMPLETED,
        PRELOAD_FINISH
    }

    String getUrl();

    String getKeyId();

    long getTaskId();

    void setTaskId(long taskId);

    void setLocalUrl(String localUrl);

    void setPreloadState(AVPreloadState state);

    /** True while the player plays this task's stream; the engine then leaves the task running. */
    boolean isPlaying();

    void setPlayable(boolean playable);

    void setSpeed(int speed);

    void setErrorCode(int errorCode);

    void setGapTime(long gapTime);

    void setVideoWidth(int width);

    void setVideoHeight(int height);

    void setDecodeCostTime(long costMs);

    void setFirstFrameTime(long timeUs);

    PreloadInfo getPreloadInfo();

    void setPreloadInfo(PreloadInfo preloadInfo);

    /** What the download proxy reports when a preload finishes. */
    class PreloadInfo {
        public int duration;
        public int recvBytes;
        public long preloadDurationMs;
        public long preloadBytes;
        public boolean playerNotConnected;
        public int speed;
        public String ip;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setRecvBytes(int recvBytes) {
            this.recvBytes = recvBytes;
        }

        public void setPreloadDurationMs(long preloadDurationMs) {
            this.preloadDurationMs = preloadDurationMs;
        }

        public void setPreloadBytes(long preloadBytes) {
            this.preloadBytes = preloadBytes;
        }

        public void setPlayerNotConnected(boolean playerNotConnected) {
            this.playerNotConnected = playerNotConnected;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        @Override
        public String toString() {
            return "PreloadInfo{duration=" + duration + ", recvBytes=" + recvBytes + ", preloadDurationMs="
                    + preloadDurationMs + ", preloadBytes=" + preloadBytes + ", playerNotConnected="
                    + playerNotConnected + ", speed=" + speed + ", ip=" + ip + "}";
        }
    }
}
