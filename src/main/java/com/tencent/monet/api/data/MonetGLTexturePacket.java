package com.tencent.monet.api.data;

/**
 * A packet held in a GL texture (and the framebuffer that draws into it), described by its
 * descriptor.
 */
public class MonetGLTexturePacket extends MonetPacket {

    private final int textureId;
    private final int fboId;
    private final MonetPacketDescriptor descriptor;

    public MonetGLTexturePacket(int textureId, int fboId, MonetPacketDescriptor descriptor) {
        this.textureId = textureId;
        this.fboId = fboId;
        this.descriptor = descriptor;
    }

    public int textureId() {
        return textureId;
    }

    public int fboId() {
        return fboId;
    }

    public MonetPacketDescriptor descriptor() {
        return descriptor;
    }

    public int packetType() {
        return descriptor == null ? MonetPacketDescriptor.PACKET_TYPE_GL_TEXTURE : descriptor.packetType();
    }
}
