package com.tencent.news.vip;

public final class VipIds {

    // kkvideo/videotab/VideoCareTrySeeView's tip, badge and join button.
    public static final int cpVipTips = R.id.cp_vip_tips;
    public static final int cpVip = R.id.cp_vip;
    public static final int joinCpVip = R.id.join_cp_vip;

    // ui/view/CpVipStatusView's bar and the two portraits in it.
    public static final int statusViewLayout = R.id.status_view_layout;
    public static final int cpPortraitView = R.id.cp_portrait_view;
    public static final int userPortraitView = R.id.user_portrait_view;
    // list-framework: NewsListItemFreeContentViewHolder's member area (portrait, nick) and action area
    public static final int memberArea = R.id.free_content_member_area;
    public static final int freeContentPortrait = R.id.free_content_portrait;
    public static final int nickText = R.id.free_content_nick;
    public static final int actionArea = R.id.free_content_action_area;
}
