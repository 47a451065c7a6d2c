/*
 * Holds five fixed integer constants for the detail code, numbered 01 to 05 by field name.
 */
package com.tencent.news.newsdetail;

public final class DetailDrawableIds {
   public static final int detailDrawableId01 = 2131231944;
   public static final int detailDrawableId02 = 2131231945;
   public static final int detailDrawableId03 = 2131231946;
   public static final int detailDrawableId04 = 2131231947;
   public static final int detailDrawableId05 = 2131233279;
}
