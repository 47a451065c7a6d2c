package com.tencent.news.biz.share;

/**
 * Dimension resources of the share views.
 */
public final class ShareDimens {
    // biz-user-share: the mini-program share card's image sizes (ui/miniproshare/MiniProShareCard).
    public static final int IMAGE_WIDTH = R.dimen.mini_pro_card_image_width;
    public static final int IMAGE_HEIGHT = R.dimen.mini_pro_card_image_height;
    public static final int VIDEO_IMAGE_HEIGHT = R.dimen.mini_pro_card_video_image_height;
    /** share/dailysignpager/DailySignViewHolder: the gap before each slogan after the first, and the card's design width. */
    public static final int dailySignTextMarginStart = R.dimen.daily_sign_text_margin_start;
    public static final int dailySignReferenceWidth = R.dimen.daily_sign_reference_width;

    private ShareDimens() {
    }
}
