package com.tencent.monet.gles;

/**
 * Stand-in for Monet's render target (a GL framebuffer of a size): it keeps its size and
 * framebuffer id.
 */
public class OutputTexture {

    public final int width;
    public final int height;
    public final int fboId;

    public OutputTexture(int width, int height, int fboId) {
        this.width = width;
        this.height = height;
        this.fboId = fboId;
    }
}
