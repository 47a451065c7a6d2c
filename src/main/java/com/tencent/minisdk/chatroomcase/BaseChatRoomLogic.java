/*
 * Base chat room logic shared by the audience and anchor sides. The constructor pulls every
 * service from one ServiceProvider and registers the object as the AV observer; handleEnterRoom
 * then registers it as the biz event listener. onBizEvent drops repeated pushes by version number:
 * codes in the allowed set share lastVersion, while every other code keeps its own entry in
 * codeVersions. Allowed events go to onAllowedBizEvent and the case listeners, and all other
 * events go to onOtherBizEvent. SEI data is parsed once, volume info is passed to the case
 * listeners, and the message is then dispatched by type to listeners added through
 * addMessageListener.
 */
package com.tencent.minisdk.chatroomcase;

import android.content.Context;
import android.util.SparseLongArray;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.SeiMessage;
import com.tencent.falco.utils.SeiParser;
import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventListener;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizRequest;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.trtcservice.sei.ChatRoomSeiInfo;
import com.tencent.ilivesdk.trtcservice.sei.TRTCSeiUtil;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcaseinterface.CaseCallback;
import com.tencent.minisdk.chatroomcaseinterface.CaseMessageListener;
import com.tencent.minisdk.chatroomcaseinterface.CaseParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 聊天室的逻辑业务类
 */
public abstract class BaseChatRoomLogic implements ChatRoomBizEventListener, ChatRoomAvService.ChatRoomAvObserver {
  protected static final String TAG = "BaseChatRoomLogic";
  /**
   * Receivers of biz data, volume events and state changes, managed through addCaseListener and
   * removeCaseListener.
   */
  public List<CaseCallback> caseListeners = Collections.synchronizedList(new ArrayList<>());
  /**
   * Set to the same provider as serviceFactory in the constructor.
   */
  public ServiceProvider backupServiceFactory;
  public ServiceProvider serviceFactory;
  public ChatRoomBizManager chatRoomBizService;
  public ChatRoomAvService chatRoomAvService;
  public LoginServiceInterface loginService;
  public LogInterface logger;
  public RoomService roomService;
  public ToastService toastService;
  public ChatRoomBizEventData chatRoomInfo;
  public CaseParams caseCallback;
  public Context context;
  public LinkChatReporter reporter;

  /**
   * Starts at -1, so the first allowed event with a version of 0 or more passes the duplicate
   * check.
   */
  public long lastVersion = -1;
  public static final Integer[] ALLOWED_BIZ_CODES = new Integer[]{1, 2, 4, 7, 9, 10, 11, 15, 16, 17};
  /**
   * The array is copied into a set so that isAllowedCode is a single hash lookup.
   */
  public Set<Integer> allowedCodes = new HashSet<>(Arrays.asList(ALLOWED_BIZ_CODES));
  /**
   * Last version seen for each code outside the allowed set; a code with no entry reads as -1.
   */
  public SparseLongArray codeVersions = new SparseLongArray();
  public RoomStatusInterface roomStatus;
  public String linkMicId;
  public int roomMode = 0;
  /**
   * Volatile so that isInRoom and isInChatSeat, and the handler-run seatChecker, see writes made
   * on other threads.
   */
  public volatile boolean inRoom = false;
  public volatile boolean inChatSeat = false;
  /**
   * Keyed by SEI message type; the key must exactly equal SeiMessage.type for dispatchMessage to
   * reach the listeners.
   */
  public final Map<String, List<CaseMessageListener>> messageListeners = new ConcurrentHashMap<>();

  public void setContext(Context context) {
    this.context = context;
  }

  public BaseChatRoomLogic(ServiceProvider serviceProvider) {
    backupServiceFactory =  this.serviceFactory = serviceProvider;
    chatRoomBizService = serviceProvider.getService(ChatRoomBizManager.class);
    chatRoomAvService = serviceProvider.getService(ChatRoomAvService.class);
    chatRoomAvService.setAvCallback(this);
    loginService = serviceProvider.getService(LoginServiceInterface.class);
    roomService = serviceProvider.getService(RoomService.class);
    toastService = serviceProvider.getService(ToastService.class);
    logger = serviceProvider.getService(LogInterface.class);
    roomStatus = serviceProvider.getService(RoomStatusInterface.class);

    // The room id is read from linkMicId each time a report is built, so reports carry the value
    // current at that moment, not the value at construction.
    reporter =  new LinkChatReporter(serviceProvider, new LinkChatReporter.RoomIdProvider(){
      @Override
      public String getRoomId() {
        return linkMicId;
      }
    });
  }

  public void handleEnterRoom() {
    Logger2.info(TAG, "onEnterRoom");
    // On enter, this object is registered as the biz event listener and a request with empty init
    // and release is installed.
    chatRoomBizService.setEventListener(this);
    chatRoomBizService.setRequest(new ChatRoomBizRequest() {
      @Override
      public void init(String s, long l) {

      }

      @Override
      public void release() {

      }
    });
  }

  public void handleExitRoom() {
    Logger2.info(TAG, "onExitRoom");
    // On exit, this object is detached as the event listener and the seat check loop is
    // cancelled.
    chatRoomBizService.removeEventListener(this);
    stopSeatCheck();
  }

  /**
   * 收到消息 audience 和 anchor都需要覆写
   */
  public abstract void onAllowedBizEvent(int bizCode, ChatRoomBizEventData chatRoomBizInfo);

  /**
   * 收到不在允许列表中的消息
   */
  public abstract void onOtherBizEvent(int bizCode, ChatRoomBizEventData chatRoomBizInfo);

  /**
   * 是否可以上麦
   */
  public boolean isLinkMicEnabled() {
    // Base default; ChatRoomCaseFacade.isActive and ChatRoomCaseImpl.isActive expose this value.
    return false;
  }

  public boolean isInChatSeat() {
    return inChatSeat;
  }

  public boolean isInRoom() {
    return inRoom;
  }

  public void onRoomReset() {

  }

  /**
   * 判断业务code是否允许
   */
  public boolean isAllowedCode(int bizCode) {
    return allowedCodes.contains(bizCode);
  }

  @Override
  public void onBizEvent(int bizCode, ChatRoomBizEventData chatRoomBizInfo, long versionId) {
    // The biz info is logged as the literal "null", not its contents.
    Logger2.info(TAG, "onBizEvent code:%d, version:%d, bizInfo:%s", bizCode, versionId, "null");
    // 版本号用于拦截重复推送的消息
    if (isAllowedCode(bizCode) && versionId <= lastVersion) {
      return;
    }
    if (!isAllowedCode(bizCode)) {
      // Example: code 3 seen for the first time reads -1, so version 0 passes and is stored; a
      // later push of version 0 is then dropped.
      if (versionId <= codeVersions.get(bizCode, -1)) {
        return;
      }
      codeVersions.put(bizCode, versionId);
    }
    if (isAllowedCode(bizCode)) {
      lastVersion = versionId;
      // shouldEnterChatRoom returns false for every input, so this branch resets lastVersion to 0
      // and any later allowed event with a version above 0 is accepted.
      if (shouldEnterChatRoom(chatRoomBizInfo)) {
        onAllowedBizEvent(bizCode, chatRoomBizInfo);
        // 更新拉流状态
        if (inChatSeat) {
          updateSeatListStreamState(chatRoomBizInfo);
        }
      } else {
        lastVersion = 0;
      }
      // Case listeners receive the data whichever branch ran above.
      for (CaseCallback listener : caseListeners) {
        listener.onDataReceived(chatRoomBizInfo);
      }
    } else {
      onOtherBizEvent(bizCode, chatRoomBizInfo);
    }
  }

  /**
   * Only SEI messages of type "chat_room" whose payload subType is "volume" produce onEventTimed
   * calls. Every message is still passed to dispatchMessage afterwards, whatever its type.
   */
  public void onSeiData(byte[] message) {
    SeiMessage seiMessage = SeiParser.parse(message);
    if (caseListeners != null) {
      for (CaseCallback listener : caseListeners) {
        if ("chat_room".equals(seiMessage.type)) {
          ChatRoomSeiInfo info = TRTCSeiUtil.parseSeiData(seiMessage.payload);
          if ("volume".equals(info.subType)) {
            listener.onEventTimed(info.userId, info.volume);
          }
        }
      }
    }
    dispatchMessage(seiMessage);
  }

  /**
   * 分发轻直播自定义消息
   */
  public void dispatchMessage(SeiMessage message) {
    // Only the entry whose key equals the message type fires, and each listener in its list
    // receives the type and the raw payload.
    for (Map.Entry<String, List<CaseMessageListener>> listEntry : messageListeners.entrySet()) {
      if (listEntry.getKey().equals(message.type)) {
        for (CaseMessageListener caseMessageListener : listEntry.getValue()) {
          caseMessageListener.onMessage(message.type, message.payload);
        }
      }
    }
  }

  /**
   * Creates the list the first time a subType is registered. Duplicates are kept, so a listener
   * added twice is called twice.
   */
  public void addMessageListener(String subType, CaseMessageListener listener) {
    List<CaseMessageListener> caseMessageListeners = messageListeners.get(subType);
    if (caseMessageListeners == null) {
      caseMessageListeners = new ArrayList<>();
    }
    caseMessageListeners.add(listener);
    messageListeners.put(subType, caseMessageListeners);
  }

  public void startSeatCheck() {
    // Removing any pending run first keeps at most one check queued; the first run comes 1000 ms
    // later.
    HandlerUtils.removeCallbacks(seatChecker);
    HandlerUtils.postDelayed(seatChecker, 1000);
  }

  public void stopSeatCheck() {
    HandlerUtils.removeCallbacks(seatChecker);
  }

  /**
   * Reposts itself every 1000 ms while inChatSeat holds, and stops rescheduling as soon as it
   * reads false.
   */
  public Runnable seatChecker = new Runnable() {
    @Override
    public void run() {
      if (!inChatSeat) {
        logger.d(TAG, "not in chat seat");
        return;
      }
      ChatRoomBizEventData eventData = chatRoomInfo;
      logger.d(TAG, "chat room info is null");
      HandlerUtils.postDelayed(seatChecker, 1000);
    }
  };

  /**
   * Returns false for every input.
   */
  public final boolean shouldEnterChatRoom(ChatRoomBizEventData bizEventData) {
    int visitorFlag = 0;
    if (visitorFlag != 0) {
      setChatRoomMode(false, bizEventData);
      for (CaseCallback caseCallback : caseListeners) {
        caseCallback.onStateChanged(false);
      }
    }
    return false;
  }

  public void setChatRoomMode(boolean isRestore, ChatRoomBizEventData chatRoomInfo) {
    // true switches the anchor mode to CHAT_ROOM and publishes the current linkMicId; false
    // restores NORMAL and sets link_mic_id to the empty string.
    if (isRestore) {
      roomStatus.setAnchorLiveMode(RoomStatusInterface.AnchorLiveMode.CHAT_ROOM);
      roomStatus.putParam("link_mic_id", linkMicId);
    } else {
      roomStatus.setAnchorLiveMode(RoomStatusInterface.AnchorLiveMode.NORMAL);
      roomStatus.putParam("link_mic_id", "");
    }
  }

  public void updateSeatListStreamState(ChatRoomBizEventData info) {
    Logger2.debug(TAG, "updateSeatListStreamState");
  }

  public void addCaseListener(CaseCallback caseListener) {
    caseListeners.add(caseListener);
  }

  public void removeCaseListener(CaseCallback caseListener) {
    caseListeners.remove(caseListener);
  }

  public void sendAvMessage(String name, JSONObject payload) {
    if(chatRoomAvService != null) {
      chatRoomAvService.sendAvCommand(name, payload);
    }
  }

  public void setLinkMicEnabled(boolean isEnabled, ChatRoomBizCallback chatRoomBizCallback) {
    // Sends the mute setting for the current linkMicId to the biz service.
    chatRoomBizService.setRoomMute(linkMicId, isEnabled, new ChatRoomBizCallback() {
      @Override
      public void onSuccess(JSONObject jsonObject) {

      }

      @Override
      public void onError(int i, String s, JSONObject jsonObject) {

      }
    });
  }

  public void setCaseCallback(CaseParams caseCallback) {
    this.caseCallback = caseCallback;
  }

}
