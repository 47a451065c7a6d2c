package com.tencent.monet.api.data;

/**
 * What the packets of a stream are: picture size, GL format, packet type (1 a GL texture packet)
 * and texture type (1 a 2D texture).
 */
public class MonetPacketDescriptor {

    public static final int PACKET_TYPE_GL_TEXTURE = 1;
    public static final int TEXTURE_TYPE_2D = 1;

    private final int width;
    private final int height;
    private final int format;
    private final int packetType;
    private final int textureType;

    public MonetPacketDescriptor(int width, int height, int format) {
        this(width, height, format, PACKET_TYPE_GL_TEXTURE, TEXTURE_TYPE_2D);
    }

    public MonetPacketDescriptor(int width, int height, int format, int packetType, int textureType) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.packetType = packetType;
        this.textureType = textureType;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int format() {
        return format;
    }

    public int packetType() {
        return packetType;
    }

    public int textureType() {
        return textureType;
    }
}
