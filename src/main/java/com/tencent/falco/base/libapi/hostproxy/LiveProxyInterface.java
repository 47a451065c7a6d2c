/*
 * Host proxy component that hands out the tracking, packet, route and startup proxies, along with
 * the host name, whether a live room is open, and per-scene commit texts.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.util.SparseArray;

import com.tencent.falco.base.libapi.Component2;

public interface LiveProxyInterface extends Component2 {

    /**
     * Scenes passed to getCommitTexts, here and in ProxyHost.
     */
    enum BizCommitScene {
        ENTER_ROOM,
        EXIT_ROOM,
        CHAT,
        MSG_CHANNEL
    }

    TrackProxy getReportProxy();

    PacketCodec getPacketProxy();

    String getHostName();

    JumpProxy getRouteProxy();

    boolean isInLiveRoom();

    /**
     * Texts come back in a SparseArray keyed by int.
     */
    SparseArray<String> getCommitTexts(BizCommitScene scene);

    public ProxyLifecycle getStartupProxy();

}
