/*
 * Component that gathers the host-side proxies (startup, registrar, navigator, tracking, packet,
 * lifecycle listener, player state, status) with the host name, commit texts and event reporting.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.Component2;

import java.util.HashMap;

public interface ProxyHost extends Component2 {
    ProxyLifecycle getStartupProxy();
    ProxyRegistrar getRegistrar();
    AutoReportProxy getNavigator();
    TrackProxy getReportProxy();
    PacketCodec getPacketProxy();
    LiveRoomListener getLifecycleListener();
    PlayerState2 getPlayerState();
    ProxyStatus getStatusProxy();
    String getHostName();
    /**
     * Keyed by the same BizCommitScene values as LiveProxyInterface.getCommitTexts.
     */
    SparseArray<String> getCommitTexts(LiveProxyInterface.BizCommitScene scene);
    /**
     * Returns a HashMap; the attributes argument may be null.
     */
    HashMap<String, Object> reportEvent(long roomId, String eventKey, @Nullable HashMap<String, Object> attributes);
}
