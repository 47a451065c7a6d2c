package com.tencent.news;

/**
 * 资源类型定义
 */
public @interface ResType {

  /**
   * 字体图标
   */
  int ICONFONT = 1;

  /**
   * Lottie
   */
  int LOTTIE = 2;

  /**
   * 网络图片
   */
  int NET_IMAGE = 3;
}
