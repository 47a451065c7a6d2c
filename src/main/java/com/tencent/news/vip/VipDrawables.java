package com.tencent.news.vip;

public final class VipDrawables {

    // kkvideo/videotab/VideoCareTrySeeView's bar background.
    public static final int trySeeBackground = R.drawable.video_care_try_see_bg;
}
