/*
 * Holds one raw integer resource id under a generic name.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftResIds {
    public static final int resId = 2131034117;
}
