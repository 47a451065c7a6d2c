package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The ids of the views that the web component's title bar, pages and dialogs look up.
 */
public final class WebComponentViewIds {
    public static final int TITLE = R.id.title_text;
    public static final int SUBTITLE = R.id.subtitle;
    public static final int LEFT_TEXT = R.id.left_text;
    public static final int RIGHT_TEXT = R.id.right_text;
    public static final int LEFT_ICON = R.id.left_icon;
    public static final int RIGHT_ICON = R.id.right_icon;
    public static final int EXTRA_ICON_1 = R.id.web_title_extra_icon_1;
    public static final int EXTRA_ICON_2 = R.id.web_title_extra_icon_2;
    public static final int EXTRA_ICON_3 = R.id.web_title_extra_icon_3;
    public static final int EXTRA_TEXT_1 = R.id.web_title_extra_text_1;
    public static final int EXTRA_TEXT_2 = R.id.web_title_extra_text_2;
    public static final int DIVIDER = R.id.divider;

    public static final int TITLE_BAR = R.id.web_title_bar;
    public static final int CONTAINER = R.id.web_container;
    /** Covers the half dialog's top corners when they are not to be rounded. */
    public static final int MASK = R.id.web_dialog_mask;

    private WebComponentViewIds() {
    }
}
