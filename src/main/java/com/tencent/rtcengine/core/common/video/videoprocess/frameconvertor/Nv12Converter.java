/*
 * Converts an NV12 buffer frame to RGBA on the GPU. uploadFrame puts the luma plane in a one-byte
 * luminance texture and the interleaved chroma plane in a two-byte luminance-alpha texture of half
 * resolution. The fragment shader samples both at the same coordinate and applies a YUV-to-RGB
 * matrix, while the vertex shader turns the quad. Both textures are re-specified each frame;
 * setSize reallocates them only when their dimensions change.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCBufferFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

import java.nio.ByteBuffer;

public class Nv12Converter extends BufferConverter {

    public Texture2D textureY = new Texture2D(Texture2D.CHANNEL_LUMINANCE);
    public Texture2D textureUV = new Texture2D(Texture2D.CHANNEL_LUMINANCE_ALPHA);

    public int yLocation;
    public int uvLocation;

    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {
        RTCBufferFrame nv12Buffer = (RTCBufferFrame) frame;
        // The width is the row stride in bytes, one byte per luma sample, so data[0] must hold at
        // least linesize[0] * height bytes.
        textureY.setSize(nv12Buffer.getLinesize()[0], nv12Buffer.getHeight());
        // As luminance-alpha, each texel holds one U,V byte pair, so the width is half of
        // linesize[1], and the NV12 chroma plane has half as many rows as the frame.
        textureUV.setSize(nv12Buffer.getLinesize()[1] / 2, (nv12Buffer.getHeight() + 1) / 2);
        ByteBuffer byteBufferY = ByteBuffer.wrap(nv12Buffer.getData()[0]);
        byteBufferY.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY.getTextureId());
        // Rows are read without padding only while GL_UNPACK_ALIGNMENT is 1;
        // Texture2D.createTexture sets it for the luminance channels and leaves it set.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, textureY.getWidth(), textureY.getHeight(),
                0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, byteBufferY);
        ByteBuffer byteBufferUV = ByteBuffer.wrap(nv12Buffer.getData()[1]);
        byteBufferUV.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureUV.getTextureId());
        // The first byte lands in r,g,b and the second in a, so the shader reads U from r and V
        // from a.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, textureUV.getWidth(), textureUV.getHeight(),
                0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, byteBufferUV);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY.getTextureId());
        GLES20.glUniform1i(yLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureUV.getTextureId());
        // Y is on unit 0 and UV on unit 1, and each sampler uniform must carry the number of its
        // unit.
        GLES20.glUniform1i(uvLocation, 1);
    }

    @Override
    public void release() {

        outputTexture.release();

        textureY.release();
        textureUV.release();

        super.release();
    }

    @Override
    public void init() {
        super.init();

        this.yLocation = GLES20.glGetUniformLocation(this.programId, "textureY");
        this.uvLocation = GLES20.glGetUniformLocation(this.programId, "textureUV");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.programId, "textureCoordinate");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        // Only the rotation uniform is looked up; this program has no mirror or surface transform.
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
        // The coefficients are full-range BT.601, with chroma centered at 0.5. A gray pixel with y
        // = 0.5 and both chroma samples at 0.5 gives u = v = 0, so r = g = b = 0.5.
        return "precision highp float;\n"
                + "uniform sampler2D textureY;\n"
                + "uniform sampler2D textureUV;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "   float y = texture2D(textureY, vTextureCoordinate).r;\n"
                + "   vec4 uv = texture2D(textureUV, vTextureCoordinate);\n"
                + "   float u = uv.r - 0.5;\n"
                + "   float v = uv.a - 0.5;\n"
                + "   float r = y + 1.402 * v;\n"
                + "   float g = y - 0.344 * u - 0.714 * v;\n"
                + "   float b = y + 1.772 * u;\n"
                + "   gl_FragColor = vec4(r, g, b, 1.0);\n"
                + "}\n";
    }
}
