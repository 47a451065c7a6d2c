package com.tencent.monet.gles;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Monet's GL helpers (the GL renderer is not in this build): textures and
 * framebuffers get ids counted from 1 and nothing is allocated on a GPU.
 */
public final class GLUtils {

    private static final AtomicInteger NEXT_TEXTURE = new AtomicInteger(1);
    private static final AtomicInteger NEXT_FRAMEBUFFER = new AtomicInteger(1);

    private GLUtils() {
    }

    public static int createTexture(int target) {
        return NEXT_TEXTURE.getAndIncrement();
    }

    public static int createFramebuffer(int textureId, int width, int height, int format) {
        return NEXT_FRAMEBUFFER.getAndIncrement();
    }

    public static void deleteTexture(int textureId) {
    }

    public static void deleteFramebuffer(int fboId) {
    }
}
