package com.tencent.ilive.litelivelistview;

import com.tencent.ilive.live_base.R;

/**
 * The layouts of the lite live list's pull-to-refresh header and load-more footer.
 */
public final class ButtonBinder {
    public static final int HEADER_LAYOUT = R.layout.lite_live_list_view_header;
    public static final int FOOTER_LAYOUT = R.layout.lite_live_list_view_footer;
}
