/*
 * Wraps a ResponseBody so that reading it reports download progress. Content type and length come
 * straight from the wrapped body, while source() wraps the wrapped body's source once in a
 * CountingSource. Each read through it adds the bytes read to a running total and, when a listener
 * is set, posts the CountingSource itself to ThreadDispatcher, whose run calls the listener with
 * that total and the wrapped body's contentLength.
 */
package com.tencent.renews.network.base.progress;

import com.tencent.okhttp3.ResponseBody;
import com.tencent.okhttp3.MediaType;
import com.tencent.okio.Buffer;
import com.tencent.okio.BufferedSource;
import com.tencent.okio.ForwardingSource;
import com.tencent.okio.Okio;
import com.tencent.okio.Source;
import com.tencent.renews.network.ThreadDispatcher;

import java.io.IOException;

/**
 * 回调的返回包裹类
 */
public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate; //真正的ResponseBody
    public ProgressListener listener; //进度回调接口
    public BufferedSource bufferedSource; //包装完成的BufferedSource

    /**
     * 构造函数，赋值
     *
     * @param delegate 待包装的Response
     * @param listener 进度回调接口
     */
    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    /**
     * 重写进行包装source
     */
    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so every caller shares one CountingSource
        // and one running total; building a new one per call would restart the count.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装source，读取时回调进度接口
     */
    public final Source wrapSource(Source source) {
        //包装完成的Source
        Source r = new CountingSource(source);
        return r;
    }

    /**
     * 重新定义的Source 便于统计已读取字节数
     */
    public class CountingSource extends ForwardingSource implements Runnable {
        // 当前读取字节数
        public long totalBytesRead;

        public CountingSource(Source r) {
            super(r);
        }

        @Override
        public void run() {
            // Both values are read when the posted task runs, not when it was posted, so a task
            // can report a total reached by later reads.
            listener.onProgress(totalBytesRead, ProgressResponseBody.this.delegate.contentLength()); //回调
        }

        @Override
        public long read(Buffer c, long byteCount) throws IOException {
            long bytesRead = super.read(c, byteCount); // 把读过的添加到已读数据里
            //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
            totalBytesRead += (bytesRead != -1) ? bytesRead : 0;
            if (listener != null) {
                ThreadDispatcher.post(this);
            }
            return bytesRead;
        }
    }
}
