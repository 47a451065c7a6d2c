/*
 * Keeps a process-wide single slot holding one item tagged with a channel key. pushBigVItem fills
 * it and popItem empties it. Pushing also posts a list write-back event carrying the guest info,
 * whether or not the item is then queued. A new push replaces any item still waiting.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.MainChannelTitleFilter;
import com.tencent.news.utils.text.StringUtil;

import java.util.AbstractMap;
import java.util.Map;

public class PendingItemHolder {
  /**
   * INSTANCE stays null when the static initializer is redirected.
   */
  public static final PendingItemHolder INSTANCE;

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6);
      INSTANCE = null;
    } else {
      INSTANCE = new PendingItemHolder();
    }
  }

  public static synchronized PendingItemHolder getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 1);
    if (redirector != null) {
      return (PendingItemHolder) redirector.redirect((short) 1);
    }
    return INSTANCE;
  }

  public PendingItemHolder() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
    }
  }

  /**
   * The key is the channel the item was pushed for. popItem does not compare it with its own
   * argument.
   */
  public Map.Entry<String, Item> pending;

  public Item popItem(String channelKey) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 4);
    if (redirector != null) {
      return (Item) redirector.redirect((short) 4, this, channelKey);
    }
    if (pending == null) {
      return null;
    }
    // A pop for "news_video_top" returns null and leaves the item waiting, so a later pop from
    // another channel still receives it.
    if (StringUtil.isEqual(channelKey, "news_video_top")) {
      return null;
    }
    Item item = pending.getValue();
    // The slot is cleared before returning, so each pushed item is handed out once.
    pending = null;
    logState("pop item");
    return item;
  }

  public void pushBigVItem(Item item, String channelKey) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, item, channelKey);
      return;
    }
    // Nothing happens unless the main user info is available, and a null item or channel key is
    // also ignored.
    if (!UserInfoManager.getUserInfo().isMainAvailable()) {
      return;
    }
    if (item == null || channelKey == null) {
      return;
    }

    final GuestInfo guestInfo = UserInfoManager.getGuestInfo();

    // Event 35, keyed by the item's key and carrying the guest info, is posted only when guest
    // info exists and the user has VIP.
    if (guestInfo != null && UserInfoManager.hasVip()) {

      ListWriteBackEvent event = ListWriteBackEvent.create(35);
      event.putValue(ItemClassifier.getItemKey(item), guestInfo);
      RxBus.getInstance().post(event);

      final String schemeFrom = item.getSchemeFrom();
      // Only items whose scheme source is "push", "mobileQQPush" or "weixin" go on to be queued;
      // others stop after the event.
      if (!("push".equals(schemeFrom) ||
          "mobileQQPush".equals(schemeFrom) ||
          "weixin".equals(schemeFrom))) {
        return;
      }

      // The title is recomputed with the main-channel filter for this channel key, and the picture
      // show type is set to 0 before the item is stored.
      ListItemUtils.calcItemTitle(item, new MainChannelTitleFilter(), channelKey);
      item.setPicShowType(0);
      pending = new AbstractMap.SimpleEntry<>(channelKey, item);
      logState("insert item");
    }
  }

  public final void logState(String tag) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15382, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, tag);
    }
  }
}
