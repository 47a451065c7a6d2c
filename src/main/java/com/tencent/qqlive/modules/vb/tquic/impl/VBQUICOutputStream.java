package com.tencent.qqlive.modules.vb.tquic.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * desc: {@link OutputStream}的实现类，
 * 将write方法中符合要求的请求数据传入Native层
 * 示例: 上传资源场景，SDK调用方需要使用VBQUICOutputStream向QUIC发送请求数据
 */
public class VBQUICOutputStream extends OutputStream {

    /**
     * Running total of bytes sent through write(byte[], int, int). Every write that brings the
     * total to mTotalByteCount or beyond is flagged to native as the last one.
     */
    private long mWriteByteCount;
    private final IVBQuicNative mQUICNative;
    private final long mTotalByteCount;

    public VBQUICOutputStream(IVBQuicNative quicNative, long totalByteCount) {
        Objects.requireNonNull(quicNative, "quicNative == null");

        this.mQUICNative = quicNative;
        this.mTotalByteCount = totalByteCount;
    }

    /**
     * 发送1字节的请求数据
     * @param one the {@code int} to be written.
     */
    @Override
    public void write(int one) {
         /**
          *    NOTE: this must be convert to unsigned for native method
          */
        mQUICNative.sendRequest(new byte[]{(byte) (one & 0xFF)}, 1, false);
    }

    /**
     * 发送传入的请求数据
     * @param buffer the buffer to be written.
     * @throws IOException runtime exception
     */
    @Override
    public void write(byte[] buffer) throws IOException {
        // This overload and write(int) do not add to mWriteByteCount and never mark the data as
        // last.
        mQUICNative.sendRequest(buffer,buffer.length, false);
    }

    /**
     * 发送buffer中从offset开始的count个字节的请求数据
     * @param buffer the data.
     * @param offset the start position in the data.
     * @param count of bytes to be written.
     *
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        // A negative offset becomes 0 and a negative count becomes the whole buffer. A range past
        // the end is logged and dropped without throwing. Example: a buffer of 10 with offset 4
        // and count 8 gives 12 > 10, so nothing is sent.
        if (offset < 0) {
            offset = 0;
        }

        if (count < 0) {
            count = buffer.length;
        }

        if (offset + count > buffer.length) {
            VBQUICLog.e("VBQUIC_VBQUICOutputStream", "write beyond data length not send request");
            return;
        }

        mWriteByteCount += count;
        // Example: total 100 with writes of 60 and 40 sends isLast=true on the second write. A
        // total of 0 or less marks every write as last.
        boolean isLastWrite =  mWriteByteCount >= mTotalByteCount;

        VBQUICLog.d("VBQUIC_VBQUICOutputStream", "current size=" + count + ", total size=" + mWriteByteCount + ", target size=" + mTotalByteCount);

        // Native reads from index 0 for the given length, so a non-zero offset needs a copy of
        // just the slice.
        if (offset != 0) {
            byte[] newData = new byte[count];
            System.arraycopy(buffer, offset, newData, 0, count);
            mQUICNative.sendRequest(newData, count, isLastWrite);
        } else {
            mQUICNative.sendRequest(buffer, count, isLastWrite);
        }

        VBQUICLog.d("VBQUIC_VBQUICOutputStream", "write length" + count);
    }
}
