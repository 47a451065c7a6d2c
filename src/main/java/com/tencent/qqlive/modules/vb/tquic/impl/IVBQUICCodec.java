package com.tencent.qqlive.modules.vb.tquic.impl;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns what a QUIC connection receives (header fields, then the body in its receive buffer) into
 * an HTTP response.
 */
public interface IVBQUICCodec {
    /** Adds one received response header field. */
    void appendResponseHeader(String headerFiled, String content);

    /**
     * The response built from the received headers and body; {@code connectProbeSuccess} answers a
     * connect probe request.
     */
    Response readResponse(boolean connectProbeSuccess) throws IOException;
}
