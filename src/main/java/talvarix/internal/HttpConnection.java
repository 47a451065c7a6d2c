package talvarix.internal;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP GET for a download: opened directly or through the given proxy, with the request
 * headers that were set kept in headers; connect() sends it and keeps the response code.
 */
public final class HttpConnection {
    public static final int TIMEOUT_MS = 30000;

    public HttpURLConnection httpConnection;
    public Map<String, String> headers = new HashMap<>();
    public int responseCode;
    public int netType;

    public static HttpConnection open(Context context, String url, boolean useProxy, String proxyHost, int proxyPort, int netType) throws IOException {
        HttpConnection connection = new HttpConnection();
        connection.netType = netType;
        URL target = new URL(url);
        if (useProxy && proxyHost != null) {
            connection.httpConnection = (HttpURLConnection) target.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
        } else {
            connection.httpConnection = (HttpURLConnection) target.openConnection();
        }
        connection.httpConnection.setConnectTimeout(TIMEOUT_MS);
        connection.httpConnection.setReadTimeout(TIMEOUT_MS);
        connection.httpConnection.setRequestMethod("GET");
        return connection;
    }

    public void connect(Context context) throws IOException {
        httpConnection.connect();
        responseCode = httpConnection.getResponseCode();
    }

    public String getHeader(String name) {
        return httpConnection.getHeaderField(name);
    }

    public InputStream getInputStream() throws IOException {
        return httpConnection.getInputStream();
    }

    public void disconnect() {
        httpConnection.disconnect();
    }
}
