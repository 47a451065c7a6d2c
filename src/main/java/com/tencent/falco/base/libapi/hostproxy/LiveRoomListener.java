/*
 * Callback set for live room events: entering and exiting, join, login and share results, errors,
 * messages, state changes, reports, kicks, prompts, pause and resume, back presses, payloads and
 * activity creation.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public interface LiveRoomListener {
    void onEnterRoom(long roomId, String eventKey, boolean status1, boolean status2, String details, @Nullable HashMap<String, Object> attributes);
    void onExitRoom();
    void onError(String error, int errorCode, String details, @Nullable HashMap<String, Object> attributes);
    void onMessage(long content, String eventKey, String details, @Nullable HashMap<String, Object> attributes);
    void onLoginResult(boolean success, int resultCode, String message, HashMap<String, Object> details);
    void onRoomJoinResult(long roomId, int resultCode, boolean status1, boolean status2, String message, @Nullable HashMap<String, Object> attributes);
    void onShareResult(boolean success, String result, @Nullable HashMap<String, Object> details);
    void onRoomReady();
    void onUserKicked(long reason);
    void onRoomStateChanged(long eventCode, String eventKey, boolean status1, boolean status2, boolean status3, String details, @Nullable HashMap<String, Object> attributes);
    void onReport(String event, String details, @Nullable HashMap<String, Object> attributes);
    /**
     * The only callback with a return value, a boolean handed back to whoever calls it.
     */
    boolean onBackPressed();
    /**
     * Takes a Runnable and a string map, the same shape as JumpProxy.jump.
     */
    void showPrompt(String text, Runnable action, Map<String, String> attributes);
    void onPause();
    void onResume();
    void onPayloadReady(ProxyPayload payload);
    void onActivityCreated(Activity activity);
}
