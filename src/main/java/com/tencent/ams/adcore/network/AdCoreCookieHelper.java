/*
 * Moves cookies between a URLConnection and the app's AdCoreCookie store. Before a request,
 * injectCookieIfNessary writes a Cookie header from AdCoreCookie in two cases: when no default
 * CookieHandler is set, or when the default is a CookieManager whose store is not an
 * AdCorePersistentCookieStore. After a response, saveCookieToCookieStore parses each Set-Cookie
 * header into the CookieManager held by AdCoreCookie. A default handler that is not a
 * CookieManager gets no manual header.
 */
package com.tencent.ams.adcore.network;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.utility.SLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * cookie注入类
 * 
 */
public class AdCoreCookieHelper {

	private static final String TAG = "AdCoreCookieHelper";

	/**
	 * 注入Cookie
	 * 
	 * @param url
	 *            url
	 * @param urlConnection
	 *            RUL连接
	 */
	public static void injectCookieIfNessary(String url, URLConnection urlConnection) {
		// 获取当前CookieHandler
		CookieHandler cookieHandler = CookieHandler.getDefault();
		SLog.d(TAG, "injectCookieIfNessary, cookieHandler: " + cookieHandler);
		// 如果CookieHandler为空 则手动注入
		if (cookieHandler == null) {
			injectCookies(url, urlConnection);
		} else {
			// 如果CookieHandler不为空 且其CookieStore不是自定义的持久化CookieStore 则手动注入
			if (Build.VERSION.SDK_INT >= 9 && cookieHandler instanceof CookieManager) {
				// If the CookieManager is backed by an AdCorePersistentCookieStore, no header is
				// added here, so cookies come only from the handler itself.
				CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
				SLog.d(TAG, "injectCookieIfNessary, CookieStore: " + cookieStore);
				// 如果是系统管理的Cookie 则注入Cookie
				if (!(cookieStore instanceof AdCorePersistentCookieStore)) {
					injectCookies(url, urlConnection);
				}
			}
		}
	}

	/**
	 * 注入Cookie
	 * 
	 * @param url
	 *            url
	 * @param urlConnection
	 *            URL连接
	 */
	private static void injectCookies(String url, URLConnection urlConnection) {
		// An empty url or a missing connection is ignored. A url that is not a valid URI is
		// logged, and no header is set.
		if (TextUtils.isEmpty(url) || urlConnection == null) {
			return;
		}

		try {
			// 获取当前CookieManager中的Cookie
			URI uri = new URI(url);
			// Must run before the connection connects, because setRequestProperty throws
			// IllegalStateException after that. An empty cookie string sets no header.
			String cookieString = AdCoreCookie.getInstance().getCookie(uri);
			SLog.d(TAG, "injectCookies, cookieString: " + cookieString);
			// 设置Http请求属性
			if (!TextUtils.isEmpty(cookieString)) {
				urlConnection.setRequestProperty("Cookie", cookieString);
			}
		} catch (URISyntaxException e) {
			SLog.e(TAG, "injectCookies error.", e);
		}
	}

	/**
	 * 保存Cookie
	 * 
	 * @param url
	 *            url
	 * @param urlConnection
	 *            URL连接
	 */
	public static void saveCookieToCookieStore(String url, URLConnection urlConnection) {
		// A null urlConnection throws NullPointerException here, unlike injectCookies. For HTTP
		// connections, getHeaderFields sends the request if it has not been sent yet.
		Map<String, List<String>> headerFieldsMap = urlConnection.getHeaderFields();
		if (headerFieldsMap == null) {
			return;
		}

		List<String> headerFields = headerFieldsMap.get("Set-Cookie");
		// Without a Set-Cookie entry nothing is stored and initCookie is not called.
		if (headerFields == null) {
			return;
		}
		// 保存Cookie
		AdCoreCookie.getInstance().initCookie();
		for (String headerValue : headerFields) {
			SLog.d(TAG, "saveCookieToCookieStore, cookie: : " + headerValue);
			// Below API 9 the headers are only logged, not stored.
			if (Build.VERSION.SDK_INT >= 9) {
				try {
					CookieStore cookieStore = AdCoreCookie.getInstance().getCookieManager().getCookieStore();
					// Only the first cookie of each header value is kept; a malformed header makes
					// parse throw IllegalArgumentException, which is logged and that header skipped.
					cookieStore.add(new URI(url), HttpCookie.parse(headerValue).get(0));
				} catch (URISyntaxException e) {
					SLog.e(TAG, "saveCookieToCookieStore error.", e);
				} catch (IllegalArgumentException e) {
					SLog.e(TAG, "saveCookieToCookieStore error.", e);
				}
			}
		}
	}
}
