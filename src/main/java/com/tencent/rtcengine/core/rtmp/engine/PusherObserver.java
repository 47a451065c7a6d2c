/*
 * Observer attached to the live pusher. The engine passes it the pusher controller right after
 * both are created.
 */
package com.tencent.rtcengine.core.rtmp.engine;

import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtcengine.core.rtmp.pusher.RTMPPusherListenerAlias;

public class PusherObserver extends V2TXLivePusherObserver {

    public void onPusherEvent(RTMPPusherListenerAlias listener) {

    }
}
