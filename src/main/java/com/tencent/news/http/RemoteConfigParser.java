/*
 * Copies network settings from a remote config JSON object into a RemoteConfig. parseNetInfo reads
 * the optional "netInfo" object key by key and sets only the fields whose keys are present, then
 * runs parseHttpsDomain and parseIpv6Domain on the root. Those two throw JSONException to their
 * caller. parseNetInfo catches that and every other exception, so a failure partway through keeps
 * the fields already set and skips the rest. parseResDownloadConfig stands apart: it reads the
 * "resDownloadConfig" value as a string and hands it to Gson.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.SLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser {
    public static void parseNetInfo(JSONObject rootJsonObj, RemoteConfig remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14728, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, rootJsonObj, remoteConfig);
            return;
        }
        JSONObject netInfoJsonObj;
        JSONArray dnsServerJSONArray;
        // A null root or a null config makes the whole call do nothing.
        if (rootJsonObj != null && remoteConfig != null) {
            try {
                if (rootJsonObj.has("netInfo")) {
                    netInfoJsonObj = rootJsonObj.getJSONObject("netInfo");
                    if (netInfoJsonObj.has("enableDnsJava")) {
                        // Each scalar uses has() before optInt or optLong, so an absent key leaves
                        // the field untouched. A present but non-numeric value gives 0 instead of
                        // throwing: "1" becomes 1, while "yes" becomes 0.
                        remoteConfig.setEnableDnsJava(netInfoJsonObj.optInt("enableDnsJava"));
                    }
                    if (netInfoJsonObj.has("dnsTimeOut")) {
                        remoteConfig.setDnsTimeOut(netInfoJsonObj.optLong("dnsTimeOut"));
                    }
                    if (netInfoJsonObj.has("dnsServer")) {
                        // If the key is present but its value is not an array, optJSONArray gives
                        // null and length() throws. The outer catch then ends parsing, leaving
                        // dnsServer and every later field unchanged.
                        dnsServerJSONArray = netInfoJsonObj.optJSONArray("dnsServer");
                        int length = dnsServerJSONArray.length();
                        List<String> dnsServerList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            // getString also converts numeric elements, so 53 is stored as "53".
                            dnsServerList.add(dnsServerJSONArray.getString(i));
                        }
                        // An empty array still calls the setter, with an empty list.
                        remoteConfig.setDnsServer(dnsServerList);
                    }
                    if (netInfoJsonObj.has("bgpSwitcherValue")) {
                        remoteConfig.setBgpSwitcherValue(netInfoJsonObj.optInt("bgpSwitcherValue"));
                    }
                    if (netInfoJsonObj.has("variableDomainList")) {
                        JSONArray variableDomainList = netInfoJsonObj.optJSONArray("variableDomainList");
                        int arrayLen = variableDomainList.length();
                        List<String> domainList = new ArrayList<>();
                        for (int i2 = 0; i2 < arrayLen; i2++) {
                            domainList.add(variableDomainList.getString(i2));
                        }
                        remoteConfig.setVariableDomainList(domainList);
                    }
                    if (netInfoJsonObj.has("enableNetDetect")) {
                        remoteConfig.setEnableNetDetect(netInfoJsonObj.optInt("enableNetDetect"));
                    }
                    if (netInfoJsonObj.has("enableBgpWhenStart")) {
                        remoteConfig.setEnableBgpWhenStart(netInfoJsonObj.optInt("enableBgpWhenStart"));
                    }
                    if (netInfoJsonObj.has("enableDualSimUseDirectIp")) {
                        remoteConfig.setEnableDualSimUseDirectIp(netInfoJsonObj.optInt("enableDualSimUseDirectIp"));
                    }
                }
                // Reached both when netInfo is absent and when it parsed without error; an
                // exception inside netInfo skips both calls.
                parseHttpsDomain(rootJsonObj, remoteConfig);
                parseIpv6Domain(rootJsonObj, remoteConfig);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expects a non-null root; parseNetInfo checks for null before calling.
     */
    public static void parseHttpsDomain(JSONObject rootJsonObj, RemoteConfig remoteConfig) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14728, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, rootJsonObj, remoteConfig);
            return;
        }
        if (rootJsonObj.has("httpsDomain")) {
            JSONArray httpsDomainJSONArray = rootJsonObj.optJSONArray("httpsDomain");
            int arrayLen = httpsDomainJSONArray.length();
            List<String> httpsDomain = new ArrayList<>();
            for (int i = 0; i < arrayLen; i++) {
                httpsDomain.add(httpsDomainJSONArray.getString(i));
            }
            // Where the domains go depends on ForbidListManager. While it uses its default forbid
            // list, the list replaces that forbid list and remoteConfig is untouched. Otherwise
            // the list is stored on remoteConfig and the manager is left alone.
            if (!ForbidListManager.INSTANCE.isUsingDefaultForbidList()) {
                remoteConfig.setHttpsDomain(httpsDomain);
            } else {
                ForbidListManager.INSTANCE.setForbidList(httpsDomain);
            }
        }
    }

    /**
     * Uses the same array-to-list copy as parseHttpsDomain, but the list always goes to
     * remoteConfig. It also expects a non-null root.
     */
    public static void parseIpv6Domain(JSONObject rootJsonObj, RemoteConfig remoteConfig) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14728, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, rootJsonObj, remoteConfig);
            return;
        }
        if (rootJsonObj.has("ipv6Domain")) {
            JSONArray ipv6DomainJSONArray = rootJsonObj.optJSONArray("ipv6Domain");
            int arrayLen = ipv6DomainJSONArray.length();
            List<String> ipv6Domain = new ArrayList<>();
            for (int i = 0; i < arrayLen; i++) {
                ipv6Domain.add(ipv6DomainJSONArray.getString(i));
            }
            remoteConfig.setIpv6Domain(ipv6Domain);
        }
    }

    /**
     * Does nothing on a null root, a null config or a missing "resDownloadConfig" key; unlike
     * parseNetInfo it does not swallow every exception.
     */
    public static void parseResDownloadConfig(JSONObject root, RemoteConfig config) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14754, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, root, config);
        } else if (root != null && config != null && root.has("resDownloadConfig")) {
            try {
                String resDownloadConfigStr = root.getString("resDownloadConfig");
                // ResDownloadConfig has a no-arg constructor, which Gson runs, so keys absent from
                // the string keep its defaults (a string with no threadCount still yields 3). A
                // malformed string makes Gson throw an unchecked exception that this catch does
                // not cover; only a JSONException from getString is logged.
                config.setResDownloadConfig(GsonProvider.getGsonInstance().fromJson(resDownloadConfigStr, ResDownloadConfig.class));
            } catch (JSONException e) {
                SLog.logException(e);
            }
        }
    }
}
