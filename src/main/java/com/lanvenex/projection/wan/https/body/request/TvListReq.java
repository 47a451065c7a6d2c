/*
 * Builds the JSON body that asks for the full TV list. It combines the phone info passed in with
 * the tags that WanTagManager currently holds, plus the version and auth fields inherited from
 * BaseReq.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.wan.manager.WanTagManager;
import com.lanvenex.projection.wan.websocket.entity.Tag;

import java.util.List;

/**
 * 获取tv list的请求
 *
 */
@Keep
public class TvListReq extends BaseReq {

    public String type;

    public String scene;

    public PhoneInfo phone;

    public List<Tag> tags;

    /**
     * Overwrites all four fields on every call, so repeated calls reflect the latest tags. If Gson
     * throws, the error is logged and "{}" is returned.
     */
    public String build(PhoneInfo phoneInfo) {
        type = "all_tv_list";
        scene = null;
        phone = phoneInfo;
        tags = WanTagManager.getInstance().getTags();
        String jsonStr = "{}";
        try {
            jsonStr = GsonHolder.getGson().toJson(this);
        } catch (Exception e) {
            InteractLog.error("TvListReq", "Exception," + e);
        }
        return jsonStr;
    }

}
