package com.tencent.news.res;

/**
 * The share menu's icons: icon-font glyph strings, drawn with the app's icon font as the menu item's text
 * (ShareMenuItem reads them with getString).
 */
public final class ResIcons {
    public static final int mailIcon = R.string.share_icon_font_mail;
    public static final int screenshotIcon = R.string.share_icon_font_screenshot;
    public static final int fontSizeIcon = R.string.share_icon_font_font_size;
    public static final int reportIcon = R.string.share_icon_font_report;
    public static final int copyLinkIcon = R.string.share_icon_font_copy_link;
    public static final int nightModeIcon = R.string.share_icon_font_night_mode;
    public static final int dayModeIcon = R.string.share_icon_font_day_mode;
    public static final int editIcon = R.string.share_icon_font_edit;
    public static final int deleteIcon = R.string.share_icon_font_delete;
    public static final int blacklistIcon = R.string.share_icon_font_blacklist;
    public static final int unblacklistIcon = R.string.share_icon_font_unblacklist;
    public static final int bizCardIcon = R.string.share_icon_font_biz_card;
    public static final int copyIcon = R.string.share_icon_font_copy;
    public static final int reportCommentIcon = R.string.share_icon_font_report_comment;
    public static final int freeDataIcon = R.string.share_icon_font_free_data;
    public static final int blockIcon = R.string.share_icon_font_block;
    public static final int recommendCommentIcon = R.string.share_icon_font_recommend_comment;
    public static final int questionerIcon = R.string.share_icon_font_questioner;
    public static final int refreshIcon = R.string.share_icon_font_refresh;
    public static final int noInterestIcon = R.string.share_icon_font_no_interest;
}
