/*
 * One compile-time constant; readers inline it, so changes require recompiling them.
 */
package com.tencent.ilive.roomviewpagercomponent;

/**
 * ViewPager 资源id
 */
public final class ViewPagerResIds {

  public static final int VIEW_PAGER_ID_1 = 2130906135;
}
