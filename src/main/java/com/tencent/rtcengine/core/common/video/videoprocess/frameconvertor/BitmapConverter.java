/*
 * Turns an RTCBitmapFrame into an RTCProcessorFrame backed by a GL texture. uploadFrame copies the
 * bitmap's packed ARGB pixels into an RGBA texture, and FrameConverter.convert then draws that
 * texture into the output texture with a shader that swaps red and blue. getProcessorFrame skips
 * the upload and the draw when it is handed the same bitmap it converted last. init must run on a
 * thread with a current GL context before any conversion.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCBitmapFrame;
import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

import java.nio.IntBuffer;

public class BitmapConverter extends FrameConverter {

    /**
     * Holds the uploaded pixels; setSize recreates it only when the bitmap's dimensions change.
     */
    public final Texture2D texture = new Texture2D(Texture2D.CHANNEL_RGBA);

    public int textureLocation;

    /**
     * Last bitmap converted. It is null before the first conversion and again after release, so
     * the next getProcessorFrame converts.
     */
    public Bitmap bitmap;

    public RTCProcessorFrame cachedFrame;


    @Override
    public void bindUniforms() {

    }

    @Override
    public void bindTextures() {

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
        // The sampler reads texture unit 0, the unit made active two lines above.
        GLES20.glUniform1i(textureLocation, 0);
    }

    @Override
    public void release() {
        outputTexture.release();
        texture.release();
        this.bitmap = null;
        super.release();
    }

    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {
        RTCBitmapFrame bitmapFrame = (RTCBitmapFrame) frame;
        Bitmap bitmap = bitmapFrame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each int is one packed ARGB pixel. A 1920x1080 bitmap needs 2,073,600 ints, and they are
        // allocated again on every upload.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        texture.setSize(width, height);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
        // On a little-endian device the int 0xAARRGGBB sits in memory as the bytes B, G, R, A, so
        // the texture's r channel holds blue; the fragment shader swaps r and b back.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width,
                height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public String getVertexShader() {
        return "precision highp float;\n"
                + "attribute vec2 position;\n"
                + "attribute vec2 textureCoordinate;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "    vTextureCoordinate = textureCoordinate;\n"
                + "    gl_Position = vec4(position, 0, 1.0);\n"
                + "}\n";
    }

    @Override
    public String getFragmentShader() {
        return "precision highp float;\n"
                + "uniform sampler2D texture;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "   vec4 color_argb = texture2D(texture, vTextureCoordinate);\n"
                + "   gl_FragColor = vec4(color_argb.b, color_argb.g, color_argb.r, color_argb.a);\n"
                + "}\n";
    }

    @Override
    public void init() {
        super.init();

        this.textureLocation = GLES20.glGetUniformLocation(this.programId, "texture");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.programId, "textureCoordinate");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
    }

    public RTCProcessorFrame getProcessorFrame(RTCVideoFrameBase frame) {
        RTCBitmapFrame bitmapFrame = (RTCBitmapFrame) frame;
        // The first call compares against null and so always converts. On a match the cached frame
        // is returned as is; its texture still holds that image unless convert has since drawn
        // into outputTexture.
        if (!bitmapFrame.getBitmap().equals(bitmap)) {
            this.cachedFrame = convert(frame);
            this.bitmap = bitmapFrame.getBitmap();
        }
        return this.cachedFrame;
    }
}
