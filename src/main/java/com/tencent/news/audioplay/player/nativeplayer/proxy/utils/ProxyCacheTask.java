/*
 * Serves one audio request accepted by the local proxy on a client socket. It replays bytes
 * already in the cache file and fetches the rest from the network, appending them to that file.
 * run creates a Handler on the shared HandlerThread, opens the cache file and calls
 * processRequest. processRequest chooses between a full cache replay, a cached prefix followed by
 * a network stream, or a network stream alone. Prefix replay, streaming and client closing are
 * posted to that handler, so they run in posting order. Failures go to scheduleRetry, which
 * resumes later from the cached length or waits for the network to return; the static accessors
 * serve NetworkRecoveryListener and RetryRunnable.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.AudioEventDispatcher;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.net.HttpRequest2;
import com.tencent.news.audioplay.common.net.HttpResponse2;
import com.tencent.news.audioplay.common.net.netstatus.NetStatusListener;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.CacheManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.DefaultFileItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.nio.charset.Charset;

public class ProxyCacheTask extends Thread
{
    public HttpRequest2 request;
    public CacheManager cacheManager;
    public Socket socket;
    public HandlerThread handlerThread;
    /**
     * Built in run from the HandlerThread's looper; every method that posts relies on run having
     * set it first.
     */
    public Handler handler;
    /**
     * Opened in run for the request URL; its current length is both how much audio is cached and
     * where resumed network requests start.
     */
    public DefaultFileItem cacheFile;
    public NetStatusListener networkListener;
    /**
     * The pending 10 second wait timeout, kept so a newer wait or a recovered network can cancel
     * it.
     */
    public Runnable waitNetworkTask;
    /**
     * Offset sent to the network in the Range header; it can be larger than the client's requested
     * start when part of the range is already cached.
     */
    public long rangeStart;
    /**
     * Set before any response header is written, whether from a full replay, a prefix replay or
     * the stream start, so that a retried stream sends no second header; volatile because it can
     * be set and read on different threads.
     */
    private volatile boolean headerSent;

    public ProxyCacheTask(HttpRequest2 request, Socket socket, HandlerThread handlerThread){
        this.request = request;
        this.socket = socket;
        cacheManager = CacheManager.getInstance();
        this.handlerThread = handlerThread;

    }

    // 供网络恢复监听器与重试任务访问的静态方法
    public static void writeCache(ProxyCacheTask task, Socket socket, int rangeStart, DefaultFileItem cacheFile) throws IOException {
        task.writeCacheFrom(socket, rangeStart, cacheFile);
    }

    public static DefaultFileItem getCacheFile(ProxyCacheTask task) {
        return task.cacheFile;
    }

    public static boolean tryScheduleRetry(ProxyCacheTask task, Socket socket, int retryCount) {
        return task.scheduleRetry(socket, retryCount);
    }

    public static HandlerThread getHandlerThread(ProxyCacheTask task) {
        return task.handlerThread;
    }

    public static HttpRequest2 getRequest(ProxyCacheTask task) {
        return task.request;
    }

    public static void startProcessing(ProxyCacheTask task, HttpRequest2 request, Socket socket, int retryCount) throws IllegalStateException {
        task.processRequest(request, socket, retryCount);
    }

    public static void closeClientSocket(ProxyCacheTask task, Socket socket) {
        task.closeClient(socket);
    }

    public static NetStatusListener getNetworkListener(ProxyCacheTask task) {
        return task.networkListener;
    }

    public static Runnable getWaitNetworkTask(ProxyCacheTask task) {
        return task.waitNetworkTask;
    }

    public static Handler getHandler(ProxyCacheTask task) {
        return task.handler;
    }

    /**
     * Runs once on this thread. If the HandlerThread has ended, the client socket is closed at
     * once; any exception reaching this method also closes it after logging.
     */
    @Override
    public void run() {
        try {
            if (handlerThread.isAlive()) {
                handler = new Handler(handlerThread.getLooper());
                cacheFile = CacheManager.openFile(URI.create(request.getUrl()), true);
                // Disabling Nagle's algorithm sends small writes, such as response headers,
                // without buffering delay.
                socket.setTcpNoDelay(true);
                processRequest(request, socket, 0);
            } else {
                AudioLog.error("player is release", "TTCacheTask");
                closeSocketQuietly();
            }
        } catch (IllegalStateException e) {
            AudioLog.errorWithThrowable("run Exception", e, "TTCacheTask");
            closeSocketQuietly();
        } catch (Exception e) {
            AudioLog.errorWithThrowable("run Exception", e, "TTCacheTask");
            closeSocketQuietly();
        }
    }

    private void closeSocketQuietly() {
        try {
            socket.close();
        } catch (IOException e) {
            AudioLog.errorWithThrowable("close socket fail", e, "TTCacheTask");
        }
    }

    /**
     * Closing is posted rather than done inline so it runs after writes already queued on the
     * handler; if the handler thread has ended, the socket is left untouched.
     */
    public final void closeClient(final Socket socket){
        if(handlerThread.isAlive()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket.close();
                        AudioLog.info("close client", "TTCacheTask");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when a timed retry or a network wait was scheduled; callers close the
     * client on false. A closed socket, a closed cache file, a dead handler thread or a count
     * above 5 is rejected.
     */
    public final boolean scheduleRetry(final Socket socket, final int retryCount){
        if (socket.isClosed()){
            return false;
        }

        // Counts 0 to 5 pass, so up to six consecutive retries can follow the first attempt;
        // streamAndCache resets the count to 0 once data has flowed.
        if (retryCount > 5){
            return false;
        }

        if (!cacheFile.isOpen()){
            return false;
        }

        if (!handlerThread.isAlive()) {
            return false;
        }

        // Offline: register a listener that retries when the network returns, and arm a timeout
        // that gives up.
        if (!AudioBridge.getDelegate().getNetwork().isConnected()){
            AudioLog.info("network is not available", "TTCacheTask");
            networkListener = new NetworkRecoveryListener(ProxyCacheTask.this, retryCount, socket);

            AudioBridge.getDelegate().getNetwork().addNetStatusListener(networkListener);

            if (waitNetworkTask != null) {
                handler.removeCallbacks(waitNetworkTask);
            }

            waitNetworkTask = new Runnable() {
                @Override
                public void run() {
                    AudioLog.info("wait network too long", "TTCacheTask");
                    AudioBridge.getDelegate().getNetwork().removeNetStatusListener(networkListener);
                    closeClient(socket);
                }
            };

            // If the network has not returned within 10000 ms, the listener is dropped and the
            // client closed.
            handler.postDelayed(waitNetworkTask, 10000);
        } else {

            // Online: resume where the cache ends; with 300000 bytes cached, the request gets
            // Range bytes=300000-.
            final int rangeStart = Math.max(0, cacheFile.getLength());
            request.addHeaderPairs("Range", "bytes=" + rangeStart + "-");

            // The retry runs 2 seconds later on the handler thread, and only while the cache file
            // is still open, because resumed data must be appended to it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioLog.info("do retry:" + (retryCount + 1) , "TTCacheTask");
                    if (cacheFile.isOpen()) {
                        AudioEventDispatcher.notifyPlayEvent(retryCount + 1);
                        startProcessing(ProxyCacheTask.this, request, socket, retryCount + 1);
                    }else{
                        closeClient(socket);
                    }
                }
            }, 2000);
        }

        return true;
    }

    /**
     * 解析请求中的 Range
     */
    public final int parseRangeStart(HttpRequest2 request){
        // The Range header may be absent, in which case the start offset is 0.
        String rangeHeader = request.getHeader("Range");

        // Sentinel value: the start becomes the cached length and the header is rewritten to
        // match.
        if ("Range-Need-Update".equals(rangeHeader)){
            int rangeStart = cacheFile.getLength();
            request.getHeaders().put("Range", "bytes=" + rangeStart + "-");

            AudioLog.info("range been update to cached size: " + rangeStart, "TTCacheTask");

            return rangeStart;
        }

        // Range: bytes=0-
        if (!TextUtils.isEmpty(rangeHeader)){
            // Takes the digits between "bytes=" and the first '-', so "bytes=500-999" gives 500; a
            // malformed value throws NumberFormatException, which processRequest catches and
            // handles as a failed attempt.
            return Integer.parseInt(rangeHeader.substring(rangeHeader.indexOf("bytes=") + 6, rangeHeader.indexOf("-")));
        }

        return 0;
    }

    /**
     * Handles one attempt; retryCount is 0 for the first. Cache replay happens only on attempt 0,
     * because on retries the client already has the earlier bytes and only the network stream
     * continues.
     */
    public final void processRequest(HttpRequest2 request, final Socket socket, final int retryCount) throws IllegalStateException {

        try {

            boolean sendCache = false;
            HttpResponse2 response = null;

            int rangeStart = parseRangeStart(request);

            AudioLog.info("get range start: " + rangeStart + ", from request: " + request.getUrl(), "TTCacheTask");

            // 获取缓存大小
            int cacheSize = cacheManager.getCachedSize(cacheFile.getFileName());

            // The code treats -1 as an error and recreates the cache file instead of reusing its
            // bytes.
            if (cacheSize == -1) { // 出错删除
                cacheFile.recreateFile();
            }

            AudioLog.info("play fileName = " + cacheFile.getFileName() + "/ cacheSize=" + cacheSize + "/ cacheFileLength=" + cacheFile.getLength(), "TTCacheTask");


            // 本地有完全缓存，则从本地获取
            if (retryCount == 0 && cacheFile.isOpen() && cacheSize > 0 && cacheFile.getLength() >= cacheSize) {
                // Full hit: the file is at least as long as the known total size, so everything is
                // sent from disk on this thread and no network request is made.
                AudioLog.info("audio has been fully cached.", "TTCacheTask");

                if (sendFullCache(socket, rangeStart, cacheSize - 1, cacheSize, cacheFile)) {
                    AudioLog.info("send cache = " + cacheFile.getFileName() + "/ cachesize=" + cacheSize, "TTCacheTask");
                    closeClient(socket);
                    return;
                } else {
                    AudioLog.info("send cache error, delete cache file: " + cacheFile.getFileName(), "TTCacheTask");
                    cacheFile.recreateFile(); // 如果缓存有问题，就删除缓存文件
                    // Setting -1 makes the code below ask the network for the size; sendCache is
                    // true so streamAndCache adds no second header.
                    cacheSize = -1;
                    sendCache = true;
                }
            }

            // 请求起点小于已缓存长度时，网络请求从缓存末尾开始
            if (cacheFile.isOpen() && rangeStart < cacheFile.getLength()) {
                // The network only needs the missing part: with a client start of 0 and 300000
                // bytes cached, it asks for bytes=300000-, while the local rangeStart stays 0 for
                // the client's header and cache replay.
                this.rangeStart = Math.max(0, cacheFile.getLength());
                request.addHeaderPairs("Range", "bytes=" + this.rangeStart + "-");
                AudioLog.info("range start update to: " + this.rangeStart, "TTCacheTask");
            } else {
                this.rangeStart = rangeStart;
            }

            AudioLog.info("range start: " + this.rangeStart, "TTCacheTask");

            // Size unknown: this request also serves as the stream, so its response is kept and
            // the second execute below is skipped.
            if (cacheSize <= 0) { // 从网络上获取文件长度
                AudioLog.info("Request audio file size from network.", "TTCacheTask");

                response = request.execute();

                if (response == null || !response.isSuccess()) {
                    String msg;

                    if (response == null) {
                        msg = "unknown";
                    } else {
                        msg = "code=" + response.getStatusCode() + ", msg=" + response.getMessage();
                    }

                    AudioLog.info("Request audio file size fail. " + msg, "TTCacheTask");

                    // A retry is tried first; the client is closed only if none could be
                    // scheduled.
                    boolean retryResult = scheduleRetry(socket, retryCount);

                    if (!retryResult) {
                        closeClient(socket);
                    }
                    return;
                } else {
                    cacheSize = ProxyCacheUtils.getContentLength(response);
                    AudioLog.info("Request audio file size success = " + cacheSize, "TTCacheTask");

                    if (cacheSize > 0) {
                        cacheManager.setCachedSize(cacheFile.getFileName(), cacheSize);
                    }

                    // tail is the last byte index, so a size of 1000 gives bytes up to 999. Any
                    // cached bytes past rangeStart are posted first, and a true result stops
                    // streamAndCache from writing its own header.
                    sendCache = sendCacheAsync(socket, rangeStart, cacheSize - 1, cacheSize, cacheFile);
                }
            } else {
                // Size already known: on the first attempt, cached bytes past rangeStart are
                // posted for replay before the network stream is requested.
                if (retryCount == 0 && cacheFile.isOpen() && sendCacheAsync(socket, rangeStart, cacheSize - 1, cacheSize, cacheFile)){
                    sendCache = true;
                }
            }

            if (response == null) {
                AudioLog.info("Start request stream...", "TTCacheTask");

                response = request.execute();

                if (response == null || !response.isSuccess()) {
                    AudioLog.info("Stream request fail.", "TTCacheTask");

                    boolean retryResult = scheduleRetry(socket, retryCount);

                    if (!retryResult) {
                        closeClient(socket);
                    }
                    return;
                }
            }

            AudioLog.info("Stream request response, code = " + response.getStatusCode() + ", msg = " + response.getMessage(), "TTCacheTask");

            InputStream stream = response.getBody();

            // This post follows any sendCacheAsync post, so the handler writes cached bytes before
            // network bytes.
            if (stream != null) {
                streamAndCache(socket,
                        stream,
                        cacheFile,
                        retryCount,
                        rangeStart,
                        cacheSize - 1,
                        cacheSize,
                        sendCache,
                        response.getStatusCode(),
                        response.getMessage());
            } else {
                AudioLog.error("data is null", "TTCacheTask");

                closeClient(socket);
            }

        } catch (Exception e) {
            AudioLog.errorWithThrowable(e.getMessage(), e, "TTCacheTask");
            if (!scheduleRetry(socket, retryCount)) {
                closeClient(socket);
            }

        }
    }

    /**
     * Posts the copy loop to the handler so it runs after any queued cache replay, and does
     * nothing if the handler thread has ended. rangeStart, tail and cacheSize describe the
     * client's view and are used only in the response header.
     */
    public final void streamAndCache(final Socket socket, final InputStream stream, final DefaultFileItem cacheFile, final int retryCount, final int rangeStart, final int tail, final int cacheSize, final boolean sendCache, final int code, final String message) {
        if (!handlerThread.isAlive()) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // A header is written only if none has already been sent on this socket.
                if (!sendCache && !headerSent) {
                    try {
                        String responseHeader = ProxyCacheUtils.buildResponseHeader(rangeStart,
                                tail,
                                cacheSize, code, message);
                        byte[] responseHeaderBuffer = responseHeader.getBytes(Charset.forName("UTF-8"));
                        headerSent = true;
                        socket.getOutputStream().write(responseHeaderBuffer, 0, responseHeaderBuffer.length);
                    } catch (IOException e) {
                        // 响应头写入失败时仍继续传输数据
                    }
                }

                // Data is copied in 102400-byte chunks; each chunk is written and flushed to the
                // client before it is appended to the cache, and a failed cache write is only
                // logged.
                byte[] buffer = new byte[102400];

                int len;
                long streamCachedSize = 0;

                boolean stream2CacheOk = false;
                boolean success = false;

                try {
                    while ((len = stream.read(buffer, 0, 102400)) != -1) {
                        socket.getOutputStream().write(buffer, 0, len);
                        socket.getOutputStream().flush();

                        streamCachedSize += len;

                        try {
                            if (cacheFile.isOpen()) {
                                cacheFile.writeBytes(buffer, len);
                            }
                        } catch (Exception e) {
                            AudioLog.info("Stream write to cache fail.", "TTCacheTask");
                        }
                        // Set after the first chunk; a later failure then restarts the retry count
                        // at 0, and a retried attempt counts as recovered.
                        stream2CacheOk = true;
                    }

                    AudioLog.info("Stream receive and cache:" + streamCachedSize, "TTCacheTask");
                } catch (SocketException e) {
                    // A broken pipe means the client has gone away, so the socket is closed and no
                    // retry is scheduled.
                    if (e.getMessage().contains("Broken pipe")) {
                        AudioLog.errorWithThrowable("Broken pipe error detected, closing socket", e, "TTCacheTask");
                        try {
                            socket.close();
                        } catch (IOException ex) {
                            AudioLog.errorWithThrowable("Error closing socket", ex, "TTCacheTask");
                        }
                    } else {
                        AudioLog.errorWithThrowable("stream receive fail for socket error", e, "TTCacheTask");
                        // Other socket errors retry from the cached end; the count restarts at 0
                        // if this attempt delivered data, so only consecutive failed attempts
                        // reach the limit.
                        success = ProxyCacheTask.this.scheduleRetry(socket, stream2CacheOk ? 0 : retryCount);
                    }
                } catch (IOException e) {
                    success = ProxyCacheTask.this.scheduleRetry(socket, stream2CacheOk ? 0 : retryCount);
                    AudioLog.errorWithThrowable("stream receive fail for io error", e, "TTCacheTask");
                } finally {
                    try {
                        if (retryCount > 0 && stream2CacheOk) { // 以前是否失败过
                            AudioLog.info("retry success.", "TTCacheTask");

                            AudioEventDispatcher.notifyStatusEvent(retryCount + 1);
                        }

                        // The socket stays open only when a retry was scheduled; a finished
                        // stream, or a failure with no retry, closes it and ends the response.
                        if (!success) {
                            socket.close();
                        }

                        if (stream != null) {
                            stream.close();
                        }
                    } catch (Exception ex) {
                        AudioLog.errorWithThrowable("stream receive fail for unknown reason", ex, "TTCacheTask");
                    }
                }

            }
        });
    }

    /**
     * Writes cached bytes from rangeStart in 102400-byte blocks, flushing each, until the offset
     * passes the length read at entry or a read returns nothing. For example, a length of 250000
     * read from 0 gives reads at 0, 102400 and 204800, then stops at 307200.
     */
    public final void writeCacheFrom(Socket socket, int rangeStart, DefaultFileItem cacheFile) throws IOException{
        byte[] buffer;

        int streamSize = cacheFile.getLength();

        while (streamSize >= rangeStart) {
            buffer = cacheFile.readBytes(rangeStart, 102400);

            if (buffer != null && buffer.length > 0) {
                rangeStart += 102400;
                socket.getOutputStream().write(buffer, 0, buffer.length);
                socket.getOutputStream().flush();

            } else {
                break;
            }
        }
    }

    /**
     * Full replay on the calling thread: writes the partial-content header, then all cached bytes
     * from rangeStart. It returns false on IOException so processRequest can recreate the cache.
     */
    public final boolean sendFullCache(final Socket socket, final int rangeStart, final int tail, final int cacheSize, final DefaultFileItem cacheFile) {
        try {
            String header = ProxyCacheUtils.partialContentHeader(rangeStart, tail, cacheSize);
            byte[] headerBuffer = header.getBytes(Charset.forName("UTF-8"));
            headerSent = true;
            socket.getOutputStream().write(headerBuffer, 0, headerBuffer.length);

            writeCacheFrom(socket, rangeStart, cacheFile);
            return true;
        } catch (IOException e) {
            AudioLog.errorWithThrowable("sendLocalHeaderAndAllCache", e, "TTCacheTask");

            return false;
        }
    }

    /**
     * Returns true once the replay is posted, not once it is written. It posts only when the cache
     * holds bytes past rangeStart and the handler thread is alive; errors inside the posted job
     * are only logged.
     */
    public final boolean sendCacheAsync(final Socket socket, final int rangeStart, final int tail, final int cacheSize, final DefaultFileItem cacheFile){
        if (cacheFile.isOpen() && cacheFile.getLength() > rangeStart && handlerThread.isAlive()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String header = ProxyCacheUtils.partialContentHeader(rangeStart, tail, cacheSize);
                        byte[] headerBuffer = header.getBytes(Charset.forName("UTF-8"));
                        headerSent = true;
                        socket.getOutputStream().write(headerBuffer, 0, headerBuffer.length);
                        writeCacheFrom(socket, rangeStart, cacheFile);
                        AudioLog.info("先发送缓存：" + ProxyCacheTask.this.cacheFile.getLength(), "TTCacheTask");
                    } catch (IOException e) {
                        AudioLog.errorWithThrowable("send cache exception", e, "TTCacheTask");
                    }
                }
            });

            return true;
        }

        return false;
    }


}
