package com.tencent.ilive.screenswitchcomponent_interface;

/**
 * How the screen switch button looks and sits: shown or not, its icon, the corner it is placed in
 * with that corner's margins (pixels), and its size (dp).
 */
public class SwitchButtonStyle {

    /** The icon inside a round background, or the plain one. */
    public enum IconStyle {
        ICON_IN,
        ICON_OUT
    }

    /** The corner the button is placed in. */
    public enum LayoutType {
        END_TOP,
        LEFT_BOTTOM
    }

    public boolean visible;
    public IconStyle iconStyle = IconStyle.ICON_OUT;
    public LayoutType layoutType;
    public int marginStart;
    public int marginEnd;
    public int topMargin;
    public int bottomMargin;
    public int width;
    public int height;
}
