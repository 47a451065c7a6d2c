package com.tencent.ilive.base;

import com.tencent.ilive.live_base.R;

/**
 * Styles shared by the live components' dialogs.
 */
public final class StyleRes2 {
    /** A frameless dialog on a transparent window, no title. */
    public static final int dialogTheme = R.style.dialogTheme;
    /** The notice and emotion panels' dialog: the same frameless transparent window. */
    public static final int ROOFTOP_NOTICE_DIALOG = R.style.dialogTheme;
}
