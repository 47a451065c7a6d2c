/*
 * Declares a listener type for the broadcast service with no callbacks.
 */
package com.tencent.ilivesdk.livebroadcastserviceinterface;

public interface LiveBroadcastServiceListener {


}
