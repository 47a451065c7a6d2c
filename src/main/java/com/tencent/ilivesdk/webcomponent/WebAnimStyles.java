package com.tencent.ilivesdk.webcomponent;

import com.tencent.news.R;

/**
 * The themes of the web component's dialogs and pages and the window animations they open with.
 */
public final class WebAnimStyles {
    /** Web dialogs: no title, transparent window. */
    public static final int webDialogStyle = R.style.dialogTheme;
    public static final int commonWebDialogStyle = R.style.dialogTheme;
    /** A half-screen web dialog rising from the bottom. */
    public static final int ANIM_BOTTOM_SLIDE = R.style.bottomDialogAnimation;
    /** A half-screen web dialog coming in from the right (landscape). */
    public static final int ANIM_RIGHT_SLIDE = R.style.RightInAnimationStyle;
    /** The transparent-title web page: translucent, no title bar. */
    public static final int transparentTitleTheme = R.style.web_transparent_title_theme;

    /** The page closing with an ease-out (closeCurrentWebViewEaseOut). */
    public static final int finishEnterAnim = R.anim.no_animation;
    public static final int finishExitAnim = R.anim.fade_out;

    private WebAnimStyles() {
    }
}
