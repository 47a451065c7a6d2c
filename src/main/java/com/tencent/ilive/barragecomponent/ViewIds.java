/*
 * Integer resource identifiers for three views, kept as compile-time constants.
 */
package com.tencent.ilive.barragecomponent;

public final class ViewIds {
    public static final int firstView = 2131303522;
    public static final int secondView = 2131303524;
    public static final int thirdView = 2131303525;
}
