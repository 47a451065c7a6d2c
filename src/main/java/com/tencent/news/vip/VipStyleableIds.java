package com.tencent.news.vip;

/**
 * The array is static final, but its element is still writable by any caller.
 */
public final class VipStyleableIds {

  public static final int[] vipResIdsE_array = { 2131101160 };
  /**
   * Index into vipResIdsE_array, which has length 1, so zero is its only valid index.
   */
  public static final int vipZeroIdE = 0;
}
