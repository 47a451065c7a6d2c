package com.airbnb.lottie.ext.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.ZipComposition;
import com.airbnb.lottie.ext.CompositionMemoryCache;
import com.airbnb.lottie.ext.CompositionsResultCallback;
import com.airbnb.lottie.ext.e;
import com.airbnb.lottie.ext.LottieResult;
import com.airbnb.lottie.ext.LottieLog;
import com.airbnb.lottie.ext.diskcache.DiskCacheFetcher;
import com.airbnb.lottie.ext.diskcache.PreloadLevelNames;
import com.airbnb.lottie.ext.network.NetWorkFetcher;
import com.airbnb.lottie.UrlCompositionsListener;
import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieExtUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * UrlAnimationLoader.
 */

public class UrlAnimationLoader {

  /**
   * One in-flight download per cache key; later loads of the same key attach a listener instead of
   * starting a second request.
   */
  public static final ConcurrentMap<String, NetWorkFetcher> activeFetchers = new ConcurrentHashMap<>();


  /**
   * on net result callback.
   *
   * @param cacheKey cacheKey.
   * @param url      url.
   * @param listener listener.
   */
  public static void onNetCallback(String cacheKey, String url, NetWorkFetcher.FetchListener listener) {
    removeFetcher(cacheKey, url, listener);
  }

  /**
   * remove fetcher.
   *
   * @param cacheKey cacheKey.
   * @param url      url.
   * @param listener listener.
   */
  public static void removeFetcher(String cacheKey, String url, NetWorkFetcher.FetchListener listener) {
    // Removes by key only, so any terminal callback of any listener frees the slot for a fresh
    // request.
    activeFetchers.remove(cacheKey);
    LottieLog.ʾ("lottie_reuse_task_net", "net request callback, listener=" + listener.hashCode() + " url=" + url);
  }

  /**
   * load file from local disk cache.
   *
   * @param context          ctx
   * @param url              url
   * @param cacheKey         cache key of the url.
   * @param loadType         load type.
   * @param listener         result callback.
   * @param compositionCache cache members.
   * @return {@link Cancellable} or null.
   */
  public static Cancellable loadFromDiskCache(Context context,
                                    String url,
                                    String cacheKey,
                                    @LoadType int loadType,
                                    UrlCompositionsListener listener,
                                    String compositionCache) {
    return parseFromDiskCache(context, url, cacheKey, loadType, listener, compositionCache);
  }

  /**
   * load animation from url or disk.
   *
   * @param context          context.
   * @param url              url.
   * @param loadType         load type.
   * @param listener         result callback.
   * @param compositionCache cache members.
   * @return {@link Cancellable} or null.
   */
  public static Cancellable loadAnimation(Context context,
                                String url,
                                @LoadType int loadType,
                                @PreloadLevel int preloadLevel,
                                UrlCompositionsListener listener,
                                String compositionCache,
                                String cacheKey) {

    return loadAnimationOrFetch(context, url, loadType, preloadLevel,
        listener, compositionCache, cacheKey);
  }

  /**
   * preload animation from url.
   *
   * @param context ctx.
   * @param url     url of animation file.
   * @see #preloadAnimationFromUrl(Context, String, int)
   */
  public static void preloadAnimation(Context context, String url) {
    preloadAnimationFromUrl(context, url, PreloadLevel.TO_DISK);
  }

  /**
   * preload animation from url.
   *
   * @param context      ctx.
   * @param url          url.
   * @param preloadLevel level.
   * @see #submitLoadTask(Context, String, int, int, UrlCompositionsListener, String)
   */
  public static void preloadAnimationFromUrl(Context context, String url, @PreloadLevel int preloadLevel) {
    LottieLog.v("lottie_preload", "preloadAnimationFromUrl preloadLevel=" + PreloadLevelNames.nameOf(preloadLevel) + " url=" + url);
    submitLoadTask(context, url, LoadType.PRE_LOAD_FROM_URL, preloadLevel, new UrlCompositionsListener() {
      @Override
      public void onCompositionsLoaded(@Nullable Map<String, ZipComposition> result) {
        //noop
      }
    }, "normal");
  }

  /**
   * submit Load Task.
   *
   * @param context          ctx.
   * @param url              url.
   * @param loadType         loadType.
   * @param preloadLevel     level.
   * @param listener         callback.
   * @param compositionCache cache members.
   * @return {@link Cancellable} or null.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static Cancellable submitLoadTask(@NonNull Context context,
                                 String url,
                                 @LoadType int loadType,
                                 @PreloadLevel int preloadLevel,
                                 UrlCompositionsListener listener,
                                 String compositionCache) {
    // The cache key is derived from the url; the same key guards memory cache, disk work and
    // network dedup.
    String cacheKey = LottieExtUtils.cacheKey(url);
    Map<String, ZipComposition> cache = CompositionMemoryCache.getInstance().get(cacheKey);
    // A memory hit counts only if the cached map holds the requested composition entry; otherwise
    // the load goes on.
    if (cache != null && cache.containsKey(compositionCache)) {
      if (listener != null) {
        // On a memory hit the listener is called synchronously on the caller's thread, before this
        // returns null.
        listener.onCompositionsLoaded(cache);
      }
      if (loadType == LoadType.PRE_LOAD_FROM_URL) {
        LottieLog.ʾ("lottie_preload", "already exist in lry memory cache, no need preload. url=" + url);
      }
      return null;
    }
    // Returned as a handle so the caller can cancel before or after the background work starts.
    LoadTask task = new LoadTask(context, url, loadType, preloadLevel, listener, compositionCache, cacheKey);
    DispatchExecutor.getInstance().execute(task);
    return task;
  }


  public static Cancellable loadAnimationOrFetch(@NonNull Context context,
                                       String url,
                                       @LoadType int loadType,
                                       @PreloadLevel int preloadLevel,
                                       UrlCompositionsListener listener,
                                       String compositionCache,
                                       String cacheKey
  ) {
    if (DiskCacheFetcher.isInDiskCache2(url)) {
      // A disk-level preload is done once the file is on disk; every other case still parses it
      // from disk.
      if (loadType == LoadType.PRE_LOAD_FROM_URL && preloadLevel == PreloadLevel.TO_DISK) {
        LottieLog.ʾ("lottie_preload",
            "no need preload, already exist in disk cache. url=" + url);
        return null;
      } else {
        return loadFromDiskCache(context, url, cacheKey, loadType,
            listener, compositionCache);
      }
    } else {
      // net listener.
      NetWorkFetcher.FetchListener listener2 = new NetWorkFetcher.FetchListener() {
        @Override
        public void onCancellation() {
          onNetCallback(cacheKey, url, this);
        }

        @Override
        public void onProgressUpdate(int precent, int total) {

        }

        @Override
        public void onSuccess() {
          // preload logic.
          onNetCallback(cacheKey, url, this);
          // After a download, preloads to memory parse and store via fetchAndStore, disk preloads
          // stop, and normal loads parse and deliver to the listener.
          if (loadType == LoadType.PRE_LOAD_FROM_URL) {
            if (preloadLevel == PreloadLevel.TO_MEMORY) {
              LottieLog.v("lottie_preload", "--preload net back, load from disk, url=" + url);
              DiskCacheFetcher.fetchAndStore(context.getResources(), url, compositionCache);
            }
          } else {
            LottieLog.v("lottie_preload", "--normal load net back, load from disk, url=" + url);
            UrlAnimationLoader.loadFromDiskCache(context, url, cacheKey,
                loadType, listener, compositionCache);
          }
        }

        @Override
        public void onFailure(Throwable e) {
          onNetCallback(cacheKey, url, this);
          if (listener != null) {
            // Failure delivery is posted through LottieExtUtils.runOnMainThread rather than called on the network callback
            // thread.
            LottieExtUtils.runOnMainThread(new Runnable() {
              @Override
              public void run() {
                listener.onCompositionsLoaded(null);
              }
            });
          }
        }
      };
      // The check and put are not atomic, so two threads racing on the same key can each start a
      // request.
      NetWorkFetcher netWorkFetcher = activeFetchers.get(cacheKey);
      if (netWorkFetcher != null) {
        LottieLog.ʾ("lottie_reuse_task_net", "reuse net request, _listener=" + listener2.hashCode() + " url=" + url);
        netWorkFetcher.addListener(listener2);
      } else {
        LottieLog.ʾ("lottie_reuse_task_net", "start net request, listener=" + listener2.hashCode() + " url=" + url);
        netWorkFetcher = new NetWorkFetcher();
        activeFetchers.put(cacheKey, netWorkFetcher);
        // The fetcher is registered before fetch2, so a request that completes synchronously still
        // finds and removes its own entry.
        netWorkFetcher.fetch2(e.getNetworkProcessor(), new com.airbnb.lottie.ext.network.FetchState(url), listener2);
      }
      // The fetcher is returned as the cancel handle, even when it was started by an earlier
      // caller.
      return netWorkFetcher;
    }
  }

  public static Cancellable parseFromDiskCache(Context context,
                                     String url,
                                     final String cacheKey,
                                     @LoadType final int loadType,
                                     final UrlCompositionsListener listener,
                                     String compositionCache) {
    // Parsing runs through ZipComposition.Factory.loadFromDiskCache; on success the result is cached under cacheKey before the
    // listener sees it.
    return ZipComposition.Factory.loadFromDiskCache(context, url, new CompositionsResultCallback() {
      @Override
      public void onResult(@NonNull LottieResult<Map<String, ZipComposition>> result) {
        if (result.isSuccess()) {
          Map<String, ZipComposition> value = result.getValue();
          CompositionMemoryCache.getInstance().put(cacheKey, value, loadType);
          if (listener != null) {
            listener.onCompositionsLoaded(value);
          }
        } else {
          if (listener != null) {
            // The listener is always called, with null on a parse failure, so callers are not left
            // waiting.
            listener.onCompositionsLoaded(null);
          }
          LottieLog.i("lottie_url_cache", "composition should be parsed from disk cache, but failed_");
        }
      }
    }, compositionCache);
  }

  /**
   * Cancel handle for a queued load; once run, cancel goes to the handle returned by
   * loadAnimation.
   */
  public static class LoadTask implements Runnable, Cancellable {
    public Context context;
    public String url;
    public int loadType;
    public int preloadLevel;
    public UrlCompositionsListener listener;
    public String compositionKey;
    public volatile Cancellable loadHandle;
    public volatile boolean cancelled;
    public String cacheKey;

    public LoadTask(@NonNull Context ctx,
                    String url,
                    @LoadType int loadType,
                    @PreloadLevel int preloadLevel,
                    UrlCompositionsListener listener,
                    String compositionKey,
                    String cacheKey) {
      this.context = ctx;
      this.url = url;
      this.loadType = loadType;
      this.preloadLevel = preloadLevel;
      this.listener = listener;
      this.compositionKey = compositionKey;
      this.cacheKey = cacheKey;
    }

    @Override
    public void cancel() {
      // The flag is always set; run rechecks it after assigning loadHandle, so a cancel racing
      // with run is still applied.
      cancelled = true;
      Cancellable handle = loadHandle;
      if (handle != null) {
        handle.cancel();
      }
    }

    @Override
    public void run() {
      if (cancelled) {
        return;
      }
      // May be null when nothing was started (disk preload already done), so a later cancel just
      // sets the flag.
      Cancellable handle = loadAnimation(context, url, loadType, preloadLevel, listener, compositionKey, cacheKey);
      loadHandle = handle;
      if (cancelled && handle != null) {
        handle.cancel();
      }
    }
  }


}
