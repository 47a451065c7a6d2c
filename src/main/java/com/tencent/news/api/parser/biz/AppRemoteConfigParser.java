/*
 * Copies app-wide settings from a remote config JSON object into a RemoteConfig, one key at a time
 * and only when the key is present, so absent keys leave earlier values alone. Nested objects and
 * arrays go through Gson into model types, and flat maps are built by walking an object's keys.
 * Some keys are wrapped in try blocks that log or drop errors, while the rest use throwing getters
 * whose errors end the method early, with later keys unset. Besides filling RemoteConfig, it
 * writes static state in ImmersiveBlackConfig and ListItemDislikeViewFactory.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.AppStoreConfig;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.immersive.ImmersiveBlackDeviceInfo;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.status.ImmersiveBlackConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

public class AppRemoteConfigParser extends RemoteConfigParser {
    public AppRemoteConfigParser() {
        // The redirector lookup runs before anything else; when PatchRedirectCenter returns one
        // for this key, the call is passed to it.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14415, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        // When a redirector exists, it replaces the whole body and its Boolean becomes the result,
        // so none of the keys below are read.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14415, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue();
        }
        Gson gson = GsonProvider2.getGson();
        // Only the version block is inside this try, so a malformed qqnewsversion value is logged
        // and the remaining keys are still read.
        try {
            if (jSONObject.has("qqnewsversion")) {
                NewsVersion newsVersion = gson.fromJson(jSONObject.getJSONObject("qqnewsversion").toString(), NewsVersion.class);
                // The version is stamped with the time it was parsed, in milliseconds since the
                // epoch.
                newsVersion.setupdateTime(System.currentTimeMillis());
                remoteConfig.setNewsVersion(newsVersion);
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("AppRemoteConfigParser", "RemoteConfig\u5b57\u6bb5\u89e3\u6790\u5931\u8d25\uff1a", e);
        }
        // Android's getString turns a number into text, so a value of 300 is stored as "300".
        if (jSONObject.has("checkForUpInt") && jSONObject.getString("checkForUpInt") != null) {
            remoteConfig.setMsgUpdateInterval(jSONObject.getString("checkForUpInt"));
        }
        if (jSONObject.has("pullDownVer")) {
            remoteConfig.setPullDownVer(jSONObject.getString("pullDownVer"));
        }
        if (jSONObject.has("fullScreenVer")) {
            remoteConfig.setFullScreenVer(jSONObject.getString("fullScreenVer"));
        }
        // An explicit JSON null is skipped here, so the current tab list is kept rather than being
        // handed to Gson.
        if (jSONObject.has("bottom_tab_list") && !jSONObject.isNull("bottom_tab_list")) {
            // The anonymous TypeToken subclass carries the generic element type to Gson, and its
            // initializer checks the redirector like the other methods.
            remoteConfig.bottom_tab_list = (List) gson.fromJson(jSONObject.getString("bottom_tab_list"), new TypeToken<List<BottomTabListConfig>>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14412, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) AppRemoteConfigParser.this);
                    }
                }
            }.getType());
            // When the client experiment hides the middle action tab, entries whose type is
            // "specialAction" are removed in place; for example, tabs [news, specialAction, video]
            // become [news, video].
            if (ClientExpHelper.isMidActionTabHidden()) {
                ListItemUtils.removeAllMatching(remoteConfig.bottom_tab_list, new Func1() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14413, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, (Object) this, (Object) AppRemoteConfigParser.this);
                        }
                    }

                    @Override
                    public Object call(Object obj) {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14413, (short) 3);
                        if (iPatchRedirector2 != null) {
                            return iPatchRedirector2.redirect((short) 3, (Object) this, obj);
                        }
                        // The predicate returns a Boolean, which removeAllMatching uses to decide
                        // whether to drop the entry.
                        return isSpecialActionTab((BottomTabListConfig) obj);
                    }

                    public Boolean isSpecialActionTab(BottomTabListConfig tabConfig) {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14413, (short) 2);
                        if (iPatchRedirector2 != null) {
                            return (Boolean) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) tabConfig);
                        }
                        // A null entry makes this false, so null entries stay in the list; the
                        // constant-first equals also covers a null type.
                        return tabConfig != null && "specialAction".equals(tabConfig.type);
                    }
                });
            }
        }
        if (jSONObject.has("openSso")) {
            remoteConfig.setOpenSso(jSONObject.getInt("openSso"));
        }
        // Any failure while reading or parsing the device list is dropped without logging, and
        // parsing continues with the next key.
        if (jSONObject.has("immersiveBlackList")) {
            try {
                String string = jSONObject.getString("immersiveBlackList");
                // saveDeviceList receives both the raw JSON text and the parsed list of device
                // entries, which is parsed with GsonProvider's instance rather than the Gson used
                // elsewhere here.
                ImmersiveBlackConfig.saveDeviceList(string, (List) GsonProvider.getGsonInstance().fromJson(string, new TypeToken<List<ImmersiveBlackDeviceInfo>>() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14414, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, (Object) this, (Object) AppRemoteConfigParser.this);
                        }
                    }
                }.getType()));
            } catch (Exception e) {
            }
        }
        if (jSONObject.has("close_record_tab_pos")) {
            remoteConfig.close_record_tab_pos = jSONObject.getString("close_record_tab_pos");
        }
        if (jSONObject.has("global_info")) {
            remoteConfig.global_info = jSONObject.getString("global_info");
        }
        if (jSONObject.has("new_town")) {
            remoteConfig.new_town = jSONObject.getString("new_town");
        }
        if (jSONObject.has("qqKCardGuideFlowSwitch")) {
            // getInt throws on a value that is not numeric and is not caught, so the keys after it
            // would not be set.
            remoteConfig.qqKCardGuideFlowSwitch = jSONObject.getInt("qqKCardGuideFlowSwitch");
        }
        if (jSONObject.has("qqKCardGuideFlowShowNum")) {
            remoteConfig.qqKCardGuideFlowShowNum = jSONObject.getInt("qqKCardGuideFlowShowNum");
        }
        if (jSONObject.has("extApkVersion")) {
            // Float.valueOf on text such as "1.5" gives 1.5f; text that is not numeric throws
            // NumberFormatException, and nothing here catches it.
            remoteConfig.extApkVersion = Float.valueOf(jSONObject.getString("extApkVersion"));
        }
        // The map starts with two default entries, and entries from OneKeyReturnList with the same
        // key replace them; for example, {"weixin":"A","x":"B"} gives three entries, with weixin
        // mapped to "A".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("weixin", "\u5fae\u4fe1");
        hashMap.put("mobileQQPush", "QQ");
        if (jSONObject.has("OneKeyReturnList")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("OneKeyReturnList");
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // Each key has its own try, so one bad value is logged and the other keys are
                // still copied.
                try {
                    hashMap.put(next, jSONObject2.getString(next));
                } catch (Exception e) {
                    LogFacade.error("AppRemoteConfigParser", "\u89e3\u6790 fromVaules \u65f6\u53d1\u751f\u5f02\u5e38\uff1a" + e.getMessage());
                }
            }
        }
        // The setter runs on every parse, so the two defaults are set even when OneKeyReturnList
        // is absent.
        remoteConfig.setSchemeFromValues(hashMap);
        // optString returns "" for a missing key, so this setter also runs on every parse and
        // stores "" when the key is absent.
        remoteConfig.setClientOpenUrlVersion(jSONObject.optString("clientOpenUrlVersion"));
        try {
            if (jSONObject.has("score")) {
                // A malformed score object is caught below, and only the exception message is
                // logged.
                remoteConfig.appStoreConfig = gson.fromJson(jSONObject.getJSONObject("score").toString(), AppStoreConfig.class);
            }
        } catch (Exception e) {
            LogFacade.error("AppRemoteConfigParser", "RemoteConfig\u5b57\u6bb5\u89e3\u6790\u5931\u8d25\uff1a" + e.getMessage());
        }
        if (jSONObject.has("dislikeTips")) {
            remoteConfig.dislikeTips = jSONObject.getString("dislikeTips");
        }
        if (jSONObject.has("dismissInviteBtn")) {
            remoteConfig.dismissInviteBtn = jSONObject.getInt("dismissInviteBtn");
        }
        if (jSONObject.has("closeBreakLine")) {
            remoteConfig.closeBreakLine = jSONObject.getInt("closeBreakLine");
        }
        if (jSONObject.has("closeKingCardSdk")) {
            remoteConfig.closeKingCardSdk = jSONObject.getInt("closeKingCardSdk");
        }
        if (jSONObject.has("showBox")) {
            remoteConfig.setShowBox(jSONObject.getString("showBox"));
        }
        if (jSONObject.has("showBoxTime")) {
            remoteConfig.setShowBoxTime(jSONObject.getString("showBoxTime"));
        }
        if (jSONObject.has("ticketUrl")) {
            // Unlike OneKeyReturnList, this loop has no per-key try, so an exception from
            // getString leaves the method.
            JSONObject jSONObject2 = jSONObject.getJSONObject("ticketUrl");
            Iterator<String> keys = jSONObject2.keys();
            HashMap<String, String> hashMap2 = new HashMap<>();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap2.put(next, jSONObject2.getString(next));
            }
            remoteConfig.setTicketUrl(hashMap2);
        }
        if (jSONObject.has("newDislikeOption")) {
            int i = jSONObject.getInt("newDislikeOption");
            remoteConfig.setNewDislikeOption(i);
            // The static flag is true only for exactly 1; for example, 0 or 2 turns it off for
            // every ListItemDislikeViewFactory user.
            ListItemDislikeViewFactory.sDefaultOptionEnabled = i == 1;
        }
        if (jSONObject.has("isSuidChanged")) {
            remoteConfig.setIsSuidChanged(jSONObject.getInt("isSuidChanged"));
        }
        // The isNull checks skip explicit JSON nulls, which getString would otherwise turn into
        // text.
        if (jSONObject.has("ServerTime") && !jSONObject.isNull("ServerTime")) {
            remoteConfig.setServerTime(jSONObject.getString("ServerTime"));
        }
        if (jSONObject.has("secretUrl") && !jSONObject.isNull("secretUrl")) {
            remoteConfig.setSecretUrl(jSONObject.getString("secretUrl"));
        }
        if (jSONObject.has("msgPromptType")) {
            remoteConfig.setMsgPromptType(jSONObject.getString("msgPromptType"));
        }
        if (jSONObject.has("newsMarkMsg")) {
            remoteConfig.setNewsMarkMsg(jSONObject.getString("newsMarkMsg"));
        }
        if (jSONObject.has("subMenuAutoRefreshTime")) {
            remoteConfig.subMenuAutoRefreshTime = jSONObject.getInt("subMenuAutoRefreshTime");
        }
        if (jSONObject.has("enableSchemaList")) {
            remoteConfig.setEnableSchemaList(jSONObject.getString("enableSchemaList"));
        }
        if (jSONObject.has("relatedSearchBehindAdvert")) {
            remoteConfig.relatedSearchBehindAdvert = jSONObject.getInt("relatedSearchBehindAdvert");
        }
        if (jSONObject.has("enableSpecialMediaArticleType")) {
            remoteConfig.setEnableSpecialMediaArticleType(jSONObject.getInt("enableSpecialMediaArticleType"));
        }
        if (jSONObject.has("openSportsVIP")) {
            // optInt returns 0 for a value that is not numeric instead of throwing, so "abc" is
            // stored as 0.
            remoteConfig.openSportsVIP = jSONObject.optInt("openSportsVIP");
        }
        if (jSONObject.has("snapScreenEnable")) {
            remoteConfig.snapScreenEnable = jSONObject.optString("snapScreenEnable");
        }
        if (jSONObject.has("shareMode")) {
            remoteConfig.shareMode = jSONObject.getInt("shareMode");
        }
        if (jSONObject.has("SpecialUserInfo")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("SpecialUserInfo");
            Iterator<String> keys = jSONObject2.keys();
            // A fresh map replaces the old one, so keys from earlier parses that are absent now
            // are dropped.
            HashMap<String, String> hashMap2 = new HashMap<>();
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    hashMap2.put(next, jSONObject2.getString(next));
                } catch (Exception e) {
                    LogFacade.error("AppRemoteConfigParser", "\u89e3\u6790 SpecialUserInfo \u65f6\u53d1\u751f\u5f02\u5e38\uff1a" + e.getMessage());
                }
            }
            // Keys whose value failed to read are simply left out of the new map.
            remoteConfig.SpecialUserInfo = hashMap2;
        }
        if (jSONObject.has("grayInfo")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("grayInfo");
            Iterator<String> keys = jSONObject2.keys();
            HashMap<String, String> hashMap2 = new HashMap<>();
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    hashMap2.put(next, jSONObject2.getString(next));
                } catch (Exception e) {
                    LogFacade.error("AppRemoteConfigParser", "\u89e3\u6790 greyInfo \u65f6\u53d1\u751f\u5f02\u5e38\uff1a" + e.getMessage());
                }
            }
            remoteConfig.grayInfo = hashMap2;
        }
        if (jSONObject.has("is_hot_module_user_package")) {
            remoteConfig.is_hot_module_user_package = jSONObject.getString("is_hot_module_user_package");
        }
        // Reaching this line always gives true; failures show up either as logged errors above or
        // as exceptions thrown out of the method.
        return true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14415, (short) 3);
        // Unless redirected, the tag is the fixed class-name string.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "AppRemoteConfigParser";
    }
}
