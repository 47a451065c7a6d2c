/*
 * Renders one input frame into a 2D output texture through an offscreen framebuffer. init creates
 * the framebuffer, the buffers for a full-screen quad and the subclass's shader program;
 * subclasses then look up their locations. Each convert sizes the output, lets the subclass upload
 * pixels, draws the quad with the subclass's uniforms and textures bound, resets the bindings and
 * wraps the output texture id in an RTCProcessorFrame. The matrix fields are column-major and are
 * set before convert.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.core.common.opengl.ShaderHelper;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class FrameConverter {

    public final int[] framebufferIds = new int[1];
    /**
     * Index 0 holds the quad positions, 1 the texture coordinates and 2 the triangle indices.
     */
    public final int[] bufferIds = new int[3];

    public int programId;

    public int positionLocation;
    public int textureCoordLocation;
    public int rotateMatrixLocation;
    public int mirrorMatrixLocation;
    public int surfaceTransformLocation;

    public float[] rotateMatrix;
    public float[] mirrorMatrix;
    public float[] surfaceTransform;

    /**
     * Reused across calls, and every returned frame points at it, so the next convert overwrites
     * its pixels and a size change deletes it.
     */
    public Texture2D outputTexture = new Texture2D();
    public boolean isRotated;

    public long timestamp;

    /**
     * Stays zero until setVertexBuffers runs, which sets it to 6.
     */
    public int indexCount = 0;

    public abstract void uploadFrame(RTCVideoFrameBase frame);

    public abstract String getVertexShader();

    public abstract String getFragmentShader();

    public abstract void bindUniforms();

    public abstract void bindTextures();


    /**
     * Column-major 2x2; {-1,0,0,1} negates x, which flips the image left to right.
     */
    public float[] getMirrorMatrix(boolean needMirror) {
        if (needMirror) {
            return new float[]{-1, 0, 0, 1};
        } else {
            return new float[]{1, 0, 0, 1};
        }
    }

    /**
     * @param rotation 0:0  1:90  2:180  3:270
     */
    public float[] getRotationMatrix(int rotation) {
        // Column-major, as glUniformMatrix2fv expects without transpose. Case 1 maps vertex (1,1)
        // to (-1,1): x' = 0*1 + -1*1 and y' = 1*1 + 0*1, a quarter turn counterclockwise. Case 3
        // turns the other way, and any other code, 0 included, gives identity.
        switch (rotation) {
            case 1:
                return new float[]{0.0f, 1.0f, -1.0f, 0.0f};
            case 2:
                return new float[]{-1.0f, 0.0f, 0.0f, -1.0f};
            case 3:
                return new float[]{0.0f, -1.0f, 1.0f, 0.0f};
            default:
                return new float[]{1.0f, 0.0f, 0.0f, 1.0f};
        }
    }

    public RTCProcessorFrame convert(RTCVideoFrameBase frame) {
        // A turned frame swaps sides: a 1280x720 frame becomes a 720x1280 output texture.
        if (this.isRotated) {
            this.outputTexture.setSize(frame.getHeight(), frame.getWidth());
        } else {
            this.outputTexture.setSize(frame.getWidth(), frame.getHeight());
        }
        uploadFrame(frame);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.outputTexture.getTextureId(), 0);

        // The viewport matches the output texture, so the quad from -1 to 1 fills it exactly.
        GLES20.glViewport(0, 0, this.outputTexture.getWidth(), this.outputTexture.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.programId);
        // Uniforms go to the program in use, so these calls must come after glUseProgram.
        bindUniforms();
        bindTextures();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[1]);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[2]);
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        // Resets every binding to zero, so later GL code on this context cannot draw into or read
        // from this converter's objects.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        RTCProcessorFrame outputFrame = new RTCProcessorFrame.Builder()
                .setSize(this.outputTexture.getWidth(), this.outputTexture.getHeight())
                .setTextureId(this.outputTexture.getTextureId())
                .setTimestamp(timestamp)
                .build();
        return outputFrame;
    }

    public void release() {
        // Textures are not deleted here; each subclass releases outputTexture and its input
        // textures before it calls this.
        GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
        GLES20.glDeleteBuffers(3, bufferIds, 0);
        GLES20.glDeleteProgram(this.programId);
    }

    public boolean usesDefaultTransform() {
        return true;
    }

    /**
     * The quad's corners run top-left, bottom-left, bottom-right, top-right. flipTex gives the
     * bottom edge t=0, so the first uploaded row lands in framebuffer row 0 and the input's row
     * order is kept; defaultTex puts t=0 at the top.
     */
    public void setVertexBuffers(boolean usesDefaultTransform) {
        final float[] defaultTex = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };

        final float[] flipTex = {
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        final short[] indices = {0, 1, 2, 0, 2, 3};

        indexCount = indices.length;

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
        // 4 * 8 is 32 bytes: eight floats of four bytes each, two per corner.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 4 * 8,
                FloatBuffer.wrap(new float[]{
                        -1.f, 1.f,
                        -1.f, -1.f,
                        1.f, -1.f,
                        1.f, 1.f
                }), GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[1]);
        if (usesDefaultTransform) {
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 4 * 8, FloatBuffer.wrap(flipTex), GLES20.GL_STATIC_DRAW);
        } else {
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 4 * 8, FloatBuffer.wrap(defaultTex), GLES20.GL_STATIC_DRAW);
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[2]);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.length * 2, ShortBuffer.wrap(indices), GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    }

    public void init() {
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        GLES20.glGenBuffers(3, bufferIds, 0);
        // The buffers must exist before setVertexBuffers fills them, so they are generated first.
        setVertexBuffers(usesDefaultTransform());
        this.programId = ShaderHelper.createProgram(getVertexShader(), getFragmentShader());
    }
}
