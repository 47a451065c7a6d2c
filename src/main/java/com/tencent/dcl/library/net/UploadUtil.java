/*
 * Sends a multipart/form-data POST of text fields and files on a background network thread, and
 * reports progress, success or failure through UploadListener. upload opens the connection with
 * openUrlConnection and writes the text fields from buildFormStr. writeFileParams then streams
 * each file between getFileStartStr and getFileEndStr, after which upload writes the closing
 * boundary and reads the response. Every part uses the single BOUNDARY constant that is also sent
 * in the Content-Type header, so the body and the header always agree.
 */
package com.tencent.dcl.library.net;

import android.os.Bundle;
import android.os.SystemClock;

import com.tencent.dcl.library.common.DclLog;
import com.tencent.dcl.library.common.log.impl.utils.FileUtils;
import com.tencent.dcl.library.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadUtil {
    public static final String TAG = "UploadUtil";
    public static final String CHARSET = "utf-8"; // 设置编码
    /**
     * This string must not occur inside any field value or file content, because the server splits
     * the body on it.
     */
    public static final String BOUNDARY = "--------httppostFiles20200808";//边界标识
    public static final String PREFIX = "--";//内容分割线
    public static final String LINE_END = "\r\n";
    public static final String CONTENT_TYPE = "multipart/form-data"; // 内容类型
    public static final int TIME_OUT = 15 * 1000; // 超时时间
    public static final int CODE_RESULT_OK = HttpURLConnection.HTTP_OK;
    /**
     * Passed to onError when the failure comes from an exception rather than from an HTTP status.
     */
    public static final int CODE_DEFAULT = -1;

    /**
     * Opens a POST connection for a multipart body. Entries of map are applied after the default
     * headers, so a key such as Content-Type in map replaces the default value.
     */
    public static HttpURLConnection openUrlConnection(@NotNull String requestUrl, @Nullable Map<String, String> map) throws IOException {
        URL url = new URL(requestUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIME_OUT);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Charset", CHARSET);
        connection.setRequestProperty("connection", "keep-alive");
        connection.setRequestProperty("Content-Type", CONTENT_TYPE + ";" + "boundary=" + BOUNDARY);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Streams the body in 50 KB chunks, so files need not be held in memory and no
        // Content-Length has to be known in advance.
        connection.setChunkedStreamingMode(50 * 1024);
        return connection;
    }

    /**
     * Returns at once while the request runs on the network pool of ThreadManager, so every
     * listener callback arrives on that worker thread, not on the main thread.
     */
    public static void upload(@NotNull final String requestUrl, @NotNull final UploadParams params, @Nullable final UploadListener listener) {
        DclLog.i(TAG, "upload, url= " + requestUrl + " , params= " + params.toString());
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                int resultCode = CODE_DEFAULT;
                Map<String, String> headerMap = params.getCustomHeaderParams();
                Map<String, String> formMap = params.getFormParams();
                Map<String, File> fileMap = params.getFormFileParams();
                Bundle bundle = params.getQueryParams();
                final String startStr = buildFormStr(params.getFormParams());
                // The closing delimiter "--BOUNDARY--\r\n" is written only when there is at least
                // one form field or file. With neither, the body holds only what startStr
                // contains.
                final String endStr = formMap.isEmpty() && fileMap.isEmpty() ? "" : (PREFIX + BOUNDARY + PREFIX + LINE_END);
                HttpURLConnection connection = null;
                OutputStream outputStream = null;
                BufferedReader reader = null;
                try {
                    connection = openUrlConnection(HttpUtil.appendParams(requestUrl, bundle), headerMap);
                    outputStream = connection.getOutputStream();
                    outputStream.write(startStr.getBytes());

                    // On failure writeFileParams has already called onError, so this path returns
                    // without a second callback, and the finally block still closes everything.
                    boolean result = writeFileParams(fileMap, outputStream, listener);
                    if (!result) {
                        return;
                    }

                    outputStream.write(endStr.getBytes());
                    outputStream.flush();
                    // Reading the status sends the request and waits for the response headers.
                    resultCode = connection.getResponseCode();

                    StringBuilder resultBuilder = new StringBuilder();
                    resultBuilder.setLength(0);
                    // HttpURLConnection.getInputStream throws for status codes of 400 and above.
                    // Those responses therefore end in the catch below and reach the listener as
                    // CODE_DEFAULT with the exception message, not with the status code.
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        resultBuilder.append(line);
                    }

                    // Without a listener, the response is still read in full before returning.
                    if (listener == null) {
                        return;
                    }

                    if (resultCode == CODE_RESULT_OK) {
                        listener.onFinish(resultBuilder.toString());
                    } else {
                        // Reached for statuses other than 200 whose body could still be read, such
                        // as other 2xx or 3xx codes.
                        listener.onError(resultCode, resultBuilder.toString());
                    }
                } catch (Exception e) {
                    // Also catches failures from opening the connection or writing the form
                    // string, and reports them as CODE_DEFAULT.
                    if (listener != null) {
                        listener.onError(CODE_DEFAULT, e.getMessage());
                    }
                } finally {
                    // Both streams are closed and the connection is disconnected.
                    FileUtils.closeQuietly(outputStream);
                    FileUtils.closeQuietly(reader);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * For each entry it writes "--BOUNDARY", a Content-Disposition line naming the key, the
     * text/plain and 8bit headers, an empty line, then the value and a line break, all after one
     * leading line break. A null map gives the empty string and an empty map gives just "\r\n".
     * The map's iteration order decides the part order.
     */
    public static String buildFormStr(@Nullable Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            /*
             * 请求的参数转换为字符串
             */
            stringBuilder.append(LINE_END);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuilder.append(PREFIX);
                stringBuilder.append(BOUNDARY);
                stringBuilder.append(LINE_END);
                stringBuilder.append("Content-Disposition: form-data; name=\"");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("\"");
                stringBuilder.append(LINE_END);
                stringBuilder.append("Content-Type: text/plain; charset=");
                stringBuilder.append(CHARSET);
                stringBuilder.append(LINE_END);
                stringBuilder.append("Content-Transfer-Encoding: 8bit");
                stringBuilder.append(LINE_END);
                stringBuilder.append(LINE_END);
                stringBuilder.append(entry.getValue());
                stringBuilder.append(LINE_END);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Ends a file part, so the next part's boundary line or the closing delimiter follows directly
     * after this line break.
     */
    public static String getFileEndStr() {
        return LINE_END;
    }

    /**
     * Builds the header block of a file part: the boundary line, a Content-Disposition with the
     * form key and the file's name without its directory, an octet-stream Content-Type, and the
     * empty line after which the raw bytes follow.
     */
    public static String getFileStartStr(@NotNull String fileKey, @NotNull File file) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);
        return stringBuilder
                .append(PREFIX)
                .append(BOUNDARY)
                .append(LINE_END)
                .append("Content-Disposition: form-data; name=\"")
                .append(fileKey)
                .append("\"; filename=\"")
                .append(file.getName())
                .append("\"")
                .append(LINE_END)
                .append("Content-Type: application/octet-stream; charset=")
                .append(CHARSET)
                .append(LINE_END)
                .append(LINE_END)
                .toString();
    }

    /**
     * Streams each file of map as its own part and reports progress against the combined size of
     * all files. Returns false after calling onError if opening, reading or writing fails, and
     * true otherwise.
     */
    public static boolean writeFileParams(Map<String, File> map, OutputStream outputStream, @Nullable UploadListener listener) {
        long totalFileLength = getTotalFileLength(map);

        // When the map is empty or every file is empty, nothing is written, not even part headers,
        // so zero-length files are left out of the body.
        if (totalFileLength > 0) {
            long currentFileLength = 0;
            FileInputStream fileInputStream = null;
            try {
                for (Map.Entry<String, File> fileEntry : map.entrySet()) {
                    File file = fileEntry.getValue();
                    fileInputStream = new FileInputStream(file);

                    String key = fileEntry.getKey();
                    outputStream.write(getFileStartStr(key, file).getBytes());

                    byte[] buffer = new byte[8 * 1024];
                    int len = 0;
                    // Reset for each file, so the first chunk of every file normally reports
                    // progress at once.
                    long lastReportUptime = 0;
                    while ((len = fileInputStream.read(buffer)) != -1) {
                        currentFileLength += len;
                        outputStream.write(buffer, 0, len);

                        if (listener == null) {
                            continue;
                        }

                        // Limits reports to one every 200 ms. Example: for a single 10000-byte
                        // file, the first 8192-byte chunk reports 8192 and 0.8192. If the last
                        // 1808 bytes arrive within 200 ms, the else branch still reports 10000 and
                        // 1.0, because the count now equals the total.
                        if (SystemClock.uptimeMillis() - lastReportUptime > 200) {
                            lastReportUptime = SystemClock.uptimeMillis();
                            listener.onProgress(currentFileLength, currentFileLength * 1.0f / totalFileLength);

                        } else if (currentFileLength == totalFileLength) {
                            listener.onProgress(currentFileLength, 1.0f);
                        }

                    }
                    // Closes this file before moving to the next one, since the finally block only
                    // reaches the last stream opened.
                    FileUtils.closeQuietly(fileInputStream);
                    outputStream.write(getFileEndStr().getBytes());
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(CODE_DEFAULT, e.getMessage());
                }
                return false;
            } finally {
                FileUtils.closeQuietly(fileInputStream);
            }
        }
        return true;
    }

    /**
     * Sums File.length over every value, where a file that does not exist counts as 0.
     */
    public static long getTotalFileLength(@NotNull Map<String, File> fileMap) {
        long totalLength = 0;
        for (Map.Entry<String, File> fileEntry : fileMap.entrySet()) {
            totalLength += fileEntry.getValue().length();
        }
        return totalLength;
    }

    /**
     * Receives the callbacks from upload and writeFileParams, where progress is the fraction from
     * 0 to 1 of all file bytes written so far.
     */
    public interface UploadListener {
        void onProgress(long currentLength, float progress);

        void onFinish(String result);

        void onError(int errorCode, String msg);
    }
}
