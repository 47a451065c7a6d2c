package com.tencent.news.biz.live;

/**
 * 直播模块的资源id
 */
public final class LiveLayoutIds {
  /**
   * Compile-time constants inlined into callers; changing one requires rebuilding its users.
   */
  public final static int layoutId01 = 2131493414;
  public final static int layoutId02 = 2131494523;

  public final static int layoutId03 = 2131494566;

  /** rose/activity/RoseLiveVideoActivity: the video container, back button and cover. */
  public final static int roseLiveVideo = com.tencent.news.R.layout.activity_rose_live_video;
}
