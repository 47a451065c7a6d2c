package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The texts and text colours of the web component.
 */
public final class WebComponentStrings {
    public static final int networkErrorText = R.string.network_unavailable;
    public static final int TITLE_TEXT_COLOR = R.color.title_text;

    private WebComponentStrings() {
    }
}
