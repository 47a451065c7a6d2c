/*
 * Adds nothing to JsonCallback2 and serves as the distinct callback type for httpPostMultipart.
 */
package com.tencent.falco.base.libapi.http;

public interface JsonResponseHandler extends JsonCallback2 {

}
