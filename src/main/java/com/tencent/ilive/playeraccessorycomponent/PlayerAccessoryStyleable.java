/*
 * Attribute set for reading stroke color and width; each index constant must match that
 * attribute's position in STROKE_ATTRS, or the wrong value is read.
 */
package com.tencent.ilive.playeraccessorycomponent;

public final class PlayerAccessoryStyleable {
    public static final int[] STROKE_ATTRS = new int[]{
            R.attr.stroke_color,
            R.attr.stroke_width,
    };
    public static final int COLOR_INDEX = 0;
    public static final int WIDTH_INDEX = 1;
}
