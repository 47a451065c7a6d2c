/*
 * Holds one fixed int constant, resId1, for other code to reference.
 */
package com.tencent.ilive.livecolumnentrancecomponent;

public final class LiveColumnEntranceStyleId
{
  public static final int resId1 = 2131757037;
}
