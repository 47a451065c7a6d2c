/*
 * Marker listener type with no methods, which ConfigService2.addListener accepts.
 */
package com.tencent.ilivesdk.globalcommonconfigserviceinterface;

public interface ConfigListener
{
}
