/*
 * Adapts the player's VideoProcessor callbacks to a Monet surface texture, turning packets,
 * flushes and frame sizes into Monet parameter objects that are set on the texture. When the
 * supplied SurfaceTexture is not a MonetSurfaceTexture, every callback does nothing. The static
 * conversion helpers map player structures to Monet's CropRect and VideoPacketInfo and return null
 * for null input.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

import com.tencent.monet.api.inputstream.CropRect;
import com.tencent.monet.api.inputstream.DolbyVisionInfo;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.api.inputstream.VideoPacketInfo;
import com.tencent.qqlive.tvkplayer.postprocess.api.VideoProcessor;

/**
 * Forwards codec packets and texture sizes to a Monet surface texture
 */
public class TVKMonetSurfaceTexture implements VideoProcessor {
    public MonetSurfaceTexture monetTexture = null;
    /**
     * Static, so the bypass flag from the most recently constructed instance applies to all
     * instances; when true, updateTexture sends a null crop rect.
     */
    public static boolean bypassParams = false;

    public TVKMonetSurfaceTexture(SurfaceTexture surfaceTexture, boolean bypass) {
        // instanceof is false for null, so a null texture also leaves monetTexture null.
        if (surfaceTexture instanceof MonetSurfaceTexture) {
            monetTexture = (MonetSurfaceTexture) surfaceTexture;
        }
        bypassParams = bypass;
    }

    @Nullable
    public static CropRect toSurfaceParams(VideoProcessor.SurfaceParams src) {
        if (src == null)
            return null;
        return new CropRect(
                src.x,
                src.y,
                src.width,
                src.height
        );
    }

    public static VideoPacketInfo toPacketParams(VideoProcessor.PacketParams src) {
        if (src == null)
            return null;
        // The Dolby Vision profile, level and compatibility id are copied from src.dolbyVision
        // into a nested info object that is attached to the packet.
        final DolbyVisionInfo dolbyVisionInfo = new DolbyVisionInfo.Builder()
                .setProfile(src.dolbyVision.profile)
                .setLevel(src.dolbyVision.level)
                .setCompatibilityId(src.dolbyVision.compatibilityId)
                .build();
        return new VideoPacketInfo.Builder()
                .setCodecType(src.codecType)
                .setPts(src.pts)
                .setSize(src.size)
                .setDolbyVisionInfo(dolbyVisionInfo)
                .setFlags(src.flags)
                .build();
    }

    @Override
    public void onFlush() {
        // Does nothing when no MonetSurfaceTexture was passed in.
        if (monetTexture != null) {
            monetTexture.setParameter("ParamKeyCodecFlush", Boolean.TRUE);
        }
    }

    @Override
    public void sendVideoPacket(VideoProcessor.PacketParams info, long nativePtr) {
        if (monetTexture != null) {
            // The native pointer is passed alongside the converted packet info under the video
            // packet key.
            monetTexture.setPacketParameter("ParamKeyVideoPacket", nativePtr, toPacketParams(info));
        }
    }

    @Override
    public void updateTexture(int width, int height, VideoProcessor.SurfaceParams crop) {
        if (monetTexture != null) {
            monetTexture.setVideoWidth(width); //video 宽
            monetTexture.setVideoHeight(height); //video 高
            //drop crop
            if (!bypassParams) {
                // A null crop argument becomes a null crop rect through toSurfaceParams.
                monetTexture.setCropRect(toSurfaceParams(crop)); //裁边参数
            } else {
                monetTexture.setCropRect(null); //裁边参数
            }
        }
    }
}
