package com.tencent.beacon.event.quic;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the outside beacon reporting SDK's QUIC upload: the address, headers and body of
 * one report that the app is asked to send.
 */
public class QuicTransArgs {

    private final String url;
    private final Map<String, String> headers;
    private final byte[] data;

    public QuicTransArgs(String url, Map<String, String> headers, byte[] data) {
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
        this.data = data == null ? new byte[0] : data;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getData() {
        return data;
    }
}
