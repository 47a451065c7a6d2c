package com.tencent.thumbplayer.core.datatransport.aidl;

/**
 * Stand-in of the data transport SDK's message payload; the app only passes it on.
 */
public class TPDataTransportMessageInfo {
}
