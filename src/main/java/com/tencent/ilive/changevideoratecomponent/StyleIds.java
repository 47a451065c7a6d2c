/*
 * Gives one fixed int constant a name for other code to reference.
 */
package com.tencent.ilive.changevideoratecomponent;

public final class StyleIds {


  public static final int dialogStyleId = 2130906725;

}
