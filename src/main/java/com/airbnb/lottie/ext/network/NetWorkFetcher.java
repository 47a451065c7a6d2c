/*
 * Downloads one URL into the disk LRU cache and passes the outcome to every registered listener.
 * fetch2 checks its inputs, registers the callback and asks the NetworkProcessor to fetch. The
 * response stream is copied into a DiskLruCache editor, committed and flushed, and optionally
 * checked by MD5 before success is forwarded. Extra listeners added with addListener while a
 * download runs share the same request. Failure and success forwards also report the download
 * result.
 */
package com.airbnb.lottie.ext.network;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.ext.LottieBossReporter;
import com.airbnb.lottie.ext.e;
import com.airbnb.lottie.ext.LottieLog;
import talvarix.internal.Md5Util;
import com.airbnb.lottie.ext.FetchResponse;
import com.airbnb.lottie.ext.diskcache.DiskCacheFetcher;
import com.jakewharton.disklrucache.DiskLruCache;
import com.airbnb.lottie.Cancellable;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NetWorkFetcher implements Cancellable {

  /**
   * Synchronized and in insertion order: listeners are notified in the order they registered, and
   * adding the same listener twice notifies it only once.
   */
  public final Set<FetchListener> listeners = Collections.synchronizedSet(new LinkedHashSet<FetchListener>(1));

  public void addListener(FetchListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  /**
   * fetch network.
   *
   * @param networkProcessor network setup.
   * @param fetchState       fetchState.
   * @param callback         callback
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void fetch2(final NetworkProcessor networkProcessor, final FetchState fetchState, FetchListener callback) {
    // Any null argument or an empty URL fails at once: the callback, if present, gets onFailure
    // directly without being registered, and no download result is reported.
    if (networkProcessor == null || fetchState == null || callback == null || TextUtils.isEmpty(fetchState.getUrl())) {
      LottieLog.i("lottie_url_net",
          "NetWorkFetcher fetch() failed_ " + "networkProcessor=" + networkProcessor + " fetchState=" + fetchState + " callback=" + callback
              + " url=" + (fetchState == null ? "" : fetchState.getUrl()));
      if (callback != null) {
        callback.onFailure(new RuntimeException("illegalArgument"));
      }
      return;
    }
    // Registered before the request starts, so every forward call made from the processor
    // callbacks reaches this callback.
    addListener(callback);
    final String url = fetchState.getUrl();
    LottieLog.ʾ("lottie_url_net", "fetchFromNetWork url=" + url);
    networkProcessor.fetch(fetchState, new FetchCallback() {
      @Override
      public void onResponse(FetchResponse netStream) {
        LottieLog.v("lottie_url_net", "NetworkFetcher onResponse(), url=" + url);
        // When the processor says the network is down at response time, the stream is closed and
        // failure is forwarded without touching the cache.
        if (!networkProcessor.isNetAvailable()) {
          if (netStream != null && netStream.getInputStream() != null) {
            closeQuietly(netStream.getInputStream());
          }
          LottieLog.v("lottie_url_net", "NetworkFetcher onResponse(), NetworkUnavailableException");
          forwardFailure(new NetworkUnavailableException(null), url);
          return;
        }
        // Copy chunks hold up to 0x1800 = 6144 bytes.
        byte[] inputBuffer = new byte[0x1800];
        InputStream is = null;
        OutputStream os = null;
        // A null editor fails the fetch before anything is read from the stream.
        DiskLruCache.Editor editor = DiskCacheFetcher.getEditor(url);
        if (editor == null) {
          String msg = "get getEditor failed_, url=" + url;
          LottieLog.i("lottie_url_net", msg, null);
          forwardFailure(new RuntimeException(msg), url);
          return;
        }
        // Set only in the catch path, so the finally block forwards that single failure after the
        // editor has been aborted.
        boolean failedOrCanceled = false;
        Exception exception = null;
        try {
          netStream.getSize();
          is = netStream.getInputStream();
          // The editor is aborted so the new cache entry is not left open, and then the fetch
          // fails.
          if (is == null) {
            try {
              editor.abort();
            } catch (Exception ex) {
              LottieLog.i("lottie_url_net", "editor abort failed", ex);
            }
            forwardFailure(new RuntimeException("entity stream null"), url);
            return;
          }
          os = editor.newOutputStream(0);
          int bytesRead = 0;
          int bytesIn;
          // Reads until -1, calling onProcessStream on every read. For a 10000-byte body read as
          // 6144 and then 3856 bytes, progress is sent as 6144 and then 10000, each time with
          // getSize as the total.
          while ((bytesIn = is.read(inputBuffer)) >= 0) {
            networkProcessor.onProcessStream();
            bytesRead += bytesIn;
            os.write(inputBuffer, 0, bytesIn);
            if (bytesIn > 0 && fetchState.isProgressEnabled()) {
              forwardProgress(bytesRead, netStream.getSize());
            }
          }
          // The entry is committed and flushed before the MD5 check, so a mismatching file is
          // removed afterwards with deleteFromCache.
          editor.commit();
          DiskCacheFetcher.flushCache();
          LottieLog.d("lottie_url_net", "net file downloaded: " + url);
          if (verifyMd5(netStream.getFileNameMd5(url), url)) {
            networkProcessor.onReadFinish();
            forwardSuccess(url);
          } else {
            DiskCacheFetcher.deleteFromCache(url);
            forwardFailure(new RuntimeException("md5 not match"), url);
          }
        } catch (Exception e) {
          exception = e;
          failedOrCanceled = true;
          LottieLog.i("lottie_url_net", "onResponse with exception", e);
          try {
            editor.abort();
          } catch (Exception ex) {
            LottieLog.i("lottie_url_net", "editor abort failed", ex);
            ex.printStackTrace();
          }
          e.printStackTrace();
          networkProcessor.onException(exception);
        } finally {
          if (failedOrCanceled) {
            forwardFailure(exception, url);
            networkProcessor.onFailure(exception);
          }
          closeQuietly(is);
          if (os != null) {
            closeQuietly(os);
          }
        }
      }

      @Override
      public void onCancel() {
        LottieLog.d("lottie_url_net", "NetworkFetcher onCancel");
        forwardCancel();
      }

      @Override
      public void onFailure(Throwable e) {
        LottieLog.i("lottie_url_net", "NetworkFetcher onFailure", e);
        forwardFailure(e, url);
      }
    });
  }

  /**
   * Returns true when MD5 checking is off or no expected hash is given, so both cases count as a
   * match. Otherwise it compares the expected hash case-insensitively with the MD5 of the cached
   * file, so "ABC1" matches "abc1", and logs and reports a mismatch.
   */
  public final boolean verifyMd5(String fileNameMd5, String url) {
    if (!e.isMd5CheckEnabled()) {
      return true;
    }
    if (TextUtils.isEmpty(fileNameMd5)) {
      return true;
    }
    String inputStreamMd5 = Md5Util.md5OfStream(DiskCacheFetcher.getCachedStream(url));
    boolean checkResult = fileNameMd5.equalsIgnoreCase(inputStreamMd5);
    if (!checkResult) {
      LottieLog.i("lottie_url_net", "checkMd5() failed_ fileNameMd5=" + fileNameMd5 + " fileMd5=" + inputStreamMd5);
      LottieBossReporter.reportMd5Failed(url);
    }
    return checkResult;
  }

  @Override
  public void cancel() {
  }

  public final void forwardCancel() {
    List<FetchListener> listeners2;
    // Iterating a copy means a listener that adds or removes listeners during dispatch cannot
    // disturb the loop.
    listeners2 = new ArrayList<FetchListener>(listeners);
    for (FetchListener listener : listeners2) {
      listener.onCancellation();
    }
  }

  public final void forwardProgress(int percent, int total) {
    List<FetchListener> listeners2;
    listeners2 = new ArrayList<FetchListener>(listeners);
    for (FetchListener listener : listeners2) {
      listener.onProgressUpdate(percent, total);
    }
  }

  public final void forwardFailure(Throwable e, String url) {
    List<FetchListener> listeners2;
    listeners2 = new ArrayList<FetchListener>(listeners);
    for (FetchListener listener : listeners2) {
      listener.onFailure(e);
    }
    // e must be non-null here because its toString is sent with the failed result.
    LottieBossReporter.reportDownloadResult(url, false, e.toString());
  }

  public final void forwardSuccess(String url) {
    List<FetchListener> listeners2;
    listeners2 = new ArrayList<FetchListener>(listeners);
    for (FetchListener listener : listeners2) {
      listener.onSuccess();
    }
    LottieBossReporter.reportDownloadResult(url, true, "");
  }

  /**
   * Raised when the processor reports no network as the response arrives; it is built here with a
   * null message.
   */
  public static class NetworkUnavailableException extends Exception {
    public static final String ERROR_INFO = "network unavailable";

    public NetworkUnavailableException(String message) {
      super(message);
    }
  }

  /**
   * Fetch callback for network container to report result when the fetch success or failed.
   */
  public interface FetchListener {

    /**
     * Called after the file has been committed and, when checking is on, its MD5 has matched.
     */
    void onSuccess();

    void onFailure(Throwable e);

    void onCancellation();

    /**
     * the download progress.
     *
     * @param percent number of bytes downloaded so far
     * @param total   size reported by the response
     */
    void onProgressUpdate(int percent, int total);
  }

  /**
   * Close errors are printed and not rethrown; closeQuietly only delegates to this method.
   */
  public static void closeStream(Closeable closeable) {
    try {
      closeable.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void closeQuietly(Closeable closeable) {
    closeStream(closeable);
  }

}
