package com.tencent.trtc;

/**
 * Stands in for the TRTC SDK's room event listener (events of the native real-time engine). No
 * engine runs, so no event is sent; subclasses override what they want to hear.
 */
public abstract class TRTCCloudListener {

    /** Receives the engine's log lines; the engine writes none here. */
    public abstract static class TRTCLogListener {
        public void onLog(String log, int level, String module) {
        }
    }

    /** Receives decoded remote video frames; no frame is decoded here. */
    public interface TRTCVideoRenderListener {
    }

    /** Receives captured and remote audio frames; no audio is captured or received here. */
    public interface TRTCAudioFrameListener {
    }
}
