package com.tencent.news.location;

import com.tencent.renews.network.netstatus.NetStatusListener;

/**
 * An empty implementation of NetStatusListener.
 */
public class LocationNetStatusListener implements NetStatusListener {
}
