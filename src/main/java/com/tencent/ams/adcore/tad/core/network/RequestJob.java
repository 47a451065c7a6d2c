/*
 * Performs one HTTP request and reports the outcome through ICommCallback. execute opens a
 * connection to the host URL and posts the body for WRITE and READ_WRITE modes. On HTTP 200 it
 * reads the body and passes it to handleChild. In finally, it calls networkFinished if status
 * became 0, or networkError otherwise. The connection and streams are kept in fields so close can
 * release them, but execute itself never calls close. retryCount and extras are accepted by the
 * constructor but not stored.
 */
package com.tencent.ams.adcore.tad.core.network;

import com.tencent.ams.adcore.tad.core.IJob;
import com.tencent.ams.adcore.utility.SLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;

public class RequestJob implements IJob {
	public static final int MAX_CHUNK = 32768;
	/**
	 * Used when the given timeout is zero or negative.
	 */
	private static final int MAX_TIME_OUT = 60000;

	public ICommCallback.MODE mode;
	public String requestId;
	public Host host;
	public int timout;
	public HttpURLConnection connection;
	public OutputStream os;
	public InputStream is;
	public ICommCallback commCallBack;
	public ICommStreamHandler streamHandler;
	public ICommCallback.CommResponse response;
	
	public RequestJob(String requestId, Host host, ICommCallback.MODE mode, byte[] requestData, Hashtable headers, Hashtable extras, int retryCount, int timout, ICommCallback commCallback, ICommStreamHandler streamHandler) {
		this.mode = mode;
		this.requestId = requestId;
		this.host = host;
		this.timout = timout;
		this.commCallBack = commCallback;
		this.streamHandler = streamHandler;

		this.response = new ICommCallback.CommResponse(requestId, ICommCallback.NO_DATA);
		this.response.jobId = this.requestId;
		this.response.requestData = requestData;
	}

	public void execute(int runMode) {
		// NONE and READ send no body and keep the connection's default GET method.
		final boolean hasRequestData = mode == ICommCallback.MODE.WRITE || mode == ICommCallback.MODE.READ_WRITE;

		try {
			URL url = new URL(host.getUrl());

			connection = (HttpURLConnection) url.openConnection();
			connection.setInstanceFollowRedirects(true);//支持302跳转
			// Example: timout 3000 gives 3000 ms for both connect and read; timout 0 gives 60000.
			int timeOut = timout > 0? timout : MAX_TIME_OUT;
			connection.setConnectTimeout(timeOut);
			connection.setReadTimeout(timeOut);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setUseCaches(false);
			
			if (hasRequestData) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
			} 
			connection.connect();
			
			if (hasRequestData) {
				os = connection.getOutputStream();
				// The handler receives os, so it can write the body through that argument.
				if (streamHandler == null || !streamHandler.send(os, response, commCallBack)) {

					// The default write runs only when there is no handler or the handler returned
					// false; null requestData leaves the body empty.
					if (response.requestData != null) {
						os.write(response.requestData);
						
					}
				}
				
			} 

			int respCode = connection.getResponseCode();
			// getContentLength returns -1 when the length is unknown, which readResponseData
			// treats as "read until end of stream".
			long contentLenth = connection.getContentLength();

			// Any other response code, like any exception, leaves status at NO_DATA, so finally
			// reports networkError.
			if (respCode == HttpURLConnection.HTTP_OK) {
				is = connection.getInputStream();
				if (streamHandler == null || !streamHandler.receive(is, contentLenth, response, commCallBack)) {
					byte[] responseData = readResponseData(is, contentLenth);
					response.responseData = responseData;

					if (commCallBack != null) {
						commCallBack.handleChild(response);
					}
				}
				// Status becomes 0 even when the handler consumed the stream, although handleChild
				// is then skipped.
				response.status = 0;
				
			}
		} catch (SocketTimeoutException	e) {
			SLog.e(this.getClass().getName(), e);

		} catch (Throwable e) {
			SLog.e(this.getClass().getName(), e);

		} finally {
			// Each run of execute reaches this point. An exception thrown by handleChild is caught
			// above before status is set, so networkError is reported instead of networkFinished.
			if (response.status == 0) {
				if (commCallBack != null) {
					commCallBack.networkFinished(response);
				}
			} else {
				if (commCallBack != null) {
					commCallBack.networkError(response);
				}
			}
		}
	}

	private byte[] readResponseData(InputStream is, long contentLength) throws IOException {
		// Example: a length of 1000 gives an initial buffer of 1000 and reads of at most 1000
		// bytes. A length of 100000 gives 32768-byte reads until the remaining count hits 0. A
		// length of -1 reads 32768-byte chunks until end of stream.
		int initialSize = contentLength > 0 && contentLength < MAX_CHUNK ? (int) contentLength : MAX_CHUNK;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(initialSize);
		byte[] buffer = new byte[MAX_CHUNK];
		long remaining = contentLength;
		while (contentLength < 0 || remaining > 0) {
			int toRead = (contentLength < 0 || remaining > MAX_CHUNK) ? MAX_CHUNK : (int) remaining;
			int receivedCount = is.read(buffer, 0, toRead);
			// End of stream stops the loop early, so fewer bytes than announced are returned
			// as-is.
			if (receivedCount < 0) {
				break;
			}
			bos.write(buffer, 0, receivedCount);
			remaining -= receivedCount;
		}
		return bos.toByteArray();
	}

	/**
	 * Reads until len bytes arrive or the stream ends, with each read capped at MAX_CHUNK, and
	 * returns the count. The buffer must have room from offset through offset+len.
	 */
	public int readBytes(InputStream is, byte[] buffer, int offset, int len) throws Exception {
		int count = 0;

		while (count < len) {
			
			int finalLen = (len - count) > MAX_CHUNK ? MAX_CHUNK : len - count;
			int receivedCount = is.read(buffer, offset, finalLen);
			if(receivedCount < 0) {
				break;
			}
			count += receivedCount;
			offset += receivedCount;
		}
		
		return count;
	}

	/**
	 * Each resource is closed in its own try, so a failure on one still lets the others close;
	 * every field is nulled afterwards.
	 */
	public void close() {
		
		try {
			if (os != null) {
				os.close();
			}
		} catch (Exception e) {
			SLog.e(this.getClass().getName(), e);
		} finally {
			os = null;
		}

		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
			SLog.e(this.getClass().getName(), e);
		} finally {
			is = null;
		}

		try {
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
			SLog.e(this.getClass().getName(), e);
		} finally {
			connection = null;
		}
	}

	/**
	 * cancel has no effect, and both state queries always return false.
	 */
	public void cancel() {

	}

	public boolean isRunning() {

		return false;
	}

	public boolean isCancelled() {

		return false;
	}

}
