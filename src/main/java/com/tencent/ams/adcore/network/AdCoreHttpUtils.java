/*
 * Sends a report request and reduces the outcome to a boolean. The one-argument ping issues a GET;
 * the four-argument form can POST a JSON body, optionally gzip-compressed. Any status from 0 to
 * 399 counts as success. Other codes and every exception return false after logging, and the
 * connection is disconnected in all cases.
 */
package com.tencent.ams.adcore.network;

import com.tencent.ams.adcore.utility.SLog;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * http上报工具类
 * 
 */
public class AdCoreHttpUtils {

	private static final String TAG = "AdCoreHttpUtils";

	/**
	 * 上报的方法
	 * 
	 * @param urlString
	 *            RUL地址
	 * @return 是否上报成功
	 */
	public static boolean ping(String urlString) {
		// The empty body and the false gzip flag have no effect, because only the post path sends
		// data.
		return ping(urlString, "GET", "", false);
	}

	/**
	 * 上报的方法
	 * 
	 * @param urlString
	 *            RUL地址
	 * @param method
	 *            post或者get
	 * @param postData
	 *            上报数据
	 * @param gzipData
	 *            是否要压缩
	 * @return 是否上报成功
	 */
	public static boolean ping(String urlString, String method, String postData, boolean gzipData) {
		HttpURLConnection httpURLConnection = null;
		boolean result = false;
		URL url = null;
		try {
			// 请求地址
			url = new URL(urlString);
			// 建立连接
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// 是否可以重定向
			httpURLConnection.setInstanceFollowRedirects(true);
			// 连接超时时间
			httpURLConnection.setConnectTimeout(10000);
			// 读取超时时间
			httpURLConnection.setReadTimeout(10000);
			// 请求方式
			if ("post".equalsIgnoreCase(method)) {
				// Any other method, including null, matched case-insensitively against post, falls
				// back to GET.
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setRequestProperty("Accept", "application/json");
				httpURLConnection.setRequestProperty("Charset", "UTF-8");
				httpURLConnection.setRequestProperty("Content-Type", "application/json");
				// A null body sends the POST headers with no body.
				if (null != postData) {
					// 请求数据
					httpURLConnection.setDoOutput(true);
					// 压缩
					if (gzipData) {
						httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
					}
					DataOutputStream outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
					SLog.d("post:", postData);
					// Closing the gzip stream writes the gzip trailer and also closes the
					// connection's output stream; the plain branch only flushes.
					if (gzipData) {
						GZIPOutputStream zipOut = new GZIPOutputStream(outputStream);
						zipOut.write(postData.getBytes());
						zipOut.flush();
						zipOut.close();
					} else {
						outputStream.write(postData.getBytes());
						outputStream.flush();
					}
				}
			} else {
				httpURLConnection.setRequestMethod("GET");
			}
			httpURLConnection.connect();
			int resultCode = httpURLConnection.getResponseCode();

			// Redirects are followed, so a redirect to a reachable page ends with that page's
			// code. getResponseCode returns -1 for a response that is not valid HTTP, and that
			// counts as failure.
			if (resultCode > -1 && resultCode < 400) {
				result = true;
				SLog.d(TAG, "ping success: " + url);
			} else {
				result = false;
				SLog.d(TAG, "ping failed: " + url);
			}
		} catch (Throwable e) {
			SLog.e(TAG, "ping failed: " + url + ", with exception", e);
			result = false;
		} finally {
			try {
				// When the URL is malformed, the connection is still null, and the resulting
				// NullPointerException is swallowed here.
				httpURLConnection.disconnect();
			} catch (Throwable e) {
			}
		}
		return result;
	}
}
