package com.tencent.renews.network.netstatus;

/**
 * Callback for network status changes
 */
public interface NetStatusListener {

    /**
     * Called when the network status has changed
     *
     * @param previous status before the change
     * @param current status after the change
     */
    void OnNetStatusChanged(NetworkStatus previous, NetworkStatus current);
}
