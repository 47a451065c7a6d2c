/*
 * Contract for follow-button backgrounds: callers set the focused flag, then call
 * applyFocusBackground with the follow state, and read sizes from the width, height and
 * layout-height getters.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.news.focus.FocusBtnRootProvider;
import com.tencent.news.list.framework.behavior.BehaviorMarker;

/**
 * 小关注背景
 */
public interface FocusBackground extends BehaviorMarker {
    /**
     * 刷新当前焦点状态
     */
    void setFocused(boolean focused);

    /**
     * 是否获取焦点
     */
    boolean isFocused();

    /**
     * 小关注焦点背景高度
     */
    int getLayoutParamHeight();

    /**
     * Resource used when the item is not followed; it may be either a drawable or a color id.
     */
    @DrawableRes
    @ColorRes
    int getUnfocusedBgRes();

    /**
     * isFollow selects between the followed and unfollowed resources or skins; focus state must
     * already be set.
     */
    void applyFocusBackground(FocusBtnRootProvider provider, boolean isFollow);

    @DrawableRes
    @ColorRes
    int getFocusedBgRes();

    /**
     * 小关注关注状态的宽度
     */
    int getFocusWidth();

    /**
     * 小关注关注状态的高度
     */
    int getFocusHeight();
}
