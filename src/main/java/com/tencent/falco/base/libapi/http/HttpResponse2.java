/*
 * Header lookup by key that returns a String, passed to BytesCallback.
 */
package com.tencent.falco.base.libapi.http;

public interface HttpResponse2 {
    String getString(String key);
}
