package com.tencent.turingfd.sdk.base;

/**
 * The callback handed along with a decode request.
 */
public interface Callback2 {
}
