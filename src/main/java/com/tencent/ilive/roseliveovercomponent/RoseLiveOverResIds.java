/*
 * Holds one compile-time constant, inlined wherever read; edits need those readers rebuilt.
 */
package com.tencent.ilive.roseliveovercomponent;

public final class RoseLiveOverResIds {

  public static final int ROSE_LIVE_OVER_ID_1 = 2131495907;
}
