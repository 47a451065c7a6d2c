/*
 * Base for converters fed raw pixel buffers. convertBuffer records the frame's rotation and
 * timestamp, and during convert bindUniforms passes the rotation matrix to the vertex shader.
 */
package com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor;

import android.opengl.GLES20;

import com.tencent.rtcengine.api.video.data.RTCBufferFrame;
import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;

public abstract class BufferConverter extends FrameConverter {

    public RTCProcessorFrame convertBuffer(RTCBufferFrame bufferFrame) {
        // Codes 1 and 3 are 90 and 270 degrees, so convert swaps the output width and height.
        this.isRotated = bufferFrame.getRotation() == 1 || bufferFrame.getRotation() == 3;
        this.timestamp = bufferFrame.getTimestamp();
        // 创建旋转矩阵
        float[] rotation = getRotationMatrix(bufferFrame.getRotation());
        this.rotateMatrix = rotation;

        return convert(bufferFrame);
    }

    @Override
    public void bindUniforms() {
        GLES20.glUniformMatrix2fv(rotateMatrixLocation, 1, false, rotateMatrix, 0);
    }

}
