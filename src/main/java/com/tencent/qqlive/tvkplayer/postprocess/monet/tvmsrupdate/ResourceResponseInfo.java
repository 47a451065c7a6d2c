/*
 * Parses a JSON resource-info reply into a status code plus the url and md5 of one named item;
 * code stays -1 when there is no reply or it cannot be parsed, and url and md5 are filled only
 * when code is 0.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import com.tencent.qqlive.tvkplayer.tools.utils.LogUtils;

import org.json.JSONObject;

public class ResourceResponseInfo {
    private static final String TAG = "TVKTVMResourceResponseInfo";
    public int code = -1;
    public String md5 = "";
    public String url = "";

    public int getCode() {
        return this.code;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getUrl() {
        return this.url;
    }

    public ResourceResponseInfo() {
    }

    /**
     * Expects a shape like {"code":0,"ai_lib":{"url":...,"md5":...}}, where item_id picks the
     * nested object; a missing key or bad JSON sets code back to -1.
     */
    public ResourceResponseInfo(String item_id, String json) {
        try {
            LogUtils.info(TAG, "key:" + item_id + ",json:" + json);
            JSONObject rspObj = new JSONObject(json);
            this.code = rspObj.getInt("code");
            if (this.code == 0) {
                JSONObject itemObj = rspObj.getJSONObject(item_id);
                this.url = itemObj.getString("url");
                this.md5 = itemObj.getString("md5");
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "parse json error: " + json);
            this.code = -1;
        }
    }
}
