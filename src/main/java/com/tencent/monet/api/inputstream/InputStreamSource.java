package com.tencent.monet.api.inputstream;

/**
 * A source of frames that a pipeline reads from.
 */
public interface InputStreamSource {
}
