package com.tencent.news.skin.core;

/**
 * An interface to change the appearance of a skinnable object.
 */
public interface Skinnable {

    /**
     * Called after the appearance of the object needed to be updated.
     */
    default void applySkin() {
    }

    /**
     * Called after the TypeFace of the object needs to be changed.
     */
    default void applyTextFont() {
    }

    /**
     * Called after the text size setting of the object has changed.
     */
    default void applyTextSize() {
    }
}
