package com.tencent.news.video.api;

/**
 * Generated view id constants; keep in sync with the app resources.
 */
public final class VideoViewResIds {
    public static final int videoViewId = 2131304306;
    public static final int videoContainerId = 2131300144;
    // Tag key: whether a view is faded in (NormalV8DetailOpt's View.isAlphaShown)
    public static final int view_alpha_shown = com.tencent.news.R.id.view_alpha_shown;
}
