package com.tencent.ilive.uicomponent.inputcomponent;

import com.tencent.ilive.base.StyleRes2;

/**
 * The style of the room's comment input dialog: the live dialogs' frameless transparent window.
 */
public final class LoadFailure {
    public static final int dialogStyle = StyleRes2.dialogTheme;
}
