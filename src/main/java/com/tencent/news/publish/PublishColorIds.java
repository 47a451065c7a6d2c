/*
 * Holds two small option values and a four-element int array of color ids, all set in the static
 * initializer.
 */
package com.tencent.news.publish;

public final class PublishColorIds
{
  public static final int optionValueThree;
  public static final int optionValueTwo;
  
  public static final int[] colorIdArray;
  
  static
  {
    optionValueTwo = 2;
    optionValueThree = 3;
    colorIdArray = new int[] { 2131100159, 2131100160, 2131100162, 2131100163 };
  }
}
