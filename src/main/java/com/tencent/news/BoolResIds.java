package com.tencent.news;

/**
 * boolean 资源 id 常量
 */
public final class BoolResIds {
  /**
   * Generated resource id; it must match the bool resource in the build it ships with.
   */
  public static final int boolRes1 = 2131034112;
  /** ui/view/ChatTextView: the items of a message's long-press menu (copy). */
  public static final int chatMsgMenuItems = R.array.chat_msg_menu_items;
}
