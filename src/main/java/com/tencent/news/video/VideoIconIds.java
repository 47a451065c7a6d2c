/*
 * Gathers fixed integer resource ids for the video player's icons as named constants, so other
 * code can refer to them by name.
 */
package com.tencent.news.video;

public final class VideoIconIds {
    public static final int playIcon          = 2131231348;
    public static final int pauseIcon         = 2131231595;
    public static final int muteIcon          = 2131232732;
    public static final int fullscreenIcon    = 2131232745;
    public static final int replayIcon        = 2131232746;
    public static final int closeIcon         = 2131232747;
    public static final int loadingIcon       = 2131233334;
    public static final int pause_icon        = R.dimen.pause_icon;
}
