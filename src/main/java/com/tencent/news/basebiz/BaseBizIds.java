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
}
