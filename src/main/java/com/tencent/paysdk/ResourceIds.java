package com.tencent.paysdk;

import com.tencent.news.R;

/**
 * The view ids of the pay SDK's full-screen page: its web view container, loading bar and close
 * button.
 */
public final class ResourceIds {
    public static final int webViewContainer = R.id.paysdk_web_view_container;
    public static final int progressBar = R.id.paysdk_progress_bar;
    public static final int closeButtonLayout = R.id.paysdk_close_button_layout;

    private ResourceIds() {
    }
}
