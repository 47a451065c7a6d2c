package com.tencent.news.share;

/**
 * Icon resource ids for the share menu; the named ones back the channel items built in
 * PicWidgetShareDialog.
 */
public final class ShareIconIds {

    public static final int momentsIcon = 2130903863;
    public static final int enterpriseWechatIcon = 2130903876;
    public static final int wechatFriendIcon = 2130903873;
    public static final int qqFriendIcon = 2130903866;
    public static final int qzoneIcon = 2130903868;
    public static final int weiboIcon = 2130903870;
    public static final int shareIconSlot13 = 2130903871;
    public static final int shareIconSlot14 = 2130903875;

    /**
     * The numbered slot ids have no use in the menus built here.
     */
    public static final int shareIconSlot1 = 2130904191;
    public static final int shareIconSlot2 = 2130903926;
    public static final int shareIconSlot3 = 2130904367;
    public static final int shareIconSlot4 = 2130906149;
    public static final int shareIconSlot5 = 2130903375;
    public static final int shareIconSlot6 = 2130903376;
    public static final int shareIconSlot7 = 2130904847;
    public static final int shareIconSlot8 = 2130903626;
    public static final int shareIconSlot9 = 2130904895;
    public static final int shareIconSlot10 = 2130903656;
    public static final int shareIconSlot11 = 2130903703;
    public static final int shareIconSlot12 = 2130903860;

    /** The picture a share falls back to when the content has none (MiniProShareCard, ShareImageUtils). */
    public static final int defaultShareImage = com.tencent.news.biz.share.R.drawable.share_default_image;
    /** Default share thumbnails by article type (ShareContentCreator). */
    public static final int ARTICLE_TYPE_9_ICON = com.tencent.news.biz.share.R.drawable.share_icon_article_type_9;
    public static final int ARTICLE_TYPE_11_13_ICON = com.tencent.news.biz.share.R.drawable.share_icon_article_type_11_13;
    /** The plate behind a share menu icon, and its look when the item can't be used. */
    public static final int iconBackground = com.tencent.news.biz.share.R.drawable.share_icon_background;
    public static final int iconBackgroundDisabled = com.tencent.news.biz.share.R.drawable.share_icon_background_disabled;

    // biz-user-share: the share panel's icons and backgrounds (PopUpDialog; plain placeholder shapes).
    public static final int vipIcon = com.tencent.news.biz.share.R.drawable.share_dialog_vip_icon;
    public static final int cpHeaderBackground = com.tencent.news.biz.share.R.drawable.share_dialog_cp_header_bg;
    public static final int cpIconBackground = com.tencent.news.biz.share.R.drawable.share_dialog_cp_icon_bg;
    public static final int autoCaptureOnIcon = com.tencent.news.biz.share.R.drawable.share_dialog_auto_capture_on;
    public static final int autoCaptureOffIcon = com.tencent.news.biz.share.R.drawable.share_dialog_auto_capture_off;
    /** The poster share and WeChat "glance" entries of the share panel (placeholder shapes). */
    public static final int posterIcon = com.tencent.news.biz.share.R.drawable.share_poster_icon;
    public static final int glanceIcon = com.tencent.news.biz.share.R.drawable.share_glance_icon;
    /** usergrowth/view/PushFrequencySettingView: the selected and unselected marks of a frequency row. */
    public static final int checkedIcon = com.tencent.news.R.drawable.push_frequency_checked;
    public static final int uncheckedIcon = com.tencent.news.R.drawable.push_frequency_unchecked;
}
