/*
 * Sends the client's stored schedule with each platform request and hands any schedule in the
 * reply back to the client callback. Reads go through the manager's callback directly, while
 * writes are posted to the AppContext handler instead of running on the request thread.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.base.AppSession;
import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleHandler implements PlatformHandler, Triggerable {
    @Override
    public void trigger() {
        saveSchedule(null, null);
    }

    /**
     * Runs the callback's saveSchedule on the AppContext handler. onResponse passes the current
     * session key and the schedule JSON bytes, while trigger passes two nulls.
     */
    public final void saveSchedule(final String rspData, final byte[] rspExtraData) {
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                PlatformManager.getInstance().getCallback().saveSchedule(rspData, rspExtraData);
            }
        });
    }

    @Override
    public String getName() {
        return "scheduler";
    }

    @Override
    public void fillRequest(JsonParams params) {
        // Flavor 1 sends no schedule. A stored schedule that is not valid JSON makes buildSchedule
        // throw, and the field is then left out.
        if (AppContext.getFlavor() != 1) {
            JSONObject schedule = null;
            try {
                schedule = buildSchedule();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (schedule != null) {
                params.put("proxyScheduleCodes", schedule);
            }
        }
    }

    @Override
    public void onResponse(JSONObject jsonRsp) {
        try {
            JSONObject scheduleObject = jsonRsp.optJSONObject("uploadScheduleRsp");
            if (scheduleObject != null) {
                // The schedule object is serialized again and saved as bytes.
                String rspData = scheduleObject.toString();
                if (!DeviceUtils.isBlank(rspData)) {
                    saveSchedule(AppSession.getSessionKey(), rspData.getBytes());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public JSONObject buildSchedule() throws JSONException {
        JSONObject schObject = new JSONObject();
        String sessionKey = AppSession.getSessionKey();
        String schContent = PlatformManager.getInstance().getCallback().getSchedule(sessionKey);
        // With no stored schedule an empty object is returned, so the field is sent as {}.
        return schContent != null ? new JSONObject(schContent) : schObject;
    }
}
