/*
 * Integer resource identifiers for two layouts, kept as compile-time constants.
 */
package com.tencent.ilive.barragecomponent;

public final class LayoutIds {
    public static final int firstLayout = 2131495879;
    public static final int secondLayout = 2131495880;
}
