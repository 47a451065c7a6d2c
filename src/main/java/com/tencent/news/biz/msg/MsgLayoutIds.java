package com.tencent.news.biz.msg;

/**
 * 消息模块的资源id
 */
public final class MsgLayoutIds {
  /**
   * Compile-time constants inlined into callers; the values are not ordered, so never compute one
   * id from another.
   */
  public final static int layoutId01 = 2130905576;
  public final static int layoutId02 = 2130905900;
  public final static int layoutId03 = 2130903225;

  public final static int layoutId04 = 2130903226;
  public final static int layoutId05 = 2130903230;
  public final static int layoutId06 = 2130905693;

  public final static int layoutId07 = 2130903643;
  public final static int layoutId08 = 2130905870;
  /** aigc/ui/ReasonAdapter: a selected reason's background. */
  public final static int reasonSelectedBackground = com.tencent.news.R.drawable.aigc_reason_selected_bg;
}
