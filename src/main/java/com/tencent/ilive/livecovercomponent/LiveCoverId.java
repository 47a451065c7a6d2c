/*
 * Holds one fixed int constant, resId1, for other code to read.
 */
package com.tencent.ilive.livecovercomponent;

public final class LiveCoverId
{
  public static final int resId1 = 2131495842;
}
