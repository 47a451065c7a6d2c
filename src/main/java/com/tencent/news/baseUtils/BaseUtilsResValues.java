package com.tencent.news.baseUtils;

/**
 * Layout resource ids, kept in step with the generated layout ids of the same build.
 */
public final class BaseUtilsResValues {
    public static final int layoutFour = 2131495168;
    public static final int layoutOne = 2131494788;
    public static final int layoutThree = 2131496293;
    public static final int layoutTwo = 2131494790;

    /** The skinned toast of ToastHelper: one text view, ResIds.toastText. */
    public static final int toastLayout = com.tencent.news.res.R.layout.base_utils_toast;

    /** CommonTipsToast's tips: text with a left or right icon, and text with an action label. */
    public static final int tipLayout = com.tencent.news.res.R.layout.base_utils_tip;
    public static final int actionTipLayout = com.tencent.news.res.R.layout.base_utils_action_tip;
}
