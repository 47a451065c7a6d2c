/*
 * Holds two raw integer ids in idArray; indexFirst and indexSecond select them.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftArrayIds {
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int[] idArray = {2131101064, 2131101126};
}
