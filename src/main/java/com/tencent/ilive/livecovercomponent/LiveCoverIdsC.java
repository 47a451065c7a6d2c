/*
 * Holds one fixed int constant, resId1, for other code to reference.
 */
package com.tencent.ilive.livecovercomponent;

public final class LiveCoverIdsC
{
  public static final int resId1 = 2131304795;
}
