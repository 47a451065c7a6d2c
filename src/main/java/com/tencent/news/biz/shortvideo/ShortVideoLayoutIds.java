package com.tencent.news.biz.shortvideo;

/**
 * Layout ids of the short video module, by the names their callers use.
 */
public final class ShortVideoLayoutIds {
    /** The related card layout; CareRelateCommonView gives its cover placeholder the relate card height. */
    public static final int relateCardLayout = com.tencent.news.R.layout.relate_card_common;
    /** The care video rank row (CareVideoRankItem's view type, CareVideoRankItemRegister). */
    public static final int rankVideoItem = com.tencent.news.R.layout.care_video_rank_item;
    /** video3: the vertical video page's writing-comment bar (kkvideo/shortvideo/VerticalVideoWritingCommentView). */
    public static final int verticalVideoWritingCommentView = com.tencent.news.R.layout.vertical_video_writing_comment_view;
    /** video3: the continuous-play offer bar (kkvideo/shortvideo/widget/CarePlayNextEnhanceGuideWidget). */
    public static final int carePlayNextGuideBar = com.tencent.news.R.layout.care_play_next_guide_bar;
    /** video7: the landscape swipe-up guide (FullSwipeGuideView). */
    public static final int fullSwipeGuide = com.tencent.news.R.layout.full_swipe_guide;
}
