/*
 * Holds fixed layout resource ids as compile-time int constants, each marked @LayoutRes so lint
 * checks that they are used as layouts.
 */
package com.tencent.news.hippy.list;

import androidx.annotation.LayoutRes;

/**
 * 一些layout ids
 */
public final class HippyListLayouts {
  @LayoutRes
  public static final int hippyListFragmentLayout = 2131493148;

  @LayoutRes
  public static final int hippyListItemLayout = 2131493505;

  @LayoutRes
  public static final int hippyListHeaderLayout = 2131493506;

  @LayoutRes
  public static final int hippyListFooterLayout = 2131495091;
}
