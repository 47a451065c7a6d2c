/*
 * Marker listener type with no methods, taken by HostCommonValueServiceImpl.addListener.
 */
package com.tencent.ilivesdk.hostcommonvalueservice_interface;

public interface HostValueListener {
}
