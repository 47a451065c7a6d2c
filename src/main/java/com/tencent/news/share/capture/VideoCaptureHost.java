package com.tencent.news.share.capture;

/**
 * A page that plays video and captures the playing frame itself when a screenshot is asked for.
 */
public interface VideoCaptureHost {

    /** True while a video is shown on the page (then the page captures the frame itself). */
    boolean hasVideoShowing();

    /** Captures the shown video's frame and shares it. */
    void doCatpureVideoScreen();
}
