package com.tencent.news.biz.share;

/**
 * Fifteen int constants numbered by position only; the number in a name says nothing about its
 * value or its order.
 */
public final class ShareDrawables {
    /**
     * Most values rise in steps that are not even, and drawable13 and drawable15 fall far below
     * their neighbours. Code must not treat this set as a range or find an entry by its index.
     */
    public static final int drawable1 = 2130906010;
    public static final int drawable2 = 2130906011;
    public static final int drawable3 = 2130906012;
    public static final int drawable4 = 2130906030;
    public static final int drawable5 = 2130906031;
    public static final int drawable6 = 2130906040;
    public static final int drawable7 = 2130906108;
    public static final int drawable8 = 2130906109;
    public static final int drawable9 = 2130906166;
    public static final int drawable10 = 2130906219;
    public static final int drawable11 = 2130906221;
    public static final int drawable12 = 2130906448;
    /**
     * This value is lower than drawable1, so a min/max bound built from the first and last names
     * would leave entries out.
     */
    public static final int drawable13 = 2130903618;
    public static final int drawable14 = 2130906571;
    public static final int drawable15 = 2130903861;

    // biz-user-share: the share panel's tool bar background (share/PopUpDialog).
    public static final int toolbarBackground = R.drawable.share_dialog_toolbar_bg;

    // biz-user-share: the hot detail poster's rank label backgrounds (share/view/poster/PosterHotDetailShareView).
    public static final int rankBgNormal = R.drawable.poster_hot_rank_bg_normal;
    public static final int rankBgGray = R.drawable.poster_hot_rank_bg_gray;

    // biz-user-share: the tiled capture watermark (share/capture/view/CaptureWaterMarkView).
    public static final int waterMark = R.drawable.capture_water_mark;

    // biz-user-share: share/pager/BasePagerViewHolder's style art: the doodle background of the white, black and blue
    // styles, and the top and bottom decorations of the black and blue styles.
    public static final int doodle_white = R.drawable.share_pager_doodle_white;
    public static final int doodle_black = R.drawable.share_pager_doodle_black;
    public static final int top_black = R.drawable.share_pager_top_black;
    public static final int bottom_black = R.drawable.share_pager_bottom_black;
    public static final int doodle_blue = R.drawable.share_pager_doodle_blue;
    public static final int top_blue = R.drawable.share_pager_top_blue;
    public static final int bottom_blue = R.drawable.share_pager_bottom_blue;
    // biz-user-share: the logos of the share pages: share/pager/tag/TagShareViewHolder's image logo, and
    // share/pager/text/ShareViewHolder's logo of a question or of a news share.
    public static final int IMG_LOGO = R.drawable.share_pager_img_logo;
    public static final int qaLogo = R.drawable.share_pager_qa_logo;
    public static final int newsLogo = R.drawable.share_pager_news_logo;
    // the publish dialog's rose hint background.
    public static final int roseHintBackground = R.drawable.publish_rose_hint_bg;
}
