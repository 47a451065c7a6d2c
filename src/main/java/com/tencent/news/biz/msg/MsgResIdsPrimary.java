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
  /** aigc/AigcChatFragment: the to-bottom button's show and hide animations. */
  public final static int toBottomShow = com.tencent.news.R.anim.aigc_to_bottom_show;
  public final static int toBottomHide = com.tencent.news.R.anim.aigc_to_bottom_hide;
}
