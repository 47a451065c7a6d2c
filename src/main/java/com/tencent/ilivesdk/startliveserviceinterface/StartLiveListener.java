/*
 * Declares a listener interface that has no methods.
 */
package com.tencent.ilivesdk.startliveserviceinterface;

public interface StartLiveListener {
}
