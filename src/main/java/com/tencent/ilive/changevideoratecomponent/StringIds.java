/*
 * Names three fixed int constants so other code refers to them by name.
 */
package com.tencent.ilive.changevideoratecomponent;

public final class StringIds {


  public static final int firstStringId = 2131496318;


  public static final int secondStringId = 2131496319;


  public static final int thirdStringId = 2131496320;

}
