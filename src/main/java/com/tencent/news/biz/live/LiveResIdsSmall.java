/*
 * Two fixed int ids whose literal values follow one after the other.
 */
package com.tencent.news.biz.live;

/**
 * 直播模块的资源id
 */
public final class LiveResIdsSmall {
  public final static int resId01 = 2130905189;
  public final static int resId02 = 2130905190;
}
