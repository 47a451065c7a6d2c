/*
 * Anchor-side case that wraps an AnchorChatRoomLogic and forwards each ChatRoomCaseBase lifecycle
 * and request method to it. The lifecycle overrides call super before the logic, matching the
 * audience facade. Unlike the audience side, getStatus returns the logic's roomMode field
 * directly.
 */
package com.tencent.minisdk.chatroomcase;

import android.content.Context;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcaseinterface.CaseCallback;
import com.tencent.minisdk.chatroomcaseinterface.CaseParams;
import com.tencent.minisdk.chatroomcaseinterface.ChatRoomCaseBase;
import com.tencent.minisdk.chatroomcaseinterface.CaseMessageListener;

import org.json.JSONObject;

public class ChatRoomCaseImpl extends ChatRoomCaseBase {
  public final AnchorChatRoomLogic logic;
  public ChatRoomCaseImpl(ServiceProvider serviceProvider) {
    super(serviceProvider);
    // Built from the same provider given to the base case.
    logic = new AnchorChatRoomLogic( serviceProvider);
  }

  @Override
  public void onEnterRoom() {
    super.onEnterRoom();
    // Registers the logic as the biz event listener only after the base enter handling.
    logic.handleEnterRoom();
  }

  @Override
  public void onExitRoom() {
    super.onExitRoom();
    logic.handleExitRoom();
  }

  @Override
  public void attach(Context context) {
    super.attach(context);
    logic.setContext(context);
  }

  @Override
  public void release() {
    super.release();
    logic.onRoomReset();
  }

  @Override
  public void requestWithCallback(String subType, CaseMessageListener listener) {
    logic.addMessageListener(subType, listener);
  }

  @Override
  public void handleMessage(String message, JSONObject jsonObject) {
    logic.sendAvMessage(message, jsonObject);
  }

  @Override
  public void updateState(boolean enable, ChatRoomBizCallback callback) {
    logic.setLinkMicEnabled(enable, callback);
  }

  @Override
  public int getStatus() {
    // roomMode starts at 0 in BaseChatRoomLogic.
    return logic.roomMode;
  }

  @Override
  public boolean isReady() {
    return logic.isInChatSeat();
  }

  @Override
  public boolean isActive() {
    return logic.isLinkMicEnabled();
  }

  @Override
  public void setListener(CaseParams param) {
    logic.setCaseCallback(param);
  }

  @Override
  public void registerCallback(CaseCallback callback) {
    logic.addCaseListener(callback);
  }

  @Override
  public void unregisterCallback(CaseCallback callback) {
    logic.removeCaseListener(callback);
  }
}
