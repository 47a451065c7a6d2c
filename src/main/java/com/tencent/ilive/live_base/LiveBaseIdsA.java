/*
 * Holds three fixed int constants, resId1 to resId3, for other code to read.
 */
package com.tencent.ilive.live_base;

public final class LiveBaseIdsA
{
  public static final int resId1 = 2130906134;
  public static final int resId2 = 2130906406;
  public static final int resId3 = 2130906490;
}
