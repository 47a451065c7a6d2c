/*
 * Holds layout constants for visitor-mode, recommendation-tip and location-permission screens: one
 * fixed literal, with the rest read from R.layout.
 */
package com.tencent.news.privacy;

public final class PrivacyLayoutRes {
    public static final int layoutRes = 2130903282;

    /**
     * This file has no R import, so R here means the R class visible in this package.
     */
    public static final int exitVisitModeTip = R.layout.exit_visit_mode_tip;

    public static final int openPersonalRecommendTip = R.layout.open_personal_recommend_tip;

    // user: visitor/home/view/VisitorModeHomeChannelBar (inflated into it).
    public static final int visitor_mode_home_channel_bar = R.layout.visitor_mode_home_channel_bar;

    // ui/view/AppSelfLocationPermActivity's page.
    public static final int activityAppSelfLocationPerm = R.layout.activity_app_self_location_perm;
    // visitor/settings/VisitorModeSettingFragment's page.
    public static final int base_webview = R.layout.base_webview;
}
