/*
 * Style resource ids for the dialog theme, the half-screen dialog theme and its two window
 * animations.
 */
package com.tencent.ilive.dialog;

public final class DialogStyleIds {
    public static final int dialogThemeRes = R.style.CustomizeDialogStyleExt;
    public static final int defaultAnimationRes = R.style.PopupAnimationStyle;
    public static final int fullScreenAnimationRes = R.style.RightInAnimationStyle;
    public static final int halfDialogStyleRes = R.style.HalfDialogStyle;
}
