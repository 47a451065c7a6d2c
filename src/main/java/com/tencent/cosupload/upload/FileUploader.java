/*
 * Streams one local file to a URL with an HTTP PUT through HttpURLConnection. The constructor
 * opens a read channel on the file. upload opens the connection with headers from HttpParams,
 * copies the file in 8192-byte chunks, reads the response and reports it to an UploadListener2.
 * The channel, output stream and connection are kept in fields so the finally block can release
 * them, which also means one instance uploads its file only once.
 */
package com.tencent.cosupload.upload;

import android.util.Log;

import com.tencent.cosupload.bean.HttpParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileUploader {
    public HttpURLConnection connection;
    public FileChannel channel;
    public OutputStream output;

    public FileUploader(File file) {
        try {
            Log.e("FileUploader", "file size = " + file.length());
            Log.e("FileUploader", "file path = " + file.getAbsolutePath());
            // If opening fails, the exception is only printed and channel stays null, which upload
            // later reports as an error.
            channel = new RandomAccessFile(file, "r").getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final HttpURLConnection openConnection2(String url, HttpParams httpParams) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

        conn.setConnectTimeout(httpParams.getTimeout());
        conn.setRequestMethod("PUT");
        conn.setRequestProperty("Charset", "utf-8");
        conn.setRequestProperty("connection", "keep-alive");
        // The file name given in HttpParams is quoted into the attachment header.
        conn.setRequestProperty("Content-Disposition", String.format("attachment;filename=\"%s\"", httpParams.getFileName()));
        Map<String, String> headers = httpParams.getCustomHeaderParams();
        // Custom headers are applied after the defaults, so a custom header with the same name
        // replaces the default value.
        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) it.next();
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        return conn;
    }

    /**
     * 上传分块的文件内容
     */
    public void upload(String Tmpurl, HttpParams httpParams, UploadListener2 listener) {
        try {
            Log.e("FileUploader", "Tmpurl = " + Tmpurl);
            int readSize = 0;
            int uploadedSize = 0;
            // A null channel means the constructor could not open the file; the thrown exception
            // reaches the catch below and becomes onError with code -1.
            if (channel == null) {
                throw new IOException("read permission deny!");
            }
            connection = openConnection2(Tmpurl, httpParams);
            output = connection.getOutputStream();
            byte[] bytes = new byte[8192];
            ByteBuffer buffer = ByteBuffer.allocate(8192);
            while ((readSize = channel.read(buffer)) != -1) {
                // A read shorter than 8192 bytes, as the last read of a file is, gets an array of
                // exactly that size so only the bytes read are copied and sent; e.g. a 20000-byte
                // file is sent as 8192, 8192 and 3616 bytes.
                if (readSize < 8192) {
                    bytes = new byte[readSize];//最后一次不会超过刚定义的buffer
                }
                // flip switches the buffer from filling to draining; clear below resets it for the
                // next read.
                buffer.flip();
                buffer.get(bytes);
                output.write(bytes);
                uploadedSize += bytes.length;
                buffer.clear();
            }
            Log.e("FileUploader", "upload fileSize = " + uploadedSize);
            int errorCode = connection.getResponseCode();
            Log.e("FileUploader", "rsp code = " + errorCode);


            StringBuilder response = new StringBuilder();
            Map<String, List<String>> resHeader = connection.getHeaderFields();
            //获取响应头
            for (String key : resHeader.keySet()) {
                Log.e("FileUploader", key + "   " + resHeader.get(key).get(0));
            }
            //获取响应内容body
            InputStream body = errorCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(body));
                String temp;
                while ((temp = in.readLine()) != null) {
                    response.append(temp);
                }
                in.close();
            }


            if (listener != null) {
                // Only 200 counts as success; any other status, including other 2xx codes, goes to
                // onError with the response body.
                if (errorCode == HttpURLConnection.HTTP_OK) {
                    listener.onFinish(response.toString());
                } else {
                    listener.onError(errorCode, response.toString());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        } finally {
            // Resources are released on every path.
            try {
                if (channel != null) {
                    channel.close();
                }
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface UploadListener2 {
        void onFinish(String cosurl);

        void onError(int errorCode, String msg);
    }
}
