/*
 * Lets an IRTCRemoteVideoRenderListener be held where TRTC's TRTCVideoRenderListener type is
 * expected, keeping the wrapped listener in a final field set at construction.
 */
package com.tencent.rtcengine.core.trtc.room;

import com.tencent.rtcengine.api.room.IRTCRemoteVideoRenderListener;
import com.tencent.trtc.TRTCCloudListener;

public class RemoteVideoRenderAdapter implements TRTCCloudListener.TRTCVideoRenderListener {

    public final IRTCRemoteVideoRenderListener renderListener;

    public RemoteVideoRenderAdapter(IRTCRemoteVideoRenderListener remoteVideoRenderListener) {
        renderListener = remoteVideoRenderListener;
    }
}
