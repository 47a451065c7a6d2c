/*
 * Listener type for the live state component, declaring no methods.
 */
package com.tencent.ilivesdk.livestateservice_interface;

public interface LiveStateListener {
}
