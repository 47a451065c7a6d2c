/*
 * Draws one texture frame as a quad with OpenGL ES 2.0, scaled to fill or fit the view. setupGL
 * must run first on a thread with a current GL context: it creates the three buffer objects,
 * uploads the quad through initBuffers, builds the program and looks up its locations. Other
 * threads may change the view size, crop rect and render params through volatile fields. Each draw
 * reads them, derives scale factors in updateScale and passes those to the vertex shader as
 * uniforms.
 */
package com.tencent.rtcengine.core.common.render;

import android.graphics.Rect;
import android.opengl.GLES20;

import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.core.common.opengl.ShaderHelper;
import com.tencent.rtcengine.core.utils.Logger2;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TextureRenderer {
    /**
     * Buffer object names: index 0 holds quad positions, 1 texture coordinates, 2 element indices,
     * as filled in initBuffers and bound in draw.
     */
    public final int[] buffers = new int[3];
    public int indexCount = 0;
    public int program;
    public int textureLocation;
    public int textureCoordinateLocation;
    public int positionLocation;
    public int scaleXLocation;
    public int scaleYLocation;

    /**
     * Multiply quad x and y in the vertex shader; above 1 the quad overflows the viewport and the
     * image is cropped, below 1 bars remain.
     */
    public float xScaleFactor;
    public float yScaleFactor;

    /**
     * Volatile so values written by the setters on another thread are seen by the thread that
     * calls draw.
     */
    public volatile RTCRenderParams renderParams;
    public volatile Rect cropRect;
    public volatile int viewWidth;
    public volatile int viewHeight;

    public void destroyGL() {
        GLES20.glDeleteBuffers(3, buffers, 0);
        GLES20.glDeleteProgram(program);
        Logger2.info("RTCRender", "onGLDestroy");
    }

    public void setupGL() {
        // Names must exist before initBuffers, which binds buffers[0..2] to upload data.
        GLES20.glGenBuffers(3, buffers, 0);
        initBuffers();
        program = ShaderHelper.createProgram(getVertexShaderSource(), getFragmentShaderSource());
        // These names must match identifiers in the shader sources below; an unknown name yields
        // -1, and uniforms set at -1 are silently ignored.
        textureLocation = GLES20.glGetUniformLocation(program, "texture");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "textureCoordinate");
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        scaleXLocation = GLES20.glGetUniformLocation(program, "scaleX");
        scaleYLocation = GLES20.glGetUniformLocation(program, "scaleY");
        GLES20.glClearColor(0, 0, 0, 1);
        Logger2.info("RTCRender", "onGLSetup");
    }

    public void draw(RTCTextureFrame f) {
        // Rejecting zero sizes here also keeps updateScale from dividing by a zero height.
        if (f == null || f.getWidth() <= 0 || f.getHeight() <= 0) {
            Logger2.error("RTCRender", "skip frame, invalid frame");
            return;
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            Logger2.error("RTCRender", "skip frame, invalid draw size");
            return;
        }

        updateScale(f);

        // Update viewport
        if (cropRect != null) {
            // GL y-coordinates are reversed relative to Android's
            GLES20.glViewport(cropRect.left, viewHeight - cropRect.bottom, cropRect.width(), cropRect.height());
        } else {
            // Fullscreen viewport
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
        }
        // Clearing is not limited by the viewport, so the whole color buffer turns black,
        // including any area outside a crop rect.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Configure Shader
        GLES20.glUseProgram(program);

        // Configure Vertices
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, 0);

        // Configure Texture Coordinates
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[1]);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, 0);

        // Configure Scale
        GLES20.glUniform1f(scaleXLocation, xScaleFactor);
        GLES20.glUniform1f(scaleYLocation, yScaleFactor);

        // Select Texture Unit 0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, f.getTextureId());
        GLES20.glUniform1i(textureLocation, 0);

        // Draw Frame
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        // The last argument is a byte offset into the bound element buffer, not a client array.
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);

        // Clean up
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);
    }

    public void setRenderParams(RTCRenderParams renderParams) {
        this.renderParams = renderParams;
    }

    /**
     * Null or empty rects are logged and ignored, so any earlier crop stays; this method cannot
     * reset the crop to null.
     */
    public void setCropRect(Rect rect) {
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            this.cropRect = rect;
        } else {
            Logger2.warn("RTCRender", "ignore invalid rect");
        }
    }

    /**
     * Not checked here; draw skips frames while either dimension is zero or negative.
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void initBuffers() {
        indexCount = 6;
        // Corners run top-left, bottom-left, bottom-right, top-right; texture coordinate (0,0)
        // pairs with the top-left corner, so texture row 0 is drawn at the top.
        float[] vertices = new float[]{-1, 1, -1, -1, 1, -1, 1, 1};
        float[] textureCoordinates = new float[]{0, 0, 0, 1, 1, 1, 1, 0};
        short[] indices = new short[]{0, 1, 2, 0, 2, 3};

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        // 32 bytes is eight four-byte floats; the index upload below uses 12 bytes, six two-byte
        // shorts.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, FloatBuffer.wrap(vertices), GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[1]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, FloatBuffer.wrap(textureCoordinates), GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 12, ShortBuffer.wrap(indices), GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Compares the frame aspect ratio with the crop rect's, or the view's without a crop. Mode 0
     * (also the default with no params) grows the quad to cover and crops; mode 1 shrinks it to
     * fit with bars; other modes stretch. Example: a 1280x720 frame (1.778) in a 1080x1920 view
     * (0.5625) gets x 3.16, y 1 in mode 0, and x 1, y 0.316 in mode 1.
     */
    public final void updateScale(RTCTextureFrame f) {
        float textureAspectRatio = (float) f.getWidth() / f.getHeight();
        float viewAspectRatio = (float) viewWidth / viewHeight;
        if (cropRect != null) {
            viewAspectRatio = (float) cropRect.width() / cropRect.height();
        }
        int fillMode = 0;
        if (renderParams != null) {
            fillMode = renderParams.getFillMode();
        }
        if (fillMode == 0) {
            if (textureAspectRatio <= viewAspectRatio) {
                xScaleFactor = 1f;
                yScaleFactor = viewAspectRatio / textureAspectRatio;
            } else {
                xScaleFactor = textureAspectRatio / viewAspectRatio;
                yScaleFactor = 1f;
            }

        } else if (fillMode == 1) {
            if (textureAspectRatio >= viewAspectRatio) {
                xScaleFactor = 1f;
                yScaleFactor = viewAspectRatio / textureAspectRatio;
            } else {
                xScaleFactor = textureAspectRatio / viewAspectRatio;
                yScaleFactor = 1f;
            }
        } else {
            xScaleFactor = 1f;
            yScaleFactor = 1f;
        }
    }

    public String getFragmentShaderSource() {
        return "precision highp float;\n" +
                "uniform sampler2D texture;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "   gl_FragColor = texture2D(texture, vTextureCoordinate);\n" +
                "}\n";
    }

    /**
     * Only positions are scaled; texture coordinates pass through unchanged, so the whole texture
     * still maps onto the scaled quad.
     */
    public String getVertexShaderSource() {
        return "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "attribute vec2 textureCoordinate;\n" +
                "uniform float scaleX;\n" +
                "uniform float scaleY;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main () {\n" +
                "    vTextureCoordinate = textureCoordinate;\n" +
                "    gl_Position = vec4(position.x * scaleX, position.y * scaleY, 0, 1.0);\n" +
                "}\n";
    }
}
