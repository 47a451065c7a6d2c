/*
 * Resource id constants for live code: five fixed numeric ids named summary_face11 to
 * summary_face15, plus two view ids read from the shared R class.
 */
package com.tencent.news.live.common;

import com.tencent.news.res.R;

public final class LiveResIds {
    public static final int summary_face11 = 2131304906;
    public static final int summary_face12 = 2131304907;
    public static final int summary_face13 = 2131304908;
    public static final int summary_face14 = 2131304909;
    public static final int summary_face15 = 2131304910;
    public static final int viceTitle = R.id.viceTitle;
    public static final int tipBannerRoot = R.id.tipBannerRoot;
}
