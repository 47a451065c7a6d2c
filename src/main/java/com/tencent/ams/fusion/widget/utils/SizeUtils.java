package com.tencent.ams.fusion.widget.utils;

/**
 * The screen size the fusion widgets lay out against: the host sets it to the ad container's size
 * (which may be narrower than the device, e.g. on a fold screen); until then the device's display
 * size is used. Relative sizes are 750 px design sizes scaled to that width.
 */
public final class SizeUtils {

    private static final float DESIGN_WIDTH_PX = 750f;

    private static volatile int sScreenWidth;
    private static volatile int sScreenHeight;

    private SizeUtils() {
    }

    public static void updateScreenSize(int width, int height) {
        sScreenWidth = width;
        sScreenHeight = height;
    }

    public static int getScreenWidth() {
        return sScreenWidth > 0 ? sScreenWidth : ViewUtils.getScreenWidth(null);
    }

    public static int getScreenHeight() {
        return sScreenHeight > 0 ? sScreenHeight : ViewUtils.getScreenHeight(null);
    }

    /** A size of a 750 px wide design, scaled to the screen width. */
    public static float getRelativeSize(float pxSize) {
        return pxSize * getScreenWidth() / DESIGN_WIDTH_PX;
    }
}
