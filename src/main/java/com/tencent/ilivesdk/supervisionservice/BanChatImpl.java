/*
 * Sends chat-moderation requests for a room over the SDK channel and turns the protobuf nano
 * replies into callbacks. Each request method first calls isInvalidRequest and returns at once
 * when it reports true. Otherwise it builds a request message, serializes it with
 * MessageNano.toByteArray and sends it under a service command string. In each anonymous
 * ChannelCallback, every onResult call goes to reportFailure, and onData also calls reportFailure
 * for a nonzero ret or a parse error, so only a ret of 0 reaches the success method. The ban
 * reasons are cached in bannedList by onReasonsLoaded and read back through getBannedList.
 */
package com.tencent.ilivesdk.supervisionservice;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;
import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.ilivesdk.supervisionservice_interface.model.BannedUserRecord;
import com.tencent.ilivesdk.supervisionservice_interface.model.SpvSimpleUserInfo;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetBannedChatUserReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetBannedChatUserRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetChatStatusReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.GetChatStatusRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.RoomUserInfo;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.SetChatStatusReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.SetChatStatusRsp;

import java.util.ArrayList;
import java.util.List;

public class BanChatImpl extends BaseImpl implements SupervisionService {

	//禁言理由列表
	public List<BanChatItem> bannedList;

	public BanChatImpl(SupervisionContext context) {
		super(context, "BanChatImpl");
	}

	@Override
	public void banChat(long masterUid,
	                    long roomId,
	                    final long uid,
	                    final BanChatCallback banChatCallback) {
		// Passes reason 0 and isAllowChat true, so the request goes out with allowChat 1 and
		// menuId 0.
		setChatStatus(masterUid, roomId, uid, 0, true, banChatCallback);
	}

	@Override
	public void banChatWithMenu(long masterUid,
	                            long roomId,
	                            final long uid,
	                            int reasonId,
	                            final BanChatCallback banChatCallback) {
		// Passes the chosen reasonId as menuId with isAllowChat false, so allowChat goes out as 0.
		setChatStatus(masterUid, roomId, uid, reasonId, false, banChatCallback);
	}

	/**
	 * Shared by banChat and banChatWithMenu. On success the callback receives the uid given here
	 * rather than any data from the response.
	 */
	public final void setChatStatus(long masterUid, long roomId, final long uid, int reasonId, boolean isAllowChat, final BanChatCallback banChatCallback) {
		// The log text joins the two values with no separator, as in
		// "reasonId=3isAllowChat=false". masterUid, roomId and uid are handed to isInvalidRequest
		// along with the callback.
		if(isInvalidRequest("banChatImpl-> reasonId=" + reasonId + "isAllowChat=" + isAllowChat, banChatCallback, masterUid, roomId, uid)) {
			return;
		}
		SetChatStatusReq setChatStatusReq = new SetChatStatusReq();
		setChatStatusReq.masterUid = masterUid;
		setChatStatusReq.roomId = roomId;
		setChatStatusReq.uid = uid;
		setChatStatusReq.allowChat = isAllowChat ? 1 : 0;
		setChatStatusReq.menuId = reasonId;
		sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-SetChatStatus", MessageNano.toByteArray(setChatStatusReq),
				new ChannelCallback() {

					@Override
					public void onResult(boolean b, int ret, String msg) {
						// Every onResult call is forwarded unchanged with its flag, code and
						// message.
						reportFailure("banChatImpl-> onError", b, ret, msg, banChatCallback);
					}

					@Override
					public void onData(byte[] binary) {

						// When there is no callback, the reply is not parsed at all.
						if (banChatCallback == null) {
							return;
						}

						try {
							SetChatStatusRsp rsp = SetChatStatusRsp.parseFrom(binary);
							final int retCode = rsp.ret;
							// A nonzero ret is reported with flag false and the response's errMsg,
							// and the success callback is skipped.
							if (retCode != 0) {
								reportFailure("banChatImpl-> onRecv", false, retCode, rsp.errMsg, banChatCallback);
								return;
							}
							logInfo("banChatImpl-> onRecv-> retcode=" + retCode + ", errMsg=" + rsp.errMsg);
							banChatCallback.onSuccess(uid);
						} catch (InvalidProtocolBufferNanoException e) {
							// A reply that cannot be parsed is reported with code -1 and the
							// exception text.
							e.printStackTrace();
							reportFailure("banChatImpl-> onRecv-> parse exception", false, -1, e.toString(), banChatCallback);
						}
					}
				});
	}

	@Override
	public void queryBannedHistory(long masterUid,
						   long roomId,
						   int pageNo,
						   int pageSize,
						   final BannedHistoryCallback callback) {

		// Here pageSize fills the third value slot, which the other request methods fill with uid.
		if(isInvalidRequest("queryBanedHistory", callback, masterUid, roomId, pageSize)) {
			return;
		}

		// Negative page numbers become 0, so -2 is sent as 0; 0 and higher pass through unchanged.
		int fixedPageNo = pageNo;
		if(pageNo < 0) {
			fixedPageNo = 0;
		}
		// The page size is capped at 200, so 500 is sent as 200 while 50 stays 50.
		final int fixedPageSize = pageSize > 200 ? 200 : pageSize;

		GetBannedChatUserReq req = new GetBannedChatUserReq();
		req.masterUid = masterUid;
		req.roomId = roomId;
		req.pageNum = fixedPageNo;
		// The capped page size travels in the request field named qunatity.
		req.qunatity = fixedPageSize;
		byte[] body = MessageNano.toByteArray(req);

		sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-GetBannedChatUser",
				body, new ChannelCallback() {
					@Override
					public void onResult(boolean b, int ret, String msg) {
						reportFailure("queryBanedHistory-> onError", b, ret, msg, callback);
					}

					@Override
					public void onData(byte[] binary) {
						if (callback == null) {
							return;
						}
						try {
							GetBannedChatUserRsp rsp = GetBannedChatUserRsp.parseFrom(binary);
							final int retCode = rsp.ret;
							if (retCode != 0) {
								reportFailure("queryBanedHistory-> onRecv", false, retCode, rsp.errMsg, callback);
								return;
							}
							logInfo("queryBanedHistory-> onRecv-> retcode=" + retCode + ", errMsg=" + rsp.errMsg);

							// sum is taken as the total count, and isEnd is true only when the
							// response field equals exactly 1.
							int total = rsp.sum;
							boolean isEnd = rsp.isEnd == 1;

							// This local shadows the bannedList field, and it is null when the
							// response has no users.
							List<BannedUserRecord> bannedList = parseBannedUsers(
									BanChatImpl.this, rsp);
							callback.onLoaded(bannedList, total, isEnd);

						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
							reportFailure("queryBanedHistory-> onRecv-> parse exception", false, -1, e.toString(), callback);
						}
					}
				});
	}

	/**
	 * Sends a chat-status query for one uid. The user counts as banned when that uid appears in
	 * the response's uids array.
	 */
	@Override
	public void isBanned(long masterUid, long roomId, final long uid, final ChatStatusCallback callback) {
		if(isInvalidRequest("isBanedChat", callback, masterUid, roomId, uid)) {
			return;
		}

		GetChatStatusReq getChatStatusReq = new GetChatStatusReq();
		getChatStatusReq.masterUid = masterUid;
		getChatStatusReq.roomId = roomId;
		getChatStatusReq.uid = uid;
		byte[] body = MessageNano.toByteArray(getChatStatusReq);

		sdk.getChannel().sendMessage("ilive-ilive_room_admin_svr-ilive_admin_svr-GetChatStatus",
				body, new ChannelCallback() {
					@Override
					public void onResult(boolean b, int ret, String msg) {
						reportFailure("isBanedChat-> onError", b, ret, msg, callback);
					}

					@Override
					public void onData(byte[] binary) {
						if (callback == null) {
							return;
						}
						try {
							GetChatStatusRsp rsp = GetChatStatusRsp.parseFrom(binary);
							final int retCode = rsp.ret;
							if (retCode != 0) {
								reportFailure("isBanedChat-> onRecv", false, retCode, rsp.errMsg, callback);
								return;
							}
							logInfo("isBanedChat-> onRecv-> retcode=" + retCode + ", errMsg=" + rsp.errMsg);

							// For example, uids [5, 9] with uid 9 gives true. A null array, an
							// empty array or one without the uid leaves isBanned false.
							boolean isBanned = false;
							if(rsp.uids != null) {
								for(long uid1 : rsp.uids) {
									if(uid1 == uid) {
										isBanned = true;
										break;
									}
								}
							}
							callback.onSuccess(uid, isBanned);

						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
							reportFailure("isBanedChat-> onRecv-> parse exception", false, -1, e.toString(), callback);
						}
					}
				});
	}
	

	@Override
	public void onReasonsLoaded(int event, List<BanChatItem> banChatList) {
		// Only event 1 with a non-empty list replaces the cache. Any other event, or a null or
		// empty list, keeps the earlier reasons.
		if(event == 1 && banChatList != null && !banChatList.isEmpty()) {
			if (this.bannedList == null) {
				bannedList = new ArrayList<>();
			}
			// Clearing and refilling keeps the same list object, so a list already returned by
			// getBannedList shows the new reasons.
			bannedList.clear();
			bannedList.addAll(banChatList);
		}
	}

	@Override
	public List<BanChatItem> getBannedList() {
		// Returns the cached list object itself, or null before the first accepted load.
		return bannedList;
	}


	/**
	 * Static helper that delegates to parseBannedList on the given instance and returns a raw
	 * List.
	 */
	public static List parseBannedUsers(BanChatImpl controlService, GetBannedChatUserRsp bannedChatUserRsp) {
		return controlService.parseBannedList(bannedChatUserRsp);
	}

	/**
	 * Returns null rather than an empty list when userList is null or has no entries. Otherwise it
	 * builds one record per non-null entry, holding uid, gender, nickname, face URL and operation
	 * time.
	 */
	public final List<BannedUserRecord> parseBannedList(GetBannedChatUserRsp userRsp) {
		if (userRsp.userList == null || userRsp.userList.length <= 0) {
			logInfo("parseBanedList-> rsp.userList is null ");
			return null;
		} else {
			logInfo("parseBanedList-> rsp.userList = " + userRsp.userList.length);

			List<BannedUserRecord> userList = new ArrayList<>();
			for (RoomUserInfo bannedUser : userRsp.userList) {
				// Null entries are skipped, so the result can be shorter than userList.
				if (bannedUser == null) {
					continue;
				}
				BannedUserRecord item = new BannedUserRecord();

				SpvSimpleUserInfo u = new SpvSimpleUserInfo();
				u.uid = bannedUser.uid;
				// A true gender flag maps to WOMAN and false maps to MAN.
				u.gender = bannedUser.gender ? SpvSimpleUserInfo.Gender.WOMAN : SpvSimpleUserInfo.Gender.MAN;
				u.nickName = bannedUser.nickName;
				u.faceUrl = bannedUser.faceUrl;
				item.userInfo = u;
				item.opTime = bannedUser.opTime;

				userList.add(item);

				logInfo("parseBanedList-> userInfo=" + item.toString());
			}
			return userList;
		}
	}

}
