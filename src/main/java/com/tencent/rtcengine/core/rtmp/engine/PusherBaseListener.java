/*
 * Global live SDK listener, registered once by the engine during initEngine.
 */
package com.tencent.rtcengine.core.rtmp.engine;

import com.tencent.rtmp.TXLiveBaseListener;

public class PusherBaseListener extends TXLiveBaseListener {

    public PusherBaseListener(String pusherBaseListener) {

    }
}
