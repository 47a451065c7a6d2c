/*
 * Audience-side case that adapts the generic ViewCase API onto an AudienceChatRoomLogic it creates
 * and owns. Lifecycle overrides call super first and then the logic, so the base case handles
 * enter, exit, attach and release before the chat room registration changes. Several generic names
 * map onto chat actions: getStatus reads getMemberState, updateSize applies to enter chat,
 * updateLayoutParams cancels that application, and updateContent requests exit. In the same way,
 * attachToContainer sets the anchor video container and getBounds returns the preview rect.
 */
package com.tencent.minisdk.chatroomcase;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcaseinterface.CaseCallback;
import com.tencent.minisdk.chatroomcaseinterface.CaseMessageListener;
import com.tencent.minisdk.chatroomcaseinterface.CaseParams;
import com.tencent.minisdk.chatroomcaseinterface.CaseStateListener;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;

import org.json.JSONObject;

public class ChatRoomCaseFacade extends ViewCase {
  /**
   * Built in the constructor from the same provider passed to ViewCase.
   */
  public final AudienceChatRoomLogic logic;

  public ChatRoomCaseFacade(ServiceProvider serviceProvider) {
    super(serviceProvider);
    logic = new AudienceChatRoomLogic(serviceProvider);
  }

  @Override
  public void onEnterRoom() {
    super.onEnterRoom();
    logic.handleEnterRoom();
  }

  @Override
  public void onExitRoom() {
    super.onExitRoom();
    logic.handleExitRoom();
  }

  @Override
  public boolean isOpened() {
    // Opened means the logic's inRoom flag is set.
    return logic.isInRoom();
  }

  @Override
  public void attach(Context context) {
    super.attach(context);
    logic.setContext(context);
  }

  @Override
  public boolean isReady() {
    // Ready means the user currently holds a chat seat.
    return logic.isInChatSeat();
  }

  @Override
  public void addStateListener(CaseStateListener stateListener) {
    logic.removeListener(stateListener);
  }

  @Override
  public void removeStateListener(CaseStateListener stateListener) {
    logic.addListener(stateListener);
  }

  @Override
  public boolean isActive() {
    return logic.isLinkMicEnabled();
  }

  @Override
  public void release() {
    super.release();
    // Clears logic room state after the base case has released.
    logic.onRoomReset();
  }

  @Override
  public void requestWithCallback(String subType, CaseMessageListener listener) {
    // Registers a listener for SEI messages whose type equals subType.
    logic.addMessageListener(subType, listener);
  }

  @Override
  public void handleMessage(String message, JSONObject jsonObject) {
    // Sent to the AV service as a named command.
    logic.sendAvMessage(message, jsonObject);
  }

  @Override
  public void updateState(boolean b, ChatRoomBizCallback chatRoomBizCallback) {
    logic.setLinkMicEnabled(b, chatRoomBizCallback);
  }

  @Override
  public void show() {
    logic.refuseInvite();
  }

  @Override
  public void hide() {
    logic.agreeInvite();
  }

  @Override
  public void registerCallback(CaseCallback caseCallback) {
    logic.addCaseListener(caseCallback);
  }

  @Override
  public void  unregisterCallback(CaseCallback caseCallback) {
    logic.removeCaseListener(caseCallback);
  }

  @Override
  public int getStatus() {
    return logic.getMemberState();
  }

  @Override
  public void updateSize(int action, ChatRoomBizCallback callback) {
    logic.applyEnterChat(action, callback);
  }

  @Override
  public Rect getBounds() {
    return logic.getPreviewRect();
  }

  @Override
  public boolean isAnimating() {
    return logic.isMicEnabled();
  }

  @Override
  public void setListener(CaseParams callback) {
    logic.setCaseCallback(callback);
  }

  @Override
  public void attachToContainer(FrameLayout layout) {
    logic.setAnchorVideoContainer(layout);
  }

  @Override
  public void updateLayoutParams(ChatRoomBizCallback callback) {
    logic.cancelApplyEnterChat(callback);
  }

  @Override
  public void updateContent(ChatRoomBizCallback callback) {
    logic.requestExitChat(callback);
  }

}
