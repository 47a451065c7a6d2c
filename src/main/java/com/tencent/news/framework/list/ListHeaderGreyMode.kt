/*
 * Connects list header views to channel grey mode by binding them to keys built from the channel
 * key.
 */
package com.tencent.news.framework.list

import android.view.View
import com.tencent.news.list.framework.GreyModeListPageHost
import com.tencent.news.list.framework.findFragment
import com.tencent.news.qnchannel.api.GreyModeBinder

/**
 * Does nothing without a channel key or view. For channel key "news", the keys bound are
 * grey_cnt_news and grey_fs_news.
 */
internal fun applyGreyMode(binder: GreyModeBinder?, channelKey: String?, view: View?) {
  channelKey ?: return
  view ?: return

  val keys = listOf("grey_cnt_${channelKey}", "grey_fs_${channelKey}")
  binder?.bind(keys, view)
}

public fun registerHeaderGreyModeInChannel(binder: GreyModeBinder?, view: View?) {
  binder ?: return
  view ?: return

  // Headers that have no GreyModeListPageHost fragment, or whose host does not support channel
  // grey mode, are left unbound.
  val channelFragment = view.findFragment { it is GreyModeListPageHost } as? GreyModeListPageHost
  if (channelFragment == null || !channelFragment.supportChannelGreyMode()) return

  applyGreyMode(binder, channelFragment.getChannelModel()?.channelKey, view)
}
