/*
 * Downloads one file for a given vid over Wi-Fi into a temporary path. The file moves to its final
 * name only after its MD5 digest matches the expected value. run checks the inputs and
 * connectivity, issues the GET and hands the body to saveFile, which writes and verifies it. Both
 * methods defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.EncryptUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OfflineFetchRunnable implements Runnable {

	private String vid;
	private String fileName;
	private String tmpName;
	private String url;
	private String md5;

	public OfflineFetchRunnable(String vid, String fileName, String tmpName,
			String url, String md5) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22129, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, vid, fileName, tmpName, url, md5);
			return;
		}
		this.vid = vid;
		this.fileName = fileName;
		this.tmpName = tmpName;
		this.url = url;
		this.md5 = md5;
	}

	/**
	 * Streams the body in 8 KB chunks to tmpName and checks Wi-Fi before every read. Losing Wi-Fi,
	 * or any read or write error, ends the copy early and leaves a partial temp file.
	 */
	private void saveFile(InputStream inputStream) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22129, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, inputStream);
			return;
		}
		byte[] buffer = new byte[8192];
		int len = 0;
		int total = 0;
		FileOutputStream outputStream = null;
		File file = new File(tmpName);
		try {
			outputStream = new FileOutputStream(file);
			while (AdCoreSystemUtil.isWifiConnected()) {
				len = inputStream.read(buffer, 0, buffer.length);
				if (len == -1) {
					break;
				}
				outputStream.write(buffer, 0, len);
				total += len;
			}
		} catch (Throwable e) {
			// ignore
		} finally {
			AdIO.close(outputStream);
		}
		// Hashing is skipped when no bytes were written. Otherwise the file is renamed to fileName
		// only when its digest equals md5, ignoring case.
		if (total > 0) {
			String fileMd5 = EncryptUtil.toMd5(file);
			if (md5.equalsIgnoreCase(fileMd5)) {
				file.renameTo(new File(fileName));
			}
		}
	}

	/**
	 * Returns at once unless every field is non-empty, the URL is HTTP and Wi-Fi is connected.
	 * Those early returns, like an unparsable URL, skip the OfflineDownload stop call at the end.
	 * A request that finishes normally or with an IOException reaches it.
	 */
	@Override
	public void run() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22129, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, this);
			return;
		}
		if (!Utils.isHttpUrl(url) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(vid)
				|| TextUtils.isEmpty(md5) || TextUtils.isEmpty(tmpName)) {
			// 下载链接和保存的文件名不能为空
			return;
		}
		if (!AdCoreSystemUtil.isWifiConnected()) {
			// 无wifi网络就不执行下载
			return;
		}
		URL u = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			u = new URL(url);
		} catch (Throwable e) {
			// do nothing
			return;
		}
		try {
			connection = (HttpURLConnection) u.openConnection();
			connection.setRequestMethod("GET");
			// Connect and read timeouts are both set, so a stalled read ends with an
			// exception.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.connect();
			int responseCode = connection.getResponseCode();
			// Status codes 0 to 399 are read; anything else, or an IOException, ends without
			// writing a file.
			if (responseCode >= 0 && responseCode < 400) {
				inputStream = connection.getInputStream();
				saveFile(inputStream);
			}
		} catch (IOException e) {
			// do nothing
		} finally {
			AdIO.close(inputStream);
		}
		// 下载结束
		OfflineDownload.get().stop();
	}

}
