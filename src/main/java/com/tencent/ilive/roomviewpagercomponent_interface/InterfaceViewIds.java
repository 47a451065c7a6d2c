package com.tencent.ilive.roomviewpagercomponent_interface;

import com.tencent.news.R;

/**
 * View ids of the exit-multi-play dialog (layout exit_multi_play_dialog).
 */
public final class InterfaceViewIds {
    /** Closes the dialog and keeps the multi-view play. */
    public static final int cancelButton = R.id.exit_multi_play_cancel;
    /** Leaves the multi-view play (the dialog's callback), then closes the dialog. */
    public static final int confirmButton = R.id.exit_multi_play_confirm;
}
