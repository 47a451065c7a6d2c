/*
 * Declares what a focus button text style supplies: colour resources and pixel sizes for the
 * focused and normal states, optional stroke/fill colour pairs, a handler that applies them on
 * focus change, and a flag setter. FocusTextBase implements it and treats zero pair values as
 * absent.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;
import androidx.annotation.Px;

import com.tencent.news.focus.FocusBtnViews;
import com.tencent.news.list.framework.behavior.BehaviorMarker;

public interface FocusTextBehavior extends BehaviorMarker {
    /**
     * FocusTextBase uses the active pair only when both this and getActiveStrokeColor are
     * non-zero.
     */
    int getActiveFillColor();

    int getActiveStrokeColor();

    @ColorRes
    int getFocusedColor();

    @Px
    int getFocusedSize();

    @ColorRes
    int getNormalColor();

    @Px
    int getNormalSize();

    int getNormalStrokeColor();

    int getNormalFillColor();

    /**
     * The implementation in FocusTextBase ignores a null focusButton.
     */
    void onFocusChanged(FocusBtnViews focusButton, boolean focused);

    void setVisible(boolean enabled);
}
