package com.tencent.ams.adcore.tad.core.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where a request goes: a full url, or a host name with its protocol, plus query parameters that
 * {@link #getUrl()} appends (url-encoded, in the order they were put).
 */
public class Host {

	public String url;
	public String host;
	public String protocol = "https";
	public final Map<String, String> params = new LinkedHashMap<>();

	public String getUrl() {
		String base = !TextUtils.isEmpty(url) ? url : protocol + "://" + host;
		if (params.isEmpty()) {
			return base;
		}
		StringBuilder sb = new StringBuilder(base);
		char sep = base.indexOf('?') >= 0 ? '&' : '?';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			sep = '&';
		}
		return sb.toString();
	}

	private static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
