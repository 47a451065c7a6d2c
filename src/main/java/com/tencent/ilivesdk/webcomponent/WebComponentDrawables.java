package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The icons and backgrounds of the web component's title bars.
 */
public final class WebComponentDrawables {
    public static final int backIcon = R.drawable.landing_title_back_icon;
    public static final int backIconNormal = R.drawable.landing_title_back_icon;
    public static final int backIconTransparent = R.drawable.ilive_landback_icon;
    public static final int closeIconNormal = R.drawable.common_pop_dialog_close;
    public static final int closeIconTransparent = R.drawable.live_room_close_icon;
    public static final int imagePlaceholder = R.drawable.default_image_placeholder;
    public static final int TITLE_BAR_BG = R.drawable.live_web_title_bar_bg;

    private WebComponentDrawables() {
    }
}
