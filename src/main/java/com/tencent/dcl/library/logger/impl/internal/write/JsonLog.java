package com.tencent.dcl.library.logger.impl.internal.write;

import com.tencent.dcl.library.logger.impl.internal.debug.L;

import org.json.JSONObject;

/**
 * One structured log line: when, at which level, for which business and tag, on which thread, the event's own
 * JSON and how many events were merged into it.
 */
class JsonLog implements JsonAble {
    private static final String TAG = "LOGSDK_JsonLog";

    private final long time;
    private final int level;
    private final String business;
    private final String tag;
    private final long tid;
    private final JsonAble content;
    private final int count;

    JsonLog(long time, int level, String business, String tag, long tid, JsonAble content, int count) {
        this.time = time;
        this.level = level;
        this.business = business;
        this.tag = tag;
        this.tid = tid;
        this.content = content;
        this.count = count;
    }

    @Override
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("time", LogData.getFormattedTime(time));
            jsonObject.put("level", level);
            jsonObject.put("business", business);
            jsonObject.put("tag", tag);
            jsonObject.put("tid", Long.toHexString(tid));
            jsonObject.put("count", count);
            if (content != null) {
                String contentJson = content.toJsonString();
                try {
                    jsonObject.put("content", new JSONObject(contentJson));
                } catch (Exception e) {
                    jsonObject.put("content", contentJson);
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            L.e(TAG, "toJsonString", e);
            return "BAD_JSON_CONTENT";
        }
    }
}
