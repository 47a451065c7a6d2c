/*
 * Holds one layout resource id as a compile-time constant.
 */
package com.tencent.ilive.lowerrightpendantcomponent;

public final class LowerRightPendantResources {

    public static final int layoutId = 2131495858;
}
