package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The dimensions of the web component's views.
 */
public final class WebComponentDimens {
    public static final int OKWEB_TITLE_VIEW_HEIGHT = R.dimen.okweb_title_view_height;

    private WebComponentDimens() {
    }
}
