/*
 * Draws a planar I420 buffer frame as RGB with OpenGL ES 2.0. uploadFrame sizes three one-channel
 * textures from the frame's line sizes and uploads the Y, U and V planes. bindTextures then
 * attaches those textures to units 0 to 2 for the fragment shader, which combines one sample from
 * each plane into an RGB colour. These overrides are hooks of BufferConverter, whose convertBuffer
 * FrameConvertor calls for buffer format 1. init must follow super.init because the locations it
 * looks up depend on programId.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCBufferFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class I420FrameConvertor extends BufferConverter {

    public Texture2D yTexture = new Texture2D(1);
    public Texture2D uTexture = new Texture2D(1);
    public Texture2D vTexture = new Texture2D(1);

    /**
     * Filled by init; GL reports -1 for a name the linked program does not use.
     */
    public int textureYLocation;
    public int textureULocation;
    public int textureVLocation;

    @Override
    public void bindTextures() {
        // Each sampler uniform is given the index of the unit its plane is bound to, so unit and
        // index must change together or the shader reads the wrong plane.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture.getTextureId());
        GLES20.glUniform1i(textureYLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uTexture.getTextureId());
        GLES20.glUniform1i(textureULocation, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vTexture.getTextureId());
        GLES20.glUniform1i(textureVLocation, 2);
    }

    @Override
    public void release() {
        // Frees the output and the three plane textures before delegating to the parent's release.
        outputTexture.release();
        yTexture.release();
        uTexture.release();
        vTexture.release();
        super.release();
    }

    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {
        RTCBufferFrame bufferFrame = (RTCBufferFrame) frame;
        // Width comes from the line size (stride), not the visible width, so any row padding is
        // uploaded too; a 638-pixel row with line size 640 gives a 640-texel-wide Y texture.
        yTexture.setSize(bufferFrame.getLinesize()[0], bufferFrame.getHeight());
        // Chroma height rounds up for odd frame heights: height 481 gives (481 + 1) / 2 = 241
        // rows, while height 480 gives 240.
        uTexture.setSize(bufferFrame.getLinesize()[1], (bufferFrame.getHeight() + 1) / 2);
        vTexture.setSize(bufferFrame.getLinesize()[2], (bufferFrame.getHeight() + 1) / 2);
        // The plane's byte array is wrapped rather than copied. glTexImage2D reads from the
        // buffer's current position, so the position is reset to 0.
        ByteBuffer buffer = ByteBuffer.wrap(bufferFrame.getData()[0]);
        ((Buffer) buffer).position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture.getTextureId());
        // GL_LUMINANCE stores one byte per texel, so the shader's .r returns that byte scaled to
        // the range 0 to 1.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yTexture.getWidth(), yTexture.getHeight(), 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer = ByteBuffer.wrap(bufferFrame.getData()[1]);
        ((Buffer) buffer).position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uTexture.getTextureId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, uTexture.getWidth(), uTexture.getHeight(), 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer = ByteBuffer.wrap(bufferFrame.getData()[2]);
        ((Buffer) buffer).position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vTexture.getTextureId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, vTexture.getWidth(), vTexture.getHeight(), 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
        // Unbinding leaves no plane texture bound, so later GL calls on this target cannot change
        // the V texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void init() {
        super.init();
        // Uniform and attribute names must match the shader strings below exactly, or the lookup
        // returns -1.
        textureYLocation = GLES20.glGetUniformLocation(programId, "textureY");
        textureULocation = GLES20.glGetUniformLocation(programId, "textureU");
        textureVLocation = GLES20.glGetUniformLocation(programId, "textureV");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "textureCoordinate");
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        rotateMatrixLocation = GLES20.glGetUniformLocation(programId, "rotateMatrix");
    }

    @Override
    public String getFragmentShader() {
        // U and V are shifted by 0.5 so that neutral chroma becomes zero, and Y is used without an
        // offset, so input is treated as full range. Example: y = 0.5 and u = v = 0.5 give u = v =
        // 0, so r = g = b = 0.5, a mid grey.
        return "precision highp float;\n" +
                "uniform sampler2D textureY;\n" +
                "uniform sampler2D textureU;\n" +
                "uniform sampler2D textureV;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   float y = texture2D(textureY, vTextureCoordinate).r;\n" +
                "   float u = texture2D(textureU, vTextureCoordinate).r - 0.5;\n" +
                "   float v = texture2D(textureV, vTextureCoordinate).r - 0.5;\n" +
                "   float r = y + 1.402 * v;\n" +
                "   float g = y - 0.344 * u - 0.714 * v;\n" +
                "   float b = y + 1.772 * u;\n" +
                "   gl_FragColor = vec4(r, g, b, 1.0);\n" +
                "}\n";
    }

    @Override
    public String getVertexShader() {
        // Only positions are rotated. Texture coordinates pass through unchanged, and this shader
        // has no mirror matrix.
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform mat2 rotateMatrix;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    vec2 pos = rotateMatrix * position.xy;\n" +
                "    gl_Position = vec4(pos, 0, 1.0);\n" +
                "}\n";
    }
}
