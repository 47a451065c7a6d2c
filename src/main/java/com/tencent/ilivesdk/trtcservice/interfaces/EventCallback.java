/*
 * Callback with no arguments that signals an event has happened.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

public interface EventCallback {
     void onEvent();
}
