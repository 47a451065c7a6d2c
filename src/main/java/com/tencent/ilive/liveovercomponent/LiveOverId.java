/*
 * Holds two fixed int constants, resId1 and resId2, for other code.
 */
package com.tencent.ilive.liveovercomponent;

public final class LiveOverId
{
  public static final int resId1 = 2131495957;
  public static final int resId2 = 2131496410;
}
