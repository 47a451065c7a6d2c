/*
 * Three literal int constants, copied into reading classes at compile time.
 */
package com.tencent.news.biz_724;

public final class AttachmentParser {
   public static final int parser01 = 2131361832;
   public static final int parser02 = 2131361833;
   public static final int parser03 = 2131361834;
}
