/*
 * Constant holder that pairs a fixed numeric resource id with the layout id of the live start tip
 * banner.
 */
package com.tencent.news.live.common;

import com.tencent.news.res.R;

public final class LiveExtraResIds {
    public static final int extraResId = 2131495952;
    public static final int tipBannerLayout = R.layout.live_start_tip_banner;
}
