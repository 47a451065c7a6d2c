package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import android.net.Uri;
import android.os.HandlerThread;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.net.HttpRequest2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Local HTTP proxy for one native player: the player is given a loopback url (see
 * {@link #getProxyUrl(String)}) carrying the real audio url; each request the player makes is
 * parsed into an {@link HttpRequest2} for the real url (with the player's headers, Range among
 * them) and served by a {@link ProxyCacheTask}, which answers from the local cache and fetches the
 * rest from the network.
 */
public class ProxyServer {

    private static final String TAG = "AudioProxyServer";

    private static final String HOST = "127.0.0.1";

    private static final String PARAM_URL = "url";

    private ServerSocket serverSocket;

    private HandlerThread handlerThread;

    private Thread acceptThread;

    private volatile boolean running;

    /**
     * Binds a loopback socket on a free port and starts the thread the cache tasks write on.
     */
    public void init() {
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
        } catch (IOException e) {
            AudioLog.errorWithThrowable("proxy init failed", e, TAG);
            serverSocket = null;
        }
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
    }

    /**
     * Accepts player connections on a background thread until {@link #stop()}.
     */
    public void start() {
        if (serverSocket == null || running) {
            return;
        }
        running = true;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, TAG);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        running = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                AudioLog.errorWithThrowable("proxy close failed", e, TAG);
            }
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * @return the loopback url the player opens instead of {@code url}; {@code url} itself when
     * the proxy is not listening
     */
    public String getProxyUrl(String url) {
        if (serverSocket == null || !running) {
            return url;
        }
        return "http://" + HOST + ":" + serverSocket.getLocalPort() + "/?" + PARAM_URL + "=" + Uri.encode(url);
    }

    private void acceptLoop() {
        while (running) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                if (running) {
                    AudioLog.errorWithThrowable("proxy accept failed", e, TAG);
                }
                return;
            }
            try {
                HttpRequest2 request = readRequest(client);
                if (request == null) {
                    client.close();
                    continue;
                }
                new ProxyCacheTask(request, client, handlerThread).start();
            } catch (IOException e) {
                AudioLog.errorWithThrowable("proxy request failed", e, TAG);
                try {
                    client.close();
                } catch (IOException ignored) {
                    // already failing; nothing more to release
                }
            }
        }
    }

    /**
     * Reads the request line and headers the player sent and turns them into a GET of the real
     * url. A request without a Range header asks for the whole file (bytes=0-).
     */
    private HttpRequest2 readRequest(Socket client) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(client.getInputStream(), Charset.forName("UTF-8")));
        String requestLine = reader.readLine();
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) {
            return null;
        }
        String realUrl = Uri.parse("http://" + HOST + parts[1]).getQueryParameter(PARAM_URL);
        if (realUrl == null || realUrl.isEmpty()) {
            return null;
        }
        HttpRequest2 request = HttpRequest2.get().setUrl(realUrl);
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            // Host names the proxy itself; the real request gets the real host.
            if ("Host".equalsIgnoreCase(name)) {
                continue;
            }
            request.getHeaders().put("Range".equalsIgnoreCase(name) ? "Range" : name, line.substring(colon + 1).trim());
        }
        if (request.getHeader("Range") == null) {
            request.getHeaders().put("Range", "bytes=0-");
        }
        return request;
    }
}
