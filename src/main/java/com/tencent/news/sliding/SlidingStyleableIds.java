/*
 * Holds a twelve-entry int array of identifiers and twelve INDEX_ constants whose values, 0
 * through 11, cover exactly the array's valid positions.
 */
package com.tencent.news.sliding;

public final class SlidingStyleableIds {
  /**
   * Constants are declared in text order, so INDEX_10 and INDEX_11 come before INDEX_2.
   */
  public static final int INDEX_0 = 0;
  
  public static final int INDEX_1 = 1;
  
  public static final int INDEX_10 = 10;
  
  public static final int INDEX_11 = 11;
  
  public static final int INDEX_2 = 2;
  
  public static final int INDEX_3 = 3;
  
  public static final int INDEX_4 = 4;
  
  public static final int INDEX_5 = 5;
  
  public static final int INDEX_6 = 6;
  
  public static final int INDEX_7 = 7;
  
  public static final int INDEX_8 = 8;
  
  public static final int INDEX_9 = 9;
  
  public static final int[] ITEM_IDS = new int[] { 
      2131099699, 2131099853, 2131099983, 2131100046, 2131100064, 2131100181, 2131100423, 2131100436, 2131100439, 2131100568, 
      2131100571, 2131100612 };
}
