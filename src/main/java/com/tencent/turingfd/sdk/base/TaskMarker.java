/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.tencent.turingfd.sdk.base;

public interface TaskMarker {
}
