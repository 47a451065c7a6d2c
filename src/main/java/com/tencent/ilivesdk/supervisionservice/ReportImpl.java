/*
 * Supplies report reasons for each ReportType and sends user reports. fetchReportReason sends one
 * packet that asks for both the anchor and the visitor menus. From a successful reply, each known
 * type with a non-empty menu is stored in reasonsByType as its decoded strings plus one fixed
 * final entry. On a channel error or a parse failure, initReasons fills both types with built-in
 * lists instead. getReasons reads that map, so it returns null for a type until one of these paths
 * has filled it. reportUser checks its input, sends a ReportReq and maps the reply onto
 * ReportCallback.
 */
package com.tencent.ilivesdk.supervisionservice;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.ilivesdk.supervisionservice_interface.ReportInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.protobuf.iliveReport.nano.ReportReq;
import com.tencent.protobuf.iliveReport.nano.ReportRsp;
import com.tencent.superuser.nano.Menu;
import com.tencent.superuser.nano.iLiveSuperUserReq;
import com.tencent.superuser.nano.iLiveSuperUserRsp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportImpl extends BaseImpl implements ReportInterface
{
  /**
   * Starts empty, so getReasons returns null for every type until fetchReportReason's reply has
   * been handled.
   */
  public Map<ReportType, List<String>> reasonsByType = new HashMap();
  
  public ReportImpl(SupervisionContext context)
  {
    super(context, "ReportImpl");
  }
  
  public void fetchReportReason()
  {
    iLiveSuperUserReq req = new iLiveSuperUserReq();
    // The two types' values are OR-ed into one mask so that a single request covers both.
    req.sourceMask = (ReportType.TYPE_ANCHOR.getValue() | ReportType.TYPE_VISITOR.getValue());
    this.sdk.getChannel().sendPacket(26214, 1, MessageNano.toByteArray(req), new ChannelCallback()
    {
      @Override
      public void onData(byte[] data)
      {
        if (ReportImpl.this.reasonsByType == null) {
          return;
        }
        try
        {
          Menu[] menus = iLiveSuperUserRsp.parseFrom(data).menu;
          // A missing or empty menu array leaves the map unchanged, and the defaults are not
          // loaded in that case either.
          if ((menus == null) || (menus.length <= 0)) {
            return;
          }
          int j = menus.length;
          int i = 0;
          while (i < j)
          {
            Menu menu = menus[i];
            // Any source value that maps to TYPE_UNKNOWN is skipped.
            ReportInterface.ReportType reportType = ReportInterface.ReportType.valueOf(menu.source);
            ReportImpl.this.logInfo("fetchReportReason-> onRecv-> reportType=" + reportType);
            if (reportType != ReportInterface.ReportType.TYPE_UNKNOWN) {
              // A type whose menu has no entries keeps whatever list it already had.
              if ((menu.menu != null) && (menu.menu.length > 0))
              {
                List<String> reasons = new ArrayList<>();
                byte[][] items = menu.menu;
                int m = items.length;
                int k = 0;
                while (k < m)
                {
                  String reason = new String(items[k], StandardCharsets.UTF_8);
                  reasons.add(reason);
                  ReportImpl.this.logInfo("fetchReportReason-> onRecv-> reportType=" + reportType + ", reason=" + reason);
                  k += 1;
                }
                // A fixed final entry is added after the server's reasons; both default lists in
                // initReasons end with the same string.
                reasons.add("TA是未成年");
                // put replaces any earlier list for that type, including defaults loaded by
                // initReasons.
                ReportImpl.this.reasonsByType.put(reportType, reasons);
              }
            }
            i += 1;
          }
          return;
        }
        catch (InvalidProtocolBufferNanoException e)
        {
          // On a parse failure the defaults overwrite the anchor and visitor entries, even if part
          // of the reply was stored before.
          ReportImpl.this.initReasons();
          e.printStackTrace();
          ReportImpl.this.logError("fetchReportReason-> onRecv-> parse exception: " + e.toString());
        }
      }
      
      @Override
      public void onResult(boolean isTimeout, int errCode, String errMsg)
      {
        ReportImpl.this.logError("fetchReportReason-> onError", isTimeout, errCode, errMsg);
        ReportImpl.this.initReasons();
      }
    });
  }
  
  @Override
  public List<String> getReasons(ReportInterface.ReportType reportType)
  {
    // Returns the stored list itself, or null when the type has no entry.
    return this.reasonsByType.get(reportType);
  }
  
  @Override
  public void reportUser(long masterUid, long roomId, long subRoomId, final long targetUid, String reason, final ReportInterface.ReportCallback callback)
  {
    // All four ids go through isInvalidRequest, and nothing is sent when it returns true.
    if (isInvalidRequest("report-> reason=" + reason, callback, new long[] { masterUid, roomId, subRoomId, targetUid })) {
      return;
    }
    // An empty reason is not sent; the callback is told of the failure.
    if (TextUtils.isEmpty(reason)) {
      reportFailure("report-> empty reason", false, -1, "reason is empty", callback);
      return;
    }
    ReportReq req = new ReportReq();
    // The reporter is always the logged-in account.
    req.reporterUin = this.sdk.getAccount().getUserInfo().uid;
    req.reporteeUin = targetUid;
    req.roomId = roomId;
    req.subRoomId = subRoomId;
    req.client = 6;
    req.text = reason;
    // The reply is handled as in the kick-out calls: a non-zero retCode or a parse error goes to
    // reportFailure, and success calls onSuccess with the target uid.
    this.sdk.getChannel().sendPacket(1374, 1, MessageNano.toByteArray(req), new ChannelCallback()
    {
      @Override
      public void onData(byte[] data)
      {
        if (callback == null) {
          return;
        }
        try
        {
          ReportRsp rsp = ReportRsp.parseFrom(data);
          ReportImpl.this.logInfo("report-> onRecv-> retcode=" + rsp.retCode + ", errMsg=" + rsp.errMsg);
          if (rsp.retCode != 0)
          {
            ReportImpl.this.reportFailure("report-> onRecv", false, rsp.retCode, rsp.errMsg, callback);
            return;
          }
          callback.onSuccess(targetUid);
          return;
        }
        catch (InvalidProtocolBufferNanoException e)
        {
          e.printStackTrace();
          ReportImpl.this.reportFailure("report-> onRecv-> parse exception", false, -1, e.toString(), callback);
        }
      }
      
      @Override
      public void onResult(boolean isTimeout, int errCode, String errMsg)
      {
        ReportImpl.this.reportFailure("cancelKickOutUser-> onError", isTimeout, errCode, errMsg, callback);
      }
    });
  }
  
  // default reasons, used when the server list cannot be fetched
  public final void initReasons()
  {
    // The map is recreated if it is null. Then the visitor and anchor lists are replaced whole,
    // and entries for other types stay as they were.
    if (this.reasonsByType == null) {
      this.reasonsByType = new HashMap();
    }
    List<String> visitorReasons = new ArrayList<>();
    visitorReasons.add("个人头像违规");
    visitorReasons.add("发言违规");
    visitorReasons.add("昵称、签名违规");
    visitorReasons.add("私信骚扰");
    visitorReasons.add("TA是未成年");
    this.reasonsByType.put(ReportInterface.ReportType.TYPE_VISITOR, visitorReasons);
    List<String> anchorReasons = new ArrayList<>();
    anchorReasons.add("个人头像违规");
    anchorReasons.add("昵称、签名违规");
    anchorReasons.add("直播内容违规");
    anchorReasons.add("直播封面违规");
    anchorReasons.add("TA是未成年");
    this.reasonsByType.put(ReportInterface.ReportType.TYPE_ANCHOR, anchorReasons);
  }
}
