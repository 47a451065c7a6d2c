/*
 * Copies per-frame values from a surface texture into string parameters on a texture packet
 * through one static call. The video packet info is looked up by the given timestamp. The codec
 * flush flag is read from the texture's general params and removed once copied, so only one
 * transfer sees it.
 */
package com.tencent.monet.base;

import com.tencent.monet.api.data.MonetGLTexturePacket;
import com.tencent.monet.api.inputstream.DolbyVisionInfo;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.api.inputstream.VideoPacketInfo;
import com.tencent.monet.util.LogUtil;
import com.tencent.monet.util.PacketBufferConverter;

/**
 * Transfers parameters of a MonetSurfaceTexture (video packet buffer, pts,
 * Dolby Vision info and codec flush) to a MonetGLTexturePacket.
 */
public final class SurfaceTextureParamTransfer {
    /**
     * transfer parameters of SurfaceTexture to Packet
     *
     * @param packet should be MonetGLTexturePacket
     * @param surfaceTexture input
     * @param timestamp passed by call
     */
    public static void transferParams(MonetGLTexturePacket packet, MonetSurfaceTexture surfaceTexture, long timestamp) {
        // A null packet or a null texture makes the call a no-op, and no param is removed.
        if (packet == null || surfaceTexture == null) {
            return;
        }

        Object param = surfaceTexture.getParam("ParamKeyVideoPacket", timestamp);
        if (param instanceof VideoPacketInfo) {
            VideoPacketInfo packetInfo = (VideoPacketInfo) param;
            if (packetInfo.getPacketBuffer() != null) {
                try {
                    packet.setPacketByteBufferParameter(
                        PacketBufferConverter.convert(((VideoPacketInfo) param).getPacketBuffer()));
                } catch (Exception ex) {
                    // If conversion throws, the buffer parameter is set to null, and the pts below
                    // is still written.
                    packet.setPacketByteBufferParameter(null);
                    LogUtil.w(TAG, "setPacketByteBufferParameter, ex=" + ex.toString());
                }
                // The pts is written only when a packet buffer exists.
                packet.setPacketParameter("packet_pts_ms", Long.toString(packetInfo.getPtsMs()));
            }
            if (packetInfo.getDolbyVision() != null) {
                DolbyVisionInfo dolbyVision = packetInfo.getDolbyVision();
                // Profile and ccid are written as decimal strings, and only when Dolby Vision info
                // is present.
                packet.setPacketParameter("input_dolby_vision_profile", Integer.toString(dolbyVision.getProfile()));
                packet.setPacketParameter("input_dolby_vision_ccid", Integer.toString(dolbyVision.getCcid()));
            }
        }

        param = surfaceTexture.getParams().get("ParamKeyCodecFlush");
        if (param instanceof Boolean) {
            boolean paramCurFlush = (boolean) param ;
            // The flag travels as a string: true gives "1" and false gives "0".
            packet.setPacketParameter("codec_flush", paramCurFlush ? "1" : "0");
            surfaceTexture.removeParam("ParamKeyCodecFlush");
        }
    }


    private static final String TAG = "MonetSurfaceTextureParamTransfer";
}
