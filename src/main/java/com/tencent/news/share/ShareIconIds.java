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
}
