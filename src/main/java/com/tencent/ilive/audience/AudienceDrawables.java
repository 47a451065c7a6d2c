package com.tencent.ilive.audience;

import com.tencent.news.R;

/**
 * Drawables of the audience room's playback cells.
 */
public final class AudienceDrawables {

    /** Background of the episode that is playing, and of the others. */
    public static final int BG_PLAYBACK_EPISODE_SELECTED = R.drawable.bg_playback_episode_selected;
    public static final int BG_PLAYBACK_EPISODE_NOT_SELECTED = R.drawable.bg_playback_episode_not_selected;
}
