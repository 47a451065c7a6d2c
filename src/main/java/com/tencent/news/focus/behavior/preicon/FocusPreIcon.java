/*
 * Defines the leading label of a follow button. bindFocusState writes text, colour, size and
 * padding into the view supplied by a FocusBtnPreTextProvider, and the getters provide that data.
 * In FocusPreIconBase, a state's start and end colours are used only when both are non-zero;
 * otherwise its @ColorRes tint is applied.
 */
package com.tencent.news.focus.behavior.preicon;

import androidx.annotation.ColorRes;
import androidx.annotation.Px;

import com.tencent.news.focus.FocusBtnPreTextProvider;
import com.tencent.news.list.framework.behavior.BehaviorMarker;

/**
 * 真正关注按钮的内容, 里面包括前面的小按钮.
 * 由{@link FocusPreIconBase}提供了绝大部分的公共逻辑
 * 具体的实际表现形式, 由各个实现类来实现
 */
public interface FocusPreIcon extends BehaviorMarker {
    void bindFocusState(FocusBtnPreTextProvider focusBtnPreTextProvider, boolean z);

    int getFocusedEndColor();

    int getFocusedStartColor();

    @Px
    int getIconSize();

    int getUnfocusedEndColor();

    int getUnfocusedStartColor();

    void setVisible(boolean z);

    @Px
    int getTextSize();

    @ColorRes
    int getUnfocusedTint();

    @ColorRes
    int getFocusedTint();
}
