package com.tencent.paysdk;

import com.tencent.news.R;

/**
 * The themes of the pay SDK's dialogs.
 */
public final class DialogThemes {
    /** The full-screen web page dialog: no title, transparent, not dimmed. */
    public static final int fullScreen = R.style.PaySdkFullScreenDialog;

    private DialogThemes() {
    }
}
