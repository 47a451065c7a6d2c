/*
 * Fetches a URL body as text with a blocking GET and retries. getHttpJson opens an
 * HttpURLConnection and reads the whole response through readStream. On any exception it closes
 * the stream and connection and tries again while retries remain. It returns null when the URL is
 * null or malformed, or when every attempt fails.
 */
package com.tencent.rewardedad.controller.utils;

import com.tencent.ams.xsad.rewarded.utils.RewardedAdLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdHttpUtils
{
	/**
	 * timeout is in milliseconds and applies to both connect and read. repeat is the number of
	 * extra attempts, so repeat 2 allows up to 3 requests, and zero or a negative value allows
	 * one.
	 */
	public static String getHttpJson(String url, int timeout, int repeat)
	{
		if (url == null)
		{
			return null;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		String json = null;
		boolean isTimeOut = true;
		int retryTimes = 0;
		
		try
	    {
			URL urlPath = new URL(url);
			while(isTimeOut)
			{
				try {
					isTimeOut = false;
					RewardedAdLog.d("AdHttpUtils", "getHttpJson, url: "+ urlPath);
					conn = (HttpURLConnection) urlPath.openConnection();
					conn.setInstanceFollowRedirects(true);
					conn.setRequestMethod("GET");

					conn.setRequestProperty("Accept", "application/json");
					conn.setRequestProperty("Charset", "UTF-8");
					conn.setRequestProperty("Content-Type", "application/json");

					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					in = conn.getInputStream();
					if(in != null)
					{
						json = AdHttpUtils.readStream(in);
					}
				} catch (Exception e) {
					RewardedAdLog.e("AdHttpUtils", "getHttpJson, network error.", e);
					if (in != null) {
						try {
							in.close();
						} catch (Throwable t) {
						}
						in = null;
					}
					if (conn != null) {
						try {
							conn.disconnect();
						} catch (Throwable t) {
						}
						conn = null;
					}
					// Any exception triggers a retry, not only a timeout. With repeat 2, the first
					// two failures pass at retryTimes 0 and 1, and the third failure ends the loop
					// with json still null.
					if(retryTimes < repeat) {
						isTimeOut = true;
						RewardedAdLog.d("AdHttpUtils", "getHttpJson, timeout, retryTimes "+retryTimes);
						retryTimes ++;
					}
				} 
			}
	    } catch (Throwable e) {
			RewardedAdLog.e("AdHttpUtils", "getHttpJson, network error.", e);
	    } finally {
			if(conn != null) {
				try {
					conn.disconnect();
				} catch(Throwable e) {
				}
			}
		}
		return json;
	}

	/**
	 * 解析管道中的数据
	 */
	public static String readStream(InputStream inputStream)
			throws IOException
	{
		// Lines are joined without their line breaks, and bytes are decoded with the platform
		// default charset.
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		StringBuilder response = new StringBuilder();
		BufferedReader reader = new BufferedReader(inputStreamReader);
		String line ;
		while ((line = reader.readLine()) != null)
		{
			response.append(line);
		}
		return response.toString();
	}
}
