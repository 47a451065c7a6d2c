package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * The state of the room's video as a push tells it, for the program it names.
 */
public class VideoStateEvent {
    public String programId;
    public VideoState videoState = VideoState.VIDEO_UNKNOWN;

    /**
     * The video's states by the operation code of the push: 0 the anchor stopped the video,
     * 1 started it, 9 the room is live.
     */
    public enum VideoState {
        VIDEO_UNKNOWN(-1),
        VIDEO_OFF(0),
        VIDEO_ON(1),
        VIDEO_LIVING(9);

        public final int value;

        VideoState(int value) {
            this.value = value;
        }

        /** The state of an operation code; VIDEO_UNKNOWN for a code with no state. */
        public static VideoState valueOf(int value) {
            for (VideoState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return VIDEO_UNKNOWN;
        }
    }
}
