/*
 * Holds one fixed int constant, resId1, for other code to read.
 */
package com.tencent.ilive.livenewsh5component;

public final class LiveNewsH5Id
{
  public static final int resId1 = 2131495867;
}
