/*
 * Builds link-chat data reports. Each report method gets a builder from DataReporter, adds the
 * shared keys through addLinkChatKeys, appends its own keys and sends the result under a fixed
 * event name. The room id is pulled from RoomIdProvider at report time.
 */
package com.tencent.minisdk.chatroomcase;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.datareport.DataReportBuilder;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * 上报服务
 */
public class LinkChatReporter {
  public interface RoomIdProvider {
    String getRoomId();
  }

  public DataReporter dataReportService;
  public RoomIdProvider roomIdProvider;

  public LinkChatReporter(@NonNull ServiceProvider serviceProvider, RoomIdProvider provider) {
    dataReportService = serviceProvider.getService(DataReporter.class);
    roomIdProvider = provider;
  }

  /**
   * linkchat_type is always 0, and linkchat_id is asked from the provider on every call.
   */
  public final DataReportBuilder addLinkChatKeys(DataReportBuilder dataReportBuilder) {
    return dataReportBuilder
        .addKeyValue("linkchat_type", 0)
        .addKeyValue("linkchat_id", roomIdProvider.getRoomId());
  }

  /**
   * isAgree maps to "agree", otherwise to "refuse".
   */
  public void reportAnchorInvite(boolean isAgree) {
    addLinkChatKeys(dataReportService.createBuilder())
        .addKeyValue("type", "invite")
        .addKeyValue("results", isAgree ? "agree" : "refuse")
        .report("live_linkchat_operate_anchor");
  }


  /**
   * The status is always reported as "online"; only the apply result varies.
   */
  public void reportAudienceStatus(boolean isAgree) {
    addLinkChatKeys(dataReportService.createBuilder())
        .addKeyValue("status", "online")
        .addKeyValue("type", isAgree ? "apply_agree" : "apply_refuse")
        .report("live_linkchat_status_audience");
  }

  /**
   * side is "anchor" or "audience", options is "silence" or "silence_cancle", and results is
   * always "self".
   */
  public void reportSettings(boolean isAnchor, boolean isSilence) {
    addLinkChatKeys(dataReportService.createBuilder())
        .addKeyValue("side", isAnchor ? "anchor" : "audience")
        .addKeyValue("options", isSilence ? "silence" : "silence_cancle")
        .addKeyValue("results", "self")
        .report("live_linkchat_settings");
  }


}
