package com.tencent.news.basebiz;

/**
 * View ids of the base business layouts, collected in one place so callers need no direct R
 * references.
 */
public final class BaseBizIds {

    /**
     * The container of activity_base into which a page's own layout is inflated.
     */
    public static final int contentContainer = R.id.contentContainer;

    // app-rest: the common pop dialog's anchor (CommonPopDialogFragment3) and the rights pay
    // dialog's views (RightsPayPopDialogFragment).
    public static final int popDialogAnchor = R.id.pop_dialog_anchor;
    public static final int crownIcon = R.id.rights_pay_crown_icon;
    public static final int mainContent = R.id.rights_pay_main_content;
    public static final int vipContainer = R.id.rights_pay_vip_container;
    public static final int headerView = R.id.rights_pay_header;
    public static final int actionButton = R.id.rights_pay_action_button;

    // app-rest: the praise (app review) dialog's views (PraiseDialog).
    public static final int praiseTitle = R.id.praise_title;
    public static final int praiseSubtitle = R.id.praise_subtitle;
    public static final int praisePositiveBtn = R.id.praise_positive_btn;
    public static final int praiseNegativeBtn = R.id.praise_negative_btn;
    public static final int praiseCloseBtn = R.id.praise_close_btn;
    public static final int praiseContainer = R.id.praiseContainer;

    // ui-view: the author (om) block of the detail title bar (NewsDetailTitleBar).
    public static final int title_om_user_icon = R.id.title_om_user_icon;
    public static final int title_om_username = R.id.title_om_username;
    public static final int title_om_source = R.id.title_om_source;

    // app-rest: the frame of a page's content view that the paid-article hover title is added to
    // (cp/CpVipHoverTitle).
    public static final int hoverContainer = R.id.hover_container;
    // app-rest: the cell news view type (cell/CellNewsItemModel); focus/FocusItemRegister creates CellNewsViewHolder for it.
    public static final int cellNewsItem = BaseBizIdsTwo.resId05;
}
