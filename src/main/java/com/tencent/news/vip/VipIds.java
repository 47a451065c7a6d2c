package com.tencent.news.vip;

public final class VipIds {

    // kkvideo/videotab/VideoCareTrySeeView's tip, badge and join button.
    public static final int cpVipTips = R.id.cp_vip_tips;
    public static final int cpVip = R.id.cp_vip;
    public static final int joinCpVip = R.id.join_cp_vip;
}
