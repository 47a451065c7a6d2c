/*
 * Drawable resource id for the single-button background.
 */
package com.tencent.ilive.dialog;

public final class DialogDrawableIds {
    public static final int buttonBackgroundRes = R.drawable.dialog_btb_selector;
}
