/*
 * Intercepts resource requests of an ad landing page and can answer them from three sources in
 * turn: a local cache of shared h5 scripts keyed by regex, the ad JS bridge, and an optional
 * external WebViewClient. Both shouldInterceptRequest overloads reduce the request to a URL string
 * and call interceptRequest, and a null from it lets the WebView load the resource itself. Cached
 * files live under the app's external files dir in ad/h5/, named by the MD5 of the hint URL. They
 * are checked against that URL's md5 query parameter before reuse, otherwise deleted and
 * downloaded again through doJsRequest.
 */
package com.tencent.ams.adwebview.adapter.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加载推广页的javascript交互代理类，可外部实现透传自己的网络请求
 */
public abstract class AdCoreJsWebViewClient extends WebViewClient
{
    private static final String TAG = "AdJs.AdJsWebViewClient";

    private WebViewClient externWebViewClient;

    public AdCoreJsBridge jsBridge = null;
    /**
     * Maps a regex, searched anywhere in the requested URL, to a hint URL whose md5 query
     * parameter gives the expected checksum of the content served in its place; null or empty
     * turns this cache path off.
     */
    private HashMap<String, String> h5Resources = null;

    /*j s  c a c h e  s t u f f */
    // mime type
    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_MIME_TYPE = "text/css";
    public static final String JS_FILE = "js";
    public static final String CSS_FILE = "css";
    /**
     * File type to MIME type for cached responses, filled once by the static block.
     */
    private static Map<String, String> mimeTypes = new HashMap<>();

    /**
     * Base cache path, resolved lazily by getCacheDir and shared by all instances.
     */
    private static String cacheDir = null;
    private static final String fileSeparator = File.separator;
    private static final String JS_CACHE_DIR = "js_cache" + fileSeparator;
    private static final String CSS_CACHE_DIR = "css_cache" + fileSeparator;

    /*e n d  j s  c a c h e  s t u f f */

    static {
        mimeTypes.put(JS_FILE, JS_MIME_TYPE);
        mimeTypes.put(CSS_FILE, CSS_MIME_TYPE);
    }

    public AdCoreJsWebViewClient(AdCoreJsBridge jsBridge)
    {
        this.jsBridge = jsBridge;
    }

    public void setExternWebViewClient(WebViewClient externWebViewClient)
    {
        this.externWebViewClient = externWebViewClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources)
    {
        this.h5Resources = h5Resources;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        // The WebResourceRequest overload, used from API 21 on, goes through the same URL string
        // lookup as the legacy overload below.
        Uri tempUri = request.getUrl();
        SLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + tempUri);
        if (tempUri != null) {
            WebResourceResponse response = interceptRequest(view, tempUri.toString());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        SLog.d(TAG, "shouldInterceptRequest: " + url);
        WebResourceResponse response = interceptRequest(view, url);
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse interceptRequest(WebView view, String url)
    {
        SLog.d(TAG, "interceptRequest: " + url);
        // 区分js与css处理
        String fileType = null;
        if (h5Resources != null && h5Resources.size() > 0) {
            // 已配置h5共享资源，拦截处理
            Set<Map.Entry<String, String>> entrySet = h5Resources.entrySet();
            Iterator<Map.Entry<String, String>> iterable = entrySet.iterator();
            // js
            if (url.indexOf(".js") > -1) {
                fileType = JS_FILE;
            }
            // css
            else if (url.indexOf(".css") > -1) {
                fileType = CSS_FILE;
            }
            // 匹配过滤
            while (iterable.hasNext()) {
                Map.Entry<String, String> next = iterable.next();
                // Each regex is compiled on every request and tested with find, so it may match
                // any part of the URL; entries are tried in map iteration order, the first one
                // that yields a stream wins, and one whose cache and download both fail lets the
                // loop go on.
                Pattern pattern = Pattern.compile(next.getKey());
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // 匹配成功
                    String hintUrl = next.getValue();
                    // Example: a hint URL ending in a.js?v=2&md5=AB12 gives AB12; without an md5
                    // parameter this is null, no cached file can pass the check, and each request
                    // downloads it again.
                    String hintMd5 = getMd5FromUrl(hintUrl);
                    SLog.i(TAG, "h5 resource regex matched: " + next.getKey() + " with url: " + hintUrl);
                    // The cache path always comes from getCacheJsFileName, so CSS matches are also
                    // stored as .js files under js_cache; it is null when no external files dir is
                    // available, and the entry is then skipped.
                    String cacheFileName = getCacheJsFileName(hintUrl);
                    if (cacheFileName != null) {
                        File cacheFile = new File(cacheFileName);
                        // md5校验命中缓存
                        if (cacheFile.exists()) {
                            String cacheMd5 = AdCoreUtils.getFileMD5(cacheFile);
                            // The MD5 comparison ignores case, so an uppercase hint value still
                            // matches the digest computed from the file.
                            if (cacheMd5 != null && cacheMd5.equalsIgnoreCase(hintMd5)) {
                                try {
                                    InputStream inputStream = new FileInputStream(cacheFile);
                                    SLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
                                    return new WebResourceResponse(mimeTypes.get(fileType), "utf-8", inputStream);
                                } catch (Exception ex) {
                                    SLog.e(TAG, "Read cache exception", ex);
                                }
                            }
                            SLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
                            // A stale or unreadable file is removed before downloading so
                            // doJsRequest writes a fresh copy.
                            boolean deleted = cacheFile.delete();
                            if (!deleted) {
                                SLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                            }
                        }
                        // 拉取httpInstream
                        InputStream httpInputStream = doJsRequest(hintUrl, cacheFileName);
                        if (httpInputStream != null) {
                            SLog.i(TAG, "load h5 resource to: " + cacheFileName);
                            return new WebResourceResponse(mimeTypes.get(fileType), "utf-8", httpInputStream);
                        }
                    }
                }
            }
        }
        // Reached when no h5 entry produced a response; the bridge may serve its own script,
        // answered as text/javascript.
        if (jsBridge != null) {
            InputStream isPage = jsBridge.handleInterceptRequest(url);
            if (isPage != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", isPage);
            }
        }
        // Only the String overload of the external client is asked, even when the request came
        // through the WebResourceRequest overload.
        if (externWebViewClient != null) {
            WebResourceResponse response = externWebViewClient.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // JsInjector is told first, before the default handling and the external client see the
        // page start.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (externWebViewClient != null) {
            externWebViewClient.onPageStarted(view, url, favicon);
        }
        SLog.d(TAG, "onPageStarted: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (externWebViewClient != null) {
            externWebViewClient.onPageFinished(view, url);
        }
        SLog.d(TAG, "onPageFinished: " + url);
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        super.onLoadResource(view, url);
        if (externWebViewClient != null) {
            externWebViewClient.onLoadResource(view, url);
        }
        SLog.d(TAG, "onLoadResource: " + url);
    }

    /**
     * Extracts the value of the md5 query parameter up to the next ampersand, looking for one
     * written as ?md5= before one written as &md5=.
     */
    public final String getMd5FromUrl(String url)
    {
        String md5 = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?md5=");
        if (index < 0) {
            index = url.indexOf("&md5=");
        }
        // index must be positive, so a string that begins with ?md5= yields null; example:
        // x?md5=9f&k=1 finds index 1, takes 9f&k=1 and cuts it to 9f.
        if (index > 0) {
            md5 = url.substring(index + 5);
            int end = md5.indexOf('&');
            if (end >= 0) {
                md5 = md5.substring(0, end);
            }
        }
        return md5;
    }

    public static String getCacheDir()
    {
        // 只需要初始化一次
        if (cacheDir == null && AdCoreUtils.CONTEXT != null) {
            // cacheDir is assigned only when both the context and the external files dir exist, so
            // a null result is retried on the next call; once set it is never recomputed, and a
            // failed mkdirs is only logged.
            File ext = AdCoreUtils.CONTEXT.getExternalFilesDir(null);
            if (ext != null) {
                cacheDir = String.valueOf(ext.getAbsoluteFile()) + fileSeparator + "ad" + fileSeparator + "h5" + fileSeparator;
                File file = new File(cacheDir);
                if (!file.exists()) {
                    boolean ok = file.mkdirs();
                    if (!ok) {
                        SLog.d(TAG, "getCacheDir make path failed:" + file.getAbsolutePath());
                    }
                }
            }
        }
        return cacheDir;
    }

    public static String getCacheJsFileName(String url)
    {
        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            // Named by the MD5 of the whole hint URL, so a changed md5 query value gives a new
            // file name: cacheDir, then js_cache/, then that digest plus .js.
            String name = AdCoreUtils.toMd5(url);
            return cacheDir + JS_CACHE_DIR + name + ".js";
        }
        return null;
    }

    public static String getCacheCssFileName(String url)
    {
        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            String name = AdCoreUtils.toMd5(url);
            return cacheDir + CSS_CACHE_DIR + name + ".css";
        }
        return null;
    }

    /**
     * Fetches url with AdCoreUtils.fetchUrl, copies it into savePath and returns a new
     * FileInputStream over that file. Returns null for a null url, a failed fetch or any exception
     * while saving, deleting the partial file in the last case; once fetched, the network stream
     * is closed in every case.
     */
    public static InputStream doJsRequest(String url, String savePath)
    {
        if (url != null) {
            InputStream inputStream = AdCoreUtils.fetchUrl(url);
            if (inputStream == null) {
                return null;
            }
            File file = new File(savePath);
            try {
                if (!file.exists()) {
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        boolean ok = file.getParentFile().mkdirs();
                        if (!ok) {
                            SLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                        }
                    }
                    // Parent dirs and the empty file are created ahead of the copy; failures are
                    // only logged and the copy is still attempted.
                    boolean ok = file.createNewFile();
                    if (!ok) {
                        SLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                    }
                }
                AdCoreUtils.inputStream2File(inputStream, savePath);
                return new FileInputStream(savePath);
            } catch (Exception ex) {
                SLog.i(TAG, ex.getMessage());
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        SLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                    }
                }
            } finally {
                try {
                    inputStream.close();
                } catch (Exception closeEx) {
                    SLog.d(TAG, "doJsRequest close stream failed");
                }
            }
        }
        return null;
    }
}
