/*
 * Names two fixed int constants for use elsewhere.
 */
package com.tencent.ilive.changevideoratecomponent;

public final class AttrIds {


  public static final int firstAttrId = 2130772891;


  public static final int secondAttrId = 2130772892;

}
