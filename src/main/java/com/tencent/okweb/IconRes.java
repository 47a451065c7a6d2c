/*
 * Holds the icon resource id that ErrorPageComponent places above its message text.
 */
package com.tencent.okweb;

public final class IconRes {
    public static final int emptyIcon = 2130906564;
}
