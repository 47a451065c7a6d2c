package com.tencent.news.sliding;

/**
 * Holds fixed layout ids; the values are used as given.
 */
public final class SlidingLayoutIds {
  public static final int FIRST_ID = 2131492997;
  
  public static final int SECOND_ID = 2131493760;
  
  public static final int THIRD_ID = 2131494627;

  // ui-pages: ui/slidingout/SlidingBaseFragment's sliding container (the activity's FIRST_ID) and
  // splash behind the page (THIRD_ID).
  public static final int sliding_container = R.layout.sliding_base_layout;

  public static final int splash_behind_layout = R.layout.sliding_splash_behind;
}
