package com.tencent.news.ui.listitem.common;

/**
 * Posted on the RxBus to close the float layer shown over the list (the main page posts it on a
 * back press, with byBackPress true).
 */
public class FloatLayerCloseEvent {
    public final boolean byBackPress;

    public FloatLayerCloseEvent(boolean byBackPress) {
        this.byBackPress = byBackPress;
    }
}
