/*
 * Declares a callback interface that has no methods.
 */
package com.tencent.ilivesdk.service;

public interface LiveServiceCallback {
}
