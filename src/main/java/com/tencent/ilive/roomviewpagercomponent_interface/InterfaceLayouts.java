package com.tencent.ilive.roomviewpagercomponent_interface;

import com.tencent.news.R;

/**
 * Layouts of the room view pager's interface package.
 */
public final class InterfaceLayouts {
    /** ExitMultiPlayDialog's content: a question with cancel and confirm buttons. */
    public static final int exitMultiPlayDialog = R.layout.exit_multi_play_dialog;
}
