/*
 * Holds four fixed int constants; resId3 and resId4 are one apart.
 */
package com.tencent.ilive.livecolumncomponent;

public final class LiveColumnIds
{
  public static final int resId1 = 2131303892;
  public static final int resId2 = 2131304429;
  public static final int resId3 = 2131304793;
  public static final int resId4 = 2131304794;
}
