/*
 * Holds public static styleable constants, including a one-element int array whose only valid
 * index is zero.
 */
package com.tencent.news.vip;

public final class VipStyleableIds {

  public static final int[] vipResIdsE_array = { 2131101160 };
  public static final int vipZeroIdE = 0;

  // ui-view: ui/view/CpVipViewV2's attributes (scene: the CpVipViewV2Config index).
  public static final int[] CpVipViewV2 = R.styleable.CpVipViewV2;
  public static final int CpVipViewV2_scene = R.styleable.CpVipViewV2_scene;
}
