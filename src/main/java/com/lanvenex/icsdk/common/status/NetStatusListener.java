/*
 * Callbacks NetworkStatus fires on connect, disconnect and Bluetooth changes.
 */
package com.lanvenex.icsdk.common.status;

public interface NetStatusListener {

    void onConnected();
    void onDisconnected();

    void onBluetoothStateChanged(boolean enable);
}
