/*
 * Live config service that rewrites two sections returned by LiveConfigServiceImpl before handing
 * them out. It hides the gift icon in gift_config, and it lets a remote switch decide the
 * WebSocket message channel in push_config.
 */
package com.tencent.news.live.common.customservice.config;

import com.tencent.ilivesdk.liveconfigservice.LiveConfigServiceImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomLiveConfig extends LiveConfigServiceImpl {
    public CustomLiveConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13217, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public JSONObject getJson(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13217, (short) 2);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 2, this, str);
        }
        JSONObject json = super.getJson(str);
        // The object from super is modified in place; a null gift_config is returned as null.
        if ("gift_config".equals(str) && json != null) {
            try {
                json.put("gift_icon_visible", 0);
            } catch (JSONException unused) {
            }
        }
        // With the switch on, a missing section becomes a new object and the channel is set to
        // "1". With it off, a "1" is turned into "0", so the channel is then never "1". Any
        // exception leaves json as far as it got.
        if ("push_config".equals(str)) {
            try {
                if (RDConfig.getSwitch("force_open_live_websocket_android")) {
                    if (json == null) {
                        json = new JSONObject();
                    }
                    json.put("web_socket_msg_channel", "1");
                } else if (json != null && "1".equals(json.optString("web_socket_msg_channel"))) {
                    json.put("web_socket_msg_channel", "0");
                }
            } catch (Exception unused2) {
            }
        }
        return json;
    }
}
