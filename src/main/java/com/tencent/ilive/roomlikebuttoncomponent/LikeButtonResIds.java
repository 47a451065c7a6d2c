/*
 * Compile-time constant, inlined by callers; changing it requires recompiling them.
 */
package com.tencent.ilive.roomlikebuttoncomponent;

/**
 * 点赞按钮的资源id
 */
public final class LikeButtonResIds {

  public static final int LIKE_BUTTON_ID_1 = 2130906604;
}
