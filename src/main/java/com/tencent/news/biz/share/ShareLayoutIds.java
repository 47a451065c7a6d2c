package com.tencent.news.biz.share;

/**
 * Thirty-eight int constants, named by position only. The values come from two separate numeric
 * bands that are interleaved, so neither the list order nor the suffix follows the value.
 */
public final class ShareLayoutIds {
    /**
     * The odd-numbered entries mostly fall in the lower band and the even-numbered ones in the
     * higher band, but layoutId12, 14, 16 and 26 break that pattern. Never pick an entry by the
     * parity of its suffix.
     */
    public static final int layoutId1 = 2131495396;
    public static final int layoutId2 = 2131496440;
    public static final int layoutId3 = 2131495232;
    public static final int layoutId4 = 2131495397;
    public static final int layoutId5 = 2131495082;
    public static final int layoutId6 = 2131495398;
    public static final int layoutId7 = 2131496441;
    public static final int layoutId8 = 2131495399;
    public static final int layoutId9 = 2131496444;
    public static final int layoutId10 = 2131495400;
    public static final int layoutId11 = 2131496443;
    public static final int layoutId12 = 2131496033;
    public static final int layoutId13 = 2131496446;
    public static final int layoutId14 = 2131496112;
    public static final int layoutId15 = 2131496448;
    public static final int layoutId16 = 2131496206;
    public static final int layoutId17 = 2131496447;
    public static final int layoutId18 = 2131496207;
    public static final int layoutId19 = 2131495084;
    public static final int layoutId20 = 2131496208;
    public static final int layoutId21 = 2131495083;
    public static final int layoutId22 = 2131496209;
    public static final int layoutId23 = 2131496449;
    public static final int layoutId24 = 2131496214;
    public static final int layoutId25 = 2131495085;
    public static final int layoutId26 = 2131495054;
    public static final int layoutId27 = 2131496450;
    public static final int layoutId28 = 2131496426;
    public static final int layoutId29 = 2131495086;
    public static final int layoutId30 = 2131495071;
    public static final int layoutId31 = 2131496445;
    public static final int layoutId32 = 2131495080;
    public static final int layoutId33 = 2131496438;
    public static final int layoutId34 = 2131495081;
    public static final int layoutId35 = 2131496439;
    public static final int layoutId36 = 2131496452;
    public static final int layoutId37 = 2131496451;
    /**
     * The last entry is not the largest value, so it cannot serve as an upper bound.
     */
    public static final int layoutId38 = 2131496492;

    // biz-user-share: the poster's QR strip (share/view/poster/PosterShareQrView).
    public static final int posterShareQr = R.layout.poster_share_qr;

    // biz-user-share: the text poster (share/view/poster/PosterTextShareView).
    public static final int posterTextShare = R.layout.poster_text_share;

    // biz-user-share: the article detail poster (share/view/poster/PosterArticleDetailShareView).
    public static final int poster_detail_share_layout = R.layout.poster_detail_share_layout;

    // biz-user-share: the share panel (share/PopUpDialog).
    public static final int shareDialog = R.layout.share_dialog;

    // biz-user-share: the long video poster and its QR strip (share/view/poster LongVideoPosterShareView/QrView).
    public static final int long_video_poster_layout = R.layout.long_video_poster_layout;
    public static final int longVideoPosterShareQrView = R.layout.long_video_poster_share_qr;

    // biz-user-share: the fixed picture poster (share/view/poster/PosterShareFixedPictureCardView).
    public static final int posterFixedLayout = R.layout.poster_fixed_picture_card;

    // biz-user-share: the hot detail poster (share/view/poster/PosterHotDetailShareView).
    public static final int hotDetailLayout = R.layout.poster_hot_detail_share;

    // biz-user-share: the avatar poster (share/view/poster/AvatarPosterShareView).
    public static final int avatarPosterShareView = R.layout.avatar_poster_share_view;

    // biz-user-share: the topic poster card (share/view/poster/PosterShareTopicDefaultCardView).
    public static final int poster_share_topic_default_card = R.layout.poster_share_topic_default_card;

    // biz-user-share: the topic poster (share/view/poster/PosterShareTopicCardView).
    public static final int posterTopicLayout = R.layout.poster_share_topic_card;

    // biz-user-share: the capture views (share/capture/view).
    public static final int CAPTURE_BOTTOM = R.layout.capture_bottom_view;
    public static final int CAPTURE_LOADING = R.layout.capture_loading_view;
    public static final int captureRearLayout = R.layout.capture_rear_view;
    public static final int captureTitleLayout = R.layout.capture_title_view;
    public static final int captureWaterMarkLayout = R.layout.capture_water_mark_view;
    public static final int captureBottomLayout = R.layout.news_detail_capture_bottom_view;
    public static final int captureView = R.layout.capture_full_content_view;
    public static final int captureFullContentLayout = R.layout.news_detail_capture_full_content_view;

    // biz-user-share: the poster cards of the share panel (share/view/poster).
    public static final int poster_article_share_view = R.layout.poster_article_share_view;
    public static final int poster_share_card_view = R.layout.poster_share_card_view;
    public static final int newCardLayout = R.layout.poster_share_card_view_new;
    public static final int poster_share_card_view_meeting = R.layout.poster_share_card_view_meeting;
    public static final int emptyCardLayout = R.layout.poster_share_empty_card;
    public static final int pictureCardLayout = R.layout.poster_share_picture_card;

    // biz-user-share: the mini-program share card (ui/miniproshare/MiniProShareCard).
    public static final int CARD_LAYOUT = R.layout.mini_pro_share_card;

    // biz-user-share: the Olympic share card (usergrowth/view/OlympicGamesSharingCardView).
    public static final int cardLayout = R.layout.olympic_games_sharing_card;

    // biz-user-share: the share pager's root (share/pager/ShareConstraintLayout).
    public static final int share_constraint_layout = R.layout.share_constraint_layout;
    // share/dailysignpager: the daily-sign card (DailySignData.res, inflated by DailySignAdapter for DailySignViewHolder).
    public static final int dailySignDefaultRes = R.layout.share_daily_sign_card;
    /** ui/WeiBoShareQrView: the share card's QR code with its title and description. */
    public static final int WEIBO_SHARE_QR = com.tencent.news.biz.share.R.layout.weibo_share_qr_view;
    /** share/view/poster/PosterShareDailySignView: the daily-sign pager, its arrows and page dots. */
    public static final int posterShareDailySignView = R.layout.poster_share_daily_sign_view;
    /** share/view/poster/PosterShareUserPosterView: the user poster (background, avatar, name, date, QR, comment stub). */
    public static final int posterUserLayoutId = R.layout.poster_share_user_poster;
}
