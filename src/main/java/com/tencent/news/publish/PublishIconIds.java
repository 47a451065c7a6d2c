/*
 * Holds two int icon ids as blank finals, assigned fixed literals when the class initializes.
 */
package com.tencent.news.publish;

public final class PublishIconIds
{
  public static final int iconIdSlot01;
  public static final int iconIdSlot02;
  
  static
  {
    iconIdSlot01 = 2131231555;
    iconIdSlot02 = 2131231556;
  }
}
