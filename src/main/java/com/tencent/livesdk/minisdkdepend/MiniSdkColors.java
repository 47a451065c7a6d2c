package com.tencent.livesdk.minisdkdepend;

/**
 * Colours of the live SDK's views and dialogs (colour resources).
 */
public final class MiniSdkColors {
    public static final int ACCENT_COLOR = R.color.minisdk_accent_color;
    public static final int live_over_dialog_button_text = R.color.live_over_dialog_button_text;
    public static final int nameColor = R.color.minisdk_name_color;
    public static final int nameTextColor = R.color.minisdk_name_text_color;
    public static final int transparent = android.R.color.transparent;
}
