/*
 * Copies one GL texture into another by attaching the source to an owned framebuffer and reading
 * from it; createFramebuffer must run on the GL thread before any copy.
 */
package com.tencent.rtcengine.core.common.video.videoprocess;

import android.opengl.GLES20;

public class TextureCopier {
    public int[] framebuffer = new int[1];

    public void copyTexture(int width, int height, int inputTextureID, int outputTextureID) throws IllegalArgumentException {
        if (width <= 0 || height <= 0 || inputTextureID < 0 || outputTextureID < 0) {
            throw new IllegalArgumentException();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, inputTextureID, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTextureID);
        // Copies the width by height region at the origin into level 0 of the output texture,
        // which must already have storage at least that large.
        GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void deleteFramebuffer() {
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
    }

    public void createFramebuffer() {
        GLES20.glGenFramebuffers(1, framebuffer, 0);
    }
}
