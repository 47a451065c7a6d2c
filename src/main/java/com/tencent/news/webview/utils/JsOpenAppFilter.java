/*
 * Maps URL prefixes from a remote JSON config to app names, for web pages that ask to open other
 * apps. loadData re-parses the config only when its raw string has changed. It keeps the keys in
 * applist and the key-to-name pairs in appHashMap. filterApp returns the first listed prefix that
 * starts a URL, and getAppName turns such a prefix into its name. A static check against a
 * separate comma-separated prefix list decides whether to skip the confirm dialog.
 */
package com.tencent.news.webview.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.rdelivery.data.RDeliveryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsOpenAppFilter {
    private static final String TAG = "JsOpenAppFilter";
    /**
     * Config keys in the order the JSONObject iterator gives them; this order decides which prefix
     * filterApp returns when several match.
     */
    private List<String> applist;
    private HashMap<String, String> appHashMap;
    /**
     * Last raw config string parsed; it starts null, so the first loadData call always parses.
     */
    private String commentValueStr;

    public static class SingletonHolder {
        public static JsOpenAppFilter instance;

        static {
            // When a redirector is registered for this id, the call goes to it and the body is
            // skipped; every method below follows the same pattern.
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22871, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
            } else {
                instance = new JsOpenAppFilter();
            }
        }

        public static JsOpenAppFilter getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22871, (short) 2);
            return iPatchRedirector != null ? (JsOpenAppFilter) iPatchRedirector.redirect((short) 2) : instance;
        }
    }

    public static JsOpenAppFilter getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 2);
        return iPatchRedirector != null ? (JsOpenAppFilter) iPatchRedirector.redirect((short) 2) : SingletonHolder.getInstance();
    }

    public JsOpenAppFilter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.applist = new ArrayList<>();
        this.appHashMap = new HashMap<>();
    }

    private void loadData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        String allowedOpenApps = RemoteConfigValues.getAllowedOpenApps();
        // An unchanged config string keeps the parsed lists, so repeated filterApp calls cost one
        // string comparison.
        if (allowedOpenApps.equals(this.commentValueStr)) {
            return;
        }
        this.commentValueStr = allowedOpenApps;
        this.applist.clear();
        this.appHashMap.clear();
        // An empty config leaves both collections cleared, so filterApp and getAppName return "".
        if (StringUtil.isEmpty(this.commentValueStr)) {
            return;
        }
        try {
            String str = this.commentValueStr;
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String string = jSONObject.getString(next);
                this.applist.add(next);
                this.appHashMap.put(next, string);
            }
        } catch (JSONException e) {
            // On malformed JSON, pairs read before the error stay; commentValueStr is already set,
            // so the same bad string is not parsed again.
            LogFacade.error("JsOpenAppFilter", "解析 allowed_open_apps 出错", e);
        }
    }

    public String filterApp(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this, str);
        }
        loadData();
        if (this.applist.size() == 0 || StringUtil.isEmpty(str)) {
            return "";
        }
        for (int i = 0; i < this.applist.size(); i++) {
            String str2 = this.applist.get(i);
            if (!StringUtil.isEmpty(str2) && str.startsWith(str2)) {
                return str2;
            }
        }
        return "";
    }

    public static boolean disableConfirmDialogWhenOpenApp(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, str);
        }
        RDeliveryData configData = RDConfig.getData("disable_confirm_dialog_when_open_app");
        // Without a config value, a built-in default prefix list is used; the list is handed to
        // StringUtil.startsWithAnyInSplit with "," as separator.
        String str2 = (configData == null || configData.getConfigValue() == null) ? "weixin://dl/business/?t=," : configData.getConfigValue();
        return StringUtil.startsWithAnyInSplit(str, str2, ",");
    }

    public String getAppName(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22872, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, this, str);
        }
        if (StringUtil.isEmpty(str)) {
            return "";
        }
        loadData();
        // Exact key lookup, so pass the prefix from filterApp rather than the full URL; unknown
        // keys give "".
        String str2 = this.appHashMap.get(str);
        return str2 != null ? str2 : "";
    }
}
