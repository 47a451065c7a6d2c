package com.tencent.monet.base;

import androidx.annotation.NonNull;

import com.tencent.monet.api.data.MonetGLTexturePacket;
import com.tencent.monet.api.data.MonetPacketDescriptor;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;

/**
 * Supplies a GL texture packet filled from a surface texture bound to a GL texture id.
 */
public interface PacketProducer {
    /**
     * configure the producer
     * @param inputStreamDescriptor input stream descriptor
     */
    void configure(@NonNull MonetPacketDescriptor inputStreamDescriptor);

    /**
     * bind a surface texture with a texture
     * @param surfaceTexture surfaceTexture to be bind with texture
     * @param textureId textureId
     */
    void bindTexture(@NonNull MonetSurfaceTexture surfaceTexture, int textureId);

    /**
     * Releases whatever the producer holds; the interface declares no further contract.
     */
    void destroy();

    /**
     * get the texture packet
     * @return texturePacket
     */
    MonetGLTexturePacket getTexturePacket();
}
