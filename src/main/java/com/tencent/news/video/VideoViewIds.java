package com.tencent.news.video;

/**
 * View ids of the video module's sticky focus button group (VideoStickyFocusBtnGroupView).
 */
public final class VideoViewIds {
    /** The guide animation played over the focus button. */
    public static final int guide_focus_lottie = R.id.guide_focus_lottie;
    /** The focus button itself. */
    public static final int lottie_focus_btn = R.id.lottie_focus_btn;
    /** Stub of the follow bubble that the guide shows. */
    public static final int guide_focus_stub = R.id.guide_focus_stub;
}
