package com.tencent.livesdk.minisdkdepend;

/**
 * Dialog theme of the live SDK's dialogs (style resource).
 */
public final class ThemeRes {
    public static final int dialogTheme = R.style.MiniSdkDialogTheme;
    public static final int themeId = R.style.MiniSdkDialogTheme;
}
