/*
 * Holds one fixed int literal, kept apart from the eleven in FavorResIds.
 */
package com.tencent.news.biz.favor;

/**
 * 收藏模块的资源id
 */
public final class FavorResIdsPrimary {
  public final static int resId = 2130906576;
}
