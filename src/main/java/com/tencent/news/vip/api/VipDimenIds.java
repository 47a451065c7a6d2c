package com.tencent.news.vip.api;

/**
 * These are compile-time constants that callers inline, so a changed value reaches them only after
 * they are recompiled.
 */
public final class VipDimenIds {

  public static final int vipDimenIdB_1 = 2130906102;
  public static final int vipDimenIdB_2 = 2130906104;
}
