/*
 * Five compile-time int constants; Java inlines them into every class that reads them, so a
 * changed value takes effect only after those classes recompile.
 */
package com.tencent.ilive.roomlikebuttoncomponent;

/**
 * 点赞按钮
 */
public final class LikeButtonViewIds {

  public static final int LIKE_BUTTON_VIEW_ID_1 = 2131303833;

  public static final int LIKE_BUTTON_VIEW_ID_2 = 2131304267;

  public static final int LIKE_BUTTON_VIEW_ID_3 = 2131305879;

  public static final int LIKE_BUTTON_VIEW_ID_4 = 2131305880;

  public static final int LIKE_BUTTON_VIEW_ID_5 = 2131306265;
}
