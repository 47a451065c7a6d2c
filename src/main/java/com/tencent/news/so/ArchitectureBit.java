/*
 * Annotation type holding the two bitness values, 32 and 64.
 */
package com.tencent.news.so;

public @interface ArchitectureBit {
  public static final int BIT_32 = 32;
  
  public static final int BIT_64 = 64;
}
