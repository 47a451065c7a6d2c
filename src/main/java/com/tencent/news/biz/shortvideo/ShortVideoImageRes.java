/*
 * Maps names to int ids for short video code. There are seventeen fixed literals, named imageRes1
 * to imageRes17, with one copied com.tencent.news.R.drawable entry among them. Further copies of
 * com.tencent.news.R.drawable entries follow, grouped under comments by where they are shown.
 */
package com.tencent.news.biz.shortvideo;

public final class ShortVideoImageRes {
    public static final int imageRes1 = 2130905573;
    /**
     * This field sits between imageRes1 and imageRes2 but copies an R.drawable entry, so unlike
     * its literal neighbours it is a compile-time constant only if that entry is one.
     */
    public static final int icon_shortvideo_focus_countdown = com.tencent.news.R.drawable.icon_shortvideo_focus_countdown;
    public static final int imageRes2 = 2130906274;
    public static final int imageRes3 = 2130906306;
    public static final int imageRes4 = 2130906317;
    public static final int imageRes5 = 2130906329;
    public static final int imageRes6 = 2130906334;
    public static final int imageRes7 = 2130906346;
    public static final int imageRes8 = 2130906348;
    public static final int imageRes9 = 2130906349;
    public static final int imageRes10 = 2130906351;
    public static final int imageRes11 = 2130906352;
    public static final int imageRes12 = 2130906354;
    public static final int imageRes13 = 2130906356;
    public static final int imageRes14 = 2130906358;
    public static final int imageRes15 = 2130906359;
    public static final int imageRes16 = 2130906688;
    public static final int imageRes17 = 2130906689;
    /** Icons of the video related cards (relate/core providers) and the avatar placeholder. */
    public static final int defaultImage = com.tencent.news.R.drawable.relate_default_image;
    /**
     * collectionIcon through topicIconRes copy relate_icon_ entries under names of mixed form
     * (eventIconRes against graphicIcon), so match them by the R.drawable name.
     */
    public static final int collectionIcon = com.tencent.news.R.drawable.relate_icon_collection;
    public static final int defaultIcon = com.tencent.news.R.drawable.relate_icon_default;
    public static final int eventIconRes = com.tencent.news.R.drawable.relate_icon_event;
    public static final int graphicIcon = com.tencent.news.R.drawable.relate_icon_graphic;
    public static final int hotAskIcon = com.tencent.news.R.drawable.relate_icon_hot_ask;
    public static final int rankingIcon = com.tencent.news.R.drawable.relate_icon_ranking;
    public static final int schemeIcon = com.tencent.news.R.drawable.relate_icon_scheme;
    public static final int topicIconRes = com.tencent.news.R.drawable.relate_icon_topic;
    /**
     * iconRes copies R.drawable.short_video_aigc_share_icon, not a relate_icon_ entry like the
     * fields above it.
     */
    public static final int iconRes = com.tencent.news.R.drawable.short_video_aigc_share_icon;
    /** The related video card icon (RelatedVideoProvider). */
    public static final int relatedVideoIcon = com.tencent.news.R.drawable.relate_icon_video;
    /** The continue-play button's icons, on and off (PlayNextBtnController). */
    public static final int playNextOn = com.tencent.news.R.drawable.short_video_play_next_on;
    /**
     * playNextOff copies short_video_play_next_off, a separate entry from playNextOn's
     * short_video_play_next_on.
     */
    public static final int playNextOff = com.tencent.news.R.drawable.short_video_play_next_off;
    /** video7: the avatar of the "more co-creators" entry (CoCreatorHolder). */
    public static final int moreAvatarPlaceholder = com.tencent.news.R.drawable.co_creator_more_avatar;
}
