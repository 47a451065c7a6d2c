/*
 * Holds four fixed int constants; resId3 and resId4 are three apart.
 */
package com.tencent.ilive.livenewsh5component;

public final class LiveNewsH5Ids
{
  public static final int resId1 = 2131303604;
  public static final int resId2 = 2131305222;
  public static final int resId3 = 2131306489;
  public static final int resId4 = 2131306492;
}
