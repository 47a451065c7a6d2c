/*
 * Holds drawable resource ids as constants, set once in a static block and used for the goods
 * bubble's backgrounds and its image placeholder.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent;

public final class DrawableIds {

    public static final int imageContainerBackground;
    public static final int bubbleBackground;
    public static final int placeholderImage;

    static {
        imageContainerBackground = 2130905971;
        bubbleBackground = 2130906004;
        placeholderImage = 2130906133;
    }
}
