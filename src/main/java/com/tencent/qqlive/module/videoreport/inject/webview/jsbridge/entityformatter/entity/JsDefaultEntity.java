/*
 * Collects string key/value pairs through setData into one JSONObject, which format returns as the
 * same object rather than a copy.
 */
package com.tencent.qqlive.module.videoreport.inject.webview.jsbridge.entityformatter.entity;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.inject.webview.jsbridge.entityformatter.IJsEntityFormatter;

import org.json.JSONObject;

public class JsDefaultEntity implements IJsEntityFormatter
{
    private final static String TAG = "JsDefaultEntity";

    private JSONObject mResult;

    public JsDefaultEntity()
    {
        mResult = new JSONObject();
    }

    @Override
    public JSONObject format()
    {
        return mResult;
    }


    public void setData(String key, String value)
    {
        // Errors from put, such as a null key, are logged and dropped, so setData never throws to
        // its caller.
        try
        {
            mResult.put(key, value);
        }
        catch (Exception e)
        {
            Log.e(TAG, "set data error " + e);
        }
    }
}
