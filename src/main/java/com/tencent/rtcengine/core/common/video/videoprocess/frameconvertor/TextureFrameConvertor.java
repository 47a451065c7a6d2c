/*
 * Turns a 2D texture frame into a processor frame. convertTexture takes a fast path when the frame
 * has rotation 0 and no mirroring: it copies the source texture into outputTexture through a
 * TextureCopier framebuffer and builds the result itself. Otherwise it stores the timestamp,
 * rotation and mirror matrices and the source texture id in fields, then calls the inherited
 * convert. The bindUniforms and bindTextures overrides read those fields. init must run first,
 * because it creates the copier's framebuffer and looks up shader locations after super.init.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.core.common.video.videoprocess.TextureCopier;

public class TextureFrameConvertor extends FrameConverter {

    public int textureLocation;
    /**
     * Set for each call in convertTexture and sampled through unit 0 in bindTextures, so it is
     * valid only for the frame currently being converted.
     */
    public int textureId;
    public final TextureCopier frameBuffer = new TextureCopier();

    @Override
    public void bindUniforms() {
        // Both matrices are passed untransposed, so each array must be in column-major order.
        GLES20.glUniformMatrix2fv(rotateMatrixLocation, 1, false, rotateMatrix, 0);
        GLES20.glUniformMatrix2fv(mirrorMatrixLocation, 1, false, mirrorMatrix, 0);
    }

    @Override
    public void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
    }

    /**
     * free
     */
    @Override
    public void release() {
        outputTexture.release();
        frameBuffer.deleteFramebuffer();
        super.release();
    }

    @Override
    public void init() {
        super.init();
        frameBuffer.createFramebuffer();
        textureLocation = GLES20.glGetUniformLocation(programId, "texture");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "textureCoordinate");
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        mirrorMatrixLocation = GLES20.glGetUniformLocation(programId, "mirrorMatrix");
        rotateMatrixLocation = GLES20.glGetUniformLocation(programId, "rotateMatrix");
    }

    /**
     * convert frame to texture fram
     *
     * @param frame frame
     * @return output frame
     */
    public RTCProcessorFrame convertTexture(RTCTextureFrame frame) {
        // The fast path skips the shader; the output has the same size as the source and carries
        // its timestamp.
        if (frame.getRotation() == 0 && !frame.needMirror()) {
            outputTexture.setSize(frame.getWidth(), frame.getHeight());
            frameBuffer.copyTexture(frame.getWidth(), frame.getHeight(), frame.getTextureId(), outputTexture.getTextureId());
            return new RTCProcessorFrame
                    .Builder()
                    .setSize(frame.getWidth(), frame.getHeight())
                    .setTextureId(outputTexture.getTextureId())
                    .setTimestamp(frame.getTimestamp())
                    .build();
        }
        // Only rotation values 1 and 3 set isRotated; 0 and 2 leave it false.
        isRotated = frame.getRotation() == 1 || frame.getRotation() == 3;
        timestamp = frame.getTimestamp();
        rotateMatrix = getRotationMatrix(frame.getRotation());
        mirrorMatrix = getMirrorMatrix(frame.needMirror());
        textureId = frame.getTextureId();
        // Every field above is assigned before convert, so the hooks see this frame's values
        // rather than the previous frame's.
        return convert(frame);
    }

    /**
     * The source is already a GL texture, which bindTextures samples directly, so there is nothing
     * to upload.
     */
    @Override
    public void uploadFrame(RTCVideoFrameBase frame) {
        // do nothing
    }

    @Override
    public String getFragmentShader() {
        return "precision highp float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   gl_FragColor = texture2D(texture, vTextureCoordinate);\n" +
                "}\n";
    }

    @Override
    public String getVertexShader() {
        // The product applies rotateMatrix to the position first and mirrorMatrix second.
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform mat2 rotateMatrix;\n" +
                "uniform mat2 mirrorMatrix;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    vec2 pos = mirrorMatrix * rotateMatrix * position.xy;\n" +
                "    gl_Position = vec4(pos, 0, 1.0);\n" +
                "}\n";
    }
}
