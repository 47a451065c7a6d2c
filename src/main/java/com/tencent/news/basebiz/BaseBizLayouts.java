package com.tencent.news.basebiz;

/**
 * Layouts of the base business module, collected in one place so callers need no direct R
 * references.
 */
public final class BaseBizLayouts {

    /**
     * The frame every activity content is wrapped in; the page layout goes into
     * {@link BaseBizIds#contentContainer}.
     */
    public static final int activityBase = R.layout.activity_base;

    // app-rest: the common pop dialog (CommonPopDialogFragment) and the rights pay dialog.
    public static final int commonPopDialog = R.layout.common_pop_dialog;
    public static final int rightsPayPopDialog = R.layout.rights_pay_pop_dialog;
    public static final int praiseDialogLayout = R.layout.praise_dialog_layout;

    // ui-view: the detail title bar with its centre laid out between the side areas.
    public static final int view_titlebar_detail_page_horizontal = R.layout.view_titlebar_detail_page_horizontal;

    // app-rest: the paid-article hover title (cp/CpVipHoverTitle).
    public static final int cpVipHoverTitle = R.layout.cp_vip_hover_title;
    // app-rest: the forced-update dialog (forceupdate/ForceUpdateDialog).
    public static final int forceUpdateDialog = R.layout.force_update_dialog;
    // base-model: ShellActivity's frame for the shell container fragment (BaseBizDimens.resId12).
    public static final int activityDetailList = R.layout.activity_detail_list;
}
