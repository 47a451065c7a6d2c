package com.tencent.news.vip.api;

/**
 * These are compile-time constants that callers inline. Both values are close to those in
 * VipResIdsD but are not the same as any of them.
 */
public final class VipStringIds {

  public static final int vipStringIdC_1 = 2131757081;
  public static final int vipStringIdC_2 = 2131757083;
}
