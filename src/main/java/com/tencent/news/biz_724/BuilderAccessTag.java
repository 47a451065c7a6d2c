/*
 * Three literal int constants, unrelated to the mutable two-int BuilderAccessTag elsewhere.
 */
package com.tencent.news.biz_724;

public final class BuilderAccessTag {
   public static final int attr_01 = 2130772733;
   public static final int attr_02 = 2130772734;
   public static final int attr_03 = 2130772735;
}
