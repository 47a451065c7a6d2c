/*
 * Empty interface with no methods; LiveRoomListener.onPayloadReady receives it.
 */
package com.tencent.falco.base.libapi.hostproxy;

public interface ProxyPayload {
}
