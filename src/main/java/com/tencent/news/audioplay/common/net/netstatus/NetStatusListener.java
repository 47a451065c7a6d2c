/*
 * Callback, registered through NetClient, that receives the new connectivity state.
 */
package com.tencent.news.audioplay.common.net.netstatus;

public interface NetStatusListener {
    void onNetworkChanged(boolean connected);
}
