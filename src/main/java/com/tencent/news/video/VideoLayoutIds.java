package com.tencent.news.video;

/**
 * Fixed layout resource ids, used in place of generated R references. Each value must match the
 * current build's resources, or inflating it loads the wrong layout or fails.
 */
public final class VideoLayoutIds {
    public static final int videoRootLayout     = 2130903067;

    public static final int videoLayout         = 2130903188;


    public static final int videoAdLayout       = 2130906019;

    public static final int videoTagLayout      = 2130904573;

    public static final int videoGestureLayout  = 2130906309;

    public static final int videoMaskLayout     = 2130906320;

    public static final int videoFullLayout     = 2130905752;

    public static final int videoSideLayout     = 2130906321;


    public static final int videoSeekLayout     = 2130906340;

    public static final int videoTopLayout      = 2130906341;

    public static final int videoNetTipLayout   = 2130904712;

    public static final int videoTitleLayout    = 2130904713;

    public static final int videoBottomLayout   = 2130904714;

    public static final int videoCoverLayout    = 2130906633;

    public static final int videoControlLayout  = 2130906634;

    public static final int videoLoadingLayout  = 2130906635;

    public static final int videoErrorLayout    = 2130905303;



    public static final int videoTinyLayout     = 2130905324;
    public static final int videoListLayout     = 2130905432;
    public static final int videoDetailLayout   = 2130905434;
    public static final int layout_layer_danmu_item_integral = R.layout.layout_layer_danmu_item_integral;
    public static final int videoDeclareText = R.layout.video_declare_text;
    public static final int complete_video_educate_group_module = R.layout.complete_video_educate_group_module;
    /** Background of an inline VideoFloatPanel widget (a drawable, kept with the panel's ids). */
    public static final int floatPanelBg = R.drawable.video_float_panel_bg;
    /** TvCategoryFilterView: one line of filter options (a horizontal list) and one option in it. */
    public static final int tvFilterLine = R.layout.tv_category_filter_line;
    public static final int tvFilterItem = R.layout.tv_category_filter_item;
    /** A video card of the long video page's horizontal lists (VideoCardViewHolder), LongVideoItemModel's view type. */
    public static final int long_video_item = R.layout.long_video_item;
    /** VideoChannelListMatchInfoGroup: the entries under a video of the channel list. */
    public static final int videoChannelListMatchInfoGroup = R.layout.video_channel_list_match_info_group;
    /** video3: CareVideoProgressBar's seek thumb. */
    public static final int video_gesture_layout = R.drawable.care_video_seek_thumb;
}
