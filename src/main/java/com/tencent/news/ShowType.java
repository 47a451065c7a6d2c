package com.tencent.news;

/**
 * QA jumps to 99 instead of following on from 4, so a switch over these values cannot assume a
 * contiguous range.
 */
public @interface ShowType {

  /**
   * 无文字状态
   */
  int NONE_TEXT = 0;

  /**
   * 右上角文字状态
   */
  int RIGHT_TOP_TEXT = 1;

  /**
   * 右侧文字状态
   */
  int RIGHT_TEXT = 2;

  /**
   * 下方文字状态
   */
  int BOTTOM_TEXT = 3;

  /**
   * 自定义文字状态
   */
  int DIY = 4;

  /**
   * 问答文字状态
   */
  int QA = 99;
}
