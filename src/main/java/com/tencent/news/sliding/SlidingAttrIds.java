/*
 * Holds three fixed int attribute identifiers as public constants.
 */
package com.tencent.news.sliding;

public final class SlidingAttrIds {
  public static final int FIRST_ID = 2130904164;
  
  public static final int SECOND_ID = 2130904265;
  
  public static final int THIRD_ID = 2130904297;
}
