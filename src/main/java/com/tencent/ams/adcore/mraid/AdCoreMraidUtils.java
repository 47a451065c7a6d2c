/*
 * Static helpers for an MRAID ad view. They decode bitmaps and the bridge script from app assets,
 * fetch a URL as a stream, and write a stream to a timestamped file in the public pictures
 * directory; they also do small URL, date and density conversions. To save a remote image,
 * generateImageFilePath, fetchUrl and writeToDisk can be chained: the file name takes its
 * extension from the URL, and writeToDisk closes the stream that fetchUrl returned. The bridge
 * script is read once and cached in a static field that every caller shares.
 */
package com.tencent.ams.adcore.mraid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.ams.adcore.utility.AdCoreUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 工具类
 * 
 */
public class AdCoreMraidUtils {

	/**
	 * Cache for getMraidBridgeJavascript. It stays null after a failed read, so the next call
	 * tries again. Once it is set, later calls return it even when they pass a different fileName.
	 */
	private static String mraidBridgeJavascript;

	public static Bitmap bitmapFromFile(Context context, String path) {
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = context.getAssets().open(path);
			// decodeStream returns null for data it cannot decode, and an IOException while
			// opening the asset also leaves bitmap null, so callers must check the result.
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable th) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * 获取指定url的输入流
	 * 
	 * @param url
	 * @return
	 */
	public static InputStream fetchUrl(String url) {
		InputStream inputStream = null;
		HttpClient client = null;
		try {
			client = new DefaultHttpClient();
			HttpResponse response = client.execute(new HttpGet(url));
			// Only status 200 yields a stream; any other status, or any exception, returns null.
			if (response.getStatusLine().getStatusCode() == 200) {
				inputStream = response.getEntity().getContent();
			}
		} catch (Exception e) {
		}
		// The client is shut down only when no stream is returned, because closing its connections
		// would cut off a stream the caller still has to read.
		if (inputStream == null && client != null) {
			client.getConnectionManager().shutdown();
		}
		return inputStream;
	}

	/**
	 * 生成图片目录的地址
	 * 
	 * @param url
	 * @return
	 */
	public static File generateImageFilePath(String url) {
		// The millisecond timestamp separates names between calls, e.g. a url ending in x.png at
		// time 1000 gives picture-1000.png.
		long time = System.currentTimeMillis();
		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		path.mkdirs();
		File file = new File(path, "picture-" + time
				+ parseImageExtension(url));
		return file;
	}

	/**
	 * 返回手机的density
	 * 
	 * @return
	 */
	public static float getDensity() {
		return AdCoreUtils.sDensity;
	}

	/**
	 * 获取mraid.js
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getMraidBridgeJavascript(Context context,
			String fileName) {
		if (mraidBridgeJavascript != null) {
			return mraidBridgeJavascript;
		} else {
			InputStream inputStream = null;
			BufferedReader bufferedReader = null;
			try {
				inputStream = context.getAssets().open(fileName);
				// Decodes as UTF-8 through a 16 KB reader buffer and reads up to 4 K chars per
				// pass until read returns -1.
				bufferedReader = new BufferedReader(new InputStreamReader(
						inputStream, "UTF-8"), 4 * 4 * 1024);
				StringBuilder stringBuilder = new StringBuilder();
				char[] buffer = new char[4 * 1024];
				int bytesRead;
				for (;;) {
					bytesRead = bufferedReader.read(buffer);
					if (bytesRead == -1)
						break;
					stringBuilder.append(buffer, 0, bytesRead);
				}
				// The cache is assigned only after the whole asset has been read, so a read error
				// leaves it null rather than holding a partial script.
				mraidBridgeJavascript = stringBuilder.toString();
			} catch (Throwable e) {
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Throwable th) {
					}
				}
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (Throwable th) {
					}
				}
			}
		}
		return mraidBridgeJavascript;
	}

	/**
	 * 获取指定url的基础地址
	 * 
	 * @param url
	 * @return
	 */
	public static String parseBaseUrl(String url) {
		String baseUrl = null;
		try {
			// A malformed url throws here, and the method returns null.
			URL pathUrl = new URL(url);
			// 如果路径不为空，取url最后一级目录
			if (!pathUrl.getPath().equalsIgnoreCase("")) {
				int lastSlashIndex = url.lastIndexOf("/");
				if (lastSlashIndex > -1) {
					baseUrl = url.substring(0, lastSlashIndex + 1);
				}
			} else {
				baseUrl = url;
			}
		} catch (Exception e) {
		}
		return baseUrl;
	}

	/**
	 * 转换时间格式
	 * 
	 * @param dateString
	 * @return
	 * @throws ParseException
	 */
	public static Long parseDateString(String dateString) throws ParseException {
		// Parses to minute precision with a numeric zone offset and returns epoch milliseconds;
		// input that does not match throws ParseException.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mmZ", Locale.getDefault());
		return dateFormatter.parse(dateString).getTime();
	}

	/**
	 * 返回图片文件的后缀名
	 * 
	 * @param url
	 * @return
	 */
	public static String parseImageExtension(String url) {
		int dotIndex = url.lastIndexOf(".");
		String extension = dotIndex > -1 ? url.substring(dotIndex) : "";
		return extension;
	}

	public static String writeToDisk(InputStream inputStream, File file)
			throws IOException {
		// Throws before the file is opened, so a null stream creates no empty file.
		if (inputStream == null) {
			throw new IOException("NULL input stream in writeToDisk");
		}

		FileOutputStream fileOutputStream = null;
		int bytesRead = 1024;
		byte[] buffer = new byte[bytesRead];

		try {
			fileOutputStream = new FileOutputStream(file);
			// Copies in 1 KB chunks until read returns -1. The finally block closes both streams
			// even when a write throws, and that exception still propagates to the caller.
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, bytesRead);
			}
		} finally {
			try {
				inputStream.close();
			} catch (Throwable th) {
			}

			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Throwable th) {
				}
			}
		}

		return file.getAbsolutePath();
	}

	/**
	 * Multiplies by scale and truncates toward zero, e.g. 10 with scale 2.75 gives 27.
	 */
	public static int dpToPixel(int pxValue, float scale) {
		return (int) (pxValue * scale);
	}

	/**
	 * Divides by scale and truncates, e.g. 27 with scale 2.75 gives 9. A scale of 0 gives an
	 * infinite float, which casts to Integer.MAX_VALUE for positive input.
	 */
	public static int pixelToDp(int dpValue, float scale) {
		return (int) (dpValue / scale);
	}
}
