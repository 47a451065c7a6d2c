package com.tencent.news.vip;

public final class VipLayouts {

    // kkvideo/videotab/VideoCareTrySeeView's own layout.
    public static final int videoCareTrySeeView = R.layout.video_care_try_see_view;

    // ui/view/CpVipStatusView's own layout.
    public static final int cpVipStatusView = R.layout.cp_vip_status_view;
    /** column/dialog/ColumnPayDialogFragment's content. */
    public static final int columnPayDialog = R.layout.column_pay_dialog;
}
