/*
 * Copies the remoteValues object of the remote config JSON into a RemoteConfig as a
 * string-to-string map. Two of those values are themselves JSON text and are then decoded with
 * Gson into screen-adaptation maps. Each decode sits in its own try block, so a malformed one is
 * logged and the other is still decoded. After that, even when remoteValues is absent or null,
 * parse calls refreshUser, which looks up GuestJumpApi and opens the guest page when an
 * implementation is found.
 */
package com.tencent.news.api.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.user.api.GuestJumpApi;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class RemoteValueParser extends RemoteConfigParser {
    public RemoteValueParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14408, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14408, (short) 4);
        return redirector != null ? (String) redirector.redirect((short) 4, (Object) this) : "RemoteValue";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14408, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        // A JSON null remoteValues counts as absent, so the previous map and screen configs are
        // kept.
        if (jsonObject.has("remoteValues") && !jsonObject.isNull("remoteValues")) {
            JSONObject remoteValues = getJsonObject(jsonObject, "remoteValues");
            Iterator<String> keys = remoteValues.keys();
            HashMap<String, String> hashMap = new HashMap<>();
            // Every value is stored as text. A failure on one key is logged, and the loop goes on
            // with the next key.
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    hashMap.put(next, getString(remoteValues, next));
                } catch (Exception e) {
                    LogFacade.error("RemoteValue", "解析 remoteValues 时发生异常：" + e.getMessage());
                }
            }
            // The raw map is already set before either screen config is decoded, so a decoding
            // error does not affect it.
            remoteConfig.setRemoteValues(hashMap);
            Gson gsonInstance = GsonProvider.getGsonInstance();
            try {
                String screenConfig = hashMap.get("android_adapt_screen_config");
                // An empty or missing entry skips decoding and leaves androidAdaptScreenConfig as
                // it was. Otherwise, text such as {"w":"360"} becomes a one-entry map.
                if (!TextUtils.isEmpty(screenConfig)) {
                    // The anonymous TypeToken subclass keeps the HashMap<String, String> type
                    // argument at run time, so Gson builds that map type. Its initializer block
                    // only consults a redirector.
                    remoteConfig.androidAdaptScreenConfig =
                            (HashMap<String, String>) gsonInstance
                                    .fromJson(screenConfig,
                                            new TypeToken<HashMap<String, String>>() {
                                                {
                                                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(14406, (short) 1);
                                                    if (typeRedirector != null) {
                                                        typeRedirector.redirect((short) 1, this, RemoteValueParser.this);
                                                    }
                                                }
                                            }.getType());
                }
            } catch (Exception e2) {
                LogFacade.error("RemoteValue", "解析android_adapt_screen_config出错" + e2);
            }
            try {
                String fixedConfig = hashMap.get("android_adapt_screen_fixed_config");
                // This follows the same rule as the screen config above: empty text keeps the old
                // androidAdaptScreenFixedConfig.
                if (!TextUtils.isEmpty(fixedConfig)) {
                    remoteConfig.androidAdaptScreenFixedConfig =
                            (HashMap<String, String>) gsonInstance
                                    .fromJson(fixedConfig,
                                            new TypeToken<HashMap<String, String>>() {
                                                {
                                                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(14407, (short) 1);
                                                    if (typeRedirector != null) {
                                                        typeRedirector.redirect((short) 1, this, RemoteValueParser.this);
                                                    }
                                                }
                                            }.getType());
                }
            } catch (Exception e3) {
                LogFacade.error("RemoteValue", "解析android_adapt_screen_fixed_config出错" + e3);
            }
        }
        // refreshUser is called on every local parse, after the remote values are handled.
        refreshUser();
        return true;
    }

    public final void refreshUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14408, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
            return;
        }
        // When no GuestJumpApi is found and the lookup yields null, nothing happens.
        GuestJumpApi guestJumpApi = Services.get(GuestJumpApi.class);
        if (guestJumpApi != null) {
            guestJumpApi.openGuestPage();
        }
    }
}
