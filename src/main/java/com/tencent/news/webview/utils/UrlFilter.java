/*
 * Decides whether a URL is blocked, or an app schema allowed, using a FilterList fetched from the
 * server and cached on disk under "ad_blacklist_data". checkVersion loads the cached list and
 * requests a fresh one when none is cached or its version is older. onHttpRecvOK keeps a
 * successful response in memory and on disk. isFilter blocks a URL when a blacklist item is not
 * excused by its exclude entries, while isFilterSchema allows a schema when a schemalist item is
 * excused. Remote config flags gate both checks, and both share the isInWhiteList rule.
 */
package com.tencent.news.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.NewsVersionUpdate;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.FilterExcludeItem;
import com.tencent.news.model.pojo.FilterItem;
import com.tencent.news.model.pojo.FilterList;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UrlFilter implements HttpRecvListener {
    private static final String AD_BALCK_URL_LIST = "adsBlacklist";
    private static final String ALL = "all";
    private static final String END = "end";
    private static final String START = "start";
    private static final String TAG = "UrlFilter";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UrlFilter instance;
    /**
     * Shared filter list; it stays null until loadData finds a cached copy or a response arrives,
     * and loadData reads disk only while it is null.
     */
    private FilterList data;

    public UrlFilter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        }
    }

    /**
     * Called when checkVersion throws, for example when a version string is not a number.
     */
    private void cleanData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
        } else {
            PrefsHelper.removeKey("ad_blacklist_data");
        }
    }

    /**
     * The body carries a tag so that onHttpRecvOK can recognize this response.
     */
    public static CacheHttpRequest getAdBlackList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 3);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 3);
        }
        CacheHttpRequest cacheHttpRequest = new CacheHttpRequest();
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setAllowLongBack(true);
        cacheHttpRequest.setMethod("GET");
        cacheHttpRequest.setUrl(UrlConstants.readHostUrl + AD_BALCK_URL_LIST);
        cacheHttpRequest.setBody(HttpTagDispatch.HttpTag.AD_BALCK_URL_LIST);
        return cacheHttpRequest;
    }

    private void getData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
        } else {
            // Asynchronous: the result arrives later through the HttpRecvListener methods of this
            // object.
            NetworkCommandHelper.executeCommand(getAdBlackList(), this);
        }
    }

    public static UrlFilter getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 1);
        if (iPatchRedirector != null) {
            return (UrlFilter) iPatchRedirector.redirect((short) 1);
        }
        if (instance == null) {
            synchronized (UrlFilter.class) {
                if (instance == null) {
                    instance = new UrlFilter();
                }
            }
        }
        return instance;
    }

    private boolean isInWhiteList(String str, @Nullable String str2, String str3, List<FilterExcludeItem> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 7);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 7, this, str, str2, str3, list);
        }
        // The first exclude item whose schema matches at the given position decides the result
        for (FilterExcludeItem next : list) {
            if ((ALL.equals(str3) && str.contains(next.getSchema())) || ((START.equals(str3) && str.startsWith(next.getSchema())) || (END.equals(str3) && str.endsWith(next.getSchema())))) {
                // A non-empty host white list excuses the URL only when the page host is known and
                // listed.
                if (!next.getHostWhiteList().isEmpty()) {
                    return !TextUtils.isEmpty(str2) && next.containsFromHostInWhite(str2);
                }
                // Otherwise an empty host black list excuses it, and a non-empty one excuses it
                // only for a known, unlisted host. Example: schema ".apk", position "end", black
                // list ["b.example"]: a URL ending ".apk" from host a.example returns true, and
                // from b.example returns false.
                return next.getHostBlackList().isEmpty() || (!TextUtils.isEmpty(str2) && !next.containsFromHostInBlack(str2));
            }
        }
        // No matching item, or a position other than all, start or end, means not excused.
        return false;
    }

    private void loadData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
        } else if (this.data == null) {
            // If nothing is cached on disk, data stays null and the checks below return false.
            this.data = (FilterList) NewsVersionUpdate.readObject("ad_blacklist_data");
        }
    }

    private boolean saveData(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 11);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 11, this, obj) : NewsVersionUpdate.saveObject("ad_blacklist_data", obj);
    }

    /**
     * str is the server's current list version. Example: cached "1.2" and str "1.3" compare as
     * 1.2f < 1.3f, so a fetch starts; equal versions, or a null str with a cached list, fetch
     * nothing. data is replaced only later, in onHttpRecvOK.
     */
    public void checkVersion(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, str);
            return;
        }
        try {
            String configString = PrefsHelper.getConfigString("ad_blacklist_enable");
            String configString2 = PrefsHelper.getConfigString("schema_whitelist_enable");
            // Nothing is loaded or fetched unless at least one of the two feature flags is "1".
            if (!"1".equals(configString) && !"1".equals(configString2)) {
                return;
            }
            loadData();
            FilterList filterList = this.data;
            if (filterList != null && str != null) {
                if (Float.valueOf(filterList.getVersion()) < Float.valueOf(str)) {
                    getData();
                }
            } else if (filterList == null) {
                getData();
            }
        } catch (Exception unused) {
            cleanData();
        }
    }

    /**
     * Like the two-argument isFilter, but also requires a non-empty str2, and takes the page host
     * from str3. Any blacklist item whose exclude entries do not excuse the URL blocks it; an item
     * with an empty exclude list blocks every well-formed URL.
     */
    public boolean isFilter(String str, String str2, @Nullable String str3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 5);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 5, this, str, str2, str3);
        }
        try {
            if (!"1".equals(PrefsHelper.getConfigString("ad_blacklist_enable"))) {
                return false;
            }
            loadData();
            // A string without an authority part gives a null host, so no host white list can
            // match.
            String host = str3 != null ? Uri.parse(str3).getHost() : null;
            if (this.data != null && str != null && str.length() > 0 && str2 != null && str2.length() > 0) {
                List<FilterItem> blacklist = this.data.getBlacklist();
                if (blacklist.size() > 0) {
                    // Only the URL is lowercased; schemas are compared as stored.
                    String lowerCase = str.toLowerCase(Locale.US);
                    str2.toLowerCase(Locale.US);
                    // A malformed URL throws here and is not filtered
                    new URL(lowerCase);
                    for (int i = 0; i < blacklist.size(); i++) {
                        FilterItem filterItem = blacklist.get(i);
                        if (!isInWhiteList(lowerCase, host, filterItem.getPosition().toLowerCase(Locale.US), filterItem.getExclude())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Reached when the flag is off, inputs are empty, the list is empty, every item excuses
        // the URL, or anything threw.
        return false;
    }

    public boolean isFilterSchema(String str, @Nullable String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, this, str, str2);
        }
        try {
            if (!"1".equals(PrefsHelper.getConfigString("schema_whitelist_enable"))) {
                return false;
            }
            loadData();
            String host = str2 != null ? Uri.parse(str2).getHost() : null;
            if (this.data != null && str != null && str.length() > 0) {
                List<FilterItem> schemalist = this.data.getSchemalist();
                if (schemalist.size() > 0) {
                    String lowerCase = str.toLowerCase(Locale.US);
                    for (int i = 0; i < schemalist.size(); i++) {
                        FilterItem filterItem = schemalist.get(i);
                        if (isInWhiteList(lowerCase, host, filterItem.getPosition().toLowerCase(Locale.US), filterItem.getExclude())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * Cancel and error leave data unchanged, so a later checkVersion fetches again.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this, cacheHttpRequest);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this, cacheHttpRequest, httpCode, str);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this, cacheHttpRequest, obj);
        } else if (HttpTagDispatch.HttpTag.AD_BALCK_URL_LIST.equals(cacheHttpRequest.getBody())) {
            FilterList filterList = (FilterList) obj;
            // Only a response with ret "0" replaces the list; the boolean result of saveData is
            // not checked.
            if (filterList != null && "0".equals(filterList.getRet())) {
                this.data = filterList;
                saveData(this.data);
            }
        }
    }

    /**
     * Runs the two-argument isFilter over fixed sample URLs with no page URL, so host lists never
     * match.
     */
    public void test() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this);
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("https://news.portal.example/232f3.d323/2323tr");
        arrayList.add("https://news.portal.example/232f3.d323/2323tr/sef.apk");
        arrayList.add("https://app.portal.example/232323ter323/2323tr");
        arrayList.add("https://app.portal.example/232323ter323/23d.apk");
        arrayList.add("https://cars.portal.example/2323ew.323/2323tr");
        arrayList.add("https://news.search.example/s323s23f.323/2323tr");
        arrayList.add("https://other.sample.example/232323ter323/23d.apk");
        arrayList.add("https://news.portal.example/2323.zip/2323tr");
        arrayList.add("https://news.portal.example/2323.323/2323tr.zip");
        arrayList.add("https://news.search.example/s323s23f.323/2323tr.apk");
        arrayList.add("https://mirror.example/app.portal.example/wfw2323tr.apk");
        arrayList.add("https://mirror.example/app.portal.example/2323tr.zip");
        arrayList.add("https://news.portal.example/2323.323/2323tr.zip");
        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            System.currentTimeMillis();
            isFilter(str, null);
            System.currentTimeMillis();
        }
    }

    /**
     * str is the URL being opened and str2 the page URL whose host feeds the exclude rules.
     */
    public boolean isFilter(String str, @Nullable String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21152, (short) 4);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 4, this, str, str2);
        }
        try {
            if (!"1".equals(PrefsHelper.getConfigString("ad_blacklist_enable"))) {
                return false;
            }
            loadData();
            String host = str2 != null ? Uri.parse(str2).getHost() : null;
            if (this.data != null && str != null && str.length() > 0) {
                List<FilterItem> blacklist = this.data.getBlacklist();
                if (blacklist.size() > 0) {
                    String lowerCase = str.toLowerCase(Locale.US);
                    // A malformed URL throws here and is not filtered
                    new URL(lowerCase);
                    for (int i = 0; i < blacklist.size(); i++) {
                        FilterItem filterItem = blacklist.get(i);
                        if (!isInWhiteList(lowerCase, host, filterItem.getPosition().toLowerCase(Locale.US), filterItem.getExclude())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
