/*
 * Groups int ids for the message module: eight fixed literals, then entries from
 * com.tencent.news.R for the AIGC reason list and the chat message adapter. Every named field here
 * points into R.drawable rather than R.layout.
 */
package com.tencent.news.biz.msg;

/**
 * 消息模块的资源id
 */
public final class MsgLayoutIds {
  /**
   * The literal ids are compile-time constants and are inlined into callers when those are
   * compiled.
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
  /** ui/adapter/ChatMsgAdapter: vip badges, select box states and the two message bubbles. */
  public final static int vip_icon = com.tencent.news.R.drawable.pay_vip_icon;
  public final static int group_vip_icon = com.tencent.news.R.drawable.chat_group_vip_icon;
  public final static int mb_vip_icon = com.tencent.news.R.drawable.chat_mb_vip_icon;
  /**
   * The checked and unchecked select box images are the ilive_chat_report_reason drawables, so any
   * change to those drawables also changes this box.
   */
  public final static int checkbox_selected = com.tencent.news.R.drawable.ilive_chat_report_reason_checked;
  public final static int checkbox_unselected = com.tencent.news.R.drawable.ilive_chat_report_reason_unchecked;
  public final static int bubble_left = com.tencent.news.R.drawable.chat_bubble_left;
  public final static int bubble_right = com.tencent.news.R.drawable.chat_bubble_right;
}
