package com.tencent.news.sliding;

/**
 * Holds fixed layout ids; the values are used as given.
 */
public final class SlidingLayoutIds {
  public static final int FIRST_ID = 2131492997;
  
  public static final int SECOND_ID = 2131493760;
  
  public static final int THIRD_ID = 2131494627;
}
