/*
 * Holds two int animation ids as blank finals, assigned fixed literals when the class initializes.
 */
package com.tencent.news.publish;

public final class PublishAnimIds
{
  public static final int animIdSlot01;
  public static final int animIdSlot02;
  
  static
  {
    animIdSlot01 = 2131756682;
    animIdSlot02 = 2131756683;
  }
}
