package com.tencent.ilive.screenswipedrestorebtncomponent;

/**
 * Layout ids used by this component.
 */
public final class LayoutIds {
    /**
     * 全屏左滑还原控件
     */
    public static final int restoreBtnLayout = 2131496199;
}
