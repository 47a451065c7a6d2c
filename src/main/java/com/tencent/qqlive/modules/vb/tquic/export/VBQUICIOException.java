package com.tencent.qqlive.modules.vb.tquic.export;

import java.io.IOException;

/**
 * A failed QUIC connect or request: the transport's result code with its description as the
 * message.
 */
public class VBQUICIOException extends IOException {

    public final int errorCode;

    public VBQUICIOException(int errorCode, String errorDesc) {
        super(errorDesc);
        this.errorCode = errorCode;
    }
}
