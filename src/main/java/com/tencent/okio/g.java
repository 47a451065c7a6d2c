package com.tencent.okio;

import java.io.IOException;

/**
 * Forwarding sink: passes every call on to the sink it wraps.
 */
public abstract class g implements q {
    public final q delegate;

    public g(q delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public void ʻʿ(Buffer source, long byteCount) throws IOException {
        delegate.ʻʿ(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public s timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
