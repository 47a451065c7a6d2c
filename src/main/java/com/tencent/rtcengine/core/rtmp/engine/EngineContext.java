/*
 * Lets engine collaborators reach the shared live pusher, on top of the common engine context.
 */
package com.tencent.rtcengine.core.rtmp.engine;

import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.core.common.engine.EngineContextProvider;

public interface EngineContext extends EngineContextProvider {

    V2TXLivePusher getPusher();

}
