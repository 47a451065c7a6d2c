/*
 * Holds fifteen literal int constants and nothing else. Being static final primitives, they are
 * copied into every class that reads them at compile time, so after a value changes those classes
 * must be recompiled to see it.
 */
package com.tencent.news.biz_724;

public final class AttachmentMatch {
   public static final int match_01 = 2131232898;
   public static final int match_02 = 2131232899;
   public static final int match_03 = 2131232968;
   public static final int match_04 = 2131232969;
   public static final int match_05 = 2131232970;
   public static final int match_06 = 2131232990;
   public static final int match_07 = 2131233237;
   public static final int match_08 = 2131233238;
   public static final int match_09 = 2131233239;
   public static final int match_10 = 2131233291;
   public static final int match_11 = 2131233293;
   public static final int match_12 = 2131233294;
   public static final int match_13 = 2131233296;
   public static final int match_14 = 2131233300;
   public static final int match_15 = 2131233303;
}
