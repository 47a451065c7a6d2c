package com.tencent.news.sliding;

/**
 * Holds fixed view ids; the values are used as given.
 */
public final class SlidingViewIds {
  public static final int FIRST_ID = 2131301749;
  
  public static final int SECOND_ID = 2131302551;
  
  public static final int THIRD_ID = 2131302552;

  // ui-pages: the logo of the sliding splash (FIRST_ID), ui/slidingout/SlidingBaseFragment.
  public static final int splash_image = R.id.splash_image;
}
