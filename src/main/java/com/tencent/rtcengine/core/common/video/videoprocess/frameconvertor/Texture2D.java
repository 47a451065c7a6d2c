/*
 * Owns one GL 2D texture and its size. setSize deletes the old texture and calls createTexture
 * whenever the requested dimensions differ, so the id can change between calls and anyone holding
 * the old id loses it. release deletes the texture and empties the object, and a later setSize
 * builds it again.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.core.utils.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Texture2D {

    private static final String TAG = "RTCTexture2D";

    /**
     * Each constant equals the bytes per texel of its format, from one for luminance to four for
     * RGBA.
     */
    public static final int CHANNEL_LUMINANCE = 1;
    public static final int CHANNEL_LUMINANCE_ALPHA = 2;
    public static final int CHANNEL_RGB = 3;
    public static final int CHANNEL_RGBA = 4;

    /**
     * -1 means no GL texture exists, either not yet created or already released.
     */
    public int textureId = -1;
    public int channel = CHANNEL_RGBA;
    public int width;
    public int height;

    public Texture2D() {
    }

    public Texture2D(int channel) {
        this.channel = channel;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        // A fresh object is 0x0, so setSize(0, 0) returns here without creating anything and
        // textureId stays -1.
        if (width == this.width && height == this.height) {
            return;
        }
        if (this.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            Logger2.debug(TAG, "glDeleteTextures: " + this.textureId);
        }
        // The new texture is left bound to GL_TEXTURE_2D.
        int textureId = createTexture(width, height, this.channel);
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    /**
     * Safe to call twice: after the first call textureId is -1 and nothing is deleted. Width and
     * height are cleared, so a later setSize recreates the texture.
     */
    public void release() {
        if (this.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            Logger2.debug(TAG, "glDeleteTextures: " + this.textureId);
        }
        this.textureId = -1;
        this.width = 0;
        this.height = 0;
    }

    /**
     * Storage is allocated with null data, so its contents are undefined until the caller uploads
     * pixels. A channel value other than the four constants gets no storage.
     */
    public static int createTexture(int width, int height, int channel) {
        int[] textureId = new int[1];
        GLES20.glGenTextures(1, textureId, 0);
        Logger2.debug(TAG, "glGenTextures textureId: " + textureId[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        // 设置纹理参数并且设置放大过滤器为线性过滤
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 设置缩小过滤器为线性过滤
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // 设置环绕方向S，截取纹理坐标到[1 / 2n, 1 - 1 / 2n]。将导致永远不会与border融合
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // 设置环绕方向T，截取纹理坐标到[1 / 2n, 1 - 1 / 2n]。将导致永远不会与border融合
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (channel == CHANNEL_RGBA) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
        } else if (channel == CHANNEL_LUMINANCE) {
            // Unpack alignment is global GL state. Setting it to 1 here also governs later
            // uploads, so rows of 1-, 2- or 3-byte texels are read unpadded even when a row is not
            // a multiple of 4 bytes; the RGBA branch leaves it as it is.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, null);
        } else if (channel == CHANNEL_LUMINANCE_ALPHA) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width, height, 0, GLES20.GL_LUMINANCE_ALPHA,
                    GLES20.GL_UNSIGNED_BYTE, null);
        } else if (channel == CHANNEL_RGB) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0, GLES20.GL_RGB,
                    GLES20.GL_UNSIGNED_BYTE, null);
        }
        return textureId[0];
    }

    /**
     * Source-retention annotation with no members; the compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextureChannel {

    }
}
