/*
 * Ties channel-entry visibility to the news main page's lifecycle. When the attached fragment's
 * tab id is "news_news", showing or hiding the page dispatches a visible or hidden status for
 * every news tab id through TabEntryHub. For any other fragment, onShow and onHide do nothing.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.submenu.widget.TabEntryHub;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.module.core.PageLifecycleBehavior;

/**
 * NewsTab 监听
 */
public class NewsTabListener extends PageLifecycleBehavior {

  public AbsMainFragment fragment;

  public NewsTabListener(AbsMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onShow() {
    if (isNewsTab()) {
      setChannelsVisible(true, ChannelTabId.Companion.getNewsTabIds());
    }
  }

  @Override
  public void onHide() {
    if (isNewsTab()) {
      setChannelsVisible(false, ChannelTabId.Companion.getNewsTabIds());
    }
  }

  public final boolean isNewsTab() {
    // The fragment's tab id is read on each call, so the check follows whatever the fragment
    // reports at that moment.
    return "news_news".equals(fragment.getTabId());
  }

  /**
   * 设置频道入口可见性（页面显示隐藏时调用）
   *
   * @param visible 可不可见
   * @param tabIds  group id
   */
  public static void setChannelsVisible(boolean visible, @NonNull String... tabIds) {
    // Each tab id gets its own dispatch in the order given; with no ids, nothing is dispatched.
    for (String tabId : tabIds) {
      TabEntryHub.getInstance().dispatchTabShowStatus2(tabId, visible);
    }
  }
}
