package com.tencent.ilivesdk.phoneorientationservice_interface;

/**
 * Listener type of the phone-orientation service; it declares no callbacks of its own.
 */
public interface PhoneOrientationServiceCallback {
}
