package com.tencent.news.vip.api;

import com.tencent.news.vip.R;

/**
 * These are compile-time constants that callers inline, so a changed value reaches them only after
 * they are recompiled.
 */
public final class VipDimenIds {

  public static final int vipDimenIdB_1 = 2130906102;
  public static final int vipDimenIdB_2 = 2130906104;

  // vip focus button backgrounds (view-tag-qa helper: focus/behavior/bg/VipFocusBackground); values in values/qa-hot-focus.xml.
  public static final int followBtnBg = R.drawable.vipFollowBtnBg;
  public static final int followedBtnBg = R.drawable.vipFollowedBtnBg;
}
