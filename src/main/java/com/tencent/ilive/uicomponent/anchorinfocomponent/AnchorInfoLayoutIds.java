package com.tencent.ilive.uicomponent.anchorinfocomponent;

import com.tencent.news.res.R;

/**
 * Layouts of the anchor info bar (windowed and full-screen) and the views its code looks up.
 */
public final class AnchorInfoLayoutIds {
    public static final int windowedAnchorInfoLayout = R.layout.ilive_anchor_info_windowed;
    public static final int fullscreenAnchorInfoLayout = R.layout.ilive_anchor_info_fullscreen;

    public static final int avatarView = R.id.anchor_info_avatar;
    public static final int nameLayout = R.id.anchor_info_name_layout;
    public static final int nameView = R.id.anchor_info_name;
    public static final int extInfoView = R.id.anchor_info_ext;
    public static final int followButton = R.id.anchor_info_follow;
    public static final int coreDataLayout = R.id.anchor_info_core_data;
    public static final int coreDataText = R.id.anchor_info_core_data_text;
    public static final int likeCountText = R.id.anchor_info_like_count;

    private AnchorInfoLayoutIds() {
    }
}
