/*
 * Handler for a raw-bytes response, receiving the int status, a header accessor and the body
 * bytes.
 */
package com.tencent.falco.base.libapi.http;

public interface BytesCallback {
void onBytesResponse(int status, HttpResponse2 headers, byte[] bodyBytes);
}
