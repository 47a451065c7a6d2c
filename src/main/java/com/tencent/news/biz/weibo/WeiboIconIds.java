package com.tencent.news.biz.weibo;

/**
 * Weibo module id reference for icon style
 * */
public final class WeiboIconIds {
    /**
     * These aliases copy the R.id values, so renaming or deleting one of these ids breaks this
     * class at compile time; check every alias here first.
     */
    public static final int iconIdOne = R.id.ic_voice_play_1001;
    public static final int iconIdTwo = R.id.ic_voice_play_0608;
    public static final int iconIdThree = R.id.ic_video_play;
    /**
     * PublishSelectView's side padding with the live button shown and without it, and the size of
     * one icon, from which it works out the gaps between the icons.
     */
    public static final int sidePaddingWithLive = R.dimen.pub_select_side_padding_with_live;
    public static final int sidePaddingWithoutLive = R.dimen.pub_select_side_padding_without_live;
    public static final int iconSize = R.dimen.pub_select_icon_size;
}
