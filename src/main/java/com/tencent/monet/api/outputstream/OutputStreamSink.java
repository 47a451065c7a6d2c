package com.tencent.monet.api.outputstream;

/**
 * A place that a pipeline writes its frames to.
 */
public interface OutputStreamSink {
}
