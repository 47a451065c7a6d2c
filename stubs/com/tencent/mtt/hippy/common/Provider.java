package com.tencent.mtt.hippy.common;

/** Stand-in for the Hippy engine's lazy maker of a native module. */
public interface Provider<T> {

    T get();
}
