/*
 * Turns an incoming video frame into an RTCProcessorFrame by picking one of six converters from
 * the frame's concrete class and then from its buffer format or texture type. setup must run
 * before convert: it initializes every converter and then sets ready, and convert throws
 * IllegalStateException while ready is false. release clears ready before freeing the converters,
 * so a later convert fails at the guard rather than reaching freed converters. Calling setup again
 * makes the object usable once more. Only the OES path receives the caller's matrix and timestamp.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import com.tencent.rtcengine.api.video.data.RTCBitmapFrame;
import com.tencent.rtcengine.api.video.data.RTCBufferFrame;
import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

public class FrameConvertor {

    public final TextureConverter oesConvertor = new TextureConverter();
    public final TextureFrameConvertor textureConvertor = new TextureFrameConvertor();
    public final I420FrameConvertor i420Convertor = new I420FrameConvertor();
    public final Nv12Converter nv12Convertor = new Nv12Converter();
    public final BitmapConverter bitmapConvertor = new BitmapConverter();
    /**
     * Serves buffer format 3 (NV21) in convert.
     */
    public final RgbConverter nv21Convertor = new RgbConverter();

    /**
     * Becomes true only after every init call has returned, so an exception in any converter's
     * init leaves it false.
     */
    public boolean ready = false;

    /**
     * convert frame to processor texture frame.
     *
     * @param frame video frame
     * @param matrix OES texture transform matrix
     * @param timestamp frame timestamp
     * @return output frame
     */
    public RTCProcessorFrame convert(RTCVideoFrameBase frame, float[] matrix,
                                     long timestamp) throws IllegalArgumentException, IllegalStateException {
        if (!ready) {
            throw new IllegalStateException("FrameConvertor need to be set up");
        }
        if (frame instanceof RTCBufferFrame) {
            RTCBufferFrame bufferFrame = (RTCBufferFrame) frame;
            // buffer formats: 1 = I420, 2 = NV12, 3 = NV21
            switch (bufferFrame.getFormat()) {
                case 1:
                    return i420Convertor.convertBuffer(bufferFrame);
                case 2:
                    return nv12Convertor.convertBuffer(bufferFrame);
                case 3:
                    return nv21Convertor.convertBuffer(bufferFrame);
                default:
                    throw new IllegalArgumentException("RTCBufferFrame format not be supported");
            }
        } else if (frame instanceof RTCBitmapFrame) {
            // The bitmap path gets the frame uncast, and it ignores matrix and timestamp.
            return bitmapConvertor.getProcessorFrame(frame);
        } else if (frame instanceof RTCTextureFrame) {
            RTCTextureFrame textureFrame = (RTCTextureFrame) frame;
            // texture types: 1 = 2D texture, 2 = OES texture
            switch (textureFrame.getTextureType()) {
                case 1:
                    return textureConvertor.convertTexture(textureFrame);
                case 2:
                    return oesConvertor.convertTexture(textureFrame, matrix, timestamp);
                default:
                    throw new IllegalArgumentException("RTCBufferFrame format not be supported");
            }
        } else {
            // A null frame matches none of the instanceof checks and so also lands here.
            throw new IllegalArgumentException("frame type not be supported");
        }
    }

    /**
     * free all converters
     */
    public void release() {
        // Cleared first so that convert rejects calls as soon as teardown begins.
        ready = false;
        oesConvertor.release();
        textureConvertor.release();
        i420Convertor.release();
        nv12Convertor.release();
        nv21Convertor.release();
        bitmapConvertor.release();
    }

    /**
     * alloc the resources for all converters.
     */
    public void setup() {
        // If one init throws, the converters before it stay initialized and ready stays false, so
        // release is still needed to free them.
        oesConvertor.init();
        textureConvertor.init();
        i420Convertor.init();
        nv12Convertor.init();
        nv21Convertor.init();
        bitmapConvertor.init();
        ready = true;
    }

}
