package com.tencent.news;

/**
 * View types of the video detail holders that VideoListItemRegister builds: each dark-mode detail
 * item view has an id of its own, and the video list models return the same values.
 */
public final class NewsResIds {
    public static final int videoDetailDarkModeItem = R.id.view_type_video_detail_dark_mode;
    public static final int videoDetailDarkModeWithHeadItem = R.id.view_type_video_detail_dark_mode_with_head;
    public static final int videoAlbumWithHeadItem = R.id.view_type_video_album_with_head;
    public static final int landingVideoDetailItem = R.id.view_type_landing_video_detail;
    public static final int landingVideoAlbumWithHeadItem = R.id.view_type_landing_video_album_with_head;
    // list-framework: the video channel list item (VideoChannelListItemView)
    public static final int videoChannelListItem = R.id.view_type_video_channel_list_item;
    // list-framework: the vertical video page's like and comment buttons (superbutton MultiTypeButtonFactory)
    public static final int verticalVideoZanResId = R.layout.vertical_video_zan_button;
    public static final int verticalVideoCommentResId = R.layout.vertical_video_comment_button;
    // biz-user-share: GuestCommentPresenter's empty state title
    public static final int emptyStateTip = R.string.guest_comment_empty_tip;
    // list-framework: the detail rows of NewsDetailListItemRegister2. The module rows' view types are
    // the module item types that NewsDetailExtraView sets (layout ids): 16 the single like entry,
    // 14 the share/feedback entry, 10 the entry with like, share and feedback in one row.
    public static final int newsExtraZanItem = LayoutIds.news_extra_zan_item;
    public static final int detailTopicBarItem = LayoutResIds.topicSubtitleListItem;
    public static final int articleEndShareEntry = ResourceIdBlockA.resIdA022;
    public static final int articleEndShareZanEntry = ResourceIdBlockA.resIdC001;
}
