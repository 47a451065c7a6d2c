package com.tencent.ilive.audience;

import com.tencent.news.R;

/**
 * Colours of the audience room's playback cells.
 */
public final class AudienceColors {

    /** Background of the highlight cell that is playing, and of the others. */
    public static final int PLAYING_BG = R.color.live_playback_playing_bg;
    public static final int DEFAULT_BG = R.color.live_playback_default_bg;
}
