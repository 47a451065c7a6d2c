/*
 * Lets a room administrator kick a user out of a live room, undo a kick and page through the kick
 * history. Each of these sends one protobuf request over the SDK channel and turns the reply into
 * an ActionCallback or HistoryCallback result. Construction registers a handler for command 254 on
 * the SDK's ChannelHelper. Each kick-out push it receives is decoded and passed to every non-null
 * KickOutListener added through addListener. onReasonsLoaded fills the BanChatItem cache that
 * getAdminList returns. clearData only empties both lists, while release also calls unInit on the
 * helper and sets all three fields to null.
 */
package com.tencent.ilivesdk.supervisionservice;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.ilivesdk.supervisionservice_interface.model.BannedUserRecord;
import com.tencent.ilivesdk.supervisionservice_interface.model.SpvSimpleUserInfo;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.PushMsg_KickOutSomebody;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.CancelKickOutSomebodyReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.CancelKickOutSomebodyRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetKickOutUserReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetKickOutUserRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.KickOutSomebodyReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.KickOutSomebodyRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.RoomUserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KickOutRoomImpl extends BaseImpl implements KickOutInterface
{
  /**
   * Obtained from the SDK by registerKickOutPush and kept so that release can call unInit on it;
   * release then sets it back to null.
   */
  public ChannelHelper channelHelper;
  /**
   * Stays null until the first addListener call, which creates it, and release sets it to null
   * again; addListener keeps out nulls and duplicates.
   */
  public List<KickOutInterface.KickOutListener> listeners;
  /**
   * Written only by onReasonsLoaded, so it stays null until a qualifying call arrives, and
   * getAdminList returns whatever is here, including null.
   */
  public List<BanChatItem> adminList;
  
  /**
   * The push handler is registered during construction, so a push that arrives before any listener
   * is added is logged and then goes nowhere.
   */
  public KickOutRoomImpl(SupervisionContext context)
  {
    super(context, "KickOutRoomImpl");
    registerKickOutPush();
  }
  
  @Override
  public void cancelKickOutUser(final long masterUid, final long roomId, final long targetUid, final KickOutInterface.ActionCallback callback)
  {
    // When isInvalidRequest returns true nothing is sent; the three ids are handed to it for
    // checking.
    if (!isInvalidRequest("cancelKickOutUser", callback, new long[] { masterUid, roomId, targetUid }))
    {
      CancelKickOutSomebodyReq req = new CancelKickOutSomebodyReq();
      req.masterUid = masterUid;
      // The admin uid always comes from the logged-in account rather than from a parameter, so the
      // caller can only act as itself.
      req.adminUid = this.sdk.getAccount().getUserInfo().uid;
      req.roomId = roomId;
      req.targetUid = targetUid;
      // The reply comes back asynchronously: onData carries a server response and onResult carries
      // a channel-level error or timeout.
      this.sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-CancelKickOutSomebody", MessageNano.toByteArray(req), new ChannelCallback()
      {
        @Override
        public void onData(byte[] data)
        {
          // With no callback the reply is neither parsed nor logged.
          if (callback == null) {
            return;
          }
          try
          {
            CancelKickOutSomebodyRsp rsp = CancelKickOutSomebodyRsp.parseFrom(data);
            KickOutRoomImpl.this.logInfo("cancelKickOutUser-> onRecv-> retcode=" + rsp.ret + ", errMsg=" + rsp.errMsg);
            // Any non-zero ret counts as a server-side failure, and its code and message go to
            // reportFailure with isTimeout false.
            if (rsp.ret != 0)
            {
              KickOutRoomImpl.this.reportFailure("cancelKickOutUser-> onRecv", false, rsp.ret, rsp.errMsg, callback);
              return;
            }
            // Success hands back the target uid so the caller can match the reply to its request.
            callback.onSuccess(targetUid);
            return;
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            e.printStackTrace();
            // A reply that cannot be parsed is reported with code -1 and the exception text as the
            // message.
            KickOutRoomImpl.this.reportFailure("cancelKickOutUser-> onRecv-> parse exception", false, -1, e.toString(), callback);
          }
        }
        
        @Override
        public void onResult(boolean isTimeout, int errCode, String errMsg)
        {
          // Channel errors and timeouts pass the channel's isTimeout flag, code and message to
          // reportFailure unchanged.
          KickOutRoomImpl.this.reportFailure("cancelKickOutUser-> onError", isTimeout, errCode, errMsg, callback);
        }
      });
    }
  }
  
  /**
   * Empties both lists but keeps the list objects and the channel handler, so the instance stays
   * usable; release is the full teardown.
   */
  public void clearData()
  {
    if (this.listeners != null) {
      this.listeners.clear();
    }
    if (this.adminList != null) {
      this.adminList.clear();
    }
  }
  
  @Override
  public List<BanChatItem> getAdminList()
  {
    // Returns the internal list itself, not a copy. It is null before the first accepted
    // onReasonsLoaded and again after release.
    return this.adminList;
  }
  
  @Override
  public void kickOutUser(final long masterUid, final long roomId, final long targetUid, final int menuId, final KickOutInterface.ActionCallback callback)
  {
    // The menu id appears only in the log tag here; the same three ids are checked as in
    // cancelKickOutUser.
    if (!isInvalidRequest("kickOutUser-> reasonId=" + menuId, callback, new long[] { masterUid, roomId, targetUid }))
    {
      KickOutSomebodyReq req = new KickOutSomebodyReq();
      req.masterUid = masterUid;
      req.adminUid = this.sdk.getAccount().getUserInfo().uid;
      req.roomId = roomId;
      req.targetUid = targetUid;
      // menuId is passed through unchanged from the caller.
      req.menuId = menuId;
      this.sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-KickOutSomebody", MessageNano.toByteArray(req), new ChannelCallback()
      {
        @Override
        public void onData(byte[] data)
        {
          if (callback == null) {
            return;
          }
          try
          {
            KickOutSomebodyRsp rsp = KickOutSomebodyRsp.parseFrom(data);
            // Unlike cancelKickOutUser, this path logs the retcode only on success; failures are
            // left to reportFailure.
            if (rsp.ret != 0)
            {
              KickOutRoomImpl.this.reportFailure("kickOutUser-> onRecv", false, rsp.ret, rsp.errMsg, callback);
              return;
            }
            KickOutRoomImpl.this.logInfo("kickOutUser-> onRecv-> retcode=" + rsp.ret + ", errMsg=" + rsp.errMsg);
            callback.onSuccess(targetUid);
            return;
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            e.printStackTrace();
            KickOutRoomImpl.this.reportFailure("kickOutUser-> onRecv-> parse exception", false, -1, e.toString(), callback);
          }
        }
        
        @Override
        public void onResult(boolean isTimeout, int errCode, String errMsg)
        {
          KickOutRoomImpl.this.reportFailure("kickOutUser-> onError", isTimeout, errCode, errMsg, callback);
        }
      });
    }
  }
  
  @Override
  public void onReasonsLoaded(int type, List<BanChatItem> items)
  {
    // Only type 2 with a non-empty list replaces the cache; a null or empty list, or any other
    // type, leaves the earlier contents in place.
    if ((type == 2) && (items != null) && (!items.isEmpty()))
    {
      if (this.adminList == null) {
        this.adminList = new ArrayList();
      }
      // Clearing and then using addAll copies the entries into this class's own list, so later
      // changes to the caller's list do not alter the cache.
      this.adminList.clear();
      this.adminList.addAll(items);
    }
  }
  
  @Override
  public void queryKickOutHistory(long masterUid, long roomId, int pageNum, int quantity, final KickOutInterface.HistoryCallback callback)
  {
    // Here the third value checked is quantity rather than a target uid; masterUid is checked but
    // is not put into the request.
    if (!isInvalidRequest("queryKickOutHistory", callback, new long[] { masterUid, roomId, quantity }))
    {
      // the server accepts at most 200 entries per page
      int page = pageNum < 0 ? 0 : pageNum;
      // For example, pageNum -3 with quantity 500 is sent as page 0 with 200 entries, while
      // quantity 50 goes through unchanged.
      int count = quantity > 200 ? 200 : quantity;
      GetKickOutUserReq req = new GetKickOutUserReq();
      req.roomId = roomId;
      req.pageNum = page;
      req.qunatity = count;
      byte[] reqData = MessageNano.toByteArray(req);
      this.sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-GetKickOutUser", reqData, new ChannelCallback()
      {
        @Override
        public void onData(byte[] data)
        {
          if (callback == null) {
            return;
          }
          try
          {
            GetKickOutUserRsp rsp = GetKickOutUserRsp.parseFrom(data);
            KickOutRoomImpl.this.logInfo("queryKickOutHistory-> onRecv-> retcode=" + rsp.ret + ", errMsg=" + rsp.errMsg);
            if (rsp.ret != 0)
            {
              KickOutRoomImpl.this.reportFailure("queryKickOutHistory-> onRecv", false, rsp.ret, rsp.errMsg, callback);
              return;
            }
            // The server's sum is passed to the callback as is.
            int sum = rsp.sum;
            boolean isEnd;
            // isEnd is true only when the field is exactly 1; any other value means false.
            if (rsp.isEnd == 1) {
              isEnd = true;
            } else {
              isEnd = false;
            }
            // parseKickOutList returns null for an empty page, so onHistoryLoaded can receive null
            // records together with a valid sum and isEnd.
            List<BannedUserRecord> records = parseKickOutList(rsp);
            callback.onHistoryLoaded(records, sum, isEnd);
            return;
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            e.printStackTrace();
            KickOutRoomImpl.this.reportFailure("queryKickOutHistory-> onRecv-> parse exception", false, -1, e.toString(), callback);
          }
        }
        
        @Override
        public void onResult(boolean isTimeout, int errCode, String errMsg)
        {
          KickOutRoomImpl.this.reportFailure("queryKickOutHistory-> onError", isTimeout, errCode, errMsg, callback);
        }
      });
    }
  }
  
  /**
   * After this, getAdminList returns null. addListener would create a new list, but no push
   * handler remains unless registerKickOutPush is called again.
   */
  public void release()
  {
    if (this.channelHelper != null)
    {
      this.channelHelper.unInit();
      this.channelHelper = null;
    }
    if (this.listeners != null)
    {
      this.listeners.clear();
      this.listeners = null;
    }
    if (this.adminList != null)
    {
      this.adminList.clear();
      this.adminList = null;
    }
  }
  
  public final void registerKickOutPush()
  {
    this.channelHelper = this.sdk.getChannelHelper();
    // 254 (0xfe) is the kick-out-of-room push
    this.channelHelper.setHandler(254, new ChannelMessageHandler()
    {
      @Override
      public void onMessage(int cmd, byte[] data, MsgExtInfo extInfo)
      {
        // The handler is registered only for 254, yet the cmd is checked again so that any other
        // command is ignored.
        if (cmd != 254) {
          return;
        }
        KickOutRoomImpl.this.logInfo("recv set kick out of room push (0xfe)");
        try
        {
          PushMsg_KickOutSomebody push = PushMsg_KickOutSomebody.parseFrom(data);
          // The push text arrives as UTF-8 bytes and is decoded once, then shared by all
          // listeners.
          String msg = new String(push.msg, StandardCharsets.UTF_8);
          KickOutRoomImpl.this.logInfo("recv set kick out of room push (0xfe) -> msg=" + msg);
          // Listeners are called in the order they were added, and null entries are skipped.
          if ((KickOutRoomImpl.this.listeners != null) && (!KickOutRoomImpl.this.listeners.isEmpty()))
          {
            for (KickOutInterface.KickOutListener listener : KickOutRoomImpl.this.listeners)
            {
              if (listener != null) {
                listener.onKickOutPush(msg);
              }
            }
          }
          return;
        }
        catch (InvalidProtocolBufferNanoException e)
        {
          e.printStackTrace();
          // A push that fails to parse is only logged; no listener is called.
          KickOutRoomImpl.this.logInfo("recv set admin push (0xfd) -> parse exception: " + e.toString());
        }
      }
    });
  }
  
  @Override
  public void addListener(KickOutInterface.KickOutListener listener)
  {
    // A null listener is ignored, and contains, which uses equals, keeps a listener from being
    // stored twice.
    if (listener == null) {
      return;
    }
    if (this.listeners == null) {
      this.listeners = new ArrayList();
    }
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }
  
  public final List<BannedUserRecord> parseKickOutList(GetKickOutUserRsp rsp)
  {
    RoomUserInfo[] userList = rsp.userList;
    // A null or empty userList yields null rather than an empty list.
    if ((userList != null) && (userList.length > 0))
    {
      logInfo("parseKickOutList-> rsp.userList = " + rsp.userList.length);
      List<BannedUserRecord> records = new ArrayList<>();
      for (RoomUserInfo info : rsp.userList)
      {
        // Null entries are skipped, so the result can hold fewer records than userList.
        if (info != null)
        {
          SpvSimpleUserInfo userInfo = new SpvSimpleUserInfo();
          userInfo.uid = info.uid;
          // A true gender flag maps to WOMAN and false maps to MAN.
          userInfo.gender = info.gender ? SpvSimpleUserInfo.Gender.WOMAN : SpvSimpleUserInfo.Gender.MAN;
          userInfo.nickName = info.nickName;
          userInfo.faceUrl = info.faceUrl;
          BannedUserRecord record = new BannedUserRecord();
          record.userInfo = userInfo;
          // opTime is copied unchanged from the server entry.
          record.opTime = info.opTime;
          records.add(record);
          logInfo("parseKickOutList-> userInfo=" + record.toString());
        }
      }
      return records;
    }
    logInfo("parseKickOutList-> rsp.userList is null ");
    return null;
  }
}
