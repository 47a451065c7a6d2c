/*
 * Lists int view ids for the message module in two blocks. The first is fifty-eight fixed
 * literals, viewId01 to viewId58. The second takes ids from com.tencent.news.R, grouped by the
 * screen that uses them, from the stranger bar and chat input through the AIGC pages to
 * ChatActivity. No field in one block refers to the other.
 */
package com.tencent.news.biz.msg;

/**
 * 消息模块的资源id
 */
public final class MsgViewIds {
  /**
   * viewId01 to viewId07 run from 2131303369 to 2131303376 but skip 2131303372, so viewId04 is
   * four above viewId01, not three.
   */
  public final static int viewId01 = 2131303369;
  public final static int viewId02 = 2131303370;
  public final static int viewId03 = 2131303371;
  public final static int viewId04 = 2131303373;
  public final static int viewId05 = 2131303374;
  public final static int viewId06 = 2131303375;
  public final static int viewId07 = 2131303376;
  /**
   * From viewId08 the values drop into another run with gaps, missing 2131297326, 2131297331,
   * 2131297336, 2131297338 and 2131297339. viewId21 and viewId22 are swapped, 2131297344 before
   * 2131297343, so the names give position only.
   */
  public final static int viewId08 = 2131297325;
  public final static int viewId09 = 2131297327;
  public final static int viewId10 = 2131297328;
  public final static int viewId11 = 2131297329;
  public final static int viewId12 = 2131297330;
  public final static int viewId13 = 2131297332;
  public final static int viewId14 = 2131297333;
  public final static int viewId15 = 2131297334;
  public final static int viewId16 = 2131297335;
  public final static int viewId17 = 2131297337;
  public final static int viewId18 = 2131297340;
  public final static int viewId19 = 2131297341;
  public final static int viewId20 = 2131297342;
  public final static int viewId21 = 2131297344;
  public final static int viewId22 = 2131297343;
  /**
   * viewId23 breaks the run with a value from the 2131303xxx range, and viewId24 resumes the run
   * at 2131297345.
   */
  public final static int viewId23 = 2131303830;
  public final static int viewId24 = 2131297345;

  /**
   * viewId25 to viewId58 are not sorted by value. Small runs are spread among single values:
   * viewId33, 35 and 37 hold 2131305106 to 2131305108, and viewId38 to 40, viewId41 to 43,
   * viewId44 to 47 and viewId50 to 53 each count up by one.
   */
  public final static int viewId25 = 2131298054;
  public final static int viewId26 = 2131304210;
  public final static int viewId27 = 2131298140;
  public final static int viewId28 = 2131298372;
  public final static int viewId29 = 2131304280;
  public final static int viewId30 = 2131304641;
  public final static int viewId31 = 2131304636;
  public final static int viewId32 = 2131299887;
  public final static int viewId33 = 2131305106;
  public final static int viewId34 = 2131303837;
  public final static int viewId35 = 2131305107;
  public final static int viewId36 = 2131299966;
  public final static int viewId37 = 2131305108;
  public final static int viewId38 = 2131300101;
  public final static int viewId39 = 2131300102;
  public final static int viewId40 = 2131300103;
  public final static int viewId41 = 2131305458;
  public final static int viewId42 = 2131305459;
  public final static int viewId43 = 2131305460;
  public final static int viewId44 = 2131300859;
  public final static int viewId45 = 2131300860;
  public final static int viewId46 = 2131300861;
  public final static int viewId47 = 2131300862;
  /**
   * viewId48 and viewId49 form a run of two, 2131300899 and 2131300900.
   */
  public final static int viewId48 = 2131300899;
  public final static int viewId49 = 2131300900;
  public final static int viewId50 = 2131301429;
  public final static int viewId51 = 2131301430;
  public final static int viewId52 = 2131301431;
  public final static int viewId53 = 2131301432;
  public final static int viewId54 = 2131302100;
  public final static int viewId55 = 2131306206;
  public final static int viewId56 = 2131306211;
  public final static int viewId57 = 2131303030;
  /**
   * viewId58 is the last literal; every field after it comes from com.tencent.news.R.id.
   */
  public final static int viewId58 = 2131303039;
  /** ui/my/chat/StrangerIndicatorViewHolder's buttons (layout stranger_indicator_layout). */
  public final static int addBlack = com.tencent.news.R.id.add_black;
  public final static int report = com.tencent.news.R.id.report;
  public final static int close = com.tencent.news.R.id.close;
  /** ui/view/ChatThumnailView: the button that drops the picked picture. */
  public final static int cancelButton = com.tencent.news.R.id.cancel_button;
  /** ui/view/ChatInputView (layout chat_input_view): its root, banner, buttons and input box. */
  public final static int rootLayout = com.tencent.news.R.id.chat_input_root;
  public final static int chatBanner = com.tencent.news.R.id.chat_banner;
  public final static int btnCamera = com.tencent.news.R.id.btn_camera;
  public final static int btnLocal = com.tencent.news.R.id.btn_local;
  /**
   * This is the view id R.id.chat_input_box; MsgStyleIds has a field of the same name that holds
   * the layout R.layout.chat_input_box.
   */
  public final static int chatInputBox = com.tencent.news.R.id.chat_input_box;
  public final static int btnSend = com.tencent.news.R.id.btn_send;
  /** ui/view/ChatInputBox (layout chat_input_box): the hint, its pen icon and the picked picture. */
  public final static int editHint = com.tencent.news.R.id.chat_edit_hint;
  public final static int editFontPen = com.tencent.news.R.id.chat_edit_font_pen;
  /**
   * The field name chatThumnail and the id chat_thumbnail are spelled differently, so a search for
   * one will not find the other.
   */
  public final static int chatThumnail = com.tencent.news.R.id.chat_thumbnail;
  /** aigc/AigcSettingsActivity: the entry that clears the session's context. */
  public final static int clearAigcSession = com.tencent.news.R.id.aigc_clear_session;
  /** aigc/ui/AigcEditTextBar's input and send button (aigc_edit_text_bar). */
  public final static int editText = com.tencent.news.R.id.aigc_edit_text;
  public final static int editCommit = com.tencent.news.R.id.aigc_edit_commit;
  /** aigc/ui/AigcFeedBackDialog's free-text field (aigc_feedback_dialog). */
  public final static int commitEditId = com.tencent.news.R.id.aigc_commit_edit;
  /** aigc/AigcChatFragment's input bar, title bar, touch mask, half-page title and close, bottom area and to-bottom button (aigc_chat_layout). */
  public final static int aigcEditTextBar = com.tencent.news.R.id.aigcEditTextBar;
  /**
   * From aigcEditTextBar down to toBottom, the R ids are written in camelCase and match the field
   * names exactly, unlike the snake_case ids elsewhere in this class.
   */
  public final static int aigcTitleBar = com.tencent.news.R.id.aigcTitleBar;
  public final static int touchMask = com.tencent.news.R.id.touchMask;
  public final static int titleInHalfPage = com.tencent.news.R.id.titleInHalfPage;
  public final static int closeInHalfPage = com.tencent.news.R.id.closeInHalfPage;
  public final static int aigcBottom = com.tencent.news.R.id.aigcBottom;
  public final static int toBottom = com.tencent.news.R.id.toBottom;
  /** ui/view/ChatTextView: the mask picture, the header picture and the link card with its text. */
  public final static int maskImage = com.tencent.news.R.id.chat_mask_image;
  public final static int msgImage = com.tencent.news.R.id.chat_msg_image;
  public final static int cardLink = com.tencent.news.R.id.chat_card_link;
  public final static int cardText = com.tencent.news.R.id.chat_card_text;
  /** ui/adapter/ChatMsgAdapter's rows (my_letter_item_chat_left/right). */
  public final static int head_left = com.tencent.news.R.id.head_left;
  public final static int vip_left = com.tencent.news.R.id.vip_left;
  public final static int body_left = com.tencent.news.R.id.body_left;
  public final static int time_left = com.tencent.news.R.id.time_left;
  /**
   * photo_retry and checkbox carry no side suffix, unlike the paired _left and _right ids around
   * them.
   */
  public final static int photo_retry = com.tencent.news.R.id.photo_retry;
  public final static int head_right = com.tencent.news.R.id.head_right;
  public final static int vip_right = com.tencent.news.R.id.vip_right;
  public final static int body_right = com.tencent.news.R.id.body_right;
  public final static int time_right = com.tencent.news.R.id.time_right;
  public final static int checkbox = com.tencent.news.R.id.checkbox;
  /** ui/my/chat/ChatActivity's views (activity_chat). */
  public final static int focusHolder = com.tencent.news.R.id.focus_holder;
  public final static int inputMask = com.tencent.news.R.id.input_mask;
  public final static int loadingLayout = com.tencent.news.R.id.loading_layout;
  public final static int emptyLayout = com.tencent.news.R.id.empty_layout;
  /**
   * This is R.id.chat_input_view, the view inside activity_chat; MsgStyleIds.chatInputView is the
   * layout with the same name.
   */
  public final static int chatInputView = com.tencent.news.R.id.chat_input_view;
  public final static int chatListView = com.tencent.news.R.id.chat_list_view;
  public final static int titleBar = com.tencent.news.R.id.title_bar;
  public final static int recommendTipsBar = com.tencent.news.R.id.recommend_tips_bar;
}
