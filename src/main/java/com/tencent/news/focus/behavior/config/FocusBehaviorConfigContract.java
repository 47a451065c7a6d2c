/*
 * Declares how a focus-button configuration is read, replaced, shown or hidden, and bound to
 * FocusBtnViews. FocusBehaviorConfig implements it and keeps the three parts in public fields.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.news.focus.FocusBtnViews;
import com.tencent.news.focus.behavior.bg.FocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIcon;
import com.tencent.news.focus.behavior.text.FocusTextBehavior;
import com.tencent.news.list.framework.behavior.BehaviorMarker;

/**
 * Item 可见度、背景、焦点文字、预处理图标 数据bean
 */
public interface FocusBehaviorConfigContract extends BehaviorMarker {
    void setBackground(FocusBackground focusBackgroundStyleBase);

    void setText(FocusTextBehavior focusText);

    /**
     * 应用到ViewHolder上
     */
    void applyToItem(FocusBtnViews capsuleItemUIHolder, boolean isChanged);

    void setPreIcon(FocusPreIcon preIconInterface);

    FocusBackground getBackground();

    FocusPreIcon getPreIcon();

    FocusTextBehavior getText();

    /**
     * FocusBehaviorConfig forwards this flag to background.setFocused and to setVisible on the
     * text and pre-icon parts.
     */
    void setVisible(boolean isFocus);
}
