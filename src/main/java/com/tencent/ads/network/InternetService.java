/*
 * Sends report pings and fetches small resources over HttpURLConnection. doPing picks between a
 * GET built by createUrl and a JSON POST, delegating to doGetPing or doPostPing. Both treat any
 * status from 0 to 399 as success and return false instead of throwing. encodeUrl re-escapes a URL
 * through java.net.URI, and getProperties loads a properties file from a URL. Each method first
 * asks PatchRedirectCenter for a redirector and returns its result instead when one is given.
 */
package com.tencent.ads.network;

import android.text.TextUtils;

import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.utility.AdIO;
import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

/**
 * 联网Service
 * 
 */
public class InternetService extends AdCoreInternetService {

    private static final String TAG = "InternetService";

    public InternetService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns false without opening a connection when the network is reported unavailable;
     * redirects are followed, and connect and read each time out after 30 seconds.
     */
    public static boolean doGetPing(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, url);
        }
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000); // 30 seconds

            int responseCode = connection.getResponseCode();
            // getResponseCode yields -1 when the reply is not valid HTTP, so the lower bound
            // rejects it; e.g. 204 or 302 count as success, 404 or 500 as failure.
            if (responseCode > -1 && responseCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            // Any failure, including a malformed URL or a timeout, is reported as false rather
            // than thrown.
            return false;
        } finally {
            // Runs on every path, including the returns inside try.
            AdIO.closeConnection(connection);
        }
    }

    /**
     * 上报事件：有json时POST，否则GET
     */
    public static boolean doPing(ReportEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, event);
        }
        // A null event yields false; an event with non-empty JSON is posted to its URL unchanged.
        if (event == null) {
            return false;
        }
        String url = null;
        if (!TextUtils.isEmpty(event.getJson())) {
            return doPostPing(event.getUrl(), event.getJson());
        } else {
            // The GET target is whatever createUrl returns for the event's URL, data, encryption
            // flag and reqId.
            url = createUrl(event.getUrl(), event.getData(), event.isNeedEncryptData(), event.reqId);
            // Only a failed GET writes the built URL back into the event; on success, and in the
            // POST branch, the event's URL is left as it was.
            if (!doGetPing(url)) {
                // 更新一下event里面url
                event.setUrl(url);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same network check, redirect handling, timeouts and success range as doGetPing, but sends
     * json as a UTF-8 body with an application/json content type and caching disabled.
     */
    public static boolean doPostPing(String url, String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, url, json);
        }
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }

        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;

        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            // The stored login cookie is attached only when non-empty, so requests without one
            // carry no Cookie header.
            String cookie = AdStore.getInstance().getLoginCookie();
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000); // 30 seconds
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // setDoOutput(true) must precede getOutputStream, and the body is written before
            // getResponseCode, which completes the request.
            outputStream = new DataOutputStream(connection.getOutputStream());

            outputStream.write(json.getBytes("utf-8"));

            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode > -1 && responseCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            // Closes the body stream before the connection; both run even when an exception cut
            // the request short.
            AdIO.close(outputStream);
            AdIO.closeConnection(connection);
        }
    }

    /**
     * 对Url进行编码
     */
    public static String encodeUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, url);
        }
        try {
            URL tempUrl = new URL(url);
            URI uri = new URI(tempUrl.getProtocol(), tempUrl.getUserInfo(), tempUrl.getHost(), tempUrl.getPort(),
                    tempUrl.getPath(), tempUrl.getQuery(), tempUrl.getRef());
            url = uri.toURL().toString();
        } catch (Exception e) {
            // do nothing
        }
        // On any parsing failure the input is returned unchanged, including null.
        return url;
    }

    /**
     * 根据url获取Properties
     */
    public static Properties getProperties(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22125, (short) 6);
        if (redirector != null) {
            return (Properties) redirector.redirect((short) 6, url);
        }
        // Properties.load reads key=value lines as ISO-8859-1. The method returns null, not an
        // empty Properties, when opening or reading fails, and the stream is closed in either
        // case.
        Properties properties = new Properties();
        InputStream in = null;
        try {
            URL u = new URL(url);
            in = u.openStream();
            properties.load(in);
            return properties;
        } catch (Exception e) {
            // do nothing
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return null;
    }

}
