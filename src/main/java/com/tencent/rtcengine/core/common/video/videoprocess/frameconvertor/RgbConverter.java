/*
 * Converts a packed 24-bit RGB buffer frame into the output texture. uploadFrame re-specifies a
 * three-byte-per-texel texture from data[0] on each frame, and the vertex shader turns the quad by
 * the matrix set in convertBuffer. The fragment shader copies each sample unchanged; for an RGB
 * texture alpha reads as 1.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCBufferFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

import java.nio.ByteBuffer;

public class RgbConverter extends BufferConverter {

    public Texture2D texture = new Texture2D(Texture2D.CHANNEL_RGB);


    public int textureLocation;

    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {
        RTCBufferFrame rgbBuffer = (RTCBufferFrame) frame;
        // The texture width equals linesize[0] / 3. At three bytes per pixel, the upload reads
        // linesize*height bytes, so the data array must hold at least that many.
        texture.setSize(rgbBuffer.getLinesize()[0] / 3, rgbBuffer.getHeight());
        // Integer division truncates: a linesize of 3842 gives a width of 1280.
        ByteBuffer byteBufferRgb = ByteBuffer.wrap(rgbBuffer.getData()[0]);
        byteBufferRgb.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
        // Rows are read unpadded only while GL_UNPACK_ALIGNMENT is 1, which createTexture sets for
        // CHANNEL_RGB; a 1280-pixel row is 3840 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, texture.getWidth(), texture.getHeight(),
                0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, byteBufferRgb);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
        GLES20.glUniform1i(textureLocation, 0);
    }

    @Override
    public void release() {

        // Textures go first, then super.release deletes the framebuffer, the buffers and the
        // program.
        outputTexture.release();

        texture.release();

        super.release();
    }

    @Override
    public void init() {
        super.init();

        // Locations are looked up after super.init because the program is created there; a name
        // the shader does not use returns -1.
        this.textureLocation = GLES20.glGetUniformLocation(this.programId, "texture");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.programId, "textureCoordinate");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        this.rotateMatrixLocation = GLES20.glGetUniformLocation(this.programId, "rotateMatrix");
    }

    @Override
    public String getVertexShader() {
        return "precision highp float;\n"
                + "attribute vec2 position;\n"
                + "attribute vec2 textureCoordinate;\n"
                + "uniform mat2 rotateMatrix;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "    vTextureCoordinate = textureCoordinate;\n"
                + "    vec2 pos = rotateMatrix * position.xy;\n"
                + "    gl_Position = vec4(pos, 0, 1.0);\n"
                + "}\n";
    }

    @Override
    public String getFragmentShader() {
        return "precision highp float;\n"
                + "uniform sampler2D texture;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "   gl_FragColor = texture2D(texture, vTextureCoordinate);\n"
                + "}\n";
    }
}
