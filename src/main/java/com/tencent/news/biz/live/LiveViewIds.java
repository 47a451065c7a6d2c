/*
 * Five fixed int view ids; as compile-time constants, their values are copied into any code
 * compiled against them.
 */
package com.tencent.news.biz.live;

/**
 * 直播模块的资源id
 */
public final class LiveViewIds {
  public final static int viewId01 = 2131298139;
  public final static int viewId02 = 2131302894;
  public final static int viewId03 = 2131302897;

  public final static int viewId04 = 2131302943;
  public final static int viewId05 = 2131302961;
}
