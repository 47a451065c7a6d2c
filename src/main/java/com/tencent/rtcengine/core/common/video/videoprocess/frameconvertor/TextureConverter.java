/*
 * Copies an external OES texture into the regular 2D output texture. The producer's transform is
 * applied to the texture coordinates, and a rotation and an optional mirror are applied to the
 * vertex positions. convertTexture stores the per-frame matrices and the input id, and
 * FrameConverter.convert reads them back through bindUniforms and bindTextures. uploadFrame does
 * nothing because the input is already on the GPU.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

public class TextureConverter extends FrameConverter {

    public int textureLocation;
    /**
     * Not owned here: release never deletes it.
     */
    public int externalTextureId;

    @Override
    public void bindUniforms() {
        GLES20.glUniformMatrix4fv(surfaceTransformLocation, 1, false, surfaceTransform, 0);
        GLES20.glUniformMatrix2fv(rotateMatrixLocation, 1, false, rotateMatrix, 0);
        GLES20.glUniformMatrix2fv(mirrorMatrixLocation, 1, false, mirrorMatrix, 0);
    }

    @Override
    public void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, externalTextureId);
        GLES20.glUniform1i(textureLocation, 0);
    }

    @Override
    public void release() {
        outputTexture.release();
        super.release();
    }

    public void init() {
        super.init();

        this.textureLocation = GLES20.glGetUniformLocation(this.programId, "texture");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.programId, "textureCoordinate");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        this.surfaceTransformLocation = GLES20.glGetUniformLocation(this.programId, "surfaceTransform");
        this.rotateMatrixLocation = GLES20.glGetUniformLocation(this.programId, "rotateMatrix");
        this.mirrorMatrixLocation = GLES20.glGetUniformLocation(this.programId, "mirrorMatrix");
    }

    @Override
    public String getVertexShader() {
        // Positions are rotated first and then mirrored, so the mirror flips x of the quad after
        // it has been turned.
        return "precision highp float;\n"
                + "attribute vec2 position;\n"
                + "attribute vec2 textureCoordinate;\n"
                + "uniform mat4 surfaceTransform;\n"
                + "uniform mat2 rotateMatrix;\n"
                + "uniform mat2 mirrorMatrix;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "    vTextureCoordinate = (surfaceTransform * vec4(textureCoordinate, 0, 1.0)).xy;\n"
                + "    vec2 pos = mirrorMatrix * rotateMatrix * position.xy;\n"
                + "    gl_Position = vec4(pos, 0, 1.0);\n"
                + "}\n";
    }

    @Override
    public String getFragmentShader() {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision highp float;\n"
                + "uniform samplerExternalOES texture;\n"
                + "varying vec2 vTextureCoordinate;\n"
                + "void main () {\n"
                + "    gl_FragColor = texture2D(texture, vTextureCoordinate);\n"
                + "}\n";
    }

    @Override
    public boolean usesDefaultTransform() {
        // false selects defaultTex in setVertexBuffers, which puts t=0 at the top of the quad.
        return false;
    }

    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {

    }

    public RTCProcessorFrame convertTexture(RTCTextureFrame textureFrame, float[] transformMatrix, long timestamp) {
        // Here the sides swap for codes 0 and 2, the reverse of BufferConverter: a 1280x720 frame
        // with rotation 0 yields a 720x1280 output.
        this.isRotated = textureFrame.getRotation() == 0 || textureFrame.getRotation() == 2;
        int rotation;
        // The frame's rotation is used only when the transform's first column has x = 0 and a
        // nonzero y, that is when it maps s onto t; otherwise identity is used.
        if (transformMatrix[0] == 0 && transformMatrix[1] != 0) {
            rotation = textureFrame.getRotation();
        } else {
            rotation = 0;
        }
        float[] rotateMatrix = getRotationMatrix(rotation);
        this.rotateMatrix = rotateMatrix;
        this.timestamp = timestamp;
        float[] mirrorMatrix = getMirrorMatrix(textureFrame.needMirror());
        this.mirrorMatrix = mirrorMatrix;
        // Kept by reference and sent as a 4x4 column-major matrix, so the array must hold at least
        // 16 floats.
        this.surfaceTransform = transformMatrix;
        this.externalTextureId = textureFrame.getTextureId();
        return convert(textureFrame);
    }
}
