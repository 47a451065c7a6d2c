/*
 * Receives network status changes, with both the previous and the current state, and takes no
 * action on them.
 */
package com.tencent.news.location;

import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetworkStatus;

public class LocationNetStatusListener implements NetStatusListener {

    @Override
    public void OnNetStatusChanged(NetworkStatus previous, NetworkStatus current) {
    }
}
