/*
 * Failure value handed to CallCallback.onFailure, built from a Throwable cause.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

public class QuicException {

    public QuicException(Throwable cause) {
    }
}
