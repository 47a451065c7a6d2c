/*
 * Names three fixed int constants so other code can use them instead of the raw values.
 */
package com.tencent.ilive.changevideoratecomponent;

public final class ViewIds {


  public static final int rateListViewId = 2131304263;


  public static final int rateTitleViewId = 2131306453;


  public static final int rateCloseViewId = 2131306578;

}
