/*
 * Two compile-time int constants, inlined by readers; changing either means recompiling those
 * readers.
 */
package com.tencent.ilive.roomviewpagercomponent_interface;

public final class ViewPagerInterfaceIds {

  public static final int VIEW_PAGER_INTERFACE_ID_1 = 2131304929;

  public static final int VIEW_PAGER_INTERFACE_ID_2 = 2131304930;
}
