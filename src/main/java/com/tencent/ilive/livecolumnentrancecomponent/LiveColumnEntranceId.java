/*
 * Holds one fixed int constant, resId1, for other code to read.
 */
package com.tencent.ilive.livecolumnentrancecomponent;

public final class LiveColumnEntranceId
{
  public static final int resId1 = 2131496104;
}
