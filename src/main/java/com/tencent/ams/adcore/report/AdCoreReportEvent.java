/*
 * One report request: a target URL, an optional POST body, a gzip flag and a count of failed
 * attempts. toPersistence turns url, body and gzip into a JSON string for storage, and fromString
 * parses that string back. failedCount is not part of the JSON; AdCoreReporter stores it
 * separately as the preference value and restores it after parsing.
 */
package com.tencent.ams.adcore.report;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreReportEvent
{
    public String url;
    public String body;
    public boolean useGzip;
    /**
     * Starts at 0 and is raised by AdCoreReporter on each offline or failed send; the retry limit
     * is checked against it.
     */
    public int failedCount;

    public AdCoreReportEvent(String pingUrl)
    {
        this(pingUrl, 0);
    }

    public AdCoreReportEvent(String url, int failedCount)
    {
        this.url = url;
        this.failedCount = failedCount;
    }

    /**
     * 字符串转pingEvent
     *
     * @param str 字符串
     * @return AdCoreReportEvent
     */
    public static AdCoreReportEvent fromString(String str)
    {
        // Null or empty input gives null, the same result as a JSON object without "url".
        if (TextUtils.isEmpty(str))
        {
            return null;
        }
        // Any parse or type error is only logged and returns null, so callers must handle a null
        // event.
        try
        {
            JSONObject object = new JSONObject(str);
            if (object.has("url"))
            {
                String url = object.getString("url");
                AdCoreReportEvent event = new AdCoreReportEvent(url);
                if (object.has("body"))
                {
                    event.body = object.getString("body");
                }
                if (object.has("gzip"))
                {
                    // Only the value 1 means gzip; for example 0 or 2 both leave useGzip false.
                    event.useGzip = (object.getInt("gzip") == 1);
                }
                return event;
            }
        } catch (Throwable e)
        {
            SLog.e(e.getLocalizedMessage());
        }
        return null;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * The result is also the SharedPreferences key for a stored event, so identical url, body and
     * gzip give the same key. For example, url "u" with no body gives {"url":"u","gzip":0}.
     */
    public String toPersistence()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // An empty url or body is left out; gzip is always written, as 1 or 0.
            if (!TextUtils.isEmpty(url))
            {
                jsonObject.put("url", url);
            }
            if (!TextUtils.isEmpty(body))
            {
                jsonObject.put("body", body);
            }
            if (useGzip)
            {
                jsonObject.put("gzip", 1);
            } else
            {
                jsonObject.put("gzip", 0);
            }
            return jsonObject.toString();
        } catch (JSONException ignored)
        {
            return "";
        }
    }
}
