package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The layouts of the web component's pages and dialogs.
 */
public final class WebComponentLayouts {
    /** A page with the title bar over the web container. */
    public static final int webPage = R.layout.live_web_page;
    /** The half-screen web dialog: portrait (from the bottom, with the top-corner mask) and landscape. */
    public static final int LAYOUT_PORTRAIT = R.layout.live_web_half_dialog;
    public static final int LAYOUT_LANDSCAPE = R.layout.live_web_half_dialog_land;

    private WebComponentLayouts() {
    }
}
