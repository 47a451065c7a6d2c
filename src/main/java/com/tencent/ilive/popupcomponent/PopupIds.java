/*
 * Holds the two string resource IDs that fillItem picks between by mode.
 */
package com.tencent.ilive.popupcomponent;

public final class PopupIds {
    public static final int modeOneTextId = 2131757344;
    public static final int modeTwoTextId = 2131757345;
}
