/*
 * Holds ten fixed view resource ids as compile-time constants; VIEW_ID_1 to VIEW_ID_4 are
 * consecutive values, as are VIEW_ID_9 and VIEW_ID_10.
 */
package com.lanvenex.remotedevicehelp;

public final class ViewResIds {
    public static final int VIEW_ID_1 = 0x7F091F19;

    public static final int VIEW_ID_2 = 0x7F091F1A;

    public static final int VIEW_ID_3 = 0x7F091F1B;

    public static final int VIEW_ID_4 = 0x7F091F1C;

    public static final int VIEW_ID_5 = 0x7F090B36;

    public static final int VIEW_ID_6 = 0x7F090B3F;

    public static final int VIEW_ID_7 = 0x7F0920C5;

    public static final int VIEW_ID_8 = 0x7F09210B;

    public static final int VIEW_ID_9 = 0x7F092769;

    public static final int VIEW_ID_10 = 0x7F09276A;
}
