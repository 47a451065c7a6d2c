/*
 * Holds int constants for Android resource IDs, so callers can refer to resources through this
 * class. The first group holds literal numbers; the rest copy R.style IDs under several names, so
 * different callers' names resolve to one theme or animation style.
 */
package com.tencent.news.res;

public final class ResourceIdSubset {
    /**
     * These are fixed literals rather than R references, so a change to the generated R values
     * does not reach them.
     */
    public static final int resId2131820545 = 2131820545;
    public static final int resId2131820746 = 2131820746;
    public static final int resId2131820808 = 2131820808;
    public static final int resId2131820809 = 2131820809;
    public static final int resId2131821417 = 2131821417;
    public static final int resId2131820812 = 2131820812;
    public static final int resId2131820813 = 2131820813;

    // Dialog themes and window animations, by the names callers use.
    public static final int dialogTheme = R.style.dialogTheme;
    /**
     * These names copy R.style.dialogTheme, so changing that style changes all of them; to give
     * one name its own theme, point it at another style.
     */
    public static final int quickLoginTheme = R.style.dialogTheme;
    public static final int publishDialogTheme = R.style.dialogTheme;
    public static final int loadingDialogTheme = R.style.dialogTheme;
    public static final int dialogStyle = R.style.dialogTheme;
    public static final int defaultDialogStyle = R.style.dialogTheme;
    public static final int baseDialogStyle = R.style.dialogTheme;
    /**
     * Both progress-dialog names share ProgressDialogStyle, which is a different style from
     * progress_dialog further down.
     */
    public static final int KmmCustomProgressDialog = R.style.ProgressDialogStyle;
    public static final int progressDialogStyle = R.style.ProgressDialogStyle;
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
    public static final int alertDialogTheme = R.style.AlertDialogTheme;
    /**
     * These animation names resolve to bottomDialogAnimation; popAnimation and popDialogAnimation
     * below also use it, not dialogWindowAnimation.
     */
    public static final int bottomDialogAnimation = R.style.bottomDialogAnimation;
    public static final int bottomDialogAnim = R.style.bottomDialogAnimation;
    public static final int dialogBottomAnimation = R.style.bottomDialogAnimation;
    public static final int dialogSlideAnimation = R.style.bottomDialogAnimation;
    public static final int bottomSheetAnimation = R.style.bottomDialogAnimation;
    public static final int popupAnimation = R.style.bottomDialogAnimation;
    /**
     * The window-animation names, including the privacy dialog's, share one style.
     */
    public static final int dialogWindowAnimation = R.style.dialogWindowAnimation;
    public static final int dialog_window_animation = R.style.dialogWindowAnimation;
    public static final int dialogAnimation = R.style.dialogWindowAnimation;
    public static final int privacyDialogWindowAnimation = R.style.dialogWindowAnimation;
    public static final int popAnimation = R.style.bottomDialogAnimation;
    public static final int popDialogAnimation = R.style.bottomDialogAnimation;
    public static final int pubDialogTheme = R.style.dialogTheme;
    public static final int progress_dialog = R.style.progress_dialog;
    public static final int nightStyle = R.style.nightStyle;
    // BaseBizActivity's theme when the theme's mark names the night style (as BaseActivity's nightStyle).
    public static final int replacementTheme = R.style.nightStyle;
}
