package com.tencent.ams.fusion.widget.animatorview;

/**
 * Stands in for the colour helper of the ad SDK's layer animation engine (under the shrunk name
 * callers use): puts an alpha (0..255) on a colour.
 */
public final class BuilderAccessTag {
    private BuilderAccessTag() {
    }

    public static int withAlpha(int alpha, int color) {
        int a = Math.max(0, Math.min(255, alpha));
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
