/*
 * Holds two fixed int constants, resId1 and resId2, for other code.
 */
package com.tencent.ilive.live_uiframework;

public final class LiveUiFrameworkIds
{
  public static final int resId1 = 2131495681;
  public static final int resId2 = 2131495694;
}
