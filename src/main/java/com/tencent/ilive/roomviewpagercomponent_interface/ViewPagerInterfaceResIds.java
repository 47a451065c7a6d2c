/*
 * One compile-time int constant; classes reading it inline the value and must recompile after a
 * change.
 */
package com.tencent.ilive.roomviewpagercomponent_interface;

public final class ViewPagerInterfaceResIds {

  public static final int VIEW_PAGER_INTERFACE_RES_ID_1 = 2131495915;
}
