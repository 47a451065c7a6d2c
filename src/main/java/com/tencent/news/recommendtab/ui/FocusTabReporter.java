/*
 * Turns a list of guests into batch-focus report entries and sends them through
 * FocusReporter.INSTANCE for one channel. For each guest, toFocusReport decides whether its media
 * id or its user info id is reported.
 */
package com.tencent.news.recommendtab.ui;

import android.text.TextUtils;

import com.tencent.news.extension.CollectionExtKt;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.controller.BatchFocusInfo;
import com.tencent.news.topic.topic.controller.FocusReporter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * 关注频道相关上报操作
 */
public class FocusTabReporter {

  public @interface Type {
  }

  public static void reportGuestList(List<GuestInfo> list, String channelKey, String eventName, Item item) {
    // Nothing is reported when the list or channelKey is empty. Otherwise each GuestInfo is mapped
    // with toFocusReport, and the whole list goes out in one reportBatchFocus call for that
    // channel.
    if (!CollectionUtils.isEmpty(list) && !TextUtils.isEmpty(channelKey)) {
      FocusReporter.INSTANCE.reportBatchFocus(
          CollectionExtKt.mapList(list, info -> toFocusReport(info)), channelKey
      );
    }
  }

  public static void reportAttentionShow(Item item, String channelKey, String pageList) {
  }

  public static void reportAttentionExpose(Item item, String channelKey, String input) {
  }

  public static void reportAttentionDuration(Item item, String pageList, String input) {
  }

  public static void reportAttentionCancel(Item item, String channelKey, String pageList) {
  }

  public static void reportAttentionClick(Item item, String channelKey, String pageList) {
  }

  public static void reportAttentionAction(Item item, String channelKey, String pageList) {
  }

  /**
   * 转换成批量关注上报信息
   */
  public static BatchFocusInfo toFocusReport(GuestInfo guestInfo) {
    // A guest where isOM() is true reports its media id with type "om". Any other guest reports
    // its user info id with type "user", giving for example (getUserInfoId(), "user").
    boolean isMedia = guestInfo.isOM();
    return new BatchFocusInfo(isMedia ? guestInfo.getMediaid() : guestInfo.getUserInfoId(), isMedia ? "om" : "user");
  }
}
