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
}
