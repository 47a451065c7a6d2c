/*
 * Two compile-time int constants; callers inline them, so edits require recompiling callers.
 */
package com.tencent.ilive.roomlikebuttoncomponent;

/**
 * 点赞按钮的资源id
 */
public final class LikeButtonStringIds {

  public static final int LIKE_BUTTON_STRING_ID_1 = 2131495669;

  public static final int LIKE_BUTTON_STRING_ID_2 = 2131496103;
}
