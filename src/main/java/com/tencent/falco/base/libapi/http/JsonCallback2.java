/*
 * Receives an int status and a parsed JSONObject.
 */
package com.tencent.falco.base.libapi.http;

import org.json.JSONObject;

public interface JsonCallback2 {

    void onResponse(int status, JSONObject object);
}
