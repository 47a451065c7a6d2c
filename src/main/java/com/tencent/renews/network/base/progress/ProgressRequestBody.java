package com.tencent.renews.network.base.progress;

import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.RequestBody;
import com.tencent.okio.Buffer;
import com.tencent.okio.BufferedSink;
import com.tencent.okio.Okio;
import com.tencent.okio.ForwardingSink;
import com.tencent.okio.Sink;
import com.tencent.renews.network.ThreadDispatcher;

import java.io.IOException;

/**
 * 带进度的RequestBody
 */
public class ProgressRequestBody extends RequestBody {
    /**
     * Type, length and bytes all come from this wrapped body; this class only counts bytes on the
     * way out.
     */
    public final RequestBody delegate; // 实际的待包装请求体
    public ProgressCallback    listener; // 进度回调接口
    public BufferedSink        bufferedSink;

    /**
     * 构造函数，赋值
     *
     * @param delegate 待包装的请求体
     * @param listener 进度回调接口
     */
    public ProgressRequestBody(RequestBody delegate, ProgressCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built anew on every write, so each writeTo writes through the
        // sink passed in and counts from zero.
        bufferedSink = Okio.buffer(new CountingSink(sink)); //包装完成的BufferedSink
        delegate.writeTo(bufferedSink); //写入
        // Without this flush the last buffered bytes might never reach the real sink.
        bufferedSink.flush(); //必须调用flush，否则最后一部分数据可能不会被写入
    }

    /**
     * 重新定义的Sink 便于统计已写入字节数
     */
    public class CountingSink extends ForwardingSink implements Runnable {
        /**
         * The count is never reset; each write of the body uses a new CountingSink, so it
         * starts from zero.
         */
        public long bytesWritten = 0; //当前写入字节数
        public long totalBytes   = 0; // 总字节数

        public CountingSink(Sink q) {
            super(q);
        }

        /**
         * 重写调用实际的sink的write方法
         */
        @Override
        public void write(Buffer c, long byteCount) throws IOException {
            super.write(c, byteCount);
            bytesWritten += byteCount;
            // The length is read lazily on the first write; if contentLength is 0, it is read
            // again on every write.
            if (0 == totalBytes) {
                totalBytes = contentLength();
            }
            if (listener != null) {
                // Progress is posted through ThreadDispatcher; run reads the live fields, so a
                // callback may report a count later than the write that posted it.
                ThreadDispatcher.post(this);
            }
        }

        @Override
        public void run() {
            listener.onProgress(bytesWritten, totalBytes); //回调
        }


    }
}
