package com.tencent.falco.base.barrage.view;

/**
 * Something drawn on a barrage view that can be hit by a touch at view coordinates (x, y).
 */
public interface Touchable {

    boolean contains(float x, float y);
}
