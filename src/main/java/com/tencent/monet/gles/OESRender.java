/*
 * Copies frames from an external surface texture into a framebuffer-backed output texture and
 * hands that texture out as a packet. The synchronized public calls (configure, bindTexture,
 * destroy) post their GL work to a handler built from the execution context's looper. Shader
 * setup, output allocation, drawing and release therefore run on that one thread, in the order
 * they were posted. For each accepted frame, the handler thread resizes the output if the frame
 * size changed, latches the frame, copies its timestamp into the packet, refreshes texture
 * coordinates if the crop changed, and draws. outputPacket, outputTexture and texCoordBuffer are
 * shared between caller threads and the handler thread.
 */
package com.tencent.monet.gles;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.data.MonetGLTexturePacket;
import com.tencent.monet.api.data.MonetPacketDescriptor;
import com.tencent.monet.api.inputstream.CropRect;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.base.PacketProducer;
import com.tencent.monet.base.SurfaceTextureParamTransfer;
import com.tencent.monet.config.EngineConfigurator;
import com.tencent.monet.utils.HandlerUtil;
import com.tencent.monet.util.LogUtil;
import com.tencent.monet.utils.MonetHandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OESRender implements PacketProducer {
    private static final String TAG = "MonetOESRender";

    /**
     * Passes the position through unchanged and forwards only the xy of the texture coordinate to
     * the fragment stage.
     */
    private static final String VERTEX_SHADER_STRING =
            "attribute vec4 vPosition;\n"
                    + "attribute vec4 vTexCoordinate;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main () {\n"
                    + "    v_TexCoordinate = vTexCoordinate.xy;\n"
                    + "    gl_Position = vPosition;\n"
                    + "}";

    /**
     * Samples the external texture at the interpolated coordinate and writes the color unchanged.
     */
    private static final String FRAGMENT_SHADER_STRING =
            "#extension GL_OES_EGL_image_external:require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES vTexture;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main () {\n"
                    + "    vec4 color = texture2D(vTexture, v_TexCoordinate);\n"
                    + "    gl_FragColor = color;\n"
                    + "}";

    /**
     * Holds two floats per vertex for four vertices. initGlProgram copies it into texCoordBuffer
     * once; later crop updates write a new array into that buffer and leave this field unchanged.
     */
    public float[] defaultTexCoords = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * A direct, native-order buffer read by shaderProgram.draw. It is filled in initGlProgram and
     * overwritten in place by updateTexCoords, and its position is always reset to 0 after each
     * write.
     */
    public FloatBuffer texCoordBuffer;

    /**
     * The crop that was last turned into texture coordinates. needsCropUpdate compares against it,
     * so coordinates are recomputed only when an edge changes.
     */
    public CropRect lastCropRect;

    public ShaderProgram shaderProgram;
    public MonetHandler handler;
    /**
     * Together with outputHeight, this is the size the output was last built for or configured to.
     * drawTexture reallocates whenever a frame's size differs from it.
     */
    public int outputWidth;
    public int outputHeight;
    public OutputTexture outputTexture;
    /**
     * Replaced by every createOutputTexture call, which first deletes the previous packet's
     * texture and framebuffer.
     */
    public MonetGLTexturePacket outputPacket;
    public MonetPacketDescriptor descriptor;

    /**
     * initRender only posts the shader setup, so shaderProgram can still be null when the
     * constructor returns. validateTexture treats that state as an invalid frame.
     */
    public OESRender(@NonNull ExecutionContext eec) {
        try {
            handler = new MonetHandler(eec.getLooper());
            initRender();
        } catch (OutOfMemoryError e) {
            LogUtil.error(TAG, "MonetOESRender, ex=" + e.toString());
        }
    }

    @Override
    @Nullable
    public synchronized MonetGLTexturePacket getTexturePacket() {
        // Returns the packet most recently created on the handler thread. It is null before the
        // first output is built and after destroy, and a later resize deletes this packet's GL
        // objects.
        return outputPacket;
    }

    @Override
    public synchronized void destroy() {
        // destroy nulls handler, so a second call returns here.
        if (handler == null) {
            return;
        }

        // The queue is cleared before release is posted, so the release always runs with the
        // packet captured here; the handler is nulled afterward, making later destroy and
        // bindTexture calls no-ops.
        final MonetGLTexturePacket packetToRelease = outputPacket;
        handler.removeCallbacksAndMessages(null);
        HandlerUtil.post(handler, () -> {
            synchronized (OESRender.this) {
                outputPacket = packetToRelease;
                releaseOutput();
            }
        });

        outputPacket = null;
        handler = null;

        LogUtil.info(TAG, "destroy end!");
    }

    @Override
    public synchronized void configure(@NonNull MonetPacketDescriptor desc) {
        if (desc == null) {
            throw new IllegalArgumentException("desc is null");
        }
        // The check passes only if both the packet type and the texture type equal 1; it throws
        // when either differs.
        if (1 != desc.packetType()
                || 1 != desc.textureType()) {
            throw new IllegalArgumentException(
                    "Packet with GL_TEXTURE_PACKET type "
                            + "and TEXTURE_2D texture type was excepted"
            );
        }
        // global controlled if need create new descriptor
        if (null != descriptor
                && descriptor.format() == desc.format()
                && descriptor.packetType() == desc.packetType()
                && descriptor.textureType() == desc.textureType()
                && desc.width() > 0
                && desc.height() > 0) {
            // This return needs only a matching format and types plus a positive size. A size
            // change alone does not reallocate here; drawTexture picks it up once a frame of the
            // new size arrives.
            LogUtil.info(TAG, "the same format, no need create");
            return;
        }

        // A zero size stores the descriptor, whose format createOutputTexture will use, but
        // allocates nothing. The output size is then taken from the first frame.
        if (desc.height() == 0 || desc.width() == 0) {
            this.descriptor = desc;
            return;
        }

        // The size fields are written right away on the caller thread. A draw posted after this
        // call therefore sees a matching size and does not allocate a second time, because the
        // resize runs first in queue order.
        HandlerUtil.post(handler, () -> {
            resizeOutput(desc);
        });

        this.outputWidth = desc.width();
        this.outputHeight = desc.height();
        this.descriptor = desc;
    }

    /**
     * Runs on the handler thread; createOutputTexture also replaces outputPacket.
     */
    private void resizeOutput(MonetPacketDescriptor desc) {
        outputTexture = createOutputTexture(desc.width(), desc.height());
    }

    private void initRenderOnHandler() {
        initGlProgram();
    }
    /**
     * If posting throws IllegalStateException, shaderProgram stays null and validateTexture
     * rejects every frame.
     */
    public final void initRender() {
        try {
            HandlerUtil.post(handler, this::initRenderOnHandler);
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "initRender failed, ex=" + e.toString());
            shaderProgram = null;
        }
    }

    /**
     * Must run on the thread that owns the GL context. The sampler, texture coordinate and
     * position names given to the builder are the identifiers declared in the two shader strings.
     */
    public final void initGlProgram() {
        shaderProgram = new ShaderProgram();
        GLProgramSpec spec = new GLProgramSpec.ProgramBuilder()
                .fragmentShader(FRAGMENT_SHADER_STRING)
                .vertexShader(VERTEX_SHADER_STRING)
                .samplerName("vTexture")
                .texCoordName("vTexCoordinate")
                .positionName("vPosition")
                .textureTarget(36198)
                .build();
        shaderProgram.setup(spec);

        // Allocates four bytes per float, so eight floats take 32 bytes. Native byte order lets GL
        // read the floats directly, and resetting the position to 0 makes draw read from the first
        // vertex.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(defaultTexCoords.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = byteBuffer.asFloatBuffer();
        texCoordBuffer.put(defaultTexCoords);
        ((Buffer) texCoordBuffer).position(0);
    }

    @Override
    public synchronized void bindTexture(@NonNull MonetSurfaceTexture st, int inputTex) {
        // After destroy, frames are dropped silently instead of being rejected with an exception.
        if (handler == null) {
            LogUtil.info(TAG, "handler is null, has destroyed");
            return;
        }
        // A rejected frame is still consumed with updateTexImage so the producer queue keeps
        // moving. The caller then gets an exception; validateTexture posts that consume itself.
        if (!validateTexture(st, inputTex)) {
            LogUtil.error(TAG,
                    "render failed. width,height=" + st.width() + "," + st.height());
            throw new IllegalArgumentException(
                    "invalid width,height=" + st.width() + "," + st.height());
        }

        // The surface texture and texture id are captured by the lambda, so frames are drawn in
        // call order on the handler thread.
        HandlerUtil.post(handler, () -> {
            renderOnHandler(st, inputTex);
        });
    }

    private void renderOnHandler(MonetSurfaceTexture st, int inputTex) {
        drawTexture(st, inputTex);
    }

    public final void drawTexture(
            @NonNull MonetSurfaceTexture st,
            int inputTex) {
        // Example: with an output of 1280x720 and a frame of 1920x1080, a new texture and
        // framebuffer are created, the old packet is deleted, and the fields become 1920x1080.
        if (outputWidth != st.width() || outputHeight != st.height()) {
            outputTexture = createOutputTexture(st.width(), st.height());
            outputHeight = st.height();
            outputWidth = st.width();
        }

        // The frame is latched before getTimestamp, so the timestamp read belongs to the frame
        // just latched.
        st.updateTexImage();
        long pts = st.getTimestamp();

        SurfaceTextureParamTransfer.transferParams(outputPacket, st, pts);

        // An IllegalStateException from the crop update or the draw is logged and the frame is
        // dropped. lastCropRect advances only after updateTexCoords returns.
        try {
            if (needsCropUpdate(st.cropRect())) {
                updateTexCoords(st.cropRect(), outputWidth, outputHeight);
                lastCropRect = st.cropRect();
            }
            shaderProgram.draw(inputTex, outputTexture, texCoordBuffer);
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "render failed!" + e.toString());
        }
    }

    /**
     * Lets validateTexture consume a rejected frame through a posted lambda.
     */
    public static void updateTexImage(MonetSurfaceTexture st) {
        st.updateTexImage();
    }

    /**
     * A frame is rejected if its texture id is not positive, either side is not positive, or no
     * shader program exists. A rejected frame is consumed on the handler thread before false is
     * returned.
     */
    public final boolean validateTexture(@NonNull MonetSurfaceTexture st, int inputTex) {
        if (inputTex <= 0
                || st.width() <= 0
                || st.height() <= 0
                || shaderProgram == null) {
            HandlerUtil.post(handler, () -> {
                updateTexImage(st);
            });
            return false;
        }
        return true;
    }

    /**
     * The texture is always deleted. The framebuffer is deleted only for packet type 1 with a
     * nonzero id, and a failure there is logged before the field is cleared.
     */
    public final void resetOutputPacket() {
        if (outputPacket != null) {
            GLUtils.deleteTexture(outputPacket.textureId());
            try {
                if (1 == outputPacket.packetType()) {
                    if (outputPacket.fboId() != 0) {
                        GLUtils.deleteFramebuffer(outputPacket.fboId());
                    }
                }
            } catch (Throwable e) {
                LogUtil.error(TAG, "resetOutputPacket failed, ex=" + e.toString());
            }
            outputPacket = null;
        }
    }

    /**
     * The format comes from the configured descriptor, or GL_RGBA when none is set. The new
     * texture and framebuffer are created before the old packet is released, and the returned
     * OutputTexture shares the new framebuffer id.
     */
    public final OutputTexture createOutputTexture(int width, int height) {
        int texId = GLUtils
                .createTexture(35678);
        int format = GLES20.GL_RGBA;
        if (null != descriptor) {
            format = descriptor.format();
        }
        int fbo = GLUtils
                .createFramebuffer(texId, width, height,
                        format);

        MonetPacketDescriptor desc =
                new MonetPacketDescriptor(width, height, format);

        resetOutputPacket();
        outputPacket = new MonetGLTexturePacket(texId, fbo, desc);

        return new OutputTexture(width, height, fbo);
    }

    /**
     * Returns false for a null rect, an unsupported configuration or an all-zero rect; in those
     * cases the current coordinates stay as they are. Otherwise it returns true for the first crop
     * or when any edge differs from lastCropRect.
     */
    public final boolean needsCropUpdate(
            CropRect cropRect) {
        if (cropRect == null) {
            return false;
        }
        if (!EngineConfigurator.isSupported()) {
            return false;
        }
        if (cropRect.top() == 0
                && cropRect.bottom() == 0
                && cropRect.left() == 0
                && cropRect.right() == 0) {
            return false;
        }
        if (lastCropRect == null) {
            return true;
        }
        return cropRect.top() != lastCropRect.top()
                || cropRect.bottom() != lastCropRect.bottom()
                || cropRect.left() != lastCropRect.left()
                || cropRect.right() != lastCropRect.right();
    }

    /**
     * Worked example: width and height of 100 with crop top 10, bottom 20, left 5 and right 15
     * give top_l 0.2, bottom_l 0.89, right_l 0.15 and left_l 0.94. That yields the coordinates
     * (0.15,0.11), (0.15,0.2), (0.06,0.11) and (0.06,0.2).
     */
    public final float[] computeTexCoords(@NonNull CropRect cropRect, int width,
            int height) {
        // convert cropping params into opengl-es coordinate params
        // cropping params conform to left-top rule, but opengl-es conforms to left-bottom rule

        float top_l = (cropRect.bottom()) / (float) height;
        float bottom_l = (height - cropRect.top() - 1) / (float) height;
        float right_l = cropRect.right() / (float) width;
        float left_l = (width - cropRect.left() - 1) / (float) width;

        float[] tex0 = {
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };
        // Even indices are x and odd indices are y. The first two vertices take their x from the
        // right edge, the last two from the left, and the y values alternate between the
        // bottom-derived and top-derived values.
        tex0[0] += right_l;
        tex0[1] = 1 - bottom_l;
        tex0[2] += right_l;
        tex0[3] += top_l;
        tex0[4] = 1 - left_l;
        tex0[5] = 1 - bottom_l;
        tex0[6] = 1 - left_l;
        tex0[7] += top_l;

        return tex0;
    }

    /**
     * Called by the task that destroy posts, after that task restores the captured packet.
     */
    public final void releaseOutput() {
        resetOutputPacket();
    }

    /**
     * Writes the eight new floats over the existing buffer from position 0, which is valid because
     * every earlier write reset the position. If no buffer exists yet, it allocates one first.
     */
    public final void updateTexCoords(@NonNull CropRect cropRect, int width,
            int height) {
        LogUtil.info(TAG, "Monet set parameter");

        float[] newTexCoords = computeTexCoords(cropRect, width, height);

        if (texCoordBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(newTexCoords.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            texCoordBuffer = byteBuffer.asFloatBuffer();
        }

        texCoordBuffer.put(newTexCoords);
        ((Buffer) texCoordBuffer).position(0);
    }
}
