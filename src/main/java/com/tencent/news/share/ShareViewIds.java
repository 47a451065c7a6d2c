/*
 * Collects integer view ids for the share screens in one class. The shareViewSlot constants are
 * fixed literals, which stay valid only while the generated resource table keeps those numbers.
 * The later constants are read from the share module's R class and follow it automatically.
 */
package com.tencent.news.share;

public final class ShareViewIds {

    /**
     * Nothing ties these literals to the build's resources, so a changed resource table has to be
     * reflected here by hand.
     */
    public static final int shareViewSlot1 = 2131296657;
    public static final int shareViewSlot2 = 2131301512;
    public static final int shareViewSlot3 = 2131303473;
    public static final int shareViewSlot4 = 2131301530;
    public static final int shareViewSlot5 = 2131296916;
    public static final int shareViewSlot6 = 2131301513;
    public static final int shareViewSlot7 = 2131297140;
    public static final int shareViewSlot8 = 2131297144;
    public static final int shareViewSlot9 = 2131297145;
    public static final int shareViewSlot10 = 2131297148;
    public static final int shareViewSlot11 = 2131298011;
    public static final int shareViewSlot12 = 2131298012;
    public static final int shareViewSlot13 = 2131298726;
    public static final int shareViewSlot14 = 2131298727;
    public static final int shareViewSlot15 = 2131298872;
    public static final int shareViewSlot16 = 2131298873;
    public static final int shareViewSlot17 = 2131299372;
    public static final int shareViewSlot18 = 2131299707;
    public static final int shareViewSlot19 = 2131299802;
    public static final int shareViewSlot20 = 2131300558;
    public static final int shareViewSlot21 = 2131300581;
    public static final int shareViewSlot22 = 2131300587;


    /** The message of the share plug-in's download dialog. */
    public static final int loadingText = com.tencent.news.biz.share.R.id.loading_text;

    /** The share menu item's views (layout share_menu_item). */
    public static final int shareIcon = com.tencent.news.biz.share.R.id.shareIcon;
    /**
     * These three names differ from their R names (shareLabel, shareBottomTip, shareSubLabel);
     * when renaming either side, keep the link in mind.
     */
    public static final int shareLabel = com.tencent.news.biz.share.R.id.shareLabel;
    public static final int bottomTip = com.tencent.news.biz.share.R.id.shareBottomTip;
    public static final int subLabel = com.tencent.news.biz.share.R.id.shareSubLabel;

    // biz-user-share: ScreenCaptureDoodleView's views.
    public static final int doodle_wrapper = com.tencent.news.biz.share.R.id.doodle_wrapper;
    /**
     * Both ids must exist in the doodle view's layout; renaming one there breaks compilation here,
     * which catches the mismatch at build time.
     */
    public static final int capture_preview = com.tencent.news.biz.share.R.id.capture_preview;

    // biz-user-share: the share panel's views (PopUpDialog, layout share_dialog and its stubs).
    public static final int autoCutLayout = com.tencent.news.biz.share.R.id.share_dialog_auto_cut;
    /**
     * Each name maps to a share_dialog id with a different spelling, for example topScrollView to
     * share_dialog_top_scroll. Dropping any of these ids from the layout or its stubs stops this
     * class from compiling.
     */
    public static final int topScrollView = com.tencent.news.biz.share.R.id.share_dialog_top_scroll;
    public static final int bottomScrollView = com.tencent.news.biz.share.R.id.share_dialog_bottom_scroll;
    public static final int topItemsLayout = com.tencent.news.biz.share.R.id.share_dialog_top_items;
    public static final int bottomItemsLayout = com.tencent.news.biz.share.R.id.share_dialog_bottom_items;
    public static final int topImage = com.tencent.news.biz.share.R.id.share_dialog_top_image;
    public static final int extraContainer = com.tencent.news.biz.share.R.id.share_dialog_extra_container;
    public static final int cancelText = com.tencent.news.biz.share.R.id.share_dialog_cancel_text;
    /**
     * Kept in the same group as the other panel ids, so a rename in share_dialog has to be
     * mirrored here as well.
     */
    public static final int autoCaptureText = com.tencent.news.biz.share.R.id.share_dialog_auto_capture_text;
    /** The count shown on a share item (likes and the like). */
    public static final int itemCountText = com.tencent.news.biz.share.R.id.share_item_count;
}
