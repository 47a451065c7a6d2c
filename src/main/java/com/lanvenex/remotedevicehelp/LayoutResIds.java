/*
 * Holds two fixed layout resource ids as compile-time constants.
 */
package com.lanvenex.remotedevicehelp;

public final class LayoutResIds {
    public static final int LAYOUT_ID_1 = 0x7F0C09A4;

    public static final int LAYOUT_ID_2 = 0x7F0C0D2D;
}
