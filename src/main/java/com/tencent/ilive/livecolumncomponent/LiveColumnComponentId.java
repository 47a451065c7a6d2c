/*
 * Holds one fixed int constant, resId1, for other code to reference.
 */
package com.tencent.ilive.livecolumncomponent;

public final class LiveColumnComponentId
{
  public static final int resId1 = 2131495857;
}
