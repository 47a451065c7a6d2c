/*
 * Holds only twenty-five literal int constants, with no methods or state despite its name. Like
 * any static final primitive, each value is copied into reading classes at compile time, so those
 * classes must be recompiled after a change.
 */
package com.tencent.news.biz_724;

public final class CoverSelectorAdapter {
   public static final int cover_01 = 2131757074;
   /**
    * Numbered order is not value order: cover_02 is 2131756476, below cover_01 at 2131757074. Look
    * up each value rather than inferring it from its neighbours.
    */
   public static final int cover_02 = 2131756476;
   public static final int cover_03 = 2131757075;
   public static final int cover_04 = 2131756477;
   public static final int cover_05 = 2131757076;
   public static final int cover_06 = 2131757645;
   public static final int cover_07 = 2131757491;
   public static final int cover_08 = 2131756480;
   public static final int cover_09 = 2131757492;
   public static final int cover_10 = 2131757646;
   public static final int cover_11 = 2131757493;
   public static final int cover_12 = 2131757506;
   public static final int cover_13 = 2131757507;
   public static final int cover_14 = 2131757508;
   public static final int cover_15 = 2131757509;
   public static final int cover_16 = 2131757510;
   public static final int cover_17 = 2131757512;
   public static final int cover_18 = 2131757513;
   public static final int cover_19 = 2131757514;
   public static final int cover_20 = 2131756472;
   public static final int cover_21 = 2131757647;
   public static final int cover_22 = 2131756473;
   public static final int cover_23 = 2131756474;
   public static final int cover_24 = 2131757644;
   public static final int cover_25 = 2131756475;
}
