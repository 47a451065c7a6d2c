/*
 * Copies performance, plugin and network-quality settings from the remote config JSON into a
 * RemoteConfig. It also writes the plugin switch into startup preferences, so that value outlives
 * this object. Fields are read in a fixed order, each only when its key exists. A getInt,
 * getJSONArray or getJSONObject type mismatch throws out of parse and skips every later field.
 * After the local fields, ResDownloadConfigParser is handed the same JSON and RemoteConfig.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.ResDownloadConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerformanceConfigParser extends RemoteConfigParser {
    public PerformanceConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14401, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14401, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "Performance";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14401, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        if (jsonObject.has("patchVersion")) {
            remoteConfig.setPatchVersion(jsonObject.getString("patchVersion"));
        }
        if (jsonObject.has("enableReplugin")) {
            // Any value other than 1, such as 0 or 2, stores false in StartupPreferences. The raw
            // int is kept in RemoteConfig unchanged.
            int enableReplugin = jsonObject.getInt("enableReplugin");
            remoteConfig.setEnableReplugin(enableReplugin);
            if (enableReplugin == 1) {
                StartupPreferences.setRepluginEnabled(AppUtil.getGlobalApplication(), true);
            } else {
                StartupPreferences.setRepluginEnabled(AppUtil.getGlobalApplication(), false);
            }
        }
        if (jsonObject.has("validateDex")) {
            // optInt yields 0 instead of throwing when the value is not a number, so a bad value
            // here gives 0 rather than aborting. The later getInt calls do throw.
            remoteConfig.setValidateDex(jsonObject.optInt("validateDex"));
        }
        if (jsonObject.has("showInvalidateDexDialog")) {
            remoteConfig.setShowInvalidateDexDialog(jsonObject.optInt("showInvalidateDexDialog"));
        }
        if (jsonObject.has("maxSplashTime")) {
            remoteConfig.maxSplashTime = jsonObject.optInt("maxSplashTime");
        }
        if (jsonObject.has("closeHardWareAccInDetail")) {
            remoteConfig.closeHardWareAccInDetail = jsonObject.getInt(
                    "closeHardWareAccInDetail");
        }
        if (jsonObject.has("enableReportClientOS")) {
            remoteConfig.enableReportClientOS = jsonObject.getInt("enableReportClientOS");
        }
        if (jsonObject.has("closeApk")) {
            // A fresh list replaces any earlier one whenever the key exists, so an empty array
            // clears it.
            remoteConfig.closeApk = new ArrayList<>();
            JSONArray closeApkArray = jsonObject.getJSONArray("closeApk");
            for (int i = 0; i < closeApkArray.length(); i++) {
                remoteConfig.closeApk.add(closeApkArray.getString(i));
            }
        }
        if (jsonObject.has("fixJs")) {
            // Each key of the fixJs object is mapped to its value as text. The new map replaces
            // the previous one as a whole.
            JSONObject fixJsObject = jsonObject.getJSONObject("fixJs");
            Iterator<String> fixJsKeys = fixJsObject.keys();
            HashMap<String, String> fixJsMap = new HashMap<>();
            while (fixJsKeys.hasNext()) {
                String key = fixJsKeys.next();
                fixJsMap.put(key, fixJsObject.getString(key));
            }
            remoteConfig.setFixJs(fixJsMap);
        }
        if (jsonObject.has("res_list")) {
            JSONObject resListObject = jsonObject.getJSONObject("res_list");
            Iterator<String> resListKeys = resListObject.keys();
            HashMap<String, Float> resListMap = new HashMap<>();
            while (resListKeys.hasNext()) {
                String key = resListKeys.next();
                // Each entry is parsed on its own. For {"a":"1.5","b":"x"}, the map keeps a=1.5f
                // and the failure for b is logged, instead of the whole map being abandoned.
                try {
                    resListMap.put(key,
                            Float.valueOf(resListObject.getString(key)));
                } catch (Exception e) {
                    SLog.printException(e);
                }
            }
            remoteConfig.setRes_list(resListMap);
        }
        if (jsonObject.has("hornIntervalLength")) {
            remoteConfig.setHornIntervalLength(jsonObject.getInt("hornIntervalLength"));
        }
        if (jsonObject.has("open_quality")) {
            remoteConfig.openQuality = jsonObject.getInt("open_quality");
        }
        if (jsonObject.has("speedDetectSwitch")) {
            remoteConfig.speedDetectSwitch = jsonObject.getInt("speedDetectSwitch");
        }
        if (jsonObject.has("speedExpiredTime")) {
            // This field is read as a long, unlike the other numeric fields here.
            remoteConfig.speedExpiredTime = jsonObject.getLong("speedExpiredTime");
        }
        if (jsonObject.has("cgiAccessQualityProbability")) {
            remoteConfig.reportRate =
                    (float) jsonObject.getDouble("cgiAccessQualityProbability");
        }
        if (jsonObject.has("closeVoiceInput")) {
            remoteConfig.setCloseVoiceInput(jsonObject.getInt("closeVoiceInput"));
        }
        // This call runs whenever parse gets this far, whether or not any key above was present.
        ResDownloadConfigParser.parseResDownloadConfig(jsonObject, remoteConfig);
        return true;
    }
}
