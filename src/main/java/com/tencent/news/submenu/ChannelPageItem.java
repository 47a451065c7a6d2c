/*
 * Contract for an entry on a channel page: whether it shows, its click handler, its page key and
 * its red-dot state.
 */
package com.tencent.news.submenu;

import android.view.View;

import androidx.annotation.Nullable;

public interface ChannelPageItem {

  /*
   * 是否可以展示
   */
  boolean isEnabled();

  /*
   * 点击事件
   */
  @Nullable
  View.OnClickListener getClickListener();

  /**
   * 频道页标识
   */
  @Nullable
  String getChannelPageKey();

  /**
   * 展示小红点
   */
  boolean isRedDotShown();

}
