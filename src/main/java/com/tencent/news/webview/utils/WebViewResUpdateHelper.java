/*
 * Keeps local copies of remotely configured CSS files current and serves them to web pages.
 * checkAndUpdateAllMobCss walks the config's CSS items, and for each day and night URL
 * isNeedUpdate compares the stored version and the cached file's MD5 with the config. Depending on
 * the result, downloadNewRes either posts a background download or the version is saved to
 * MobCssVersionStore. getCurrentMobCssWebResource reads a cached file back as a response, and the
 * lookup methods find CSS or JS items by URL or type, or build sports defaults. Each method first
 * asks PatchRedirectCenter for a redirector and, if one is returned, hands it the call instead of
 * running its own body.
 */
package com.tencent.news.webview.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.MobCssItem;
import com.tencent.news.model.pojo.MobJsItem;
import com.tencent.news.shareprefrence.MobCssVersionStore;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * 用于web页面—css缓存更新辅助类
 */
public class WebViewResUpdateHelper {

    /**
     * Log tag used when opening a cached CSS file fails.
     */
    public static final String TAG = "WebViewResUpdateHelper";

    //体育频道网页资源
    public static final String MOB_CSS_TYPE_SPORTS = "sports";
    /**
     * Built-in day and night stylesheet addresses for the sports type, used here by
     * getDefaultMobCssItemByType; checkAndUpdateAllMobCss only sees them if the remote config
     * lists them too.
     */
    public static final String MOB_CSS_SPORTS_URL = "https://mat1.gtimg.com/sports/sportAppWeb/cms-sports-plugin/qqsports-cms-mod.css";
    public static final String MOB_CSS_SPORTS_URL_NIGHT = "https://mat1.gtimg.com/sports/sportAppWeb/cms-sports-plugin/qqsports-cms-mod-night.css";
    /**
     * Type and script address for the sports JS default; in this class JS items are only looked
     * up, while the update path covers CSS.
     */
    public static final String MOB_JS_TYPE_SPORTS = "sports";
    public static final String MOB_JS_SPORTS_URL = "https://mat1.gtimg.com/sports/sportAppWeb/cms-sports-plugin/qqsports-cms-active-mod-https.js";

    /**
     * Returns the shared instance held by InstanceHolder unless a redirector supplies the result.
     */
    public static WebViewResUpdateHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 2);
        if (redirector != null) {
            return (WebViewResUpdateHelper) redirector.redirect(
                    (short) 2);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is built in the static initializer when no redirector is present, which the JVM
     * runs once on first use of this class, so concurrent first calls share one instance without
     * locking.
     */
    public static class InstanceHolder {
        public static WebViewResUpdateHelper instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21155, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new WebViewResUpdateHelper();
            }
        }

        public static WebViewResUpdateHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21155, (short) 2);
            if (redirector != null) {
                return (WebViewResUpdateHelper) redirector.redirect(
                        (short) 2);
            }
            return instance;
        }
    }

    /**
     * URLs whose download task has been posted and has not finished; it is read and written from
     * the calling thread and from background tasks, and Vector synchronizes each individual call.
     */
    private Vector<String> mDownloadingFiles;

    public WebViewResUpdateHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mDownloadingFiles = new Vector<String>();
    }

    /**
     * 检查并更新所有ModCss
     */
    public void checkAndUpdateAllMobCss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Nothing is checked when the remote config is missing or its disable flag equals 1.
        if (RemoteConfigHelper.getInstance().getRemoteConfig() == null
                || RemoteConfigHelper.getInstance().getRemoteConfig().getDisableMobHtml() == 1) {
            return;
        }
        for (MobCssItem cssItem : RemoteConfigHelper.getInstance().getRemoteConfig().getMob_css()) {
            if (cssItem != null) {
                // Day and night stylesheets are checked separately, each with its own MD5, but
                // both against the item's single version; versions are stored per URL, so each
                // variant keeps its own record.
                checkAndUpdateSingleModCss(cssItem.getUrl(), cssItem.getMd5(), cssItem.getVersion());
                checkAndUpdateSingleModCss(cssItem.getUrl_night(), cssItem.getMd5_night(), cssItem.getVersion());
            }
        }
    }

    /**
     * 检查更新单个ModCss
     */
    public void checkAndUpdateSingleModCss(String url, String md5, String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url, md5, version);
            return;
        }
        // Any exception from the check, the file name lookup or the version store is swallowed, so
        // the loop in checkAndUpdateAllMobCss goes on to the next URL.
        try {
            // After a download the version is not saved here; it is recorded on a later call, when
            // the stored version still differs but the cached file exists with a matching MD5, so
            // isNeedUpdate returns false.
            if (isNeedUpdate(url, md5, version)) {
                downloadNewRes(url, WebViewCacheFileUtil.getCacheCssFileName(url), md5);
            } else {
                updateLocalCssVersion(url, version);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 定义当前js/css资源是否需要更新
     */
    public boolean isNeedUpdate(String url, String md5, String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 6);
        if (redirector != null) {
            return (boolean) redirector.redirect(
                    (short) 6, this, url, md5, version);
        }
        // An empty URL or expected MD5 leaves nothing to compare, so no update is reported and the
        // caller stores the version anyway.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return false;
        }
        //判断version是否相同
        String localVersion = MobCssVersionStore.getCssVersion(url);
        //是否存在本地磁盘文件
        String cssName = WebViewCacheFileUtil.getCacheCssFileName(url);
        File cssFile = new File(cssName);

        //若本地存在文件，且现有本地版本sp存储和更新前版本一致，则不需要下载，直接返回
        if (!TextUtils.isEmpty(localVersion) && localVersion.equalsIgnoreCase(version) && cssFile.exists()) {
            return false;
        }
        //走到这里就说明SP存储的版本和更新前的版本不一致，或者文件不存在

        //判断MD5是否相等
        //若文件不存在或MD5不相等，则需要更新本地文件
        String fileMd5;
        // A hashing failure yields an empty MD5, which never equals the non-empty expected MD5, so
        // an unreadable file counts as needing an update.
        try {
            fileMd5 = WebViewCacheFileUtil.md5OfFile(cssFile);
        } catch (Exception e) {
            fileMd5 = "";
        }
        // Stored "3", config "4", file present with MD5 equal to the config's gives false, so the
        // caller saves "4" without downloading; a missing file gives true.
        return !cssFile.exists() || !md5.equalsIgnoreCase(fileMd5);
    }

    private void updateLocalCssVersion(String url, String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, url, version);
            return;
        }
        MobCssVersionStore.saveCssVersion(url, version);
    }

    /**
     * 下载更新文件
     */
    public void downloadNewRes(final String url, final String fileName, final String md5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, url, fileName, md5);
            return;
        }
        // Deduplicates by URL: the URL is added before the task is posted and removed after
        // doDownloadResRequest returns, so repeated checks of the same URL while its download is
        // pending or running post nothing.
        if (!mDownloadingFiles.contains(url)) {
            final NamedPriorityTask downloadTask = new NamedPriorityTask("WebViewResUpdateHelper_downloadNewRes") {

                {
                    // This initializer lets a redirector see the new task and its captured
                    // arguments; unlike the other redirect points it skips nothing.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21154, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, WebViewResUpdateHelper.this,
                                "WebViewResUpdateHelper_downloadNewRes", url, fileName, md5);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21154, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    //下载代码
                    WebViewCacheFileUtil.doDownloadResRequest(url, fileName, md5);
                    //下载完成，移出下载中列表
                    mDownloadingFiles.remove(url);
                }
            };
            mDownloadingFiles.add(url);
            // The task runs on the background pool, so downloadNewRes returns before the file is
            // written.
            TaskDispatcher.postToBackgroundPool(downloadTask);
        }
    }

    /**
     * 获取指定url的本地缓存CssWebResource
     *
     * @param url css的url
     */
    public WebResourceResponse getCurrentMobCssWebResource(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 10);
        if (redirector != null) {
            return (WebResourceResponse) redirector.redirect(
                    (short) 10, this, url);
        }
        WebResourceResponse response = null;
        String cacheFile = WebViewCacheFileUtil.getCacheCssFileName(url);
        File file = new File(cacheFile);
        // Returns null when nothing is cached yet for this URL.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The open stream is handed to the response without being closed here, for whoever
                // reads the response; the content is declared as CSS in UTF-8.
                response = new WebResourceResponse("text/css", "UTF-8", fis);
            } catch (IOException e) {
                LogFacade.errorWithThrowable(TAG, "mob_css" + e.getMessage(),
                        e);
            }
        }
        return response;
    }

    /**
     * 用于根据mod类型，动态获取一个基础MobCssItem
     *
     * @param type mod类型数据，目前仅支持sports
     */
    public MobCssItem getDefaultMobCssItemByType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 12);
        if (redirector != null) {
            return (MobCssItem) redirector.redirect(
                    (short) 12, this, type);
        }
        // Only "sports" in any letter case yields an item, with just its type and two URLs set; an
        // empty or other type gives null.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        MobCssItem cssItem = null;
        if (type.equalsIgnoreCase(MOB_CSS_TYPE_SPORTS)) {
            cssItem = new MobCssItem();
            cssItem.setType(MOB_CSS_TYPE_SPORTS);
            cssItem.setUrl(MOB_CSS_SPORTS_URL);
            cssItem.setUrl_night(MOB_CSS_SPORTS_URL_NIGHT);
        }
        return cssItem;
    }

    /**
     * 根据css的url（日间或夜间模式）获取对应云控cssItem
     */
    public MobCssItem getMobCssItemByUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 7);
        if (redirector != null) {
            return (MobCssItem) redirector.redirect(
                    (short) 7, this, url);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        MobCssItem returnCssItem = null;
        List<MobCssItem> mobCssItems = RemoteConfigHelper.getInstance().getRemoteConfig().getMob_css();
        // The loop does not stop at the first hit, so when several items match by day or night
        // URL, the last one in the list is returned.
        for (MobCssItem cssItem : mobCssItems) {
            if (cssItem != null && (url.equalsIgnoreCase(cssItem.getUrl()) || url.equalsIgnoreCase(cssItem.getUrl_night()))) {
                returnCssItem = cssItem;
            }
        }
        return returnCssItem;
    }

    /**
     * 根据css的url获取云控cssItem中对应的md5，若无匹配则返回空字符串
     */
    public String getMd5ByUrl(final String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 8, this, url);
        }
        String md5 = "";
        if (!TextUtils.isEmpty(url)) {
            MobCssItem cssItem = getMobCssItemByUrl(url);
            // The day URL is tested first, so an item whose day and night URLs are equal yields
            // the day MD5; an empty URL or no matching item leaves the empty string.
            if (cssItem != null && url.equalsIgnoreCase(cssItem.getUrl())) {
                md5 = cssItem.getMd5();
            } else if (cssItem != null && url.equalsIgnoreCase(cssItem.getUrl_night())) {
                md5 = cssItem.getMd5_night();
            }
        }
        return md5;
    }

    /**
     * 根据云控数据返回type对应的css item配置，若无匹配则返回null
     */
    public MobCssItem getRemoteMobCssItemByType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 11);
        if (redirector != null) {
            return (MobCssItem) redirector.redirect(
                    (short) 11, this, type);
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        MobCssItem returnCssItem = null;
        List<MobCssItem> mobCssItems = RemoteConfigHelper.getInstance().getRemoteConfig().getMob_css();
        // As with the URL lookup, the last item of a matching type in the list wins.
        for (MobCssItem cssItem : mobCssItems) {
            if (cssItem != null && type.equalsIgnoreCase(cssItem.getType())) {
                returnCssItem = cssItem;
            }
        }
        return returnCssItem;
    }

    /**
     * 用于根据mod类型，动态获取一个基础MobJsItem
     *
     * @param type mod类型数据，目前仅支持sports
     */
    public MobJsItem getDefaultMobJsItemByType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 14);
        if (redirector != null) {
            return (MobJsItem) redirector.redirect(
                    (short) 14, this, type);
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        MobJsItem jsItem = null;
        // Only "sports" in any letter case yields an item, with just its type and URL set.
        if (type.equalsIgnoreCase(MOB_JS_TYPE_SPORTS)) {
            jsItem = new MobJsItem();
            jsItem.setType(MOB_JS_TYPE_SPORTS);
            jsItem.setUrl(MOB_JS_SPORTS_URL);
        }
        return jsItem;
    }

    /**
     * 根据云控数据返回type对应的js item配置，若无匹配则返回null
     */
    public MobJsItem getRemoteMobJsItemByType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21156, (short) 13);
        if (redirector != null) {
            return (MobJsItem) redirector.redirect(
                    (short) 13, this, type);
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        MobJsItem returnJsItem = null;
        List<MobJsItem> mobJsItems = RemoteConfigHelper.getInstance().getRemoteConfig().getMob_js();
        // Same last-match rule as getRemoteMobCssItemByType, applied to the config's JS list.
        for (MobJsItem jsItem : mobJsItems) {
            if (jsItem != null && type.equalsIgnoreCase(jsItem.getType())) {
                returnJsItem = jsItem;
            }
        }
        return returnJsItem;
    }

}
