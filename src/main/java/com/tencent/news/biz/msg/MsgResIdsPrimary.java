package com.tencent.news.biz.msg;

/**
 * 消息模块的资源id
 */
public final class MsgResIdsPrimary {
  /**
   * Compile-time constants inlined into callers; the two values are consecutive.
   */
  public final static int resId01 = 2130837642;
  public final static int resId02 = 2130837643;
}
