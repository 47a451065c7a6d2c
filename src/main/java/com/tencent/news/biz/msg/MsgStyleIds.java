/*
 * Lists int ids for the message module: thirty-four fixed literals named styleId01 to styleId34,
 * then layouts from com.tencent.news.R. The layouts cover the chat list head, stranger bar,
 * thumbnail, mask picture, chat input, the AIGC pages and rows, the at-me page, chat text, the
 * message rows and ChatActivity. Callers read these fields directly, and nothing in the class ties
 * a literal to a named layout.
 */
package com.tencent.news.biz.msg;

/**
 * 消息模块的资源id
 */
public final class MsgStyleIds {
  /**
   * styleId01 to styleId19 hold nineteen consecutive values, 2131495349 through 2131495367, rising
   * by one with each step of the name.
   */
  public final static int styleId01 = 2131495349;
  public final static int styleId02 = 2131495350;
  public final static int styleId03 = 2131495351;
  public final static int styleId04 = 2131495352;
  public final static int styleId05 = 2131495353;

  public final static int styleId06 = 2131495354;
  public final static int styleId07 = 2131495355;
  public final static int styleId08 = 2131495356;
  public final static int styleId09 = 2131495357;
  public final static int styleId10 = 2131495358;

  public final static int styleId11 = 2131495359;
  public final static int styleId12 = 2131495360;
  public final static int styleId13 = 2131495361;
  public final static int styleId14 = 2131495362;
  public final static int styleId15 = 2131495363;

  public final static int styleId16 = 2131495364;
  public final static int styleId17 = 2131495365;
  public final static int styleId18 = 2131495366;
  public final static int styleId19 = 2131495367;
  /**
   * From styleId20 on, names no longer follow value order. styleId21 and styleId22 hold 2131493214
   * and 2131493213, styleId24 is lower than styleId23, and styleId26 and styleId27 are swapped the
   * same way. Code must therefore use each field by name and never derive one from another by
   * arithmetic.
   */
  public final static int styleId20 = 2131493212;

  public final static int styleId21 = 2131493214;
  public final static int styleId22 = 2131493213;
  public final static int styleId23 = 2131493216;
  public final static int styleId24 = 2131493215;
  public final static int styleId25 = 2131493218;

  public final static int styleId26 = 2131493221;
  public final static int styleId27 = 2131493220;
  public final static int styleId28 = 2131493887;

  /**
   * styleId29 to styleId32 jump between two runs, and styleId33 falls back into the 2131493212 to
   * 2131493221 run beside styleId20 to styleId27.
   */
  public final static int styleId29 = 2131493874;
  public final static int styleId30 = 2131493925;
  public final static int styleId31 = 2131493888;
  public final static int styleId32 = 2131493926;
  public final static int styleId33 = 2131493217;

  /**
   * styleId34 is the last literal; every field after it comes from com.tencent.news.R.layout
   * instead.
   */
  public final static int styleId34 = 2131494498;

  /** ui/view/ChatListHeadView's header layout. */
  public final static int chatListHead = com.tencent.news.R.layout.chat_list_head;
  /** ui/my/chat/StrangerIndicatorViewHolder: the stranger bar (add to blacklist, report, close). */
  public final static int strangerIndicatorLayout = com.tencent.news.R.layout.stranger_indicator_layout;
  /** ui/view/ChatThumnailView: the picked picture with its cancel button. */
  public final static int chatThumbnailLayout = com.tencent.news.R.layout.chat_thumbnail_layout;
  /** ui/view/MaskImageView: the picture with its mask. */
  public final static int item_mask_image_view = com.tencent.news.R.layout.item_mask_image_view;
  /** ui/view/ChatInputView: the chat input bar; ui/view/ChatInputBox: its input box. */
  public final static int chatInputView = com.tencent.news.R.layout.chat_input_view;
  /**
   * This field shares its name with MsgViewIds.chatInputBox, but this one is the layout and that
   * one is R.id.chat_input_box, so code that static-imports both classes must qualify the name.
   */
  public final static int chatInputBox = com.tencent.news.R.layout.chat_input_box;
  /** aigc/ui/ReasonAdapter: one reason of the list. */
  public final static int reasonItemLayout = com.tencent.news.R.layout.aigc_reason_item;
  /** aigc/AigcSettingsActivity: the settings page. */
  public final static int aigcSettings = com.tencent.news.R.layout.aigc_settings;
  /** aigc/ui/AigcEditTextBar's content. */
  public final static int editTextBarLayout = com.tencent.news.R.layout.aigc_edit_text_bar;
  /** aigc/ui/AigcFeedBackDialog's content. */
  public final static int feedBackDialogLayout = com.tencent.news.R.layout.aigc_feedback_dialog;
  /** ui/my/msg/mentions/AtMeActivity: the page's title bar and list container. */
  public final static int atMeActivityLayout = com.tencent.news.R.layout.at_me_activity;
  /** aigc/AigcChatActivity's fragment container, AigcChatFragment's page, AigcHistoryTipsView's and AigcTimeView's rows. */
  public final static int aigcActSlide = com.tencent.news.R.layout.aigc_act_slide;
  /**
   * Each of these four is a separate R.layout entry that can change on its own, even though one
   * comment above covers them all.
   */
  public final static int aigcChatLayout = com.tencent.news.R.layout.aigc_chat_layout;
  public final static int historyTipsLayout = com.tencent.news.R.layout.aigc_history_tips;
  public final static int aigcTimeLayout = com.tencent.news.R.layout.aigc_time;
  /** ui/view/ChatTextView's content. */
  public final static int chatTextViewLayout = com.tencent.news.R.layout.chat_text_view;
  /** ui/adapter/ChatMsgAdapter: the other user's and the viewer's message rows. */
  public final static int my_letter_item_chat_left = com.tencent.news.R.layout.my_letter_item_chat_left;
  public final static int my_letter_item_chat_right = com.tencent.news.R.layout.my_letter_item_chat_right;
  /** ui/my/chat/ChatActivity's page. */
  public final static int chatActivityLayout = com.tencent.news.R.layout.activity_chat;
}
