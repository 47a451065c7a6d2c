package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The title-bar buttons a page can ask for (back, close, help, more).
 */
public final class WebDrawable {
    public static final int BACK_ICON = R.drawable.landing_title_back_icon;
    public static final int CLOSE_ICON = R.drawable.common_pop_dialog_close;
    public static final int HELP_ICON = R.drawable.album_tip_feedback_icon;
    public static final int MORE_ICON = R.drawable.list_item_more_arrow;

    private WebDrawable() {
    }
}
